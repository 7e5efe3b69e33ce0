/*
 * Parses a fixed-width reply into strings by reading byte fields in order from a stream. The
 * 4-byte form number after a 20-byte header picks the field map: 0110 for an approval, and 0430 or
 * 0440 for a cancel. Parsing runs once in the constructor, and the getters only return what it
 * stored.
 */
package callaRex;

import java.io.ByteArrayInputStream;

public class Responser implements Responsable {

	private ByteArrayInputStream bis = null;

	/**
	 * Read only to choose the branch, and no getter exposes it.
	 */
	private String FORMNO = null;

	private String PROCDATE = null;

	private String PROCTIME = null;

	private String SEQNO = null;

	private String ORDNO = null;

	private String CARDNO = null;

	private String TRACENO = null;

	private String TID = null;

	private String MERCHANTNO = null;

	private String CARDCODE = null;

	private String KVPAUTHNO = null;

	private String RESULT = null;

	private String RESULTMSG = null;

	public Responser(byte[] receiveBuffer_) {

		generateValue(receiveBuffer_);
	}

	private void generateValue(byte[] receiveBuffer_) {
		try {
			// A null buffer throws here and is caught below, leaving every field null.
			bis = new ByteArrayInputStream(receiveBuffer_);

			/* TOTAL_LENGTH 4 bytes */
			bis.skip(4);
			/* SECOND_CODE 10 bytes */
			bis.skip(10);
			/* AFFILIATE_CODE 6 bytes */
			bis.skip(6);
			/* UPMUGB 4 bytes */
			byte[] form_no = new byte[4];
			// The form number sits at offsets 20 to 23. If the buffer is short, read fills fewer
			// bytes and the rest stay zero, so a missing form number matches no branch and the
			// other fields stay null.
			bis.read(form_no);

			// new String decodes with the platform default charset, and nothing trims, so every
			// field keeps its padding.
			FORMNO = new String(form_no);

			// Only an approval reply fills the card number, trace number, TID and merchant number.
			// A cancel reply leaves them null.
			if (FORMNO.compareTo("0110") == 0) {
				
				/* TXDATE 8 bytes */
				byte[] txdate_ = new byte[8];
				bis.read(txdate_);

				PROCDATE = new String(txdate_);
				/* TXTIME 6 bytes */
				byte[] txtime_ = new byte[6];
				bis.read(txtime_);

				PROCTIME = new String(txtime_);
				/* PAY_SEQNO 12 bytes */
				byte[] seqno_ = new byte[12];
				bis.read(seqno_);

				SEQNO = new String(seqno_);
				/* DIFF_DATE 4 bytes */
				bis.skip(4);
				/* SHOP_ORDNO 20 bytes */
				byte[] ordno_ = new byte[20];
				bis.read(ordno_);

				ORDNO = new String(ordno_);
				/* TRANS_CHECK ~ NICE_PAT_TO_DATE 63 bytes */
				bis.skip(63);
				/* KVP_CARDNO 16 bytes */
				byte[] cardno_ = new byte[16];
				bis.read(cardno_);

				CARDNO = new String(cardno_);
				/* KVP_TRACENO 6 bytes */
				byte[] traceno = new byte[6];
				bis.read(traceno);

				TRACENO = new String(traceno);
				/* KVP_TID 40 bytes */
				byte[] tid = new byte[40];
				bis.read(tid);

				TID = new String(tid);
				/* KVP_MERCHANTNO 15 bytes */
				byte[] merchantno = new byte[15];
				bis.read(merchantno);

				MERCHANTNO = new String(merchantno);
				/* KVP_CARDCODE 3 bytes */
				byte[] cardcode = new byte[3];
				bis.read(cardcode);

				CARDCODE = new String(cardcode);
				/* KVP_AUTHNO 20 bytes */
				byte[] kvpauthno = new byte[20];
				bis.read(kvpauthno);

				KVPAUTHNO = new String(kvpauthno);
				/* NICE_RESULT 4 bytes */
				byte[] result = new byte[4];
				bis.read(result);

				RESULT = new String(result);
				/* KVP_RESULTMSG 40 bytes */
				byte[] resultmsg = new byte[40];
				bis.read(resultmsg);

				RESULTMSG = new String(resultmsg);

			}
			/* form_no 가 0430 일때는 취소,  0440 : EDI 취소 */
			if ((FORMNO.compareTo("0430") == 0) ||
					(FORMNO.compareTo("0440") == 0)	) {
				/* TXDATE 8 bytes */
				byte[] txdate_ = new byte[8];
				bis.read(txdate_);

				PROCDATE = new String(txdate_);
				/* TXTIME 6 bytes */
				byte[] txtime_ = new byte[6];
				bis.read(txtime_);

				PROCTIME = new String(txtime_);
				/* PAY_SEQNO 12 bytes */
				byte[] seqno_ = new byte[12];
				bis.read(seqno_);

				SEQNO = new String(seqno_);
				/* DIFF_DATE 4 bytes */
				bis.skip(4);
				/* SHOP_ORDNO 20 bytes */
				byte[] ordno_ = new byte[20];
				bis.read(ordno_);

				ORDNO = new String(ordno_);
				/* 사용하지 않는 영역 41 bytes */
				bis.skip(41);
				/* 사용하지 않는 영역 67 bytes */
				bis.skip(67);
				/* KVP_AUTHNO 20 bytes */
				byte[] kvpauthno = new byte[20];
				// After skipping 41 and then 67 bytes from offset 74, the approval number is at
				// 182 to 201, the result at 202 to 205, the message at 206 to 245, and the card
				// code, read last here, at 246 to 248.
				bis.read(kvpauthno);

				KVPAUTHNO = new String(kvpauthno);
				/* NICE_RESULT 4 bytes */
				byte[] result = new byte[4];
				bis.read(result);

				RESULT = new String(result);
				/* KVP_RESULTMSG 40 bytes */
				byte[] resultmsg = new byte[40];
				bis.read(resultmsg);

				RESULTMSG = new String(resultmsg);
				/* KVP_CARDCODE 3 bytes */
				byte[] cardcode = new byte[3];
				bis.read(cardcode);

				CARDCODE = new String(cardcode);
			}
			

		} catch (Exception e) {
			// The stack trace is printed and the fields not yet read stay null, so the constructor
			// lets no Exception out.
			e.printStackTrace();
		}
	}

	public String getProcDate() {
		return PROCDATE;
	}

	public String getProcTime() {
		return PROCTIME;
	}

	public String getSeqNo() {
		return SEQNO;
	}

	public String getOrdNo() {
		return ORDNO;
	}

	public String getCardNo() {
		return CARDNO;
	}

	public String getTraceNo() {
		return TRACENO;
	}

	public String getTid() {
		return TID;
	}

	public String getMerchantNo() {
		return MERCHANTNO;
	}

	public String getCardCode() {
		return CARDCODE;
	}

	public String getKvpAuthNo() {
		return KVPAUTHNO;
	}

	public String getResult() {
		return RESULT;
	}

	public String getResultMsg() {
		return RESULTMSG;
	}
}
