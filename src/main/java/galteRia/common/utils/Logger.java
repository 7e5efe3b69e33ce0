package galteRia.common.utils;

/**
 * Process-wide holder of a single LogBuilder. Every caller shares the same instance and builder.
 */
public final class Logger
{
	private static Logger logger = null;

	protected LogBuilder logBuilder = null;

	/**
	 * The argument is used only while no builder exists. Later calls return the existing builder
	 * unchanged.
	 */
	public static synchronized Logger getInstance(String logFileName)
	{
		//Make sure that one and only one instance exists
		if (logger == null)
		{
			logger = new Logger();
		}

		if (logger.logBuilder == null )
		{
			// Creating a TextLogBuilder starts its writer thread.
			logger.logBuilder = new TextLogBuilder(logFileName);
		}
		return logger;
	}

	/**
	 * Replaces the builder on every call, which redirects logging for every existing holder of the
	 * Logger.
	 */
	public static synchronized Logger getInstance(LogBuilder logAgent)
	{
		//Make sure that one and only one instance exists
		if (logger == null)
			logger = new Logger();
		
		logger.logBuilder = logAgent;
		return logger;
	}


	/**
	 * This function is used to log default Message.
	 *
	 * @param message Message to be logged.
	 */
	public void log(final String message)
	{
		logBuilder.log(message);
	}

	/**
	 * This function is used to log message to a particular facility
	 *
	 * @param message The message to be logged.
	 * @param facility The facility that this information has been logged from.
	 */
	public void log(final String facility, final String message)
	{
		logBuilder.log(facility, message);
	}

	/**
	 * This function is used to log message to a particular facility
	 *
	 * @param message The message to be logged.
	 * @param facility The facility that this information has been logged from.
	 * @param level The level that this information is to be logged as.
	 */
	public void log(final String facility, final int level, final String message)
	{
		logBuilder.log(facility, level, message);
	}

	/**
	 * This function is used to log message to a particular facility
	 *
	 * @param message The message to be logged.
	 * @param facility The facility that this information has been logged from.
	 * @param logFileName The file name to store the information.
	 */
	public void log(final String facility, final String message, final String logFileName)
	{
		logBuilder.log(facility, message, logFileName);
	}

	/**
	 * This function is used to log message to a particular facility
	 *
	 * @param message The message to be logged.
	 * @param facility The facility that this information has been logged from.
	 * @param level The level that this information is to be logged as.
	 * @param logFileName The file name to store the information.
	 */
	public void log(final String facility, final int level, final String message, final String logFileName)
	{
		logBuilder.log(facility, level, message, logFileName);
	}

}
