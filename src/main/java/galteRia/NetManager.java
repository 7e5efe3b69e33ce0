/*
 * Builds a payment message from request values, logs it with card and SSN spans masked, and
 * exchanges it with the server over a new connection. It then logs the masked reply and returns
 * it.
 */
package galteRia;

import java.util.Hashtable;

import galteRia.common.utils.Logger;

public class NetManager
{
	public static final int RECEIVE_LENGTH = 624;

	public NetManager()
	{

	}

	public Responsable sendnResponse(Hashtable server_key)
	{
		PayMent paymentMessage = new PayMent();
		paymentMessage.setMessageLayout(server_key); //전문을 설정
		try{
			//카드번호와 SSN 데이터는 마스킹하여 로그에 남김 (PCI DSS)
				String messageLine = new String(paymentMessage.getMessageLayout());
				Logger l = Logger.getInstance("nicepg");
				//카드번호 영역 마스킹 및 SSN 데이터 마스킹 처리
				String temp = "";
				// Each masked span gets as many stars as it has characters: 109–115 gets 6,
				// 119–133 gets 14 and 255–276 gets 21. The logged line therefore keeps the
				// message's length.
				temp += messageLine.substring(99,109);
				temp += "******";
				temp += messageLine.substring(115,119);
				temp += "**************";
				temp += messageLine.substring(133,255);
				temp += "*********************";
				temp += messageLine.substring(276);
				//전송 전문기록
				l.log("nicepg-send-data", 1, temp, "nicepg");
				SendnReceive(paymentMessage);
				//수신전문 기록
				messageLine = ((Responser) paymentMessage.getResponser()).getBIS();
				temp = "";
				temp += messageLine.substring(99,109);
				temp += "******";
				temp += messageLine.substring(115,119);
				temp += "**************";
				temp += messageLine.substring(133,255);
				temp += "*********************";
				temp += messageLine.substring(276);
				l.log("nicepg-receive-data", 1, temp, "nicepg");
		}catch(Exception  e){
			// Any failure, including a message too short for these substrings, is only printed,
			// and the returned responser stays null if no reply was stored.
			System.out.println("galteRia.NetManager-Exception : "+e);
		}
			return paymentMessage.getResponser();
	}

	/**
	 * Static and synchronized, so only one exchange runs at a time across all threads.
	 */
	private static synchronized void SendnReceive(PayMent paymentMessage) throws Exception
	{

		Netable net = NetFactory.getNetFactory().getNetable();
		byte[] receiveData;
		try {
			net.initConnect();
			receiveData = net.SendnReceive(paymentMessage.getMessageLayout(), RECEIVE_LENGTH);
		} finally {
			// Also when connecting, sending or receiving throws.
			net.release();
		}
		paymentMessage.setServerReceiveValue(receiveData);
	}
}
