/*
 * Runs with no StubServer. NetManager is expected to return null when it cannot reach the server,
 * and CryptoSendnReceive to throw IOException. Two tests open their own TestServer: one checks
 * that a reply sent in two writes is read whole, the other that a reset connection leaves no
 * socket open.
 */
package galteRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import support.TestServer;

/** Nothing but the test itself listens on the settings' port here. */
class ServerDownTest {

	@Test
	void unreachableServerGivesNull() {
		assertNull(new NetManager().sendnResponse(NetManagerTest.approval("GD-1")));
	}

	@Test
	void nativeExchangeThrowsWhenNothingListens() {
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(NetManagerTest.approval("GD-2"));

		assertThrows(IOException.class, () -> new CryptoSendnReceive().sendnReceive(payMent.getMessageLayout()));
	}

	@Test
	void replyInTwoPartsIsReadWhole() throws Exception {
		// The server reads one byte, writes AB, waits 300 ms, then writes CD; asked for 4 bytes,
		// SendnReceive must read until it has all four.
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

	@Test
	void connectionIsClosedWhenTheServerResetsIt() throws Exception {
		try (TestServer server = new TestServer(socket -> {
			socket.getInputStream().read();
			// Linger on with a zero timeout makes closing the socket send a TCP reset instead of a
			// normal close.
			socket.setSoLinger(true, 0);
		})) {
			// The socket count before and after must match, so NetManager's socket is closed even
			// though the reset leads to a null reply.
			long before = openSockets();

			assertNull(new NetManager().sendnResponse(NetManagerTest.approval("GD-3")));
			assertEquals(before, openSockets());
		}
	}

	/**
	 * Counts this process's file descriptors whose link under the Linux /proc/self/fd directory
	 * begins with socket:. A descriptor that closes while the list is read cannot be resolved and
	 * is not counted.
	 */
	static long openSockets() throws IOException {
		try (Stream<Path> descriptors = Files.list(Path.of("/proc/self/fd"))) {
			return descriptors.filter(descriptor -> {
				try {
					return Files.readSymbolicLink(descriptor).toString().startsWith("socket:");
				} catch (IOException e) {
					return false;
				}
			}).count();
		}
	}
}
