/*
 * Splits a fixed-width response byte array into named string fields by reading a set number of
 * bytes at set offsets, and exposes them through getters. The constructor does all the parsing
 * once, so the getters return stored fields. getResMessage is the exception: it decodes MSG2 again
 * on every call. RESCODE and MSG2 are derived from the response code after all the fields are
 * read.
 */
package galteRia;

import java.io.ByteArrayInputStream;

public class Responser implements Responsable {

	private ByteArrayInputStream bis = null;

	private String SMSEQNO = null;
	private String RESCODE = null;
	private String RESPCODE = null;
	private String CARDCOMPCODE = null;
	private String RESMES = null;
	private String OKNO = null;
	private String PROC_DATE = null;
	private String PROC_TIME = null;

	private String BAL_CODE = null;
	private String MAE_CODE = null;
	private String CARD_NAME = null;

	private String MSG1 = null;
	private String MSG2 = null;
	private String ORDNO = null;

	private String EXP_SMSEQNO = null;

	private String CUST_NAME = null;

	public Responser(byte[] res_data) {
		generateValue(res_data);
	}

	String receive;

	/**
	 * Parses the fixed-length response message into its fields.
	 */
	private void generateValue(byte[] res_data) {

		try {
			// This decodes with the platform default charset, and the whole raw message is kept
			// for getBIS.
			receive = new String(res_data);

			int length;
			bis = new ByteArrayInputStream(res_data);
			// Offsets add up in order: after the first 6 bytes are skipped, PROC_DATE is bytes
			// 6-13, PROC_TIME 14-19 and SMSEQNO 20-29. A full message needs 300 bytes, ending with
			// CUST_NAME at 285-299. With a shorter array, read returns early or -1 instead of
			// throwing, and the unfilled part of each buffer stays as zero characters.
			bis.skip(6);

			length = 8; // Procdate
			byte[] tag8 = new byte[length];
			bis.read(tag8);
			PROC_DATE = new String(tag8);

			length = 6; // Proctime
			byte[] tag6 = new byte[length];
			bis.read(tag6);
			PROC_TIME = new String(tag6);

			length = 10; // SM Seq No
			byte[] tag10 = new byte[length];
			bis.read(tag10);
			SMSEQNO = new String(tag10);

			length = 18;
			bis.skip(length);

			length = 4; // RESPCODE
			byte[] tag4 = new byte[length];
			bis.read(tag4);
			RESPCODE = new String(tag4);

			length = 48;
			bis.skip(length);

			length = 3; // Card Company
			byte[] tag3 = new byte[length];
			bis.read(tag3);
			CARDCOMPCODE = new String(tag3);

			length = 41;
			bis.skip(length);

			length = 2; // BALCODE
			byte[] tag2 = new byte[length];
			bis.read(tag2);
			BAL_CODE = new String(tag2);

			length = 2; // MAE_CODE
			byte[] tag2_1 = new byte[length];
			bis.read(tag2_1);
			MAE_CODE = new String(tag2_1);

			length = 22;
			bis.skip(length);

			length = 40; //RES MESSAGE
			byte[] tag40 = new byte[length];
			bis.read(tag40);
			RESMES = new String(tag40);

			length = 14;
			bis.skip(length);

			length = 20; // OrdNo
			byte[] tag20 = new byte[length];
			bis.read(tag20);
			ORDNO = new String(tag20);

			length = 8; // OKNO
			byte[] tag8_1 = new byte[length];
			bis.read(tag8_1);
			OKNO = new String(tag8_1);

			// Only the exact text 0000 counts as success. For example, 0000 gives RESCODE O with
			// the approval number as MSG2. Any other code, including one padded with spaces, gives
			// X with the 40-byte message as MSG2.
			if((new String(tag4)).equals("0000")) // Success
			{
				RESCODE = new String("O");
				MSG2 = new String(tag8_1);
			} else {
				RESCODE = new String("X");
				MSG2 = new String(tag40);
			}

			length = 33;
			bis.skip(length);
				
			length = 15;
			byte[] tag15 = new byte[length];
			bis.read(tag15);
			CUST_NAME = new String(tag15);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public String getProcDate() {
		return PROC_DATE;
	}
	public String getProcTime() {
		return PROC_TIME;
	}

	public String getSMSEQNO() {
		return SMSEQNO;
	}
	public String getResCode() {
		return RESCODE;
	}

	public String getRespCode() {
		return RESPCODE;
	}
	public String getCardCompCode() {
		return CARDCOMPCODE;
	}
	public String getBalCode() {
		return BAL_CODE;
	}
	public String getMaeCode() {
		return MAE_CODE;
	}
	public String getResMessage() {
		String p_enc = null;
		String resMessage = MSG2;
		try {
			java.util.Properties p = System.getProperties();
			p_enc = p.getProperty("file.encoding");

			String encodeKSC = "KSC5601";
			// Reinterprets MSG2's bytes in the platform encoding as KSC5601, leaving MSG2 as it is
			// so that every call gives the same text. If this throws, MSG2 is returned
			// unconverted, or null if parsing failed.
			resMessage = new String(MSG2.getBytes(p_enc),encodeKSC);
		}catch(Exception e) {
			System.err.println(e.getMessage());
		}


		return resMessage;
	}
	public String getRespMessage() {
		return RESMES;
	}

	public String getOrdNo() {
		return ORDNO;
	}

	public String getOkNo() {
		return OKNO;
	}
	public String getCust_Name() {
		return CUST_NAME;
	}
	public String getBIS() {
		return this.receive;
	}
}
