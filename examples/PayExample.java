// Example: sends one request through a module's NetManager and prints the reply it gets back.
// Run from the project root after the build, with the payment server stand-in running:
//   java -cp target/classes examples/PayExample.java callaRex shop_formno=1100 kvp_price=15000 kvp_edata_len=4000
//   java -cp target/classes examples/PayExample.java galteRia com_upmugubun=0200 card_num=1234567812345678 deal_total=15000
import java.lang.reflect.Method;
import java.util.Hashtable;

public class PayExample {

	public static void main(String[] args) throws Exception {
		String module = args[0];
		Hashtable<String, String> hash = new Hashtable<>();
		for (int i = 1; i < args.length; i++) {
			int equals = args[i].indexOf('=');
			hash.put(args[i].substring(0, equals), args[i].substring(equals + 1));
		}
		Object reply = module.equals("callaRex") ? new callaRex.NetManager().sendnResponse(hash)
				: new galteRia.NetManager().sendnResponse(hash);
		if (reply == null) {
			System.out.println("no reply: sendnResponse returned null");
		} else {
			for (Method getter : Class.forName(module + ".Responsable").getMethods()) {
				System.out.println(getter.getName() + " = [" + getter.invoke(reply) + "]");
			}
		}
	}
}
