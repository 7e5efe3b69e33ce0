/*
 * Checks Logger and TextLogBuilder through the files their writer threads fill in the background,
 * so each check waits with LogFiles.line. Logger.getInstance returns one shared instance whose
 * logBuilder field tests read and replace. Tests that change it put it back so later tests log
 * normally. RUN in each text separates this run's lines from earlier ones in the same day file.
 */
package galteRia.common.utils;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.LogFiles.RUN;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import support.LogFiles;

class LoggerTest {

	/**
	 * Day file of the testlog name under log, dated in GMT+9.
	 */
	static final Path FILE = LogFiles.daily("testlog");

	/** The default manager's file: name LogAgent, path "./" */
	static final Path DEFAULT_FILE = Path.of(".").resolve(LogFiles.daily("LogAgent").getFileName());

	@Test
	void linesGoToTheDailyFileAndLevelFilters() throws Exception {
		Logger logger = Logger.getInstance("testlog");
		// Level 11 is expected to be filtered out and level 1 kept. The absence check runs only
		// after waiting for the kept line, which was logged second.
		logger.log("test-facility", 11, "dropped" + RUN, "testlog");
		logger.log("test-facility", 1, "kept" + RUN, "testlog");

		// The line format is a bracketed timestamp ending in GMT+09:00, the bracketed facility,
		// then the text.
		assertTrue(LogFiles.line(FILE, "kept" + RUN).matches("\\[.+ GMT\\+09:00\\] \\[test-facility\\] kept" + RUN));
		assertFalse(Files.readString(FILE).contains("dropped" + RUN));
	}

	@Test
	void entriesUnderTheDefaultNameAreWritten() throws Exception {
		Logger logger = Logger.getInstance("testlog");
		// Calls without a file name go to the default LogAgent file in the working directory. The
		// one-argument form uses LogAgent as the facility.
		logger.log("first" + RUN);
		logger.log("facility-2", "second" + RUN);
		logger.log("facility-3", 1, "third" + RUN);

		assertTrue(LogFiles.line(DEFAULT_FILE, "first" + RUN).endsWith("[LogAgent] first" + RUN));
		assertTrue(LogFiles.line(DEFAULT_FILE, "second" + RUN).endsWith("[facility-2] second" + RUN));
		assertTrue(LogFiles.line(DEFAULT_FILE, "third" + RUN).endsWith("[facility-3] third" + RUN));
	}

	@Test
	void writerGoesOnAfterAFailedWrite() throws Exception {
		String name = "blocked" + RUN;
		// a folder where the builder's daily file should be
		Path folder = Files.createDirectories(LogFiles.daily(name));
		// A directory sits at the builder's file path, so the first write fails. The second write,
		// without a name, must still reach the default file, which shows the writer carried on.
		TextLogBuilder builder = new TextLogBuilder(name);
		builder.log("facility-6", 1, "lost" + RUN, name);
		builder.log("facility-6", "after" + RUN);

		assertTrue(LogFiles.line(DEFAULT_FILE, "after" + RUN).endsWith("[facility-6] after" + RUN));
		// Removes the directory so the name can be used again.
		Files.delete(folder);
	}

	@Test
	void eachBuilderKeepsItsOwnFile() throws Exception {
		TextLogBuilder first = new TextLogBuilder("first" + RUN);
		// Creating a second builder must not redirect the first: its line still lands in its own
		// day file.
		new TextLogBuilder("second" + RUN);
		first.log("facility-7", 1, "own" + RUN, "first" + RUN);

		assertTrue(LogFiles.line(LogFiles.daily("first" + RUN), "own" + RUN).endsWith("[facility-7] own" + RUN));
	}

	@Test
	void facilityIsKeptWithAFileName() throws Exception {
		Logger.getInstance("testlog").log("facility-4", "named" + RUN, "testlog");

		assertTrue(LogFiles.line(FILE, "named" + RUN).endsWith("[facility-4] named" + RUN));
	}

	@Test
	void levelIsCheckedWhileTheWriterLooksUpAName() {
		Logger logger = Logger.getInstance("testlog");
		// The cast holds only while the shared logger's builder is a TextLogBuilder.
		TextLogBuilder builder = (TextLogBuilder) logger.logBuilder;
		try {
			// The writer thread leaves the manager unset in turn while it looks up a name.
			builder.setPropertyManager("unregistered" + RUN);
			assertDoesNotThrow(() -> logger.log("facility-5", 11, "dropped" + RUN));
		} finally {
			// Restores testlog so the shared logger is not left on an unregistered name.
			builder.setPropertyManager("testlog");
		}
	}

	@Test
	void getInstanceWithABuilderSwapsIt() {
		Logger logger = Logger.getInstance("testlog");
		LogBuilder original = logger.logBuilder;
		List<Object> seen = new ArrayList<>();
		// The proxy records the first argument of every LogBuilder call, so the test sees exactly
		// what Logger forwards.
		LogBuilder recorder = (LogBuilder) Proxy.newProxyInstance(LogBuilder.class.getClassLoader(),
				new Class<?>[] {LogBuilder.class}, (proxy, method, args) -> seen.add(args[0]));

		// getInstance with a builder returns the same shared Logger; the original builder is put
		// back before the assertion.
		assertSame(logger, Logger.getInstance(recorder));
		Logger.getInstance("testlog").log("swapped");
		Logger.getInstance(original);

		assertEquals(List.of("swapped"), seen);
	}
}
