package galteRia;

//수신 데이터 콜백
public interface Receivable
{
	/**
	 * Gets the fixed-length reply bytes as read from the socket.
	 */
	public void RecvMsg_FromTcp(byte[] receiveData);
}
