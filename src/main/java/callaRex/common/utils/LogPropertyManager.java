package callaRex.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * properties 파일을 처리하는 유틸 클래스로서 default properties정보를 가지고 있다.
 * properties 파일의 경로를 찾아서 load한다.
 * properties file이 없으면 default set을 이용한다.
 *
 */
class LogPropertyManager {

    // fields to support Properties keys
    static final String DEBUG_MODE = "DEBUG";
    static final String LOG_PROPERTIES_KEY = "KEY";
    static final String LOG_FILE_NAME = "FILENAME";
    static final String LOG_FILE_PATH = "PATH";
    static final String LOG_FILE_DAILY = "DAILY";
    static final String LOG_FILE_LEVEL = "LEVEL";
    static final String LOG_FILE_ENCODING = "ENCODING";
    static final String LOG_FILE_TIMEZONE = "TIMEZONE";

    // default properties
    static final Properties defaultProperties = new Properties();
    static {
        // Default values for the default properties
        String defaults[][] = {
            {LOG_PROPERTIES_KEY, "0"},
            {DEBUG_MODE, "true"},
            {LOG_FILE_NAME, "LogAgent"},
            {LOG_FILE_PATH, new StringBuffer(".").append(File.separator).toString()},
            {LOG_FILE_DAILY, "true"},
            {LOG_FILE_LEVEL, "10"},
            {LOG_FILE_ENCODING, ""},
            {LOG_FILE_TIMEZONE, "GMT+9"}
        };
        // Keys are distinct, so filling in reverse order gives the same set.
        for(int i=defaults.length-1; i>=0; i--) {
            defaultProperties.put(defaults[i][0], defaults[i][1]);
        }
    }

    // properties management file path and file name
    public static final String LOG_PROPERTIES_HOME =
        new StringBuffer(".").append(File.separator).toString();
    public static final String PROPERTIES_FILE = "nicePGlog.properties";


    // current properties variable
    protected Properties logProp = null;

    // Properties file input/output stream
    FileOutputStream fos = null;
    FileInputStream fis = null;

    /**
     * LogPropertyManager 초기화
     */
    public LogPropertyManager() {
        logProp = new Properties();
        // A copy of the defaults, so setters and load() change this instance only.
        logProp = (Properties) defaultProperties.clone();
        initProperties();
    }

    /**
     * default properties setting
     *
     */
    public void initProperties() {
        // The properties directory is the working directory. It is created if absent, even when no
        // properties file follows.
        File file = new File(LOG_PROPERTIES_HOME);                 // 저장 디렉토리
        File propfile =
            new File(new StringBuffer(LOG_PROPERTIES_HOME)
                    .append(PROPERTIES_FILE).toString());    // save file

        // logging path의 디렉토리 생성 및 property file setting
       if (file.exists() == false) {
            file.mkdirs();
        }

        // Without a file the defaults stay in use. With one, its keys overwrite this instance's
        // copy of the defaults and the keys it lacks keep their default values.
        if ( propfile.exists() == false ) {
             logProp = (Properties) defaultProperties.clone();
        } else {
            // load the file
            loadProperties();
        }
    }


    /**
     * Properties로 부터 처리를 위한 property load
     */
    public void loadProperties() {

        // A read failure is only printed; whatever was loaded before it stays in effect.
        try {
            fis =
                new FileInputStream(new StringBuffer(LOG_PROPERTIES_HOME)
                                   .append(PROPERTIES_FILE).toString());
            logProp.load(fis);
            fis.close();
        } catch(Exception ex) {
            System.out.println(new StringBuffer("IOException in LogPropertyManager.saveProperties() : ")
                                    .append(ex.getMessage()).toString());
            try { fis.close(); } catch(Exception e) { }
        }
    }

////////////////////////////////////////////////////////////////////////////////////////
// Get properties

    /**
     * Properties Key를 얻는다.<br>
     *
     * @return int 현재 Properties Key <br>
     */
    public int getPropertiesKey() {

        // A missing or non-numeric value throws NumberFormatException.
        return Integer.parseInt((String)logProp.get(LOG_PROPERTIES_KEY));
    }

    /**
     * Debug mode 여부를 얻는다.<br>
     *
     * @return boolean debug mode 여부 <br>
     */
    public boolean getDebugMode() {

        // Only the exact lowercase "true" enables debug mode; a missing key or any other text
        // gives false.
        return ("true".equals(logProp.get(DEBUG_MODE)) ? true : false);
    }

    /**
     * 로그파일명을 얻는다.<br>
     *
     * @return String 현재 로그파일명 <br>
     */
    public String getFileName() {

        return (String)logProp.get(LOG_FILE_NAME);
    }


    /**
     * daily 로그파일 여부를 얻는다.<br>
     *
     * @return boolean daily 로그파일 여부 <br>
     */
    public boolean getDaily() {

        return ("true".equals(logProp.get(LOG_FILE_DAILY)) ? true : false);
    }


    /**
     * 로그파일의 경로를 얻는다.<br>
     * '/' 로 끝나도록 한다.
     *
     * @return String 로그파일의 경로 <br>
     */
    public String getPath() {
        String defaultPath;

        defaultPath = (String)logProp.get(LOG_FILE_PATH);
        // Appends the separator only when absent, e.g. "logs" becomes "logs/" on Unix. A null path
        // fails here.
        if(defaultPath.endsWith(File.separator)) return defaultPath;
        else return new StringBuffer(defaultPath).append(File.separator).toString();
    }


    /**
     * log detail level를 얻는다.<br>
     *
     * @return int log detail level <br>
     */
    public int getLevel() {

        // shouldBeLogged compares against this; a non-numeric value throws NumberFormatException
        // on every log call.
        return Integer.parseInt((String)logProp.get(LOG_FILE_LEVEL));
    }


    /**
     * log기록시 encoding을 얻는다.<br>
     *
     * @return String 로그기록시 encoding <br>
     */
    public String getEncoding() {

        return (String)logProp.get(LOG_FILE_ENCODING);
    }


    /**
     * log Time zone을 얻는다.<br>
     *
     * @return String log Time zone <br>
     */
    public String getTimeZone() {

        // This is an ID for TimeZone.getTimeZone, such as the default "GMT+9".
        return (String)logProp.get(LOG_FILE_TIMEZONE);
    }


    /**
     * property set을 얻는다.<br>
     *
     * @return Properties property set <br>
     */
    public Properties getAll() {

        // Returns the live set, so changes through it reach this manager.
        return this.logProp;
    }

////////////////////////////////////////////////////////////////////////////////////////
// Set properties

    /**
     * default property set의 Debug mode를 설정한다.<br>
     *
     * @param debug Debug mode <br>
     */
    public void setDebugMode(boolean debug) {
        // Values are stored as strings because the getters parse strings, as a loaded file would
        // supply.
        logProp.put(DEBUG_MODE, String.valueOf(debug));
    }

    /**
     * default property set의 log file name을 설정한다. <br>
     *
     * @param fileName log file name <br>
     */
    public void setFileName(String fileName) {
        logProp.put(LOG_FILE_NAME, fileName);
    }


    /**
     * default property set의 daily log file 여부 설정한다.<br>
     *
     * @param daily daily log file 여부 <br>
     */
    public void setDaily(boolean daily) {
        logProp.put(LOG_FILE_DAILY, String.valueOf(daily));
    }


    /**
     * default property set의 log file의 path를 설정한다.<br>
     *
     * @param path log file의 경로 <br>
     */
    public void setPath(String path) {
        logProp.put(LOG_FILE_PATH, path);
    }


    /**
     * default property set의 detail level을 설정한다.<br>
     *
     * @param level detail level <br>
     */
    public void setLevel(int level) {
        logProp.put(LOG_FILE_LEVEL, Integer.toString(level));
    }


    /**
     * default property set의 log file을 기록시 encoding을 설정한다.<br>
     *
     * @param encoding log file 기록시 encoding <br>
     */
    public void setEncoding(String encoding) {
        logProp.put(LOG_FILE_ENCODING, encoding);
    }


    /**
     * default property set의 log file의 time zone을 설정한다.<br>
     *
     * @param timeZone Log file의 time zone <br>
     */
    public void setTimeZone(String timeZone) {
        logProp.put(LOG_FILE_TIMEZONE, timeZone);
    }


    /**
     * current property를 default property 셋으로 설정한다.<br>
     *
     */
    public void saveProperties() {
        // Only resets logProp to a copy of the defaults; nothing is written to disk.
        logProp = (Properties) defaultProperties.clone();
        return;
    }
}
