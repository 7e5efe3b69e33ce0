/*
 * Declares five log overloads taking a message plus optional facility, level and file name; the
 * implementation fills omitted arguments from these defaults.
 */
package callaRex.common.utils;

/**
 * TextLogBuilder의 log인터페이스를 정의한다.
 */
interface LogBuilder {

    public static final String DEFAULT_FACILITY = "LogAgent";
    /**
     * A message is queued only when its level is at most the configured LEVEL, default 10, so 7
     * passes.
     */
    public static final int DEFAULT_LEVEL = 7;

    public void log(String logMsg);
    public void log(String facility, String logMsg);
    public void log(String facility, int logLevel, String logMsg);
    public void log(String facility, String logMsg, String logFileName);
    public void log(String facility, int logLevel, String logMsg, String logFileName);
}
