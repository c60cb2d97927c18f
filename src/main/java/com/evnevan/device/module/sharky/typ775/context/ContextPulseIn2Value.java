package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.SharkyUnitFinder;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * The Class ContextPulseIn2Value.
 */
public final class ContextPulseIn2Value {

	/** The ram data. */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Extern value will be restored from IMPCNT2, scaled by the decimal places
	 * in IMPIN2K.
	 *
	 * @return the pulse in 2 value
	 */
	@Annotations.RawGetter(EnumParameters.PULSEIN_2_VALUE)
	private Double getRawValue() {
		// IMPCNT2 holds the counter without a decimal point; IMPIN2K gives how many of its last
		// digits are decimals.
		double cnt = ramData.getIMPCNT2().getTypeA(false).doubleValue();
		int nks = ramData.getIMPIN2K().getTypeC(false).intValue();
		// Shifts the decimal point left by nks places, e.g. cnt 12345 with nks 2 gives 123.45; nks
		// 0 leaves the count unchanged.
		double calculated = cnt * Math.pow(10, -1 * nks);
		return calculated;
	}

	/**
	 * The value will stored to internal defined params. Others should never
	 * change.
	 *
	 * @param rawValue
	 *            the pulse in 2 value
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_2_VALUE)
	private void setRawValue(Double rawValue) {
		int nks = ramData.getIMPIN2K().getTypeC(false).intValue();

		// Reverse of the getter with the current IMPIN2K, e.g. 123.45 with nks 2 gives 12345.
		// Rounding absorbs floating-point error such as 12344.9999.
		long temp = Math.round(rawValue * Math.pow(10, nks));
		// The limit applies to the scaled count that is written. The check comes before the
		// write, so a rejected value leaves IMPCNT2 unchanged.
		if (temp < 0 || temp > 99999999) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}
		// The count is written as its decimal digits. The VMT contexts write theirs as hex.
		ramData.setIMPCNT2(new HexString(String.valueOf(temp)));

	}

	/**
	 * Now define the given Parameterer for the ParameterCollection.
	 *
	 * @param paramValue
	 *            the current value of param
	 * @return the value
	 * @throws HexStringException
	 *             the hex string exception
	 * @throws ParameterRuntimeException
	 *             the parameter runtime exception
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_2_VALUE)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue paramValue)
			throws HexStringException, ParameterRuntimeException {

		paramValue.setValue(getRawValue());

		paramValue.setReadOnly(false);
		paramValue.setActive(true);

		int params = ramData.getIMPIN2E().getTypeC(false).intValue();

		// IMPIN2E selects the unit attached to the value.
		SharkyUnitFinder.setUnitPulsIn(params, paramValue);

		// read only when both PLEV and IMPIN2PL are set
		if (ramData.getPLEV().getTypeC(false).intValue() == 1
				&& ramData.getIMPIN2PL().getTypeC(false).intValue() == 1) {
			paramValue.setReadOnly(true);
		}
		return paramValue;
	}

}
