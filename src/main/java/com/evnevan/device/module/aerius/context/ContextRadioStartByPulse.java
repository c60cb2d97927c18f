/*
 * Maps the RADIOSTARTBYPULSE parameter onto the same radio state byte that ContextRadioState uses,
 * with 2 meaning start by pulse. The parameter getter only sets the active flag, based on the
 * communication channel type and on whether that byte is non-zero.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;

public final class ContextRadioStartByPulse {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.RADIOSTARTBYPULSE)
	private Boolean getRawValue() {
		final byte state = this.ramData.getRadioState().getByteArray()[0];
		// States 0 and 1 both read as false; only 2 reads as true.
		return (state == 2);
	}

	@Annotations.RawSetter(EnumParameters.RADIOSTARTBYPULSE)
	private void setRawValue(final Boolean value) {
		if (value) {
			this.ramData.setRadioState(new HexString(new int[] { 2 }));
		} else {
			// Clearing the flag writes 1, not 0, so the radio state stays non-zero:
			// ContextRadioState then reads true and getValue below keeps this parameter active.
			this.ramData.setRadioState(new HexString(new int[] { 1 }));
		}
	}

	@Annotations.ParameterGetter(EnumParameters.RADIOSTARTBYPULSE)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue) {

		final byte comMode = this.ramData.getCommunicationChannelType().getByteArray()[0];
		// Channel type 1 deactivates the parameter whatever the radio state; the value of
		// parametervalue is left as passed in.
		if (comMode == 1) {
			parametervalue.setActive(false);
		} else {
			final byte state = this.ramData.getRadioState().getByteArray()[0];

			if (state != 0) {
				parametervalue.setActive(true);
			} else {
				parametervalue.setActive(false);
			}
		}

		return parametervalue;
	}


}
