/*
 * Supplies firmware-specific hooks to AbstractLifeTimeUtilFirmware through one shared INSTANCE
 * behind a private constructor: ground load 11.5 with wired M-Bus and 10.5 without, a rate-linear
 * measure load, and 3.0 as the extra factor for the base radio calculation.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioMode;

public final class LifeTimeUtilFirmware111 extends AbstractLifeTimeUtilFirmware {
	public static final LifeTimeUtilFirmware111 INSTANCE = new LifeTimeUtilFirmware111();

	private LifeTimeUtilFirmware111() {
		super();
	}

	@Override
	protected double getGroudLoad(final boolean isWiredMBus) {
		return isWiredMBus ? 11.5 : 10.5;
	}
	
	@Override
	protected double getMeasureLoad(final double measureRate, final boolean isWiredMBus) {
		// Independent of isWiredMBus; a rate of 1 gives 0.65 + 13.9 = 14.55, and a rate of 2 gives
		// 28.45.
		return 0.65 + 13.9 * measureRate * 1.0;
	}

	@Override
	protected double getRadioConsumption(final int blocks16Bytes, final EnumOmsSecurityProfile profile,
			final long sendingIntervall, final EnumRadioMode mode, final EnumRadioFrequency frequency,
			final boolean isGWZ) {
		return super.getRadioConsumption(blocks16Bytes, profile, sendingIntervall, mode, frequency, isGWZ, 3.0);
	}
}
