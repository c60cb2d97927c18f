/*
 * Flow length calculator whose unit is fixed when it is constructed, not read from a parameter.
 * The result is the DIF length plus a VIF length chosen by unit family. The families are cubic
 * feet or US gallons (4), imperial gallons (8), and cubic metres or kilolitres (1). Each is
 * accepted per second, per minute or per hour. Any other unit throws.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.IDataInformationBlock;

import javax.measure.Unit;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Special FlowLengthCalculator for Hydrus2
 */
public final class FlowLengthHydrus2Calculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
	/**
	 * Set once in the constructor. Each calculate call compares against this same unit.
	 */
	private final Unit<?> unit;

	public FlowLengthHydrus2Calculator(final Unit<?> unit) {
		super();
		this.unit = unit;
	}

	@Override
	public int calculate(final IGenericRamData<E> genericRamData, final IDataInformationBlock dataRecord) {
		final int difLength = calculateDif(dataRecord.getSubUnit(), dataRecord.getTariff(), dataRecord.getStorageId());

		final int vifLength;
		// Each branch tests all three time bases of one volume unit. A volume unit that is not
		// listed, or a time base other than second, minute or hour, reaches the exception.
		if (unit.equals(AdvUnits.CUBIC_FEET.divide(Units.SECOND)) || unit.equals(AdvUnits.CUBIC_FEET.divide(Units.MINUTE)) || unit.equals(AdvUnits.CUBIC_FEET.divide(Units.HOUR))) {
			vifLength = 4;
		} else if (unit.equals(AdvUnits.IMP_GALLON.divide(Units.SECOND)) || unit.equals(AdvUnits.IMP_GALLON.divide(Units.MINUTE)) || unit.equals(AdvUnits.IMP_GALLON.divide(Units.HOUR))) {
			vifLength = 8;
		} else if (unit.equals(AdvUnits.US_GALLON.divide(Units.SECOND)) || unit.equals(AdvUnits.US_GALLON.divide(Units.MINUTE)) || unit.equals(AdvUnits.US_GALLON.divide(Units.HOUR))) {
			vifLength = 4;
		} else if (unit.equals(Units.CUBIC_METRE.divide(Units.SECOND)) || unit.equals(Units.CUBIC_METRE.divide(Units.MINUTE)) || unit.equals(Units.CUBIC_METRE.divide(Units.HOUR))
				|| unit.equals(MetricPrefix.KILO(Units.LITRE).divide(Units.SECOND)) || unit.equals(MetricPrefix.KILO(Units.LITRE).divide(Units.MINUTE))
				|| unit.equals(MetricPrefix.KILO(Units.LITRE).divide(Units.HOUR))) {
			vifLength = 1;
		} else {
			throw new ParameterUnknownValueException(unit);
		}

		// No value length is added here, unlike the other calculators. Example: sub unit 0, tariff
		// 0, storage id 0 and cubic metres per hour give 1 + 1 = 2.
		return difLength + vifLength;
	}

}
