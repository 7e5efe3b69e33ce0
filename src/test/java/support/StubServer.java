/*
 * Launches a separate JVM on the stub's source file, blocks until the stub prints its first line
 * as a readiness signal, and later stops that process and waits for it to exit.
 */
package support;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

/** Runs stubs/PaymentServerStub.java on the settings' port for the length of a test class. */
public final class StubServer {

	private final Process process;

	public StubServer() throws IOException {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		String source = Path.of(System.getProperty("basedir"), "stubs", "PaymentServerStub.java").toString();
		process = new ProcessBuilder(java, source).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Null means the child exited before printing anything.
		if (new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() == null) {
			throw new IOException("the payment server stand-in did not start");
		}
	}

	public void stop() throws InterruptedException {
		process.destroy();
		// Waiting ensures the process has ended before stop returns.
		process.waitFor();
	}
}
