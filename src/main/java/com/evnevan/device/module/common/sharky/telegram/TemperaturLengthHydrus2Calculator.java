/*
 * Computes the byte length of a Hydrus 2 temperature block as the DIF length plus a VIF length
 * fixed by the unit passed to the constructor. No value bytes are added, unlike in the
 * selection-based temperature calculator.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.IDataInformationBlock;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

/**
 * Calculates the total length of a temperature block for Hydrus 2.
 *
 */
public final class TemperaturLengthHydrus2Calculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    private final Unit<?> unit;

    public TemperaturLengthHydrus2Calculator(final Unit<?> unit) {
        this.unit = unit;
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        final int difLength = AbstractLengthCalculator.calculateDif(contentElement.getSubUnit(),
                contentElement.getTariff(), contentElement.getStorageId());

        final int vifLength;
        // Celsius gives DIF + 1 and Fahrenheit gives DIF + 2; any other unit throws.
        if (unit.equals(Units.CELSIUS)) {
            vifLength = 1;
        } else if (unit.equals(AdvUnits.FAHRENHEIT)) {
            vifLength = 2;
        } else {
            throw new ParameterUnknownValueException(this.unit);
        }
        return difLength + vifLength;
    }
}
