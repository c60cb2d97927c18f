/*
 * Supplies firmware-specific hooks to AbstractLifeTimeUtilFirmware through one shared INSTANCE
 * behind a private constructor: ground load 12.5 with wired M-Bus and 11.5 without, a rate-linear
 * measure load, and 3.0 as the extra factor for the base radio calculation.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioMode;

public final class LifeTimeUtilFirmware108 extends AbstractLifeTimeUtilFirmware {
	public static final LifeTimeUtilFirmware108 INSTANCE = new LifeTimeUtilFirmware108();

	private LifeTimeUtilFirmware108() {
		super();
	}

	@Override
	protected double getGroudLoad(final boolean isWiredMBus) {
		return isWiredMBus ? 12.5 : 11.5;
	}
	
	@Override
	protected double getMeasureLoad(final double measureRate, final boolean isWiredMBus) {
		// Ignores isWiredMBus; a rate of 1 gives 2 + 1 × 10 × 2 = 22, and a rate of 0.5 gives 12.
		return 2. + measureRate * 10. * 2.;
	}

	@Override
	protected double getRadioConsumption(final int blocks16Bytes, final EnumOmsSecurityProfile profile,
			final long sendingIntervall, final EnumRadioMode mode, final EnumRadioFrequency frequency,
			final boolean isGWZ) {
		return super.getRadioConsumption(blocks16Bytes, profile, sendingIntervall, mode, frequency, isGWZ, 3.0);
	}
}
