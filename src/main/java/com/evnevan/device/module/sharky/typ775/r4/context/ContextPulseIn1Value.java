/*
 * Exposes the pulse input 1 counter register as a decimal number scaled by the digit count
 * register that the mode parameter also writes, so changing the mode's digit count changes how the
 * same counter reads.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.SharkyUnitFinder;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextPulseIn1Value {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEIN_1_VALUE)
	private Double getRawValue() {
		double temp = ramData.getIMPCNT1().getTypeA(false).doubleValue();
		int nks = ramData.getIMPIN1K().getTypeC(false).intValue();
		// A counter of 12345 with digit count 2 reads as 123.45.
		return temp * Math.pow(10.0, -1.0 * nks);
	}

	/**
	 * @param value
	 *            the value to set
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_1_VALUE)
	private void setRawValue(Double value) {
		int nks = ramData.getIMPIN1K().getTypeC(false).intValue();
		// Reverses the scaling with rounding, so 123.454 at count 2 becomes 12345. The check then
		// allows at most eight decimal digits and rejects negatives.
		long temp = Math.round(value * Math.pow(10.0, nks));
		if ((temp < 0) || (temp > 99999999)) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}
		// The register is stored as a decimal digit string, unlike the hex string used for the
		// prescaler.
		ramData.setIMPCNT1(new HexString(String.valueOf(temp)));
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEIN_1_VALUE)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		value.setActive(true);
		// The value is set before the flag check, so it is filled even when the parameter ends up
		// inactive.
		value.setValue(getRawValue());
		if (ramData.getLDHOFF().equals(new HexString(new int[] { 1 }))) {
			// The unit comes from the unit code register and is looked up only while the flag
			// register equals one.
			int temp = ramData.getIMPIN1E().getTypeC(false).intValue();
			SharkyUnitFinder.setUnitPulsIn(temp, value);
		} else {
			value.setActive(false);
		}
		// The read-only state follows the same two registers as the other pulse input 1
		// parameters.
		value.setReadOnly(false);
		if ((ramData.getPLEV().getTypeC(false).intValue() == 1 &&
				ramData.getIMPIN1PL().getTypeC(false).intValue() == 1)) {
			value.setReadOnly(true);
		}

		return value;
	}
}
