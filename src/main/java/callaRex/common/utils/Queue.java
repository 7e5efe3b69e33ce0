package callaRex.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * log파일 cache를 위한 message queue.
 *
 */
class Queue {
    private Vector queue = new Vector(); //백터로 정의한다
    protected DateFormat formatter;  //시간을 위한 정의
    public int thread_stop_flg = 1;


    public Queue() {
    }

    /**
     * DateFormat setting for timeZone
     * timeZone 입력한다. null이면 default timezone 값 적용한다.
     *
     */
    public void setTimeFormat(String timeZone) {

        if (timeZone == null || timeZone.length() <= 0) {
           timeZone = TimeZone.getDefault().getID();

        }
        // hh with a gives a 12-hour clock plus an AM/PM marker. Locale.UK fixes the language of
        // the marker and the zone text.
        String format = "[yyyy-MM-dd hh:mm:ss a zzz]";//log파일 생성시 document가 나타나는 시간형태 지정
        formatter = new SimpleDateFormat(format, Locale.UK);               //log파일 양식 지정및 Locale 지정
        formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
   }

    /**
     * push str String: log파일 앞에 나타나는 time facility 넣고.
     * logMsg String: log파일에 출력될 message
     *
     */

    public synchronized void push(String str, Object object) { //queue(백터)에 data push한다.
        push(str, object, null);
    }

    /**
     * setTimeFormat must have run before the first push, or formatter is null here.
     */
    public synchronized void push(String str, Object object, String fileName) { //queue(백터)에 data push한다.
        StringBuffer bufStr = new StringBuffer();
        bufStr.append(formatter.format(new Date()));
        // Each line reads "[time] [facility] message"; a null facility or message prints as
        // "null".
        bufStr.append(new StringBuffer(" [").append(str).append("] ").toString());
        bufStr.append(object);
        LogData qString = new LogData(bufStr.toString(), fileName);
        //queue(백터)에 add(push)
        queue.addElement(qString);
        // Only the change from empty wakes a waiter, because pop waits only while the queue is
        // empty.
        if(queue.size()==1) notify();
        //대기중인 Thread 재활성

   }


  /**
     * Objet Type return.
     *
     * @return Object Type로리턴
     */
    public synchronized Object pop() {   //Queue Data 빼오는데 사용한다.

        // A loop, not an if, so a spurious wake-up waits again.
        while(queue.size() == 0) {
            try {
                wait();
            } catch(InterruptedException ie) {
                System.err.println(new StringBuffer("InterruptedException").append(ie).toString());
                // An interrupt returns null instead of a message, and callers must cope with it.
                return null;
            }
        }
        return getFirst();
    }

    /**
     * Queue size return.
     *
     * @return int Queue size를 return
     */
    public int size() {
        // Unsynchronized, so the value is a snapshot that may already be stale.
        return queue.size();
    }

    /**
     * Called only from pop, which holds the lock, so the read and the remove happen together.
     */
    private Object getFirst() {
        try {
            Object t = queue.elementAt(0);  //queue의 첫 번째 요소를 가져온다.
            queue.removeElementAt(0);       //pop한후 queue 0번째 제거
            return t;                       //pop to return

        } catch(NullPointerException e) { return null; }
    }
}
