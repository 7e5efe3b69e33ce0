/*
 * Opens one TCP exchange per request to a server whose host and port come from isp.properties. A
 * single factory is built when the class loads, and each getNetable call returns a new connection
 * object that uses that host and port. The caller must call initConnect, then SendnReceive or
 * SendnReceiveCallBack, then release.
 */
package callaRex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.util.Properties;

public class NetFactory {
	
	private static NetFactory theManager = new NetFactory();
	
	private String host = "";
	private int port = 0;
	
	/**
	 * Read timeout in milliseconds. It is set on the socket after the streams are opened, and a
	 * read that waits longer throws out of receiveData.
	 */
	private static int TIME_OUT = 30000;
	
	private NetFactory(){
		
		/* 속성 읽기 */
		InputStream is = this.getClass().getResourceAsStream("/isp.properties");

		Properties netProps = new Properties();
		
		try {
			netProps.load(is);
			is.close();
		} catch (Exception e) {
			System.err
					.println("Can't read the properties file. Make sure isp.properties is in the CLASSPATH");
			// If the file can't be read, host and port keep their empty and zero values.
			return;
		}
		
		host = netProps.getProperty("SERVER_IP");
		port = Integer.parseInt(netProps.getProperty("SERVER_PORT"));
	}
	
	public static NetFactory getNetFactory(){
		return theManager;
	}
	
	/**
	 * Each call gives a fresh, unconnected object, so sockets are never shared between exchanges.
	 */
	public Netable getNetable(){
		return new NetLayers();
	}
	
	private class NetLayers implements Netable {

		private Socket socket = null;

		private DataOutputStream dos = null;

		private DataInputStream dis = null;

		public NetLayers() {

		}

		public void initConnect() throws Exception {
			try {
				socket = new Socket(host, port);
				dos = new DataOutputStream(socket.getOutputStream());
				dis = new DataInputStream(socket.getInputStream());
				socket.setSoTimeout(TIME_OUT);
			} catch (Exception e) {
				throw e;
			}
		}

		/**
		 * Closes the input, the output and the socket in that order, ignores close errors and
		 * nulls each field, so a second call does nothing.
		 */
		public void release() {

			if (dis != null) {
				try {
					dis.close();
				} catch (Exception ex) {
				}
				dis = null;
			}
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception ex) {
				}
				dos = null;
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception ex) {
				}
				socket = null;
			}
		}

		public void SendnReceiveCallBack(byte[] sendbuffer_, int receiveLength_,
				Receivable theReceivable_) throws Exception {
			sendData(sendbuffer_);
			byte[] t_buffer_ = receiveData(receiveLength_);
			theReceivable_.RecvMsg_FromTcp(t_buffer_);
		}

		/* Send & Receive 처리 */
		public byte[] SendnReceive(byte[] sendbuffer_, int receiveLength_)
				throws Exception {
			sendData(sendbuffer_);
			return receiveData(receiveLength_);
		}

		/* 서버에 데이터를 보내기 */
		private void sendData(byte[] sendbuffer_) throws Exception {
			dos.write(sendbuffer_, 0, sendbuffer_.length);
			dos.flush();
		}

		/* 서버로부터의 응답 메시지 받기 */
		private byte[] receiveData(int receiveLength_) throws Exception {
			// Reads until the buffer is full or the server closes; unfilled bytes stay zero.
			byte[] t_buffer_ = new byte[receiveLength_];
			int t_read_ = 0, t_len_ = 0;
			while (t_read_ < t_buffer_.length
					&& (t_len_ = dis.read(t_buffer_, t_read_, t_buffer_.length - t_read_)) > 0) {
				t_read_ += t_len_;
			}
			return t_buffer_;
		}
	}
}
