package support;

import static org.junit.jupiter.api.Assertions.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

/** Reads the log files that the writer threads fill in the background, under LOG_PATH "log". */
public final class LogFiles {

	/** Told apart from the lines of earlier runs, which stay in the files of the day. */
	public static final String RUN = "-" + System.currentTimeMillis();

	/** LOG_PATH/<name><yyyyMMdd>.log, dated in the loggers' default time zone GMT+9 */
	public static Path daily(String name) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setTimeZone(TimeZone.getTimeZone("GMT+9"));
		return Path.of("log", name + format.format(new Date()) + ".log");
	}

	/** Waits for the first line of the file that holds all the texts. */
	public static String line(Path file, String... texts) throws Exception {
		return line(file.getParent(), file.getFileName().toString(), texts);
	}

	/** Waits for the first line of the day's files under LOG_PATH that holds all the texts. */
	public static String dayLine(String... texts) throws Exception {
		return line(Path.of("log"), "*" + daily("").getFileName(), texts);
	}

	static String line(Path dir, String glob, String... texts) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (Files.isDirectory(dir)) {
				try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, glob)) {
					for (Path file : files) {
						for (String line : Files.readAllLines(file, StandardCharsets.ISO_8859_1)) {
							if (Arrays.stream(texts).allMatch(line::contains)) {
								return line;
							}
						}
					}
				}
			}
			Thread.sleep(50);
		}
		return fail("no line with " + Arrays.toString(texts) + " in " + dir.resolve(glob));
	}
}
