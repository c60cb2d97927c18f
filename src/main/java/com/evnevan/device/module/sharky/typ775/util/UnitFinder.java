package com.evnevan.device.module.sharky.typ775.util;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.evnevan.device.module.common.sharky.SharkyUnitFinder;
import com.evnevan.device.module.common.sharky.SharkyUnitRamParam;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Binds the shared Sharky unit logic to the registers of this package's EnumRamVariables.
 */
public class UnitFinder {
	/**
	 * Constructor arguments are positional, so reordering them changes which register feeds which
	 * role. ValueToStringConverter in this package reuses this same instance.
	 */
	protected static final SharkyUnitRamParam<EnumRamVariables> RAM_PARAM = new SharkyUnitRamParam<EnumRamVariables>(
			EnumRamVariables.ZCEINH, EnumRamVariables.TEMPUF, EnumRamVariables.UNITVG, EnumRamVariables.PUMBTU,
			EnumRamVariables.KOMMAE, EnumRamVariables.KOMMAV, EnumRamVariables.KOMMAQ, EnumRamVariables.KOMMAP,
			EnumRamVariables.IMPIN1K, EnumRamVariables.IMPIN1E, EnumRamVariables.IMPIN2K, EnumRamVariables.IMPIN2E,
			EnumRamVariables.TACM1, EnumRamVariables.TACM2, EnumRamVariables.TACM3, EnumRamVariables.TACM4);

	// no object instantiation for helper class
	private UnitFinder() {

	}

	/**
	 * Derive the tariff unit and set it using setTarif...UnitGroup.
	 * 
	 * @param ramData
	 *            cache to read register from
	 * @throws ParameterRuntimeException
	 */
	public static void setUnitTariff(final IRamData ramData, final int tarifDifinition, final IParameterWithUnit unit)
			throws ParameterRuntimeException {
		// Only passes this package's RAM_PARAM through; the tariff unit is derived and set inside
		// SharkyUnitFinder. The declared ParameterRuntimeException comes from there.
		SharkyUnitFinder.setUnitTariff(ramData, RAM_PARAM, tarifDifinition, unit);
	}

	/**
	 * Derive the power unit and set it using setPowerUnitGroup.
	 * 
	 * @param ramData
	 *            cache to read register from
	 * @throws ParameterRuntimeException
	 */
	public static void setUnitPower(final IRamData ramData, final IParameterWithUnit unit)
			throws ParameterRuntimeException {
		// Delegates with this package's RAM_PARAM; the power unit is derived from the registers it
		// names.
		SharkyUnitFinder.setUnitPower(ramData, RAM_PARAM, unit);
	}

	/**
	 * Derive the flow rate unit and set it using setFlowRateUnitGroup.
	 * 
	 * @param ramData
	 *            cache to read register from
	 * @throws ParameterRuntimeException
	 */
	public static void setUnitFlowRate(final IRamData ramData, final IParameterWithUnit unit)
			throws ParameterRuntimeException {
		SharkyUnitFinder.setUnitFlowRate(ramData, RAM_PARAM, unit);
	}
}
