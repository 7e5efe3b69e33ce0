package callaRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Nothing listens on the settings' port here. */
class ServerDownTest {

	@Test
	void unreachableServerGivesTheCommunicationFailureReply() {
		Responsable reply = new NetManager().sendnResponse(PaymentJobsTest.approval("D-1"));

		assertEquals("8374", reply.getResult());
	}

	@Test
	void nativeExchangeThrowsWhenNothingListens() {
		PayMent payMent = new PayMent();
		payMent.setMessageLayout(PaymentJobsTest.approval("D-2"));

		assertThrows(IOException.class, () -> new CryptoSendnReceive().sendnReceive(payMent.getMessageLayout()));
	}
}
