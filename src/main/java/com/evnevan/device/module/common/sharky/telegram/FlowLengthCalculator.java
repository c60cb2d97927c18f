/*
 * Computes the length of a flow data record as DIF length plus VIF length plus a 3-byte value. The
 * VIF length depends on the flow unit currently selected in the injected parameter. Only two units
 * are accepted.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.IDataInformationBlock;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import tec.uom.se.unit.Units;

public final class FlowLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
	private static final int VALUE_LENGTH = 3;
	private final ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitParameter;

	public FlowLengthCalculator(final ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitParameter) {
		super();
		this.flowUnitParameter = flowUnitParameter;
	}

	@Override
	public int calculate(final IGenericRamData<E> genericRamData, final IDataInformationBlock dataRecord) {
		final int difLength = calculateDif(dataRecord.getSubUnit(), dataRecord.getTariff(), dataRecord.getStorageId());

		final SelectableDimensionUnit selectableFlow = flowUnitParameter.getSelection();
		final int vifLength;
		// Units are matched with Unit.equals against composed quotient units, so a unit such as
		// litres per hour is not accepted and falls to the exception.
		if (selectableFlow.getUnit().equals(AdvUnits.US_GALLON.divide(Units.MINUTE))) {
			vifLength = 2;
		} else if (selectableFlow.getUnit().equals(Units.CUBIC_METRE.divide(Units.HOUR))) {
			vifLength = 1;
		} else {
			throw new ParameterUnknownValueException(selectableFlow);
		}

		// Example: sub unit 1 and tariff 0 give a DIF of 2. With cubic metres per hour the total
		// is 2 + 1 + 3 = 6. With US gallons per minute it is 7.
		return difLength + vifLength + VALUE_LENGTH;
	}

}
