package galteRia;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Nothing listens on the settings' port here. */
class ServerDownTest {

	@Test
	void unreachableServerGivesNull() {
		assertNull(new NetManager().sendnResponse(PaymentJobsTest.approval("GD-1")));
	}

	@Test
	void nativeExchangeThrowsWhenNothingListens() {
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(PaymentJobsTest.approval("GD-2"));

		assertThrows(IOException.class, () -> new CryptoSendnReceive().sendnReceive(payMent.getMessageLayout()));
	}
}
