/*
 * Maps the radio on/off parameter onto the RF period byte in RAM data: any nonzero period reads as
 * on, and writing stores either a fixed period or zero.
 */
package com.evnevan.device.module.izar.ri.emspatvag.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.ri.emspatvag.Annotations;
import com.evnevan.device.module.izar.ri.emspatvag.EnumParameters;
import com.evnevan.device.module.izar.ri.emspatvag.IRamData;

public final class ContextRadio {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.RADIO)
	private Boolean getRawValue() {
		final byte radioPeriod = this.ramData.getRFPeriod().getByteArray()[0];
		// The signed byte is compared with zero, so stored values above 127 still read as on.
		return radioPeriod != 0;
	}

	@Annotations.RawSetter(EnumParameters.RADIO)
	private void setRawValue(Boolean radioEnabledArg) {
		Boolean value = radioEnabledArg;
		HexString radioPeriod = null;
		// Enabling always writes 0x0c, that is 12, replacing any earlier period; a null argument
		// fails on unboxing here.
		if (value) {
			radioPeriod = new HexString(new byte[] { 0x0c });
		} else {
			radioPeriod = new HexString(new byte[] { 0x00 });
		}
		this.ramData.setRFPeriod(radioPeriod);
	}
}
