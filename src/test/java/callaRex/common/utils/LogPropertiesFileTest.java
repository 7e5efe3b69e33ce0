/*
 * Writes DAILY=false into LogPropertyManager.PROPERTIES_FILE in the working directory and logs
 * once; the line must land in log/undated.log, with no date in the name. The finally block deletes
 * the file so other tests get the defaults.
 */
package callaRex.common.utils;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.LogFiles.RUN;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import support.LogFiles;

class LogPropertiesFileTest {

	@Test
	void fileInTheWorkingDirectoryOverridesTheDefaults() throws Exception {
		Path properties = Path.of(LogPropertyManager.PROPERTIES_FILE);
		Files.writeString(properties, "DAILY=false\n");
		try {
			Logger.getInstance("undated").log("override", 1, "undated" + RUN, "undated");

			assertTrue(LogFiles.line(Path.of("log", "undated.log"), "undated" + RUN).endsWith("[override] undated" + RUN));
		} finally {
			Files.delete(properties);
		}
	}
}
