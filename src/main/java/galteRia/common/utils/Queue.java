package galteRia.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Blocking FIFO between logging callers and the single writer thread. push and pop lock on this
 * object.
 */
class Queue {
	private Vector queue = new Vector();

	protected DateFormat formatter;
	public int thread_stop_flg = 1;

	public Queue() {
	}

	/**
	 * This function is used to set date format.
	 *
	 * @param timeZoneID Time Zone ID.
	 */
	public void setTimeFormat(String timeZoneID) {
		if (timeZoneID == null || timeZoneID.length() == 0) {
			timeZoneID = TimeZone.getDefault().getID();
		}
		// Uses a 12-hour clock with AM/PM marker and zone name in the UK locale. This must run
		// before push, which formats with it.
		formatter = new SimpleDateFormat("[yyyy-MM-dd hh:mm:ss a zzz]", Locale.UK);
		formatter.setTimeZone(TimeZone.getTimeZone(timeZoneID));
	}

	/**
	 * This function is used to put data in Queue.
	 *
	 * @param facility The facility that this information has been logged from.
	 * @param data Log data.
	 */
	public synchronized void push(String facility, Object data) {
		this.push(facility, data, null);
	}

	/**
	 * This function is used to put data in Queue.
	 *
	 * @param facility The facility that this information has been logged from.
	 * @param data Log data.
	 * @param logFileName The file name to store the information.
	 */
	public synchronized void push(String facility, Object data, String logFileName) {
		StringBuffer buf = new StringBuffer();
		
		buf.append(formatter.format(new Date()));
		buf.append(" [" + facility + "] ");
		buf.append(data);

		LogData logData = new LogData(buf.toString(), logFileName);
		
		queue.addElement(logData);

		// The consumer waits only while the queue is empty, so notifying on the first element is
		// enough.
		if (queue.size() == 1)
			notify();
	}

	/**
	 * This function is used to pop data from Queue.
	 *
	 * @return the element from Queue.
	 */
	public synchronized Object pop() {
		while (queue.size() == 0)
			try {
				wait();
			} catch (InterruptedException e) {
				System.err.println("InterruptedException" + e);
				// An interrupted wait returns null instead of an element.
				return null;
			}
		return getFirst();
	}

	/**
	 * This function is used to check Queue size.
	 *
	 * @return the size of Queue.
	 */
	public int size() {
		return queue.size();
	}

	private Object getFirst() {
		try {
			Object obj = queue.elementAt(0);
			queue.removeElementAt(0);
			return obj;
		} catch (NullPointerException e) {
			return null;
		}
	}

}
