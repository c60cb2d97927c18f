/*
 * Computes the length of an energy data record. The DIF length from the record's sub unit, tariff
 * and storage id is added to a VIF length and a fixed 4-byte value. The VIF length depends on the
 * energy display unit selected in the injected parameter. The RAM data argument is not used.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.IDataInformationBlock;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaEnergy;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

public final class EnergyLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
	private static final int VALUE_LENGTH = 4;
	/**
	 * The selection is read again on every calculate call, so changing the parameter changes later
	 * results without a new calculator instance.
	 */
	private final ISingleSelectionParameterValue<SelectableDimensionUnit> energyDisplayParameter;

	public EnergyLengthCalculator(final ISingleSelectionParameterValue<SelectableDimensionUnit> energyDisplayParameter) {
		super();
		this.energyDisplayParameter = energyDisplayParameter;
	}

	@Override
	public int calculate(final IGenericRamData<E> genericRamData, final IDataInformationBlock dataRecord) {
		final int difLength = calculateDif(dataRecord.getSubUnit(), dataRecord.getTariff(), dataRecord.getStorageId());
		final int vifLength = calculateVifLength(energyDisplayParameter.getSelection());

		return difLength + vifLength + VALUE_LENGTH;
	}

	private static int calculateVifLength(final SelectableDimensionUnit selectableKwh) {
		final int vifLength;
		final EnumDisplayUnitKommaEnergy energy = EnumDisplayUnitKommaEnergy.searchByDimension(selectableKwh);
		// Example: sub unit 0, tariff 0 and storage id 0 give a DIF of 1. With MWH_1 the VIF is 2,
		// giving 1 + 2 + 4 = 7. With KWH_1 the VIF is 1, giving 6. With GCAL_1 it gives 8.
		switch (energy) {
		case MWH_01:
		case MWH_1:
		case GJ_01:
		case GJ_1:
		case GCAL_0001:
		case GCAL_001:
		case GCAL_01:
		case MBTU_0001:
		case MBTU_001:
		case MBTU_01:
		case MBTU_1:
			vifLength = 2;
			break;
		case GCAL_1:
			vifLength = 3;
			break;
		case KWH_01:
		case KWH_1:
		case MWH_0001:
		case MWH_001:
		case GJ_0001:
		case GJ_001:
			vifLength = 1;
			break;
		default:
			// Any energy constant not listed above is rejected here instead of getting a default
			// length.
			throw new ParameterUnknownValueException("Energy: ", energy);
		}
		return vifLength;
	}

}
