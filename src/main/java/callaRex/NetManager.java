/*
 * Sends one payment message built from a value table and turns the server's reply into a
 * Responsable. A PayMent builds the request bytes. SendnReceive runs the socket exchange under a
 * class-wide lock and hands the reply to the PayMent. The first 115 characters of the request and
 * of the reply are logged.
 */
package callaRex;

import java.util.Hashtable;

import callaRex.common.utils.Logger;

public class NetManager {

    /**
     * Fixed number of reply bytes read per exchange. A shorter reply leaves the rest of the buffer
     * zero.
     */
    public static final int RECEIVE_LENGTH     = 5376;

    public NetManager() {  }

    public Responsable sendnResponse(Hashtable hash_) {

        PayMent mt = new PayMent();
        mt.setMessageLayout(hash_);

            try {
		String sendMsg = new String(mt.getMessageLayout());
		Logger sendlogger = Logger.getInstance("nicepg");

		// Takes the 115-character common header. A shorter message throws and is caught below.
		String tempMsg = sendMsg.substring(0, 115);
		sendlogger.log("nicepg-send-data", 1, tempMsg, "nicepg");
		
		String recvMsg = new String(SendnReceive(mt));
		Logger recvlogger = Logger.getInstance("nicepg");
		
		tempMsg = recvMsg.substring(0, 115);
		recvlogger.log("nicepg-receive-data", 1, tempMsg, "nicepg");
		
            } catch (Exception e) {
		System.out.println("callaRex.NetManager-Exception : " + e );
            }
	    
	    return mt.getResponser();
    }

    /**
     * Static and synchronized, so only one exchange runs at a time across all callers. Returns the
     * reply that it parsed.
     */
    private static synchronized byte[] SendnReceive(PayMent thePayMent_) throws Exception {

		Netable theNetable_ = NetFactory.getNetFactory().getNetable();
		try{
			theNetable_.initConnect();
	
			// getMessageLayout is called again here and gives a fresh copy of the same buffered
			// bytes.
			byte[] receiveBuffer_ = theNetable_.SendnReceive(thePayMent_.getMessageLayout(), RECEIVE_LENGTH);
	
			theNetable_.release();
	
			thePayMent_.setServerReceiveValue(receiveBuffer_);
			return receiveBuffer_;
		} catch(Exception e){
			// Any failure in connecting, sending or receiving releases the socket and parses a
			// fixed reply string instead, so the caller gets a response object rather than an
			// exception.
			theNetable_.release();
			/* 서버 접속이 안될 경우에는 통신장애 오류 메시지를 보여주도록 한다.. */
			String recvMsg = "061200000009280000000110                                                  000000000000000000000000000000000000410                                                                                                     999                    8374통신장애, 재시도 요망                                                                                                                                                                                                                                                                                                                                                                   ";

			byte[] receiveBuffer_ = recvMsg.getBytes();
	
			thePayMent_.setServerReceiveValue(receiveBuffer_);
			return receiveBuffer_;
		}
    }
}
