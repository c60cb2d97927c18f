package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkyPulseCalculator;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * The Class ContextPulseInVMTPrescaler.
 */
public final class ContextPulseInVMTPrescaler {

	/** The pulse calculator. */
	@Annotations.DeviceInject
	private SharkyPulseCalculator pulseCalculator;
	
	/** The ram data. */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/** The param unit. */
	@Annotations.ParamInject(EnumParameters.PULSEIN_VMT_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> paramUnit;
	
	/**
	 * Extern value will be restored from IN0DENOMV.
	 *
	 * @return the raw value
	 */
	@Annotations.RawGetter(EnumParameters.PULSEIN_VMT_PRESCALER)
	private Long getRawValue() {
		return ramData.getIN0DENOMV().getTypeC(false).longValue();
	}

	/**
	 * Validate.
	 *
	 * @param rawValue the raw value
	 * @return the enum parameter error message
	 */
	@Annotations.RawValidator(EnumParameters.PULSEIN_VMT_PRESCALER)
	private EnumParameterErrorMessage validate(Long rawValue) {
		// Accepts only 0 to 65535, the range of an unsigned 16-bit field.
		return rawValue.intValue() >= 0 && rawValue.intValue() <= 65535? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}
	
	/**
	 * Stores the prescaler to IN0DENOMV and recalculates the pulses.
	 *
	 * @param rawValue the prescaler
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_VMT_PRESCALER)
	private void setRawValue(Long rawValue) {
		// Reads the unit selected in the VMT unit parameter, so the recalculation keeps that unit.
		SelectableDimensionUnit pulseUnit = paramUnit.getSelection();
		
		int temp = rawValue.intValue();
		// Stored as hex digits, e.g. 255 becomes "ff".
		ramData.setIN0DENOMV(new HexString(Integer.toHexString(temp)));  
		// Must run after the store, because PULSE_RAM_PARAM includes IN0DENOMV and the
		// recalculation should see the new prescaler.
		pulseCalculator.recalculatePulses(ramData, ContextPulseInVMTUnit.PULSE_RAM_PARAM, pulseUnit);

	}

	/**
	 * Get the Value Parameter stored in RAM first.
	 *
	 * @param paramValue the param value
	 * @return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_VMT_PRESCALER)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue paramValue) {

		paramValue.setActive(true);
		paramValue.setReadOnly(false);

		// If HWOUS equals the single byte 1, the parameter is inactive and no value is read from
		// RAM.
		if (ramData.getHWOUS().equals(new HexString(new int[] {1}))) {
			paramValue.setActive(false);
		} else {
			paramValue.setValue(getRawValue());
			// PLEV equal to 1 locks the prescaler against editing.
			if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
				paramValue.setReadOnly(true);
			}
		}
		return paramValue;
	}

}
