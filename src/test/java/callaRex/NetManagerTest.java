/*
 * Drives callaRex payments end to end against one StubServer, which the static @BeforeAll starts
 * and the @AfterAll stops, so all tests in the class share that listener. approval builds the
 * request table that most tests send. The tests then take one of two routes. Some go through
 * NetManager.sendnResponse. Others build the bytes with PayMent, send them through the Netable
 * from NetFactory or through CryptoSendnReceive, and hand the reply bytes back to PayMent to
 * parse. Checks read the Responsable getters, this day's log lines, and the output of the example
 * run in its own JVM.
 */
package callaRex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import support.Example;
import support.LogFiles;
import support.StubServer;

/** Payments through NetManager, NetFactory and CryptoSendnReceive, against the server stand-in. */
class NetManagerTest {

	/**
	 * Static because the lifecycle methods are static and the one server outlives every test in
	 * the class.
	 */
	static StubServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = new StubServer();
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * Form 1100 with price 15000, card code 041 and edata length 4000. Each caller passes its own
	 * order number so its reply and log lines can be told apart. A new table is returned each
	 * time, so callers may add or remove keys.
	 */
	static Hashtable<String, String> approval(String order) {
		Hashtable<String, String> hash = new Hashtable<>();
		hash.put(LayoutKey.SHOP_FORMNO, "1100");
		hash.put(LayoutKey.SHOP_ORDNO, order);
		hash.put(LayoutKey.KVP_PRICE, "15000");
		hash.put(LayoutKey.KVP_CARDCODE, "041");
		hash.put(LayoutKey.KVP_EDATA_LEN, "4000");
		return hash;
	}

	@Test
	void approvalIsSentAndItsReplyParsed() {
		Responsable reply = new NetManager().sendnResponse(approval("A-1"));

		assertEquals("0000", reply.getResult());
		assertEquals("APPROVED", reply.getResultMsg().trim());
		assertEquals("A-1", reply.getOrdNo().trim());
		assertEquals("041", reply.getCardCode());
		assertEquals("0001", reply.getMerchantNo().trim());
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), reply.getProcDate());
		// Only the shape is checked, six digits of time and twelve of sequence number, because the
		// values change with each call.
		assertTrue(reply.getProcTime().matches("\\d{6}") && reply.getSeqNo().matches("\\d{12}"));
		assertTrue(reply.getKvpAuthNo().trim().matches("\\d{8}"));
	}

	@Test
	void cancelGivesBackTheOriginalAuthorizationNumber() {
		Hashtable<String, String> hash = new Hashtable<>();
		// Form 0420 carries the original authorization number under OKVP_AUTHNO; the reply is
		// expected to echo it and to leave the card number null.
		hash.put(LayoutKey.SHOP_FORMNO, "0420");
		hash.put(LayoutKey.SHOP_ORDNO, "C-1");
		hash.put(LayoutKey.OKVP_AUTHNO, "12345678");

		Responsable reply = new NetManager().sendnResponse(hash);

		assertEquals("0000", reply.getResult());
		assertEquals("12345678", reply.getKvpAuthNo().trim());
		assertEquals("C-1", reply.getOrdNo().trim());
		assertNull(reply.getCardNo());
	}

	/**
	 * Forms 4220 and 4230 are sent with only an order number and a price. The order number is
	 * built from the form, e.g. E-4220, so each reply can be matched to its request.
	 */
	@ParameterizedTest
	@ValueSource(strings = {"4220", "4230"})
	void ediSendAndEdiCancelAreAnswered(String form) {
		Hashtable<String, String> hash = new Hashtable<>();
		hash.put(LayoutKey.SHOP_FORMNO, form);
		hash.put(LayoutKey.SHOP_ORDNO, "E-" + form);
		hash.put(LayoutKey.KVP_PRICE, "15000");

		Responsable reply = new NetManager().sendnResponse(hash);

		assertEquals("0000", reply.getResult());
		assertEquals("E-" + form, reply.getOrdNo().trim());
		assertNull(reply.getCardNo());
	}

	@Test
	void rawExchangeHandsTheReplyToTheReceivable() throws Exception {
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(approval("R-1"));
		// A one-element array lets the lambda, which may only capture effectively final locals,
		// store the buffer it is handed.
		byte[][] received = new byte[1][];

		// The order is initConnect, then SendnReceiveCallBack, then release. The callback gets the
		// whole reply of RECEIVE_LENGTH bytes, as the first assertion checks.
		Netable netable = NetFactory.getNetFactory().getNetable();
		netable.initConnect();
		netable.SendnReceiveCallBack(payMent.getMessageLayout(), NetManager.RECEIVE_LENGTH,
				receiveBuffer -> received[0] = receiveBuffer);
		netable.release();
		payMent.setServerReceiveValue(received[0]);

		assertEquals(NetManager.RECEIVE_LENGTH, received[0].length);
		assertEquals("R-1", payMent.getResponser().getOrdNo().trim());
	}

	@Test
	void nativeExchangeGivesTheSameApprovalAsNetManager() {
		Responsable viaNetManager = new NetManager().sendnResponse(approval("N-1"));
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(approval("N-1"));

		// The same request is sent by CryptoSendnReceive alone. fields compares six text fields
		// and leaves out time, sequence and authorization numbers, which differ between the two
		// calls.
		payMent.setServerReceiveValue(new CryptoSendnReceive().sendnReceive(payMent.getMessageLayout()));

		assertArrayEquals(fields(viaNetManager), fields(payMent.getResponser()));
	}

	static String[] fields(Responsable reply) {
		return new String[] {reply.getResult(), reply.getResultMsg(), reply.getOrdNo(),
				reply.getCardCode(), reply.getMerchantNo(), reply.getProcDate()};
	}

	@Test
	void sendAndReceiveLinesLogTheWholeHeader() throws Exception {
		// RUN in the order number makes only this run's lines match, although the day's files keep
		// lines from earlier runs.
		String order = "CL" + LogFiles.RUN;
		new NetManager().sendnResponse(approval(order));

		// The send line must show 5132, sixteen spaces, then form 1100. The receive line must show
		// twenty spaces, then 0110. dayLine searches every file of the day under log for a line
		// holding both texts.
		assertTrue(LogFiles.dayLine("-send-data] ", order).contains("-send-data] 5132" + " ".repeat(16) + "1100"));
		assertTrue(LogFiles.dayLine("-receive-data] ", order).contains("-receive-data] " + " ".repeat(20) + "0110"));
	}

	@Test
	void valueThatIsNotTextSendsNothing() {
		// A raw Hashtable lets an Integer be stored among the strings; sendnResponse is then
		// expected to return null instead of a reply.
		Hashtable hash = approval("F-1");
		hash.put(LayoutKey.KVP_GOODNAME, 1);

		assertNull(new NetManager().sendnResponse(hash));
	}

	@Test
	void exampleEndsByItself() throws Exception {
		assertTrue(Example.run("callaRex", "shop_formno=1100", "shop_ordno=X-1", "kvp_price=15000", "kvp_edata_len=4000")
				.contains("getResult = [0000]"));
	}
}
