/*
 * Tour job subtype with no state of its own whose intention is always EXCHANGE.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: exchange
 */
@Keep
public final class IzarExchangeJob extends IzarTourJob {

	@Override
	public JobIntention getJobIntention() {
		return JobIntention.EXCHANGE;
	}

}
