/*
 * Switches the radio on or off by writing the two transmission interval fields in RAM together,
 * and reports the radio as on when the interval in seconds is non-zero.
 */
package com.evnevan.device.module.izar.rs.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumParameters;
import com.evnevan.device.module.izar.rs.IRamData;

public final class ContextRadio {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.RADIO)
	public Boolean getRawValue() {
		final int interval = this.ramData.getHfTransmissionIntervalInSec().getTypeB(false).intValue();
		return interval != 0;
	}

	@Annotations.RawSetter(EnumParameters.RADIO)
	public void setRawValue(final Boolean pValue) {
		// Both fields are written as a pair. The "0000" interval in the off case is what
		// getRawValue, and the zero-interval branch in ContextLifetime, treat as radio off. A null
		// pValue throws on unboxing.
		if (pValue) {
			this.ramData.setHfTransmissionInterval(new HexString("07"));
			this.ramData.setHfTransmissionIntervalInSec(new HexString("0080"));
		} else {
			this.ramData.setHfTransmissionInterval(new HexString("FF"));
			this.ramData.setHfTransmissionIntervalInSec(new HexString("0000"));
		}
	}
}
