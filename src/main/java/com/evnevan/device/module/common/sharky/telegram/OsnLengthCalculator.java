package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.evnevan.device.module.common.IDataInformationBlock;

/**
 * Calculates the total length of an OSN-block in the Working/Readout-Telegram.
 *
 * @param <E>
 *            E has to be the enum of generic device parameters of the device from that the value should be readout
 */
public final class OsnLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    private final E ramOWSNPIDL;
    private final E ramOWSNMPIDB;

    public OsnLengthCalculator(final E ramOWSNPIDL, final E ramOWSNMPIDB) {
        this.ramOWSNPIDL = ramOWSNPIDL;
        this.ramOWSNMPIDB = ramOWSNMPIDB;
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        // A null ramOWSNMPIDB skips this check, so only ramOWSNPIDL decides the length.
        if (ramOWSNMPIDB != null) {
            final int temp = ramData.getRamVariableValue(ramOWSNMPIDB).getTypeC().intValue();
            // A value of 1 fixes the length at 7 and takes precedence over ramOWSNPIDL.
            if (temp == 1) {
                return 7;
            }
        }
        // Stored length plus 3, e.g. 5 gives 8. When ramOWSNPIDL is unavailable, the result is 0.
        if (ramData.isAvailable(ramOWSNPIDL).booleanValue()) {
            return ramData.getRamVariableValue(ramOWSNPIDL).getTypeC().intValue() + 3;
        }
        return 0;
    }
}
