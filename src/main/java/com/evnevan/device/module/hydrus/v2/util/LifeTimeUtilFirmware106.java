/*
 * Supplies firmware-specific hooks to AbstractLifeTimeUtilFirmware through one shared INSTANCE
 * behind a private constructor. Ground load is 12.5 with wired M-Bus and 11.5 without;
 * getMeasureLoad is not overridden, so the base version applies.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioMode;

public final class LifeTimeUtilFirmware106 extends AbstractLifeTimeUtilFirmware {
	public static final LifeTimeUtilFirmware106 INSTANCE = new LifeTimeUtilFirmware106();

	private LifeTimeUtilFirmware106() {
		super();
	}

	@Override
	protected double getGroudLoad(final boolean isWiredMBus) {
		return isWiredMBus ? 12.5 : 11.5;
	}

	@Override
	protected double getRadioConsumption(final int blocks16Bytes, final EnumOmsSecurityProfile profile,
			final long sendingIntervall, final EnumRadioMode mode, final EnumRadioFrequency frequency,
			final boolean isGWZ) {
		// Passes 1.0 as the extra final factor, where the other firmware classes here pass 3.0.
		return super.getRadioConsumption(blocks16Bytes, profile, sendingIntervall, mode, frequency, isGWZ, 1.0);
	}
}
