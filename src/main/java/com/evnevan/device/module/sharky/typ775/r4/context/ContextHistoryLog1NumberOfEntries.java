/*
 * Computes how many entries history log 1 can hold, from the log's content definition EEH1TAB and
 * its end pointer EEH1PTRMAX. The size of each definition byte comes from
 * HistoryLogContentsEnumeration for the injected device variant. The sizes are summed, rounded up
 * to a power of two, and divided into the space between 0x0b80 and the end pointer.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog1NumberOfEntries
{
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private ISharkyVariant variant;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_NUMBER_OF_ENTRIES)
    private Long getRawValue()
    {
        Long value = Long.valueOf(0);
        int sizeOfEntryRaw = 0;
        int sizeOfEntryReal = 1;

        byte[] definition = ramData.getEEH1TAB().getByteArray();

        // At most 25 definition bytes are read, and the first byte whose size is zero or negative
        // ends the list. The array must therefore hold 25 bytes or contain such a terminating byte
        // before its end.
        for (int i = 0; i < 25; i++)
        {
            if (HistoryLogContentsEnumeration.getSizeFromValue(variant, definition[i]) <= 0)
            {
                break;
            }

            sizeOfEntryRaw += HistoryLogContentsEnumeration.getSizeFromValue(variant, definition[i]);
        }

        // An empty definition reports 0 entries and skips the division below.
        if (sizeOfEntryRaw == 0)
        {
            value = Long.valueOf(0);
        }
        else
        {
            // Entries occupy the next power of two of their raw size
            while (sizeOfEntryReal < sizeOfEntryRaw)
            {
                sizeOfEntryReal *= 2;
            }

            // For example, a raw size of 5 rounds up to 8. An end pointer of 0x0f80 leaves 0x0400
            // = 1024 bytes, and 1024 / 8 = 128 entries. Integer division drops any remainder.
            value = Long.valueOf((ramData.getEEH1PTRMAX().getTypeC(false).intValue() - 0x0b80) / sizeOfEntryReal);
        }

        return value;
    }
}
