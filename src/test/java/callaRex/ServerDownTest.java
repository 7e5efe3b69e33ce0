/*
 * Runs with no StubServer, so connecting to the settings' port fails unless a test opens its own
 * TestServer. On that failure NetManager is expected to give a reply with result 8374, while
 * CryptoSendnReceive throws IOException. The last test checks that SendnReceive reads a reply sent
 * in two writes as one.
 */
package callaRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.OutputStream;

import org.junit.jupiter.api.Test;

import support.TestServer;

/** Nothing but the test itself listens on the settings' port here. */
class ServerDownTest {

	@Test
	void unreachableServerGivesTheCommunicationFailureReply() {
		Responsable reply = new NetManager().sendnResponse(NetManagerTest.approval("D-1"));

		assertEquals("8374", reply.getResult());
	}

	@Test
	void nativeExchangeThrowsWhenNothingListens() {
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(NetManagerTest.approval("D-2"));

		assertThrows(IOException.class, () -> new CryptoSendnReceive().sendnReceive(payMent.getMessageLayout()));
	}

	@Test
	void replyInTwoPartsIsReadWhole() throws Exception {
		// The server reads one byte, writes AB, waits 300 ms, then writes CD. SendnReceive, asked
		// for 4 bytes, must keep reading until all four have come.
		try (TestServer server = new TestServer(socket -> {
			socket.getInputStream().read();
			OutputStream out = socket.getOutputStream();
			out.write("AB".getBytes());
			out.flush();
			Thread.sleep(300);
			out.write("CD".getBytes());
		})) {
			Netable netable = NetFactory.getNetFactory().getNetable();
			netable.initConnect();
			byte[] reply = netable.SendnReceive("REQUEST".getBytes(), 4);
			netable.release();

			assertEquals("ABCD", new String(reply));
		}
	}
}
