/*
 * Exposes the RADIO parameter as the low nibble of the alarm-request repetition-period RAM byte.
 * On read, nibble 1 or 6 means on and 0xF means off. On write, 1 is stored for on and 0xF for off,
 * and the byte's high nibble is kept.
 */
package com.evnevan.device.module.izar.re.st.rd.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.izar.re.st.rd.Annotations;
import com.evnevan.device.module.izar.re.st.rd.EnumParameters;
import com.evnevan.device.module.izar.re.st.rd.IRamData;

public final class ContextRadio {
	
	@Annotations.DeviceInject
	private IRamData ramData;

	/*
	 * <p>
	 * <b>True</b> if Radio is on and <b>False</b> if off
	 * </p>
	 */
	@Annotations.RawGetter(EnumParameters.RADIO)
	private Boolean getRawValue() {
		Boolean value;
		HexString hvalue = this.ramData.getAlarmRequestRandomizeGenRepetitionPeriod();
		hvalue = HexString.getMasked(hvalue, new HexString("0F"));
		final int lvalue = hvalue.getTypeB().intValue();
		// For example, a stored 0x36 masks to 6 and reads as on, and 0x2F reads as off. Any other
		// nibble throws ParameterUnknownValueException.
		switch (lvalue) {
		case 0x01:
		case 0x06:
			value = Boolean.valueOf(true);
			break;
		case 0x0f:
			value = Boolean.valueOf(false);
			break;
		default:
			throw new ParameterUnknownValueException(Integer.valueOf(lvalue));
		}
		return value;
	}

	/**
	 * <p>
	 * <b>True</b> if Radio is on and <b>False</b> if off
	 * </p>
	 *
	 * @param b the radio state
	 */
	@Annotations.RawSetter(EnumParameters.RADIO)
	private void setRawValue(final Boolean b) {
		HexString newvalue;
		HexString oldvalue = this.ramData.getAlarmRequestRandomizeGenRepetitionPeriod();

		HexString othermask = new HexString("F0");

		if (b.booleanValue()) {
			newvalue = new HexString(new byte[] { 0x01 });
		} else {
			newvalue = new HexString(new byte[] { 0x0f });
		}

		// Masking with F0 keeps the old high nibble before the new low nibble is ORed in; for
		// example, old 0x36 with radio on becomes 0x31.
		oldvalue = HexString.getMasked(oldvalue, othermask);
		newvalue = HexString.getORValue(newvalue, oldvalue);
		this.ramData.setAlarmRequestRandomizeGenRepetitionPeriod(newvalue);
	}
}
