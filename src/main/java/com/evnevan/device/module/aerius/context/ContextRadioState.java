/*
 * Exposes the radio state byte in RAM as the boolean RADIOSTATE parameter.
 * ContextRadioStartByPulse writes the same register, so the two parameters affect each other.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;

public final class ContextRadioState {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.RADIOSTATE)
	private Boolean getRawValue() {
		final byte state = this.ramData.getRadioState().getByteArray()[0];
		// State 2, written when start by pulse is enabled, also reads as on; 0 and any other value
		// read as off.
		return (state == 1 || state == 2);
	}

	@Annotations.RawSetter(EnumParameters.RADIOSTATE)
	private void setRawValue(final Boolean value) {
		if (value) {
			// Writing true stores 1, which also switches start by pulse off, since its getter is
			// true only for 2.
			this.ramData.setRadioState(new HexString(new int[] { 1 }));
		} else {
			this.ramData.setRadioState(new HexString(new int[] { 0 }));
		}
	}

	@Annotations.ParameterGetter(EnumParameters.RADIOSTATE)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

		final byte comMode = this.ramData.getCommunicationChannelType().getByteArray()[0];

		// Channel type 1 only deactivates the parameter; the value is still filled in below.
		if (comMode == 1) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
		}

		parameterValue.setValue(getRawValue());

		return parameterValue;
	}
}
