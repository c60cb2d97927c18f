/*
 * Base for calculators that give the byte length of a telegram data record whose length is not
 * fixed. Each subclass implements calculate, usually as a DIF length plus a VIF length plus a
 * value length. getDataRecordsLength in CommunicationTelegramContentsUtil walks its calculator
 * list and uses the first one whose match accepts the element. It treats a result of 0 as a
 * missing calculator and throws.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.IDataInformationBlock;

public abstract class AbstractLengthCalculator<E extends IEnumParameters> {

	protected static final String CALCULATION_ERROR = "Calculation error: ";

	public abstract int calculate(final IGenericRamData<E> genericRamData, final IDataInformationBlock dataRecord);

	public boolean match(final CommunicationTelegramContentsEnumeration dataRecord) {
		// This compares exact classes, so a subclass of a concrete calculator would not be picked
		// for an element that names its parent class.
		return this.getClass().equals(dataRecord.getLengthCalculatorClass());
	}

	/**
	 * Length of the DIF part, derived from sub unit, tariff and storage id.
	 */
	public static final int calculateDif(final int subUnit, final int tariff, final int storageId) {
		int difLength = 0;
		// Examples: sub unit 0, tariff 0 and storage id 0 or 1 give 1; storage id 5 gives 2. Sub
		// unit 0 with tariff 2 gives 2, and with tariff 4 gives 3. With sub unit 1 the storage id
		// is ignored and only the tariff splits 2 from 3. Sub unit 2 always gives 3.
		if (subUnit == 0) {
			if (tariff == 0) {
				if (storageId < 2) {
					difLength = 1;
				} else {
					difLength = 2;
				}
			} else {
				if (tariff < 4) {
					difLength = 2;
				} else {
					difLength = 3;
				}
			}
		} else if (subUnit == 1) {
			if (tariff < 4) {
				difLength = 2;
			} else {
				difLength = 3;
			}
		} else if (subUnit == 2) {
			difLength = 3;
		} else {
			// Any sub unit other than 0, 1 or 2, including negative ones, ends here with all three
			// inputs in the exception.
			throw new ParameterUnknownValueException(CALCULATION_ERROR, subUnit, tariff, storageId);
		}

		return difLength;

	}

}
