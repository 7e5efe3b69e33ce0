package galteRia.common.utils;

/**
 * One queued entry: the formatted line and its target file name. A null or empty name means the
 * default file.
 */
class LogData
{
	protected String logMsg = null;
	protected String logFileName = null;
	
	/**
	 * @param message the thread specific thing to log
	 * @param logFileName the log file name for this log method.
	 */
	public LogData(String message, String logFileName) 
	{
		this.logMsg = message;
		this.logFileName = logFileName;
	}

	/**
	 * @return the thread specific thing to log
	 */
	public String getLogMsg() 
	{
		return logMsg;
	}

	/**
	 * @return the log file name for this log method.
	 */
	public String getLogFileName()
	{
		return logFileName;
	}


}
