/*
 * Supplies firmware-specific hooks to AbstractLifeTimeUtilFirmware through one shared INSTANCE
 * behind a private constructor. It also overrides getEncoderLoad to return 1.0, and passes 3.0 as
 * the extra radio factor.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioMode;

public final class LifeTimeUtilFirmware123 extends AbstractLifeTimeUtilFirmware {
	public static final LifeTimeUtilFirmware123 INSTANCE = new LifeTimeUtilFirmware123();

	private LifeTimeUtilFirmware123() {
		super();
	}

	@Override
	protected double getGroudLoad(final boolean isWiredMBus) {
		// Ground load is 14.5 whether or not wired M-Bus is used.
		return 14.5;
	}
	
	@Override
	protected double getMeasureLoad(final double measureRate, final boolean isWiredMBus) {
		// Same formula as LifeTimeUtilFirmware108; a rate of 4 gives 2 + 4 × 10 × 2 = 82.
		return 2. + measureRate * 10. * 2.;
	}
	
	@Override
	protected double getEncoderLoad() {
		return 1.0;
	}

	@Override
	protected double getRadioConsumption(final int blocks16Bytes, final EnumOmsSecurityProfile profile,
			final long sendingIntervall, final EnumRadioMode mode, final EnumRadioFrequency frequency,
			final boolean isGWZ) {
		return super.getRadioConsumption(blocks16Bytes, profile, sendingIntervall, mode, frequency, isGWZ, 3.0);
	}
}
