// Stand-in for the card payment server, which can't be had here: a small TCP server for tests and
// tries, not the real server. It serves the callaRex and galteRia message formats on one port, reads
// each whole request, works the reply out of it, writes the reply and closes the connection.
// Run from the project root: java stubs/PaymentServerStub.java [port]
// The port defaults to SERVER_PORT in the shipped settings files.
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PaymentServerStub {

	static final int DEFAULT_PORT = 17430;

	static final String APPROVED = "0000";

	static int sequence = 0;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		try (ServerSocket server = new ServerSocket(port)) {
			System.out.println("payment server stand-in listening on port " + port);
			while (true) {
				try (Socket socket = server.accept()) {
					socket.setSoTimeout(10000);
					DataInputStream in = new DataInputStream(socket.getInputStream());
					byte[] start = new byte[14];
					in.readFully(start);
					// callaRex leaves bytes 4-13 blank; galteRia has its send date there
					byte[] reply = text(start, 4, 10).isBlank() ? callaRex(in, start) : galteRia(in, start);
					socket.getOutputStream().write(reply);
				} catch (IOException e) {
					System.err.println("payment server stand-in: " + e);
				}
			}
		}
	}

	/* 115-byte header, then a 5262-byte body for 1100 and 0420; reply of 5376 bytes */
	static byte[] callaRex(DataInputStream in, byte[] start) throws IOException {
		byte[] request = read(in, start, 115);
		String work = text(request, 20, 4);
		boolean approval = work.equals("1100");
		boolean cancel = work.equals("0420");
		if (approval || cancel) {
			request = read(in, request, 115 + 5262);
		}
		byte[] reply = blank(5376);
		put(reply, 20, approval ? "0110" : cancel ? "0430" : "0440");
		System.arraycopy(request, 24, reply, 24, 14);			// date, time
		put(reply, 38, String.format("%012d", ++sequence));
		System.arraycopy(request, 54, reply, 54, 20);			// order number

		String code = APPROVED, message = "APPROVED";
		if (cancel) {
			if (text(request, 182, 20).isBlank()) {
				code = "9002";
				message = "ORIGINAL APPROVAL NUMBER MISSING";
			}
		} else if (isZero(text(request, 74, 12))) {
			code = "9001";
			message = "AMOUNT MISSING";
		}
		if (approval) {
			put(reply, 199, text(request, 50, 4));				// agency code as merchant number
			System.arraycopy(request, 115, reply, 214, 3);		// card code from KVP_CARDCODE
			if (code.equals(APPROVED)) {
				put(reply, 217, String.format("%08d", sequence));
			}
			put(reply, 237, code);
			put(reply, 241, message);
		} else {
			if (cancel) {
				System.arraycopy(request, 182, reply, 182, 20);	// original authorization number
			}
			put(reply, 202, code);
			put(reply, 206, message);
		}
		return reply;
	}

	/* 96-byte header holding the unpadded merchant number, 29-byte card block, tail; reply of 624 bytes */
	static byte[] galteRia(DataInputStream in, byte[] start) throws IOException {
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		header.write(start);
		// the merchant number starts at byte 52 and is followed by 17 spaces and "CG11"
		while (header.size() < 73 || !header.toString(StandardCharsets.ISO_8859_1).endsWith(" ".repeat(17) + "CG11")) {
			header.write(in.readUnsignedByte());
		}
		int card = header.size() + 23;
		int tail = card + 29;
		byte[] request = header.toByteArray();
		String work = text(request, 44, 4);
		request = read(in, request, tail + (work.equals("0200") ? 503 : 495));

		byte[] reply = blank(624);
		System.arraycopy(request, 6, reply, 6, 14);				// date, time
		put(reply, 20, String.format("%010d", ++sequence));
		System.arraycopy(request, tail + 95, reply, 224, 20);	// order_info
		System.arraycopy(request, tail + 271, reply, 285, 15);	// order_name

		String code = APPROVED, message = "APPROVED";
		if (work.equals("0420") || work.equals("4230")) {
			if (text(request, tail + 146, 8).isBlank()) {
				code = "9002";
				message = "ORIGINAL APPROVAL NUMBER MISSING";
			}
		} else if (isZero(text(request, tail, 13))) {
			code = "9001";
			message = "AMOUNT MISSING";
		} else if (work.equals("0200") && text(request, card + 3, 16).isBlank()) {
			code = "9003";
			message = "CARD NUMBER MISSING";
		}
		if (code.equals(APPROVED)) {
			put(reply, 244, String.format("%08d", sequence));	// approval number
		}
		put(reply, 48, code);
		put(reply, 170, message);
		return reply;
	}

	static byte[] read(DataInputStream in, byte[] have, int length) throws IOException {
		byte[] all = Arrays.copyOf(have, length);
		in.readFully(all, have.length, length - have.length);
		return all;
	}

	static byte[] blank(int length) {
		byte[] bytes = new byte[length];
		Arrays.fill(bytes, (byte) ' ');
		return bytes;
	}

	static String text(byte[] bytes, int offset, int length) {
		return new String(bytes, offset, length, StandardCharsets.ISO_8859_1);
	}

	static void put(byte[] bytes, int offset, String value) {
		byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
		System.arraycopy(data, 0, bytes, offset, data.length);
	}

	/* a zero-filled amount; an absent one is zero-filled to zeros and a space */
	static boolean isZero(String amount) {
		return amount.replace(' ', '0').matches("0*");
	}
}
