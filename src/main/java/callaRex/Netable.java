/*
 * Connection contract used by NetManager: connect, send a buffer and read a fixed-length reply,
 * then release.
 */
package callaRex;

public interface Netable {

	public void initConnect() throws Exception ;

	public void release();

	/* Send & Receive 처리 */
	public void SendnReceiveCallBack(byte[] sendbuffer_, int receiveLength_,
			Receivable theReceivable_) throws Exception;

	/* Send & Receive 처리 */
	public byte[] SendnReceive(byte[] sendbuffer_, int receiveLength_)
			throws Exception;

}
