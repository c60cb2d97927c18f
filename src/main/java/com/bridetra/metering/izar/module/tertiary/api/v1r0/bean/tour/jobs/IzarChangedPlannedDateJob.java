/*
 * Tour job subtype with no state of its own whose getJobIntention reports CHANGED_PLANNED_DATE for
 * every instance.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: changed planned date
 */
@Keep
public final class IzarChangedPlannedDateJob extends IzarTourJob {

	@Override
	public JobIntention getJobIntention() {
		return JobIntention.CHANGED_PLANNED_DATE;
	}

}
