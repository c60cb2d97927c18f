package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: unsupported
 * <p>
 * Represents a device job not supported by the application.
 */
@Keep
public final class IzarUnsupportedJob extends IzarTourJob {
	/**
	 * Fixed at UNSUPPORTED, so this type marks jobs the application cannot handle.
	 */
	@Override
	public JobIntention getJobIntention() {
		return JobIntention.UNSUPPORTED;
	}
}
