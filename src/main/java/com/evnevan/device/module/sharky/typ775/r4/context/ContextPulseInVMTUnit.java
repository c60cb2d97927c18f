/*
 * Maps the pulse input VMT unit parameter to and from RAM through the shared pulse calculator. The
 * unit is not held in a single RAM variable. Getting it asks the calculator to derive it from the
 * nine variables named in PULSE_RAM_PARAM, and setting it asks the calculator to rewrite them. The
 * getter fills the selection list with a fixed set of units and selects the one derived from RAM.
 * ContextPulseInVMTPrescaler reuses PULSE_RAM_PARAM, so a prescaler change recalculates the same
 * variables.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkyPulseCalculator;
import com.evnevan.device.module.common.sharky.SharkyPulseRamParam;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.Arrays;
import java.util.List;

public final class ContextPulseInVMTUnit {

	/**
	 * Public and static so the prescaler context can pass the same variable set to
	 * recalculatePulses.
	 */
	public final static SharkyPulseRamParam<EnumRamVariables> PULSE_RAM_PARAM = new SharkyPulseRamParam<EnumRamVariables>(
			EnumRamVariables.IN0DENOMV,
			EnumRamVariables.NUMERATORV,
			EnumRamVariables.UNITVG,
			EnumRamVariables.UNITVOLV,
			EnumRamVariables.PULSTEXT1,
			EnumRamVariables.PULSTEXT2,
			EnumRamVariables.UNITVOLE,
			EnumRamVariables.DENOMVE,
			EnumRamVariables.NUMERATORE);

	/**
	 * RAM data holding the pulse settings
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SharkyPulseCalculator pulseCalculator;

	@Annotations.RawGetter(EnumParameters.PULSEIN_VMT_UNIT)
	private SelectableDimensionUnit getRawValue() {
		return pulseCalculator.getPulseFromRam(ramData, PULSE_RAM_PARAM);
	}

	@Annotations.RawSetter(EnumParameters.PULSEIN_VMT_UNIT)
	public void setRawValue(final SelectableDimensionUnit value) {
		pulseCalculator.recalculatePulses(ramData, ContextPulseInVMTUnit.PULSE_RAM_PARAM, value);
	}

	@SuppressWarnings("boxing")
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_VMT_UNIT)
	public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
			final ISingleSelectionParameterValue<SelectableDimensionUnit> value) {
		value.setActive(true);
		value.setReadOnly(false);

		// Same HWOUS check as the other VMT contexts: the parameter becomes inactive and the
		// selection list is left untouched.
		if (ramData.getHWOUS().equals(new HexString(new int[] { 1 }))) {
			value.setActive(false);
			return value;
		}
		value.setReadOnly(false);
		value.setActive(true);

		// now set the possible values
		value.getPossibleValues().clear();
		// The list was cleared just above, so repeated calls do not pile up duplicates. Seventeen
		// choices follow: seven litres-per-pulse units, five gallons-per-pulse units and five
		// pulses-per-litre units.
		final List<SelectableDimensionUnit> possibleValues = value.getPossibleValues();
		possibleValues.addAll(Arrays.asList(new SelectableDimensionUnit[] {
				SharkyPulseCalculator.UNIT_1000_L_1_PULS,
				SharkyPulseCalculator.UNIT_100_L_1_PULS,
				SharkyPulseCalculator.UNIT_10_L_1_PULS,
				SharkyPulseCalculator.UNIT_1_L_1_PULS,
				SharkyPulseCalculator.UNIT_01_L_1_PULS,
				SharkyPulseCalculator.UNIT_001_L_1_PULS,
				SharkyPulseCalculator.UNIT_0001_L_1_PULS,
				SharkyPulseCalculator.UNIT_01_GAL_1_PULS,
				SharkyPulseCalculator.UNIT_001_GAL_1_PULS,
				SharkyPulseCalculator.UNIT_0001_GAL_1_PULS,
				SharkyPulseCalculator.UNIT_00001_GAL_1_PULS,
				SharkyPulseCalculator.UNIT_000001_GAL_1_PULS,
				SharkyPulseCalculator.UNIT_01_PULS_1_L,
				SharkyPulseCalculator.UNIT_1_PULS_1_L,
				SharkyPulseCalculator.UNIT_10_PULS_1_L,
				SharkyPulseCalculator.UNIT_100_PULS_1_L,
				SharkyPulseCalculator.UNIT_1000_PULS_1_L
		}));
		// The selection is taken from RAM after the list is filled; a PLEV of 1 then makes it
		// read-only.
		value.setSelection(getRawValue());
		if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
			value.setReadOnly(true);
		}
		return value;
	}
}
