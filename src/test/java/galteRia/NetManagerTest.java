/*
 * Drives galteRia payments end to end against one StubServer shared by all tests through the
 * static lifecycle methods. approval builds a 0200 request with a card number, amount, order info
 * and name. As in the other module, requests go through NetManager, through the Netable from
 * NetFactory with a callback, or through CryptoSendnReceive, and PayMent parses the reply bytes.
 * Further tests cover cancel and EDI codes and a decline. Others check that the card number is
 * masked in the log, that a non-text value stops sending, and that the example runs.
 */
package galteRia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
	 * Each caller passes its own order info, echoed back by getOrdNo, so replies and log lines can
	 * be matched.
	 */
	static Hashtable<String, String> approval(String order) {
		Hashtable<String, String> hash = new Hashtable<>();
		hash.put(LayoutKey.COM_UPMUGUBUN, "0200");
		hash.put(LayoutKey.CARD_NUM, PayMentTest.CARD);
		hash.put(LayoutKey.DEAL_TOTAL, "15000");
		hash.put(LayoutKey.ORDER_INFO, order);
		hash.put(LayoutKey.ORDER_NAME, "HONG");
		return hash;
	}

	@Test
	void approvalIsSentAndItsReplyParsed() {
		Responsable reply = new NetManager().sendnResponse(approval("GA-1"));

		// An approval shows as resCode O with respCode 0000, and the server's message is expected
		// to equal the eight-digit approval number.
		assertEquals("O", reply.getResCode());
		assertEquals("0000", reply.getRespCode());
		assertTrue(reply.getOkNo().matches("\\d{8}"));
		assertEquals(reply.getOkNo(), reply.getResMessage());
		assertEquals("GA-1", reply.getOrdNo().trim());
		assertEquals("HONG", reply.getCust_Name().trim());
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), reply.getProcDate());
		// Time and SMSEQNO change per call, so only six and ten digits are checked.
		assertTrue(reply.getProcTime().matches("\\d{6}") && reply.getSMSEQNO().matches("\\d{10}"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"0420", "4230"})
	void cancelAndEdiCancelAreApproved(String work) {
		Hashtable<String, String> hash = new Hashtable<>();
		hash.put(LayoutKey.COM_UPMUGUBUN, work);
		hash.put(LayoutKey.WON_OKNO, "00000001");

		Responsable reply = new NetManager().sendnResponse(hash);

		assertEquals("O", reply.getResCode());
		assertEquals("0000", reply.getRespCode());
	}

	@Test
	void ediSendIsApproved() {
		Hashtable<String, String> hash = new Hashtable<>();
		hash.put(LayoutKey.COM_UPMUGUBUN, "4220");
		hash.put(LayoutKey.DEAL_TOTAL, "15000");

		assertEquals("O", new NetManager().sendnResponse(hash).getResCode());
	}

	@Test
	void declineGivesXWithTheRepliedMessage() {
		Hashtable<String, String> hash = approval("GD-1");
		// Without an amount the server declines: resCode X and the message it sent, read back as
		// AMOUNT MISSING.
		hash.remove(LayoutKey.DEAL_TOTAL);

		Responsable reply = new NetManager().sendnResponse(hash);

		assertEquals("X", reply.getResCode());
		assertEquals("AMOUNT MISSING", reply.getResMessage().trim());
	}

	@Test
	void rawExchangeHandsTheReplyToTheReceivable() throws Exception {
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(approval("GR-1"));
		// A one-element array lets the lambda store the buffer it is handed.
		byte[][] received = new byte[1][];

		Netable netable = NetFactory.getNetFactory().getNetable();
		netable.initConnect();
		netable.SendnReceiveCallBack(payMent.getMessageLayout(), NetManager.RECEIVE_LENGTH,
				receiveData -> received[0] = receiveData);
		netable.release();
		payMent.setServerReceiveValue(received[0]);

		assertEquals(NetManager.RECEIVE_LENGTH, received[0].length);
		assertEquals("GR-1", payMent.getResponser().getOrdNo().trim());
	}

	@Test
	void nativeExchangeGivesTheSameApprovalAsNetManager() {
		Responsable viaNetManager = new NetManager().sendnResponse(approval("GN-1"));
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(approval("GN-1"));

		// fields compares five fields and leaves out the approval number, time and sequence, which
		// differ between the two calls.
		payMent.setServerReceiveValue(new CryptoSendnReceive().sendnReceive(payMent.getMessageLayout()));

		assertArrayEquals(fields(viaNetManager), fields(payMent.getResponser()));
	}

	static String[] fields(Responsable reply) {
		return new String[] {reply.getResCode(), reply.getRespCode(), reply.getOrdNo(),
				reply.getCust_Name(), reply.getProcDate()};
	}

	@Test
	void sendLineIsLoggedWithTheCardNumberMasked() throws Exception {
		String order = "GL" + LogFiles.RUN;
		new NetManager().sendnResponse(approval(order));

		// The logged send line must show the first six and last four digits with six asterisks
		// between, and never the full number.
		String line = LogFiles.dayLine("-send-data] ", order);
		assertTrue(line.contains("123456******5678"));
		assertFalse(line.contains(PayMentTest.CARD));
	}

	@Test
	void valueThatIsNotTextSendsNothing() {
		Hashtable hash = approval("GF-1");
		// An Integer under ORDER_NAME is expected to make sendnResponse return null.
		hash.put(LayoutKey.ORDER_NAME, 1);

		assertNull(new NetManager().sendnResponse(hash));
	}

	@Test
	void exampleEndsByItself() throws Exception {
		// Runs the example in its own JVM and looks for the respCode line in its output.
		assertTrue(Example.run("galteRia", "com_upmugubun=0200", "card_num=" + PayMentTest.CARD, "deal_total=15000")
				.contains("getRespCode = [0000]"));
	}
}
