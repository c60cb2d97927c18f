/*
 * Works out how many entries history log 2 can hold. It sums the sizes of the field codes in the
 * EEH2TAB definition and rounds that entry size up to a power of two. It then divides the pointer
 * span between EEH2PTRMAX and EEH1PTRMAX by the rounded size.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextHistoryLog2NumberOfEntries {

    @Annotations.DeviceInject
    private IRamData ramData;
    /**
     * Device variant passed to HistoryLogContentsEnumeration, so the byte size of each field code
     * is looked up for this variant.
     */
    @Annotations.DeviceInject
    private ISharkyVariant variant;

    /**
     * @return the ramData
     */
    private IRamData retrieveRamData() {
        return ramData;
    }

    /**
     * 
     * @return raw value
     */
    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_NUMBER_OF_ENTRIES)
    private Long getRawValue() {

        Long value;
        int sizeOfEntryRaw = 0;
        int sizeOfEntryReal = 1;

        final byte[] definition = retrieveRamData().getEEH2TAB().getByteArray();

        // Count bytes of Log Definition
        for (int i = 0x00; i < 0x19; ++i) {

            if (HistoryLogContentsEnumeration.getSizeFromValue(variant, definition[i]) > 0x00) {
                sizeOfEntryRaw = sizeOfEntryRaw + HistoryLogContentsEnumeration.getSizeFromValue(variant, definition[i]);
            }
            else {
                break;
            }
        }

        // A definition whose first code has no size gives zero entries, and the pointer registers
        // are never read.
        if (sizeOfEntryRaw == 0x00) {
            value = 0L;
        }
        // round the entry size up to a power of two
        else {

            // Doubling from 1 rounds the entry size up; a raw size of 5 becomes 8, and 4 stays 4.
            while (sizeOfEntryReal < sizeOfEntryRaw) {
                sizeOfEntryReal = sizeOfEntryReal * 0x02;
            }

            // Here PTRMIN is read from EEH1PTRMAX. Integer division drops any remainder; for
            // example, 0x400 - 0x200 = 512 bytes divided by 8 gives 64 entries.
            final long PTRMAX = retrieveRamData().getEEH2PTRMAX().getTypeC(false).intValue();
            final long PTRMIN = retrieveRamData().getEEH1PTRMAX().getTypeC(false).intValue();
            final long validEntries = (PTRMAX - PTRMIN) / sizeOfEntryReal;
            value = validEntries;
        }

        return value;
    }

}
