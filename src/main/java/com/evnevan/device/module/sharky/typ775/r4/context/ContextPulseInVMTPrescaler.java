/*
 * Exposes the IN0DENOMV RAM value as the pulse input VMT prescaler parameter. Reads come straight
 * from RAM. A write stores the new value and then has the pulse calculator recalculate the related
 * pulse variables. That recalculation uses the unit currently selected in the PULSEIN_VMT_UNIT
 * parameter and the variable set defined in ContextPulseInVMTUnit.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkyPulseCalculator;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextPulseInVMTPrescaler {

	/**
	 * RAM data Interface
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SharkyPulseCalculator pulseCalculator;

	/**
	 * Read only in the setter, to pass the current unit selection to the recalculation.
	 */
	@Annotations.ParamInject(EnumParameters.PULSEIN_VMT_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> paramUnit;

	/**
	 * @return the Raw Value
	 */
	@Annotations.RawGetter(EnumParameters.PULSEIN_VMT_PRESCALER)
	private Long getRawValue() {
		return ramData.getIN0DENOMV().getTypeC(false).longValue();
	}

	/**
	 * Returns null for values from 0 to 65535 inclusive and VALUE_OUT_OF_RANGE otherwise; 65535 is
	 * the largest value that four hex digits can hold.
	 */
	@Annotations.RawValidator(EnumParameters.PULSEIN_VMT_PRESCALER)
	private EnumParameterErrorMessage validate(final Long value) {
		return (value.intValue() < 0 || value.intValue() > 65535) ? EnumParameterErrorMessage.VALUE_OUT_OF_RANGE : null;
	}

	/**
	 *
	 * @param value Pulse Prescaler value as raw of IN0DENOMV
	 *
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_VMT_PRESCALER)
	private void setRawValue(final Long value) {

		final SelectableDimensionUnit pulseUnit = paramUnit.getSelection();
		// Stored as lowercase hex text, so 1000 becomes "3e8". It is written before
		// recalculatePulses runs, and that call receives the same ramData and a variable set that
		// includes IN0DENOMV.
		ramData.setIN0DENOMV(new HexString(Integer.toHexString(value.intValue())));
		pulseCalculator.recalculatePulses(ramData, ContextPulseInVMTUnit.PULSE_RAM_PARAM, pulseUnit);
	}

	/**
	 * Get Parameter PULSEIN_VMT_PRESCALER from RAM Interface
	 *
	 * @param value as instance
	 * @return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_VMT_PRESCALER)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		value.setActive(true);
		value.setReadOnly(false);

		// When HWOUS equals the single byte 1, the parameter is reported inactive and no value is
		// set.
		if (ramData.getHWOUS().equals(new HexString(new int[] { 1 }))) {
			value.setActive(false);
			return value;
		}
		value.setValue(getRawValue());
		// A PLEV of 1 makes the value read-only, but the value is still filled in.
		if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
			value.setReadOnly(true);
		}
		return value;
	}
}
