package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkyPulseCalculator;
import com.evnevan.device.module.common.sharky.SharkyPulseRamParam;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.Arrays;

/**
 * The Class ContextPulseInVMTUnit that handles the Context Code and stores in the
 * given Domain-Data (RamData instance).
 */
public final class ContextPulseInVMTUnit {

	/** The Constant PULSE_RAM_PARAM. */
	public final static SharkyPulseRamParam<EnumRamVariables> PULSE_RAM_PARAM = new SharkyPulseRamParam<EnumRamVariables>(
			EnumRamVariables.IN0DENOMV, EnumRamVariables.NUMERATORV, EnumRamVariables.UNITVG, EnumRamVariables.UNITVOLV, EnumRamVariables.PULSTEXT1,
			EnumRamVariables.PULSTEXT2,  EnumRamVariables.UNITVOLE, EnumRamVariables.DENOMVE, EnumRamVariables.NUMERATORE);

	/** The pulse calculator. */
	@Annotations.DeviceInject
	private SharkyPulseCalculator pulseCalculator;

	/** The ram data. */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Extern value will be restored from the pulse RAM parameters.
	 *
	 * @return the pulse in VMT unit
	 */
	@Annotations.RawGetter(EnumParameters.PULSEIN_VMT_UNIT)
	private SelectableDimensionUnit getRawValue() {

		// The unit is derived from the RAM variables listed in PULSE_RAM_PARAM. The prescaler
		// context uses the same set, so both work on one group of variables.
		return pulseCalculator.getPulseFromRam(ramData, PULSE_RAM_PARAM);

	}

	/**
	 * The Unit will be stored to internal defined params. 
	 * An recalculation will done too.
	 *
	 * @param pulseUnit the SelectableDimensionUnit of the Unit to be stored.
	 */
	@Annotations.RawSetter(EnumParameters.PULSEIN_VMT_UNIT)
	public void setRawValue(final SelectableDimensionUnit pulseUnit) {
		// Passes the same variable set the getter reads, so a value stored here reads back through
		// getRawValue.
		pulseCalculator.recalculatePulses(ramData,
				PULSE_RAM_PARAM, pulseUnit);

	}

	/**
	 * Now define the given Parameteres for the ParameterCollection.
	 *
	 * @param paramValue
	 *            the current value of param
	 * @return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEIN_VMT_UNIT)
	public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
			final ISingleSelectionParameterValue<SelectableDimensionUnit> paramValue) {

		paramValue.setActive(true);
		paramValue.setReadOnly(false);

		// HWOUS equal to the single byte 1 disables the parameter and skips building the selection
		// list.
		if (ramData.getHWOUS().equals(new HexString(new int[] {1}))) {
			paramValue.setActive(false);
		} else {

			paramValue.setReadOnly(false);
			paramValue.setActive(true);
			// Clearing first keeps repeated calls from adding every unit again.
			paramValue.getPossibleValues().clear();
			// possible Values 
			paramValue.getPossibleValues().addAll(
					Arrays.asList(SharkyPulseCalculator.UNIT_1000_L_1_PULS,
							SharkyPulseCalculator.UNIT_100_L_1_PULS,
							SharkyPulseCalculator.UNIT_10_L_1_PULS,
							SharkyPulseCalculator.UNIT_1_L_1_PULS,
							SharkyPulseCalculator.UNIT_01_L_1_PULS,
							SharkyPulseCalculator.UNIT_01_GAL_1_PULS,
							SharkyPulseCalculator.UNIT_001_GAL_1_PULS,
							SharkyPulseCalculator.UNIT_0001_GAL_1_PULS,
							SharkyPulseCalculator.UNIT_00001_GAL_1_PULS,
							SharkyPulseCalculator.UNIT_000001_GAL_1_PULS,
							SharkyPulseCalculator.UNIT_01_PULS_1_L,
							SharkyPulseCalculator.UNIT_1_PULS_1_L,
							SharkyPulseCalculator.UNIT_10_PULS_1_L,
							SharkyPulseCalculator.UNIT_100_PULS_1_L,
							SharkyPulseCalculator.UNIT_1000_PULS_1_L));

			// The selection is set only after the list of possible units is filled.
			paramValue.setSelection(getRawValue());
			// PLEV equal to 1 makes the unit read-only, as in the prescaler and value contexts.
			if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
				paramValue.setReadOnly(true);
			}
		}
		return paramValue;
	}

}
