/*
 * Defines the logging calls, from a bare message up to facility, level and target file, plus
 * default facility and level constants.
 */
package galteRia.common.utils;

interface LogBuilder {
	public final static String DEFAULT_FACILITY = "LogAgent";
	public final static int DEFAULT_LEVEL = 7;

	public void log(String message);

	public void log(String facility, String message);

	public void log(String facility, int level, String message);

	public void log(String facility, String message, String fileName);

	public void log(String facility, int level, String message, String fileName);

}
