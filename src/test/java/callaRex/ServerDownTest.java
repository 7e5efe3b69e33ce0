package callaRex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Nothing listens on the settings' port here. */
class ServerDownTest {

	@Test
	void unreachableServerGivesTheCommunicationFailureReply() {
		Responsable reply = new NetManager().sendnResponse(PaymentJobsTest.approval("D-1"));

		assertEquals("8374", reply.getResult());
	}
}
