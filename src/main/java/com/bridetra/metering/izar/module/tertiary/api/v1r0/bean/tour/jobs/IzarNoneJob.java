package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: none
 * <p>
 * Represents a device job without intention.
 */
@Keep
public final class IzarNoneJob extends IzarTourJob {
	/**
	 * Fixed at NONE, so this type marks a job with no intention.
	 */
	@Override
	public JobIntention getJobIntention() {
		return JobIntention.NONE;
	}
}
