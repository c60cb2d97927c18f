/*
 * Length of a record without a selectable unit: DIF length plus a fixed 2-byte VIF and a 4-byte
 * value. Example: sub unit 2 gives 3 + 2 + 4 = 9.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.evnevan.device.module.common.IDataInformationBlock;

public final class NoUnitLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
	private static final int VIF_LENGTH = 2;
	private static final int VALUE_LENGTH = 4;

	@Override
	public int calculate(final IGenericRamData<E> genericRamData, final IDataInformationBlock dataRecord) {
		final int difLength = calculateDif(dataRecord.getSubUnit(), dataRecord.getTariff(), dataRecord.getStorageId());

		return difLength + VIF_LENGTH + VALUE_LENGTH;
	}

}
