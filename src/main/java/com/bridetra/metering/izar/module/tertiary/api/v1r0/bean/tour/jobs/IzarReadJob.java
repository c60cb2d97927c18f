package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: read
 */
@Keep
public final class IzarReadJob extends IzarTourJob {

	public static final String ALLOW_ALARM_DETAILS = "ALLOW_ALARM_DETAILS";

	/**
	 * Flag whether basic detailed alarm information are allowed to be read during read.
	 */
	private boolean allowBasicAlarmDetails;

	/**
	 * @return {@code true} if details should be read when error state detected during read; {@code false} otherwise.
	 */
	public boolean isAllowBasicAlarmDetails() {
		return allowBasicAlarmDetails;
	}

	/**
	 * The flag defaults to false, so a new read job does not allow alarm details until this sets
	 * it.
	 */
	public void setAllowBasicAlarmDetails(boolean allowBasicAlarmDetails) {
		this.allowBasicAlarmDetails = allowBasicAlarmDetails;
	}

	/**
	 * Always READ, whatever the alarm details flag holds.
	 */
	@Override
	public JobIntention getJobIntention() {
		return JobIntention.READ;
	}

}
