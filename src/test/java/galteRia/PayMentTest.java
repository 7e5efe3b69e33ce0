/*
 * Checks the galteRia request bytes that PayMent builds, decoding them as ISO-8859-1 so offsets
 * are byte offsets. message takes alternating keys and values. The last test goes the other way:
 * it hands PayMent reply bytes and reads the parsed message twice.
 */
package galteRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The messages that PayMent builds; with a 4-byte merchant number the header is 100 bytes and the tail
 * starts at 129. An approval without a card number fails to build, so the approvals here carry one.
 */
class PayMentTest {

	static final String CARD = "1234567812345678";

	/** Builds the message for the key-value pairs, leaving out those with a null value. */
	static String message(String... pairs) {
		Hashtable<String, String> hash = new Hashtable<>();
		// Pairs must come in twos; an odd count makes pairs[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			// Dropping null values turns the CSV's empty cells and @NullSource into missing keys.
			if (pairs[i + 1] != null) {
				hash.put(pairs[i], pairs[i + 1]);
			}
		}
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(hash);
		return new String(payMent.getMessageLayout(), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Codes other than 0420, 4220 and 4230, including CA, CE and XY, are laid out as 0200: kind
	 * 0100, code 0200, 632 bytes. The other three use kind 0420, keep their own code at 44–48 and
	 * give 624 bytes.
	 */
	@ParameterizedTest
	@CsvSource({"0200, 0100, 0200, 632", "CA, 0100, 0200, 632", "CE, 0100, 0200, 632", "XY, 0100, 0200, 632",
			"0420, 0420, 0420, 624", "4220, 0420, 4220, 624", "4230, 0420, 4230, 624"})
	void layoutFollowsTheWorkCode(String work, String kind, String code, int length) {
		String message = message(LayoutKey.COM_UPMUGUBUN, work, LayoutKey.COM_GIGAN_NUM, "1234", LayoutKey.CARD_NUM, CARD);

		assertEquals(kind + code, message.substring(40, 48));
		assertEquals(length, message.length());
	}

	@ParameterizedTest
	@NullSource
	@ValueSource(strings = {"", " "})
	void missingMerchantNumberTakesOrganCode(String merchant) {
		String message = message(LayoutKey.COM_UPMUGUBUN, "0200", LayoutKey.COM_GIGAN_NUM, merchant, LayoutKey.CARD_NUM, CARD);

		// With no merchant number, 0002 takes its place, followed by 17 spaces and CG11.
		assertEquals("0002" + " ".repeat(17) + "CG11", message.substring(52, 77));
	}

	@Test
	void givenMerchantNumberIsSentUnpadded() {
		// A five-digit number is neither cut nor padded to four. Everything after it shifts one
		// byte, so CG11 ends at 78 and the message is 633 bytes, not 632.
		String message = message(LayoutKey.COM_UPMUGUBUN, "0200", LayoutKey.COM_GIGAN_NUM, "12345", LayoutKey.CARD_NUM, CARD);

		assertEquals("12345" + " ".repeat(17) + "CG11", message.substring(52, 78));
		assertEquals(633, message.length());
	}

	@Test
	void socketCodeTakesCardDigitsForApprovalOnly() {
		String approval = message(LayoutKey.COM_UPMUGUBUN, "0200", LayoutKey.CARD_NUM, CARD);
		String cancel = message(LayoutKey.COM_UPMUGUBUN, "0420", LayoutKey.CARD_NUM, CARD);

		// For an approval, offsets 77–86 hold the first four card digits, four more digits and a
		// 0. For a cancel they hold nine digits. The text is shown on failure.
		assertTrue(approval.substring(77, 86).matches("1234\\d{4}0"), approval.substring(77, 86));
		assertTrue(cancel.substring(77, 86).matches("\\d{9}"), cancel.substring(77, 86));
	}

	/**
	 * Offsets 129–142 hold 13 characters. Both dates give from, to, 0: 201201 201231 0. A to date
	 * of 000000 is replaced by the from date: 201201 201201 0. With no dates the amount 15000 is
	 * zero-padded to 13 digits.
	 */
	@ParameterizedTest
	@CsvSource({"201201, 201231, 2012012012310", "201201, 000000, 2012012012010",
			", , 0000000015000"})
	void ediAmountAreaFollowsTheDates(String from, String to, String area) {
		String message = message(LayoutKey.COM_UPMUGUBUN, "4220", LayoutKey.DEAL_TOTAL, "15000",
				LayoutKey.EDI_FROM_DATE, from, LayoutKey.EDI_TO_DATE, to);

		assertEquals(area, message.substring(129, 142));
	}

	@Test
	void ediWithoutDatesSendsTheOriginalTransaction() {
		String message = message(LayoutKey.COM_UPMUGUBUN, "4220", LayoutKey.WON_OKNO, "00000001",
				LayoutKey.WON_DATE, "201201", LayoutKey.WON_SEQNO, "0000000009");

		// Without dates, offsets 275–301 hold WON_OKNO, WON_DATE, 00, then WON_SEQNO.
		assertEquals("00000001" + "201201" + "00" + "0000000009", message.substring(275, 301));
	}

	@Test
	void declinedReplyMessageReadsTheSameTwice() throws Exception {
		// A spaces-only reply of RECEIVE_LENGTH bytes with 9999 at 48 and a KSC5601 message at
		// 170; PayMent parses it without any server.
		byte[] reply = " ".repeat(NetManager.RECEIVE_LENGTH).getBytes();
		System.arraycopy("9999".getBytes(), 0, reply, 48, 4);
		byte[] message = "잔액부족".getBytes("KSC5601");
		System.arraycopy(message, 0, reply, 170, message.length);
		PayMent payMent = new PayMent();
		payMent.setServerReceiveValue(reply);

		Responsable responsable = payMent.getResponser();
		// The second getResMessage call is expected to return the same text as the first.
		assertEquals(responsable.getResMessage(), responsable.getResMessage());
	}
}
