package callaRex.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

/**
 * 텍스트 파일 log를 file I/O를 이용해서 처리하는 LogBuilder
 *
 */
public class TextLogBuilder extends Thread implements LogBuilder {

    static String FILE_EXT = ".log";        // Log file extension

    // Fields
    protected Queue queue = null;
    private LogPropertyManager logPropertyManager = null;

    private String fileName = null;
    protected DateFormat dateFormat = null;

    //각종 초기화 변수
    protected Vector propertySet = null;
    protected LogPropertyManager defaultPropertyManager = new LogPropertyManager();

    //기본 로그이름 지정한다
    protected String DEFAULT_FILENAME = defaultPropertyManager.getFileName();

    /**
     * TextLogBuilder 초기화
     *
     */
    public TextLogBuilder(String logFileName) {

        // The order matters. The queue must exist and addPropertySet must pick a manager before
        // setQueueTimeZone reads both. The thread starts last, so it never pops from a queue
        // without a formatter. It is a daemon, so it does not keep the JVM from exiting.
        queue = new Queue();
        propertySet = new Vector();

        //property 설정
        addPropertySet(logFileName);
        //timezone 설정메서드
        setQueueTimeZone();
        //Thread setting start here
        setDaemon(true);
        start();
    }

    /**
     * Sets property manager
     * @param String logFileName
     */
    protected void addPropertySet(String logFileName) {
        // The file is looked up at the classpath root. If it is missing or unreadable, the error
        // is printed and LOG_PATH stays unset.
        InputStream is = this.getClass().getResourceAsStream("/isp.properties");
        Properties log_Path_Props = new Properties();
        try{
                log_Path_Props.load(is);
                is.close();
        }catch(Exception e){
                System.err.println("Can't read the Properties file.Make sure isp.properties is in the CLASSPATH");
        }
        String logPathName = log_Path_Props.getProperty("LOG_PATH");

        // A null or empty name uses the default manager with the path from isp.properties.
        if (this.isLogFileNameNull(logFileName)) {
            this.logPropertyManager = this.defaultPropertyManager;
            this.logPropertyManager.setPath(logPathName);
            return;
        }
        // A name already registered reuses its manager; otherwise a new one is built and added to
        // propertySet.
        this.setPropertyManager(logFileName);

        if (this.islogPropertyMangerNull()) {
            this.logPropertyManager = new LogPropertyManager();
            this.logPropertyManager.setPath(logPathName);
            this.logPropertyManager.setFileName(logFileName);
            this.propertySet.addElement(this.logPropertyManager);
        }
    }

     /**
     * LogFileName is null
     * @param String logFileName
     * @return true LogFileName is null or empty
     * @return false LogFileName is not null
     */
    public boolean isLogFileNameNull(String logFileName) {
        if (logFileName == null || logFileName.length() == 0)
            return true;
        else
            return false;
    }

     /**
     * logPropertyManger is null
     * @return true logPropertyManger is null
     * @return false logPropertyManger is not null
     */
    public boolean islogPropertyMangerNull() {
        if(this.logPropertyManager == null)
            return true;
        else
            return false;
    }


    /**
     * Set property manager from propertyset
     * @param String logFileName
     */
    public void setPropertyManager(String logFileName) {

        LogPropertyManager tempPropertyManager;

        this.logPropertyManager = null;

        // Names are compared exactly. The last match wins, and no match leaves logPropertyManager
        // null.
        for (int i = 0; i < this.propertySet.size(); i++) {
            tempPropertyManager = (LogPropertyManager)this.propertySet.elementAt(i);
            if (tempPropertyManager.getFileName().equals(logFileName))
                this.logPropertyManager = tempPropertyManager;
        }
    }

    /**
     * log 파일의 timezone setting
     */
    public void setQueueTimeZone() {
        // Must run after a manager is assigned, or this throws NullPointerException.
        String timeZone = this.logPropertyManager.getTimeZone();
        this.queue.setTimeFormat(timeZone);
    }

    /**
     * Log 파일출력을 위한 thread loop
     * 지속적으로 Queue에서 로그를 가져오기 위하여 loop안에서 recordLog() 수행
     */
    public void run() {
        // recordLog prints an IOException and returns, so the loop goes on with the next message.
        try {
            while(true) {
                this.recordLog();
            }
        } catch(IOException ex) {
            return;
        }
    }


    /**
     * 기록될 내용을 가져와서 실질적 log 파일에 기록하는 메서드
     */
    protected void recordLog() throws IOException {
        try {
            // Blocks until a message arrives.
            LogData logData = (LogData)this.queue.pop();
            FileOutputStream fos = null;
            this.logPropertyManager.getEncoding();
            String logMsg = logData.getLogMsg();
            String logFileName = logData.getLogFileName();

            // A manager is chosen per message, so one builder can write to several files. A name
            // with no registered manager is written with the default one.
            if (this.isLogFileNameNull(logFileName))
                this.logPropertyManager = this.defaultPropertyManager;
            else
                this.setPropertyManager(logFileName);
            if (this.islogPropertyMangerNull())
                this.logPropertyManager = this.defaultPropertyManager;

            // The name is rebuilt for every message, so a daily file rolls over at the first write
            // after the date changes.
            this.setFileName(this.logPropertyManager.getFileName());
            //  log Writing operation in this part and can be change according to requirement
            //log파일 내용 쓰기입력후 flush처리 및 file 종료
            fos = new FileOutputStream(this.fileName, true);
            logMsg = new StringBuffer(logMsg).append("\n").toString();
            // An empty ENCODING encodes with the platform default charset.
            String encoding = this.logPropertyManager.getEncoding();
            // The file is opened in append mode and closed per message. Each line is on disk
            // before the next pop, at the cost of one open per line.
            try {
                fos.write(encoding.length() > 0 ? logMsg.getBytes(encoding) : logMsg.getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch(IOException ex) {
            System.out.println(new StringBuffer("IOException in TextLogBuilder.recordLog() : ")
                                    .append(ex.getMessage()).toString());
        }
    }

    /**
     * Sets current FileName
     *
     * @param logFileName The name of log file.
     */
    public void setFileName(String logFileName) {
        // Worked example: with path "./" and name "LogAgent", a daily file is "./LogAgent" plus
        // yyyyMMdd plus ".log"; otherwise it is "./LogAgent.log".
        this.fileName = new StringBuffer(this.logPropertyManager.getPath())
                           .append(this.logPropertyManager.getFileName()).toString();
        if(this.fileName == null) return;
        if(this.logPropertyManager.getDaily()) {    //Date timestamp file name 생성
            this.dailyFileName();
        } else {         //일반화된 로그파일명 생성
            String fileName = this.fileName;
            this.fileName = new StringBuffer(fileName).append(FILE_EXT).toString();
        }

        // Log Folder가 존재하지 않으면 실행
        File file = new File(this.logPropertyManager.getPath());
        // The directory is created before recordLog opens the file, since FileOutputStream does
        // not create directories.
        if(file.exists() == false) file.mkdirs();
    }

    protected void dailyFileName() {    //Date timestamp file name 생성메서드
        String dailyFile = null;

        // load으로 부터  TimeZone을 가져옴. null이면 default Time Zone으로 load
        TimeZone timeZone = TimeZone.getTimeZone(this.logPropertyManager.getTimeZone());

        // 기본 Date 타입을 가져옴
        Date date = new Date();

        if(timeZone == null) timeZone = TimeZone.getDefault();
        // The date suffix follows the configured zone. With "GMT+9" the file rolls at midnight in
        // that zone, not in the JVM's zone.
        this.dateFormat = new SimpleDateFormat("yyyyMMdd");
        this.dateFormat.setTimeZone(timeZone);

        // 시간값 가져옴
        dailyFile = this.dateFormat.format(date);

        // 가져온 daily file suffix값과 디폴트 file 확장자를 fileName에 설정
        this.fileName = new StringBuffer(this.fileName).append(dailyFile).append(FILE_EXT).toString();
    }

    /**
     * log filename, facility, log parameter기반하여 로그를 남기는 메서드
     *
     * @param logMsg The actual log message.
     */

    public void log(String logMsg) {
        // DEFAULT_FILENAME is read when the builder is created; later changes to the properties do
        // not affect it.
        this.log(LogBuilder.DEFAULT_FACILITY,
                 LogBuilder.DEFAULT_LEVEL, logMsg,
                 this.DEFAULT_FILENAME);
    }

    /**
     * Logger file name, facility, parameter설정하는 메서드.
     *
     * @param logFileName The name of log file.
     * @param facility Logger facility.
     * @param logMsg The actual log message.
     */
    public void log(String facility, String logMsg, String logFileName) {
        this.log(facility,
                 LogBuilder.DEFAULT_LEVEL, logMsg, logFileName);
    }

     /**
     * Logger facility, parameter설정하는 메서드.
     *
     * @param facility Logger facility.
     * @param logMsg The actual log message.
     */
    public void log(String facility, String logMsg) {
        this.log(facility, LogBuilder.DEFAULT_LEVEL, logMsg, this.DEFAULT_FILENAME);
    }


    /**
     * Logger facility, logType, parameter설정하는 메서드.
     *
     * @param facility Logger facility.
     * @param logLevel Loggin level(Logging Type)
     * @param logMsg The actual log message.
     */
    public void log(String facility, int logLevel, String logMsg) {
        this.log(facility, logLevel, logMsg, this.DEFAULT_FILENAME);
    }

    /**
     * Logger 기록하기 위하여 file name, facility, ogType 세팅 메서드.
     *
     * @param logFileName The name of log file.
     * @param facility Logger facility.
     * @param logLevel Loggin level(Logging Type)
     * @param logMsg The actual log message.
     */
    public void log(String facility, int logLevel, String logMsg, String logFileName) {
        // Filtering happens on the caller's thread, so rejected messages are never timestamped or
        // queued.
        if(shouldBeLogged(logLevel) == true) {
            queue.push(facility, logMsg, logFileName);
        }
    }

    /**
     * 로깅여부를 체크하기 위한 메서드
     *
     * @param logLevel Loggin level(Logging Type)
     */
    private boolean shouldBeLogged(int logLevel) {
        // Every manager takes LEVEL from the same defaults and properties file, so the default
        // manager gives the same level. logPropertyManager is not read here: the writer thread
        // sets it to null in turn.
        int detailLevel = this.defaultPropertyManager.getLevel();
        // Lower numbers pass. With the default detail level of 10, level 7 is written and level 11
        // is dropped.
        if(logLevel <= detailLevel) return true;
        else return false;
    }

    /**
     * 디버깅 정보를 일부 출력하는 메서드(if debug mode setted true)
     *
     * @param facility Logger facility.
     * @param msg 출력할 메세지.
     */
    protected void Debug(String facility, String msg) {
        // Debug mode defaults to true, so this prints unless properties turn it off.
        if(this.logPropertyManager.getDebugMode()) {
            System.out.println(new StringBuffer(String.valueOf(facility)).append(" : ").append(msg).toString());
        }
    }

}
