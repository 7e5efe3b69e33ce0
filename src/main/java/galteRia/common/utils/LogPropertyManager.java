package galteRia.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
* used to handle the details of managing properties
*/
class LogPropertyManager
{
	static  final String DEBUG_MODE = "DEBUG";
	static  final String LOG_PROPERTIES_KEY = "KEY";
	static  final String LOG_FILE_NAME = "FILENAME";
	static  final String LOG_FILE_PATH = "PATH";
	static  final String LOG_FILE_DAILY = "DAILY";
	static  final String LOG_FILE_LEVEL = "LEVEL";
	static  final String LOG_FILE_ENCODING= "ENCODING";
	static  final String LOG_FILE_TIMEZONE = "TIMEZONE";

	/**
	 * Values are strings. getLevel and getPropertiesKey parse them with Integer.parseInt, so LEVEL
	 * and KEY must hold decimal integers.
	 */
	static final Properties defaultProperties = new Properties();
	static 
    {
         String[][] defaultEntries = 
         {
         	// property name, 		value
         	{ LOG_PROPERTIES_KEY, 	"0" 	},
         	{ DEBUG_MODE, 	"true" 	},
         	{ LOG_FILE_NAME, 	"LogAgent"	},
         	{ LOG_FILE_PATH, 	"."+File.separator },
         	{ LOG_FILE_DAILY, "true" },
         	{ LOG_FILE_LEVEL, "10" },	
         	{ LOG_FILE_ENCODING, ""},
         	{ LOG_FILE_TIMEZONE, "GMT+9"}
         };
         
         // The keys are distinct, so the reverse order does not change the result.
         for( int i=defaultEntries.length-1;i>=0;i-- )
         	defaultProperties.put(defaultEntries[i][0], defaultEntries[i][1] );
    }
    /**
     * Relative to the working directory, so the properties file is looked up wherever the JVM was
     * started.
     */
    public static final String LOG_PROPERTIES_HOME = "."+File.separator;
    
    // names of Properties file
    public static final String PROPERTIES_FILE = "nicepgMPIlog.properties";
     
	// holds the properties
	protected Properties logProp = null;

	FileOutputStream fos = null;
	FileInputStream  fis = null;

	/**
	 * Constructor
	 */
	public LogPropertyManager()
	{
		super();
		logProp = new Properties();
		// A copy of the defaults, so setters and load() change this instance only.
		logProp = (Properties) defaultProperties.clone();
		initProperties();
	}

	/**
	 * Initialize Properties.
	 * If Properties File not exist, uses default properties.
	 * If exist, load properties
	 */
	public void initProperties() {
		File propertiesdir = new File(LOG_PROPERTIES_HOME);
		File propertiesfile = new File(LOG_PROPERTIES_HOME + PROPERTIES_FILE);

		if (!propertiesdir.exists()) {
			propertiesdir.mkdirs();
		}

		// With no file the built-in defaults apply unchanged.
		if (!propertiesfile.exists()) {
			logProp = (Properties) defaultProperties.clone();
		} else {
			//Load Properties file
			loadProperties();
		}
	}

	/**
	 * Load the properties from the configuration file
	 */
	public void loadProperties() {
		try {
			fis = new FileInputStream(LOG_PROPERTIES_HOME + PROPERTIES_FILE);
			// Values from the file override same-named defaults, and keys it omits keep their
			// defaults. A read failure is only printed.
			logProp.load(fis);
			fis.close();
		} catch (Exception e) {
			System.out.println("IOException in LogPropertyManager.saveProperties() : " + e.getMessage());
			try { fis.close(); } catch (Exception ce) { }
		}
	}
	public int getPropertiesKey() {
		return Integer.parseInt((String)logProp.get(LOG_PROPERTIES_KEY));
	}

	/**
	 * Check the Debug Mode value from properties
	 * @return the Debug Mode value
	 */
	public boolean getDebugMode() {
		// Only the exact lowercase "true" enables it; any other value or a missing key gives
		// false.
		return "true".equals(logProp.get(DEBUG_MODE));
	}

	/**
	 * Get The log file name prefix
	 * @return the log file prefix value
	 */
	public String getFileName() {
		return (String) logProp.get(LOG_FILE_NAME);
	}

	/**
	 * Get The log file rotation value.
	 * If this value is true, log file is rolled each day.
	 * @return the daily option value
	 */
	public boolean getDaily() {
		return "true".equals(logProp.get(LOG_FILE_DAILY));
	}

	/**
	 * Get The log file path.
	 * @return the log file's path value
	 */
	public String getPath() {
		String pt = (String) logProp.get(LOG_FILE_PATH);
		if (pt.endsWith(File.separator)) {
		    return pt;
		} else {
		    return pt + File.separator;
		}
	}

	/**
	 * Get Log level.
	 * Messages with a level above this value are not output.
	 * @return the log level
	 */
	public int getLevel() {
		// Throws NumberFormatException when LEVEL is not an integer. The default is 10.
		return Integer.parseInt((String) logProp.get(LOG_FILE_LEVEL));
	}


	/**
	 * @return log encoding
	 */
	public String getEncoding() {
	    // Defaults to the empty string, not null.
	    return (String) logProp.get(LOG_FILE_ENCODING);
	}

	/**
	 * @return time zone used to calculate time stamps
	 */
	public String getTimeZone() {
	    // Defaults to "GMT+9" and decides the date used in daily file names.
	    return (String) logProp.get(LOG_FILE_TIMEZONE);
	}

	/**
	 * @return all properties in a <CODE>java.util.Properties</CODE> object
	 */
	public Properties getAll() {
		return logProp;
	}


	/**
	 * @param debugModel mode of debugging
	 */
	public void setDebugMode(boolean debugModel) {
		logProp.put(DEBUG_MODE, String.valueOf(debugModel));
	}

	/**
	 * @param fileName name of log file
	 */
	public void setFileName(String fileName) {
		logProp.put(LOG_FILE_NAME, fileName);
	}

	/**
	 * @param daily mode of daily
	 */
	public void setDaily(boolean daily) {
		logProp.put(LOG_FILE_DAILY, String.valueOf(daily));
	}

	/**
	 * @param path location of log file
	 */
	public void setPath(String path) {
		logProp.put(LOG_FILE_PATH, path);
	}

	/**
	 * @param level level of logging
	 */
	public void setLevel(int level) {
		logProp.put(LOG_FILE_LEVEL, Integer.toString(level));
	}

	/**
	 * @param encoding encoding of log file
	 */
	public void setEncoding(String encoding) {
	    logProp.put(LOG_FILE_ENCODING, encoding);
	}

	/**
	 * @param timeZoneID time zone of log file
	 */
	public void setTimeZone(String timeZoneID) {
	    logProp.put(LOG_FILE_TIMEZONE, timeZoneID);
	}

	/**
	 * Resets the properties to the defaults.
	 */
	public void saveProperties()
	{
		logProp = (Properties) defaultProperties.clone();
	}

}
