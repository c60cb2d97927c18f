/*
 * Tour job subtype with no state of its own whose intention is always REQUEST_BASIC_ALARM_DETAILS,
 * fixed by the final class.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: RequestBasicAlarmDetails.
 */
@Keep
public final class IzarRequestBasicAlarmDetailsJob extends IzarTourJob {

	@Override
	public JobIntention getJobIntention() {
		return JobIntention.REQUEST_BASIC_ALARM_DETAILS;
	}

}
