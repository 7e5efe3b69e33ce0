/*
 * One connection's contract: connect, send a request and read a fixed-length reply, then release.
 */
package galteRia;

/**
 * 네트웍을 담당할 interface
 */
public interface Netable
{
	public void initConnect() throws Exception;

	public void release();

	public void SendnReceiveCallBack(byte[] dataArray, int recv_length, Receivable parent) throws Exception;

	public byte[] SendnReceive(byte[] dataArray, int recv_length) throws Exception;
}
