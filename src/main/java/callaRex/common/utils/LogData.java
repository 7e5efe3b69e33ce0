package callaRex.common.utils;

/**
 * nicePGlog processing하기 위한 멤버변수 객체로서
 * log파일 명과 log message로 구성되어 있다.
 *
 */
class LogData {

    protected String logMsg = null;
    protected String logFileName = null;

    /**
     * Holds one finished line; a null or empty file name sends it to the default log file.
     */
    public LogData(String logMsg, String logFileName) {
        this.logMsg = logMsg;
        this.logFileName = logFileName;
    }

    public String getLogMsg() {
        return this.logMsg;
    }

    public String getLogFileName() {
        return this.logFileName;
    }
}
