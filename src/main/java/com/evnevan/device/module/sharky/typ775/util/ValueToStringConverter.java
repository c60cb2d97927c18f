package com.evnevan.device.module.sharky.typ775.util;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.evnevan.device.module.common.sharky.SharkyValueConverter;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;

import javax.measure.Unit;

/**
 * Every method forwards to SharkyValueConverter with UnitFinder.RAM_PARAM. The unqualified
 * UnitFinder resolves to the class in this package, so values and units come from this package's
 * EnumRamVariables registers.
 */
public final class ValueToStringConverter {

	/**
	 * Not instantiable; all members are static.
	 */
	private ValueToStringConverter() {
	}

	/**
	 * Get tariff as number.
	 * 
	 * @param ramData
	 *            Cache to read register from.
	 * @param tariffValue
	 *            The value.
	 * @param definition
	 *            Index of the tariff.
	 * @return Tariff value as number.
	 * @throws ParameterRuntimeException
	 */
	public static Number getTariffAsNumber(IReadonlyRamData<EnumRamVariables> ramData, Double tariffValue,
			int definition) {
		// tariffValue is a boxed Double and is passed on as it is. definition selects the tariff
		// and is not range checked here.
		return SharkyValueConverter.getTariffAsNumber(ramData, UnitFinder.RAM_PARAM, tariffValue, definition);
	}

	/**
	 * Get tariff unit as Unit
	 * 
	 * @param ramData
	 *            Cache to read register from.
	 * @param definition
	 *            Tariff index
	 * @return the tariff unit
	 */
	public static Unit<?> getTariffUnitAsUnit(IReadonlyRamData<EnumRamVariables> ramData, final int definition) {
		// Use the same definition and ramData as getTariffAsNumber so that the number and its unit
		// match.
		return SharkyValueConverter.getTariffUnitAsUnit(ramData, UnitFinder.RAM_PARAM, definition);
	}

	/**
	 * Get energy as number.
	 * 
	 * @param ramData
	 *            The cache to read register from.
	 * @param dividend
	 *            The value to be converted.
	 * @return Number The energy as number.
	 * @throws ParameterRuntimeException
	 */
	public static DmNumber getEnergyAsNumber(IReadonlyRamData<EnumRamVariables> ramData, double dividend) {
		// Pair this with getEnergyUnitAsUnit on the same ramData, so the scaled number and its
		// unit are read from the same registers.
		return SharkyValueConverter.getEnergyAsNumber(ramData, UnitFinder.RAM_PARAM, dividend);
	}

	/**
	 * Get current energy unit as Unit
	 * 
	 * @param ramData
	 *            The cache to read register from.
	 * @return The energy unit as Unit.
	 * @throws ParameterRuntimeException
	 */
	public static Unit<?> getEnergyUnitAsUnit(IReadonlyRamData<EnumRamVariables> ramData) {
		return SharkyValueConverter.getEnergyUnitAsUnit(ramData, UnitFinder.RAM_PARAM);
	}

	/**
	 * Get volume as Number
	 * 
	 * @param ramData
	 *            The RAM cache to read register from
	 * @param value
	 * @return Number The correctly scaled volume value
	 * @throws ParameterRuntimeException
	 */
	public static DmNumber getVolumeAsNumber(IReadonlyRamData<EnumRamVariables> ramData, double value) {
		// Pair this with getVolumeUnitAsUnit on the same ramData so that the value and its unit
		// agree.
		return SharkyValueConverter.getVolumeAsNumber(ramData, UnitFinder.RAM_PARAM, value);
	}

	/**
	 * Get correctly scaled volume unit as Unit
	 * 
	 * @param ramData
	 *            The cache to read registers from
	 * @return Unit The correctly scaled unit
	 * @throws ParameterRuntimeException
	 */
	public static Unit<?> getVolumeUnitAsUnit(IReadonlyRamData<EnumRamVariables> ramData) {
		return SharkyValueConverter.getVolumeUnitAsUnit(ramData, UnitFinder.RAM_PARAM);
	}

	/**
	 * Get correctly scaled flow rate value as Number
	 * 
	 * @param ramData
	 *            RAM cache to read registers from
	 * @param value
	 *            Value to scale
	 * @return Correctly scaled flow rate value
	 * @throws ParameterRuntimeException
	 */
	public static DmNumber getFlowRateAsNumber(IReadonlyRamData<EnumRamVariables> ramData, double value) {
		// Pair this with getFlowRateUnitAsUnit on the same ramData so that the value and its unit
		// agree.
		return SharkyValueConverter.getFlowRateAsNumber(ramData, UnitFinder.RAM_PARAM, value);
	}

	/**
	 * Get correctly scaled flow rate unit as Unit
	 * 
	 * @param ramData
	 *            RAM cache to read registers from
	 * @return Correct unit for flow rate
	 * @throws ParameterRuntimeException
	 */
	public static Unit<?> getFlowRateUnitAsUnit(IReadonlyRamData<EnumRamVariables> ramData) {
		return SharkyValueConverter.getFlowRateUnitAsUnit(ramData, UnitFinder.RAM_PARAM);
	}

	/**
	 * Get correctly scaled power value as Number
	 * 
	 * @param ramData
	 *            RAM cache to read registers from
	 * @param value
	 *            Value to scale
	 * @return Correctly scaled power value
	 * @throws ParameterRuntimeException
	 */
	public static DmNumber getPowerAsNumber(IReadonlyRamData<EnumRamVariables> ramData, double value) {
		return SharkyValueConverter.getPowerAsNumber(ramData, UnitFinder.RAM_PARAM, value);
	}

	/**
	 * Get correctly scaled power value unit as Unit
	 * 
	 * @param ramData
	 *            RAM cache to read registers from
	 * @return Correct unit for power
	 * @throws ParameterRuntimeException
	 */
	public static Unit<?> getPowerUnitAsUnit(IReadonlyRamData<EnumRamVariables> ramData) {
		return SharkyValueConverter.getPowerUnitAsUnit(ramData, UnitFinder.RAM_PARAM);
	}

	/**
	 * Get temperature unit as Unit
	 * 
	 * @param ramData
	 *            RAM cache to read register from
	 * @return Temperature unit
	 * @throws ParameterRuntimeException
	 */
	public static Unit<?> getTemperatureUnitAsUnit(IReadonlyRamData<EnumRamVariables> ramData) {
		// Only the temperature unit is provided; temperature values are not scaled by this class.
		return SharkyValueConverter.getTemperatureUnitAsUnit(ramData, UnitFinder.RAM_PARAM);
	}

}
