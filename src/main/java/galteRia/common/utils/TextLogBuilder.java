package galteRia.common.utils;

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
 * Callers only enqueue. This thread appends each entry to its log file, so callers never wait on
 * file I/O.
 */
public class TextLogBuilder extends Thread implements LogBuilder {

	static	String FILE_EXT = ".log";

	protected Queue queue = null;
	private LogPropertyManager logPropertyManager = null;
	private String fileName = null;
	protected DateFormat dateFormat = null;

	protected Vector propertySet = null;
	/**
	 * Field initializers run before the constructor body, so DEFAULT_FILENAME comes from the
	 * default properties: "LogAgent" unless the properties file overrides it.
	 */
	protected LogPropertyManager defaultPropertyManager = 
		new LogPropertyManager();
	protected String DEFAULT_FILENAME = defaultPropertyManager.getFileName();

	
	public TextLogBuilder(String filename) {
		
		super();
		queue = new Queue();
		propertySet = new Vector();
		addPropertySet(filename);
		// Needs logPropertyManager, which addPropertySet has just set.
		this.setQueueTimeZone();
		// Started last, so run sees the queue and property manager already set. A daemon, so it
		// does not keep the JVM from exiting.
		this.setDaemon(true);
		this.start();
	}

	protected void addPropertySet(String filename) {
		String DEFAULT_PATH = null;

		InputStream is =
			getClass().getResourceAsStream("/galteRia.properties");
		
		Properties sProp = new Properties();
		
		try {
			sProp.load(is);
			is.close();
		}
		catch (Exception e) {
			System.err.println("Can't read the Properties file."
				+ "Make sure galteRia.properties is in the CLASSPATH");
		}
		
		// galteRia.properties must be on the classpath with LOG_PATH. Otherwise DEFAULT_PATH is
		// null and setPath throws, because Properties rejects null values.
		DEFAULT_PATH = sProp.getProperty("LOG_PATH");

		if (isLogFileNameNull(filename)) {
			logPropertyManager = defaultPropertyManager;
			logPropertyManager.setPath(DEFAULT_PATH);
		}
		else {
			setPropertyManager(filename);	
			if (islogPropertyMangerNull()) {
				logPropertyManager = new LogPropertyManager();
				logPropertyManager.setPath(DEFAULT_PATH);
				logPropertyManager.setFileName(filename);
				propertySet.addElement(logPropertyManager);
			}
		}
		
		
	}

	public boolean isLogFileNameNull(String logFileName) {
		if (logFileName == null || logFileName.length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean islogPropertyMangerNull() {
		if (logPropertyManager == null) {
			return true;
		} else {
			return false;
		}
	}


	public void setPropertyManager(String logFileName) {
		logPropertyManager = null;
		// The last manager whose file name matches wins. With no match the field stays null.
		for (int i = 0; i < propertySet.size(); i++) {
			LogPropertyManager lpm = (LogPropertyManager) propertySet.elementAt(i);

			if (lpm.getFileName().equals(logFileName)) {
				logPropertyManager = lpm;
			}
		}
	}

	public void setQueueTimeZone() {
		String TIME_ZONE = logPropertyManager.getTimeZone();
		queue.setTimeFormat(TIME_ZONE);
	}

	public void run() {
		while (true) {
			try {
				recordLog();
			} catch (IOException e) {
				// recordLog has printed it. The loop goes on with the next entry.
			}
		}
	}

	protected void recordLog() throws IOException {
		Object indata;
		String inmsg=null;
		String logFileName=null;

		try {
			indata = queue.pop();
			logPropertyManager.getEncoding();
			LogData logData = (LogData) indata;
			inmsg = logData.getLogMsg();
			logFileName = logData.getLogFileName();

			if (isLogFileNameNull(logFileName)) {
				logPropertyManager = defaultPropertyManager;
			}
			else {
				this.setPropertyManager(logFileName);
			}
			// A name with no registered manager is written with the default one.
			if (islogPropertyMangerNull()) {
				logPropertyManager = defaultPropertyManager;
			}

			this.setFileName(logPropertyManager.getFileName());

			// The file is opened in append mode and closed for each entry, so every line is on
			// disk before the next one is taken.
			FileOutputStream logFile = new FileOutputStream(fileName, true);

			// An empty ENCODING uses the platform default charset.
			String encoding = logPropertyManager.getEncoding();
			try {
				logFile.write(encoding.length() > 0 ? (inmsg + "\n").getBytes(encoding)
					: (inmsg + "\n").getBytes());

				logFile.flush();
			} finally {
				logFile.close();
			}
		} catch (IOException ie) {
			System.out.println("IOException in TextLogBuilder.recordLog() : " + ie.getMessage());
			throw ie;
		}
	}

	/**
	 * @param filename name of log file
	 */
	public void setFileName(String filename) {

		// Built from the current manager's path and file name. For example, path "logs" and name
		// "LogAgent" give "logs/LogAgent" plus an 8-digit date and ".log" when daily, else
		// "logs/LogAgent.log".
		this.fileName = this.logPropertyManager.getPath() + 
			this.logPropertyManager.getFileName();

		if (this.fileName == null) {
			return;
		}
		if (this.logPropertyManager.getDaily()) {
			dailyFileName();
		} else {
			this.fileName = this.fileName + this.FILE_EXT;
		}

		File dir = new File(this.logPropertyManager.getPath());

		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	protected void dailyFileName() {
		TimeZone tz = TimeZone.getTimeZone(this.logPropertyManager.getTimeZone());
		Date today = new Date();
		String sdate = null;
		if (tz == null) {
			tz = TimeZone.getDefault();
		}
		// The date is taken in the configured zone, so a daily file rolls over at that zone's
		// midnight.
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		dateFormat.setTimeZone(tz);
		sdate = dateFormat.format(today);
		this.fileName = fileName + sdate + this.FILE_EXT;
	}


	/**
	 * This function is used to log default facility.
	 *
	 * @param message Message to be logged.
	 */
	public void log(String message) {
		log(LogBuilder.DEFAULT_FACILITY, LogBuilder.DEFAULT_LEVEL, message, DEFAULT_FILENAME);

	}

	/**
	 * This function is used to log message to a particular facility
	 *
	 * @param message The message to be logged.
	 * @param facility The facility that this information has been logged from.
	 */
	public void log(String facility, String message, String logFileName) {
		log(facility, LogBuilder.DEFAULT_LEVEL, message, logFileName);
	}


	/**
	 * This function is used to log message to a particular facility
	 *
	 * @param message The message to be logged.
	 * @param facility The facility that this information has been logged from.
	 */
	public void log(String facility, String message) {
		log(facility, LogBuilder.DEFAULT_LEVEL, message, DEFAULT_FILENAME);
	}


	/**
	 * This function is used to log message to a particular facility
	 *
	 * @param message The message to be logged.
	 * @param facility The facility that this information has been logged from.
	 * @param level The level that this information is to be logged as.
	 */
	public void log(String facility, int level, String message) {
		log(facility, level, message, DEFAULT_FILENAME);
	}

	/**
	 * This function is used to log message to a particular facility
	 *
	 * @param message The message to be logged.
	 * @param facility The facility that this information has been logged from.
	 * @param level The level that this information is to be logged as.
	 * @param logFileName The file name to store the information.
	 */
	public void log(String facility, int level, String message, String logFileName) {
		// Entries whose level is above the configured LEVEL are dropped before queuing.
		// DEFAULT_LEVEL 7 passes the default limit of 10.
		if (shouldBeLogged(level)) {
			queue.push(facility, message, logFileName);
		}
	}

	/**
	 * This function is used to check level.
	 *
	 * @param level The level that this information is to be logged as.
	 */
	private boolean shouldBeLogged(int level) {
		// Every manager takes LEVEL from the same defaults and properties file, so the default
		// manager gives the same level. logPropertyManager is not read here: the writer thread
		// sets it to null in turn.
		return (level <= defaultPropertyManager.getLevel());
	}

	/**
	 * This function is used to debug the logging system
	 *
	 * @param title Function name.
	 * @param msg Message
	 */
	protected void Debug(String title, String msg) {
		if (this.logPropertyManager.getDebugMode()) {
			System.out.println(title + " : " + msg);
		}
	}

}
