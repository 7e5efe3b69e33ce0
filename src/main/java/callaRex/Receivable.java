/*
 * Callback that SendnReceiveCallBack hands the fixed-length reply buffer to.
 */
package callaRex;

public interface Receivable {

	public void RecvMsg_FromTcp(byte[] receiveBuffer_);

}
