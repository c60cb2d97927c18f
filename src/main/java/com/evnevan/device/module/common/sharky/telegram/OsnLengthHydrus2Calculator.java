/*
 * Computes the byte length of a Hydrus 2 OSN block from two RAM variables. A set type flag fixes
 * the VIF part at four bytes. Otherwise the stored length is used, or zero when that length is not
 * available. One further byte is always added.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.evnevan.device.module.common.IDataInformationBlock;

/**
 * Calculates the total length of an OSN-block in the Working/Readout-Telegram for hydrus 2.
 *
 * @param <E>
 *            E is the image of the parameter memory
 */
public final class OsnLengthHydrus2Calculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    private final E osnLength;
    private final E osnType;

    public OsnLengthHydrus2Calculator(final E osnLength, final E osnType) {
        this.osnLength = osnLength;
        this.osnType = osnType;
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        final int vifLength;
        // The flag is checked first, so a stored length is ignored whenever the flag is set. For
        // example, a set flag gives 1 + 4 = 5, a clear flag with a stored length of 6 gives 7, and
        // neither gives 1.
        if (ramData.getRamVariableValue(osnType).getTypeD(false)) {
            vifLength = 4;
        } else if (ramData.isAvailable(osnLength).booleanValue()) {
            vifLength = ramData.getRamVariableValue(osnLength).getTypeC().intValue();
        } else {
            vifLength = 0;
        }
        //                       DIF
        return 1 + vifLength;
    }
}
