/*
 * Hands out TCP connections to the payment server, whose address is read once from
 * galteRia.properties. The single NetFactory instance loads SERVER_IP and SERVER_PORT when the
 * class initialises. Each getNetable call returns a fresh NetLayers that connects with those
 * values. Callers call initConnect, then SendnReceive or SendnReceiveCallBack, then release.
 */
package galteRia;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.util.Properties;

public class NetFactory
{
	private static NetFactory theManager = new NetFactory(); //singleton pattern

	private String host = "";
	private int port = 0;

	private NetFactory()
	{
		//프로퍼티 읽기
		InputStream input = this.getClass().getResourceAsStream("/galteRia.properties");
		Properties prop = new Properties();
		try {
			prop.load(input);
			input.close();
		} catch (Exception ie) {
			System.err.println("Can't read the properties file. " +
			"Make sure netlayers.properties is in the CLASSPATH");
			// If reading fails, host stays empty and port stays 0, and every later connect uses
			// those values.
			return;
		}
		host = prop.getProperty("SERVER_IP");
		port = Integer.parseInt(prop.getProperty("SERVER_PORT"));
	}

	public static NetFactory getNetFactory()
	{
		//싱글턴 패턴
		return theManager;
	}

	public Netable getNetable()
	{
		// Each call returns a new object, so no socket is shared between exchanges.
		return new NetLayers();
	}

	private class NetLayers implements Netable
	{
		//TCP/IP 통신을 담당.
		private Socket socket = null;
		private DataOutputStream dos = null;
		private DataInputStream dis = null;

		public NetLayers()
		{

		}

		public void initConnect() throws Exception
		{
			try
			{

				socket = new Socket(host, port);

				dos = new DataOutputStream(socket.getOutputStream());
				dis = new DataInputStream(socket.getInputStream());
			}
			catch (Exception e)
			{
				throw e;
			}
		}

		public void release()
		{
			// Each field is set to null after closing, so a second release call does nothing, and
			// close errors are ignored.
			if (dis != null)
			{
				try
				{
					dis.close();
				}
				catch (Exception e1)
				{}
				dis = null;
			}

			if (dos != null)
			{
				try
				{
					dos.close();
				}
				catch (Exception e2)
				{}
				dos = null;
			}

			if (socket != null)
			{
				try
				{
					socket.close();
				}
				catch (Exception e3)
				{}
				socket = null;
			}
		}

		public void SendnReceiveCallBack(byte[] dataArray, int recv_length, Receivable callback) throws Exception
		{
			sendData(dataArray);

			// The reply is passed to the callback instead of being returned.
			callback.RecvMsg_FromTcp(receiveData(recv_length));
		}

		public byte[] SendnReceive(byte[] dataArray, int recv_length) throws Exception
		{
			sendData(dataArray);

			return receiveData(recv_length);
		}

		private void sendData(byte[] dataArray) throws Exception
		{
			dos.write(dataArray, 0, dataArray.length);
			dos.flush();
		}

		private byte[] receiveData(int recv_length) throws Exception
		{
			// The array always has recv_length bytes, so if the server closes early the unread
			// tail stays zero.
			byte[] data = new byte[recv_length];
			int offset = 0, count = 0;
			// Reads until the buffer is full or the server closes.
			while (offset < data.length && (count = dis.read(data, offset, data.length - offset)) > 0)
			{
				offset += count;
			}

			return data;
		}
	}
}
