/*
 * Computes the byte length of a volume block as the DIF length, plus a VIF length set by the
 * selected volume unit, plus a four-byte value. The pulse and tariff calculators also construct
 * it, each with their own unit parameter.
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
 * Calculates the total length of a volume block in the working telegram/readout telegram.
 *
 */
public final class VolumeLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    /** The length of the volume value itself, in this case a 32Bit value. */
    private static final int VALUE_LENGTH = 4;

    private final ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitParameter;

    public VolumeLengthCalculator(final ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitParameter) {
        this.volumeUnitParameter = volumeUnitParameter;
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        // The DIF length depends only on the content element's subunit, tariff and storage id,
        // never on RAM data.
        final int difLength = AbstractLengthCalculator.calculateDif(contentElement.getSubUnit(),
                contentElement.getTariff(), contentElement.getStorageId());

        final int vifLength;
        final SelectableDimensionUnit selectableVolume = volumeUnitParameter.getSelection();
        // US gallons need two VIF bytes and cubic metres need one, so with a DIF length of d the
        // totals are d + 2 + 4 and d + 1 + 4. Any other unit throws.
        if (selectableVolume.getUnit().equals(AdvUnits.US_GALLON)) {
            vifLength = 2;
        } else if (selectableVolume.getUnit().equals(Units.CUBIC_METRE)) {
            vifLength = 1;
        } else {
            throw new ParameterUnknownValueException(selectableVolume);
        }
        return difLength + vifLength + VALUE_LENGTH;
    }
}
