package com.evnevan.device.module.common.re;

/**
 * This class allows to calculate the battery lifetime depending on send
 * period.
 */
public abstract class AbstractContextLifetime {

	protected final long calculateLifetime(final long oldlifedays, final long oldHfSendPeriod,
			final long newHfSendPeriod) {
		long newlifedays;

		// A change between a zero and a nonzero period scales by 0.9 or 1.1 and truncates, so 1000
		// days gives 900 or 1100. Any other change keeps the value.
		if (oldHfSendPeriod == (long) 0 && newHfSendPeriod != (long) 0) {
			newlifedays = (long) (0.9 * oldlifedays);
		} else if (oldHfSendPeriod != (long) 0 && newHfSendPeriod == (long) 0) {
			newlifedays = (long) (1.1 * oldlifedays);
		} else {
			newlifedays = oldlifedays;
		}

		return newlifedays;
	}
}
