package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.SharkyUnitFinder;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Context for pulse input 2
 *
 */
public final class ContextPulseIn2Value {

	/**
	 * RAM data to get the values of pulse input 2 (IMPCNT2, IMPIN2...)
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 *
	 * @return the Raw Value
	 */
	@Annotations.RawGetter(EnumParameters.PULSEIN_2_VALUE)
	private Double getRawValue() {
		// IMPIN2K holds the number of decimal places, so the counter is scaled down by that power
		// of ten. Example: IMPCNT2 12345 with IMPIN2K 2 gives 123.45.
		final double temp = ramData.getIMPCNT2().getTypeA(false).doubleValue();
		final int nks = ramData.getIMPIN2K().getTypeC(false).intValue();
		return temp * Math.pow(10, (-1) * nks);
	}

	/**
	 *
	 * @param value as raw value
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_2_VALUE)
	private void setRawValue(final Double value) {
		final int nks = ramData.getIMPIN2K().getTypeC(false).intValue();
		// This is the inverse of the getter. With 2 decimal places, 123.45 becomes 12345. Rounding
		// absorbs the floating-point error from the multiplication.
		final long temp = Math.round(value * Math.pow(10, nks));
		// The scaled count must be between 0 and 99999999. The check runs before the write, so a
		// rejected value leaves IMPCNT2 unchanged.
		if (temp < 0 || temp > 99999999) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}
		// The scaled count is written as its decimal digits, not converted to hex like the VMT
		// values.
		ramData.setIMPCNT2(new HexString(String.valueOf(temp)));
	}

	/**
	 *
	 * @param value parameter value as instance
	 * @return the parameter value
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_2_VALUE)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		value.setActive(true);
		value.setValue(getRawValue());
		final int temp = ramData.getIMPIN2E().getTypeC(false).intValue();
		SharkyUnitFinder.setUnitPulsIn(temp, value);
		value.setReadOnly(false);
		// The parameter becomes read-only only when both PLEV and IMPIN2PL equal 1.
		if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
			if (ramData.getIMPIN2PL().getTypeC(false).intValue() == 1) {
				value.setReadOnly(true);
			}
		}
		return value;
	}
}
