/*
 * Tour job subtype with no state of its own whose intention is always READ_CONSUMPTION_LOG, fixed
 * by the final class.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: Read Consumption log data
 */
@Keep
public final class IzarReadConsumptionLogJob extends IzarTourJob {

	@Override
	public JobIntention getJobIntention() {
		return JobIntention.READ_CONSUMPTION_LOG;
	}

}
