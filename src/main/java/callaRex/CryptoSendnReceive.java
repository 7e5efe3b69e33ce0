package callaRex;

import java.io.File;

/**
 * The native library loads once, when the class is first used. On Windows it loads from the
 * working directory; elsewhere it loads from a fixed absolute path.
 */
public class CryptoSendnReceive {

	static{
		String os = System.getProperty("os.name").toLowerCase();
				
		/* MS OS Only */
		if(os.startsWith("window")){			
			File f = new File("CryptoSendnReceive.dll");
			System.load(f.getAbsolutePath());
		}
		/* Unix & IBM OS Only */
		else{
			System.load("/usr/lib/CryptoSendnReceive.so");
		}
	}

	/**
	 * 받은 byte array 의 struct 데이터를 object 형태로 넘어 옴.
	 * 
	 * @param sendBuffer
	 *            byte[]
	 * @return byte[]
	 */
	public native byte[] sendnReceive(byte[] sendBuffer);

}
