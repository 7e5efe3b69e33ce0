package support;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Runs examples/PayExample.java in a JVM of its own, as the README does. */
public final class Example {

	/** Gives the output once the example has ended by itself. */
	public static String run(String... args) throws Exception {
		String basedir = System.getProperty("basedir");
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", Path.of(basedir, "target", "classes").toString(), Path.of(basedir, "examples", "PayExample.java").toString()));
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		try {
			assertTrue(process.waitFor(30, TimeUnit.SECONDS), "the example did not end");
			return new String(process.getInputStream().readAllBytes());
		} finally {
			process.destroyForcibly();
		}
	}
}
