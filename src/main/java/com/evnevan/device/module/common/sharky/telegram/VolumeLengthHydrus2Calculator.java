/*
 * Computes the byte length of a Hydrus 2 volume block as the DIF length plus a VIF length fixed by
 * the constructor's unit, with no value bytes. The other-volume calculator extends this class and
 * adds one byte to its result.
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
 * Calculates the total length of a volume block.
 *
 */
public class VolumeLengthHydrus2Calculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    private final Unit<?> unit;

    public VolumeLengthHydrus2Calculator(final Unit<?> unit) {
        this.unit = unit;
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        final int difLength = AbstractLengthCalculator.calculateDif(contentElement.getSubUnit(),
                contentElement.getTariff(), contentElement.getStorageId());

        final int vifLength;
        // VIF lengths are 3 for cubic feet, 7 for imperial gallons, 2 for US gallons, and 1 for
        // cubic metres or kilolitres. For example, kilolitres with a DIF length of d give d + 1.
        // Units not listed throw.
        if (unit.equals(AdvUnits.CUBIC_FEET)) {
            vifLength = 3;
        } else if (unit.equals(AdvUnits.IMP_GALLON)) {
            vifLength = 7;
        } else if (unit.equals(AdvUnits.US_GALLON)) {
            vifLength = 2;
        } else if (unit.equals(Units.CUBIC_METRE) || unit.equals(MetricPrefix.KILO(Units.LITRE))) {
            vifLength = 1;
        } else {
            throw new ParameterUnknownValueException(this.unit);
        }

        return difLength + vifLength;
    }
}
