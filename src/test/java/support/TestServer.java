package support;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** Listens on the settings' port for the tests that run without the server stand-in, handing each connection to the handler. */
public final class TestServer implements AutoCloseable {

	public interface Handler {
		void handle(Socket socket) throws Exception;
	}

	private final ServerSocket server = new ServerSocket(17430);

	public TestServer(Handler handler) throws IOException {
		Thread thread = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket socket = server.accept()) {
					handler.handle(socket);
				} catch (Exception e) {
					// the next connection, or the end once the server is closed
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
