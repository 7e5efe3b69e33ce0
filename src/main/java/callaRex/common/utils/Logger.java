package callaRex.common.utils;

/**
 * Console및 Text파일 log출력을 담당하는 클래스이다.
 * log와 관련된 정보는 한 개 이상이 세팅되면 multi-logging이 가능하다.
 *
 * @see callaRex.common.utils.TextLogBuilder
 *
 */

public final class Logger {

    /**
     * One instance per class loader, created lazily under the class lock.
     */
    private static Logger logger = null;
    protected LogBuilder logBuilder = null;

    /**
     * The file name matters only when no builder exists yet. Later calls return the first builder
     * whatever name they pass.
     */
    public synchronized static Logger getInstance(String logFileName) {
        if(logger == null) logger = new Logger();
        if(logger.logBuilder == null)
            logger.logBuilder = new TextLogBuilder(logFileName);
        return logger;
    }

    /**
     * Replaces the builder on every call, so all existing holders of the singleton switch to it.
     */
    public synchronized static Logger getInstance(LogBuilder logBuilder){
        if(logger == null) logger = new Logger();
        logger.logBuilder = logBuilder;
        return logger;
    }

    /**
     * 정해진 LogBuilder로 로그를 생성한다.
     *
     * @param logMsg 출력할 로그 메세지.
     */
    public void log(String logMsg) {
        // Every overload delegates unchanged; filtering and queueing happen in the builder.
        logBuilder.log(logMsg);
    }

    /**
     * 지정된 facility정보가 포함된 로그를 생성한다.
     *
     * @param facility Logger facility.
     * @param logMsg 출력할 로그 메세지.
     */
    public void log(String facility, String logMsg) {
        logBuilder.log(facility, logMsg);
    }

    /**
     * 지정된 facility, logType정보가 모두 포함된 로그를 생성한다.
     *
     * @param facility Logger facility.
     * @param logLevel Loggin level(Logging Type)
     * @param logMsg 출력할 로그 메세지.
     */
    public void log(String facility, int logLevel, String logMsg) {
        logBuilder.log(facility, logLevel, logMsg);
    }

    /**
     * 지정된 facility정보가 포함되고 특정화된 파일이름의 로그를 생성한다.
     *
     * @param facility Logger facility.
     * @param logMsg 출력할 로그 메세지.
     * @param logFileName 로그를 기록할 파일이름.
     */
    public void log(String facility, String logMsg, String logFileName) {
        logBuilder.log(facility, logMsg, logFileName);
    }

    /**
     * 지정된 facility, logType을 포함하면서 특정화된 파일이름의 로그를 생성한다.
     *
     * @param facility Logger facility.
     * @param logLevel Loggin level(Logging Type)
     * @param logMsg 출력할 로그 메세지.
     * @param logFileName 로그를 기록할 파일이름.
     */
    public void log(String facility, int logLevel, String logMsg, String logFileName) {
        logBuilder.log(facility, logLevel, logMsg, logFileName);
    }
}
