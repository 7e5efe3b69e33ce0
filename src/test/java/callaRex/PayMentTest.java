/*
 * Checks the callaRex request bytes that PayMent builds, decoding them as ISO-8859-1 so each byte
 * is one char and substring offsets are byte offsets. message builds a request with edata length
 * 4000 and an optional agency code, then returns the built layout.
 */
package callaRex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

/** The messages that PayMent builds. */
class PayMentTest {

	static String message(String form, String agencyCode) {
		Hashtable<String, String> hash = new Hashtable<>();
		hash.put(LayoutKey.SHOP_FORMNO, form);
		hash.put(LayoutKey.KVP_EDATA_LEN, "4000");
		// A null code leaves the key out entirely, which the null case below relies on.
		if (agencyCode != null) {
			hash.put(LayoutKey.SHOP_GIGWAN_CODE, agencyCode);
		}
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(hash);
		return new String(payMent.getMessageLayout(), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Any form but 0420, 4220 and 4230, including CA, CE and XY, is expected to be laid out as
	 * 1100 at offsets 20–24. Only a real 1100 carries length field 5132; the others carry 0612.
	 * 4220 and 4230 give 115 bytes instead of 5377.
	 */
	@ParameterizedTest
	@CsvSource({"1100, 1100, 5377, 5132", "CA, 1100, 5377, 0612", "CE, 1100, 5377, 0612", "XY, 1100, 5377, 0612",
			"0420, 0420, 5377, 0612", "4220, 4220, 115, 0612", "4230, 4230, 115, 0612"})
	void layoutAndLengthFieldFollowTheFormNumber(String form, String work, int length, String lengthField) {
		String message = message(form, "1234");

		assertEquals(work, message.substring(20, 24));
		assertEquals(length, message.length());
		assertEquals(lengthField, message.substring(0, 4));
	}

	@ParameterizedTest
	@NullSource
	@ValueSource(strings = {"", " "})
	void missingAgencyCodeTakesOrganCode(String agencyCode) {
		// Null, empty and a single space all put 0001 at offsets 50–54.
		assertEquals("0001", message("1100", agencyCode).substring(50, 54));
	}

	@Test
	void givenAgencyCodeIsSent() {
		assertEquals("1234", message("1100", "1234").substring(50, 54));
	}

	@Test
	void missingNoInterestFlagIsSentBlank() {
		// Offsets 407–410 read 1, blank, 1: the missing no-interest flag is sent as a space.
		assertEquals("1 1", message("1100", "1234").substring(407, 410));
	}
}
