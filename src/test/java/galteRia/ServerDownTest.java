package galteRia;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Nothing listens on the settings' port here. */
class ServerDownTest {

	@Test
	void unreachableServerGivesNull() {
		assertNull(new NetManager().sendnResponse(PaymentJobsTest.approval("GD-1")));
	}
}
