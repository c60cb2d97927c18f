package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: RequestDedicatedAlarmDetails.
 */
@Keep
public final class IzarRequestDedicatedAlarmDetailsJob extends IzarTourJob {

	public static final String ALARM = "alarm";

	private final SpecificAlarm dedicatedAlarm;

	/**
	 * The alarm is set once here and never changes; it is stored as given, so a null passed in
	 * comes back from the getter.
	 */
	public IzarRequestDedicatedAlarmDetailsJob(final SpecificAlarm alarm) {
		this.dedicatedAlarm = alarm;
	}

	/**
	 * Specific alarm to request detailed information
	 * @return the specific alarm to request detailed information
	 */
	public SpecificAlarm getDedicatedAlarm() {
		return dedicatedAlarm;
	}

	/**
	 * Always REQUEST_DEDICATED_ALARM_DETAILS.
	 */
	@Override
	public JobIntention getJobIntention() {
		return JobIntention.REQUEST_DEDICATED_ALARM_DETAILS;
	}

}
