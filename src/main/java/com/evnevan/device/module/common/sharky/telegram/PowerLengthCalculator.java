/*
 * Computes the byte length of a power data block as the DIF length, plus a VIF length chosen by
 * the selected power unit, plus a fixed 4-byte value. The unit is read from a selection parameter
 * on every call, so the result follows any later change to that selection.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.IDataInformationBlock;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Calculates the total length of a power block in the working telegram/readout telegram.
 *
 */
public final class PowerLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    /** The length of the power value itself, in this case a 32Bit value. */
    private static final int VALUE_LENGTH = 4;

    private final ISingleSelectionParameterValue<SelectableDimensionUnit> powerUnitParameter;

    public PowerLengthCalculator(final ISingleSelectionParameterValue<SelectableDimensionUnit> powerUnitParameter) {
        this.powerUnitParameter = powerUnitParameter;
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        // The DIF length depends only on the content element's subunit, tariff and storage id. RAM
        // data is never consulted by this calculator.
        final int difLength = AbstractLengthCalculator.calculateDif(contentElement.getSubUnit(),
                contentElement.getTariff(), contentElement.getStorageId());

        final int vifLength;
        final SelectableDimensionUnit selectablePower = powerUnitParameter.getSelection();
        // Only MBtu per hour and kilowatt are accepted, and any other unit throws instead of
        // returning a length. With kW the total is DIF + 1 + 4, and with MBtu/h it is DIF + 3 + 4.
        if (selectablePower.getUnit().equals(MetricPrefix.MEGA(AdvUnits.BTU.divide(Units.HOUR)))) {
            vifLength = 3;
        } else if (selectablePower.getUnit().equals(MetricPrefix.KILO(Units.WATT))) {
            vifLength = 1;
        } else {
            throw new ParameterUnknownValueException(selectablePower);
        }

        return difLength + vifLength + VALUE_LENGTH;
    }
}
