/*
 * Maps the pulse input 1 prescaler register to a numeric parameter: it reads the register as a
 * type C number and writes it back as a hexadecimal string.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextPulseIn1Prescaler {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEIN_1_PRESCALER)
	private Long getRawValue() {
		return ramData.getIMPCNT1PR().getTypeC(false).longValue();
	}

	@Annotations.RawSetter(EnumParameters.PULSEIN_1_PRESCALER)
	private void setRawValue(Long value) {
		// Only 0 to 65535 is accepted, and anything outside that range throws before the register
		// is written.
		if ((value.intValue() < 0) || (value.intValue() > 65535)) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}
		int temp = value.intValue();
		// The value is written as lowercase hex digits, so 300 becomes "12c".
		ramData.setIMPCNT1PR(new HexString(Integer.toHexString(temp)));
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEIN_1_PRESCALER)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		value.setActive(true);
		// The parameter is active and filled only when the flag register equals a one-element
		// HexString built from 1; otherwise it is inactive and the register is not read.
		if (ramData.getLDHOFF().equals(new HexString(new int[] { 1 }))) {
			value.setValue(getRawValue());
		} else {
			value.setActive(false);
		}

		// The read-only rule matches the mode parameter: both registers must read 1.
		value.setReadOnly(false);
		if ((ramData.getPLEV().getTypeC(false).intValue() == 1 &&
				ramData.getIMPIN1PL().getTypeC(false).intValue() == 1)) {
			value.setReadOnly(true);
		}

		return value;
	}
}
