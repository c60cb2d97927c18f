/*
 * Computes the byte length of a temperature block as the DIF length, plus a unit-dependent VIF
 * length, plus a fixed two-byte value. The unit is taken from the current selection of a parameter
 * each time calculate runs.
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

/**
 * Calculates the total length of a temperature block in the working telegram/readout telegram.
 *
 */
public final class TemperatureLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    /** The length of the temperature value itself, in this case a 16Bit value. */
    private static final int VALUE_LENGTH = 2;

    private final ISingleSelectionParameterValue<SelectableDimensionUnit> temperatureUnitParameter;

    public TemperatureLengthCalculator(final ISingleSelectionParameterValue<SelectableDimensionUnit> temperatureUnitParameter) {
        this.temperatureUnitParameter = temperatureUnitParameter;
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        // The DIF length comes from the content element's subunit, tariff and storage id; RAM data
        // is not consulted.
        final int difLength = AbstractLengthCalculator.calculateDif(contentElement.getSubUnit(),
                contentElement.getTariff(), contentElement.getStorageId());

        final int vifLength;
        final SelectableDimensionUnit selectableTemperature = temperatureUnitParameter.getSelection();
        // Only Celsius and Fahrenheit are supported, and other units throw. With a DIF length of
        // d, Celsius gives d + 1 + 2 and Fahrenheit gives d + 2 + 2.
        if (selectableTemperature.getUnit().equals(Units.CELSIUS)) {
            vifLength = 1;
        } else if (selectableTemperature.getUnit().equals(AdvUnits.FAHRENHEIT)) {
            vifLength = 2;
        } else {
            throw new ParameterUnknownValueException(selectableTemperature);
        }
        return difLength + vifLength + VALUE_LENGTH;
    }
}
