package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.evnevan.device.module.common.IDataInformationBlock;

import javax.measure.Unit;

/**
 * Calculates the total length of an other volume block, which is one byte longer than a volume block.
 *
 */
public final class VolumeOtherLengthHydrus2Calculator<E extends IEnumParameters>
        extends VolumeLengthHydrus2Calculator<E> {
    public VolumeOtherLengthHydrus2Calculator(final Unit<?> unit) {
        super(unit);
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        // One byte more than the Hydrus 2 volume length for the same unit, e.g. 8 becomes 9. An
        // unknown unit still throws from super.
        return super.calculate(ramData, contentElement) + 1;
    }
}
