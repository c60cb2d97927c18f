/*
 * Computes how many entries fit in the third history log. It uses the entry layout in EEH2TAB and
 * the span between the second and third logs' end pointers, with the variant passed through to
 * size each layout byte.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog3NumberOfEntries
{

    /**
     * Data accessor interface
     */
    @Annotations.DeviceInject private IRamData ramData;

    @Annotations.DeviceInject private ISharkyVariant variant;

    @SuppressWarnings("unused")
    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_3_NUMBER_OF_ENTRIES)
    private Long getRawValue()
    {
        Long rv;
        int sizeOfEntryRaw = 0;
        int sizeOfEntryReal = 1;
        byte[] definition = ramData.getEEH2TAB().getByteArray();

        // Sums field sizes from up to 25 layout bytes, stopping at the first whose size is zero or
        // less. The array must hold at least 25 bytes unless such a terminator comes first.
        for (int i = 0; i < 25; i++)
	{
            if (HistoryLogContentsEnumeration.getSizeFromValue(variant, definition[i]) <= 0)
	    {
                break;
            }
            sizeOfEntryRaw += HistoryLogContentsEnumeration.getSizeFromValue(variant, definition[i]);
        }

	// An empty layout yields zero entries instead of dividing the pointer span by an entry size.
	if (sizeOfEntryRaw == 0)
	{
            rv = Long.valueOf(0);
        }
	else
	{
            // entry size is rounded up to the next power of two
            while (sizeOfEntryReal < sizeOfEntryRaw)
	    {
                sizeOfEntryReal *= 2;
            }

            int validEntries;
            // For example, a raw size of 5 rounds up to 8, and a span of 0x200 between the
            // pointers gives 512 / 8 = 64 entries. Integer division drops any remainder.
            validEntries = (ramData.getEEH3PTRMAX().getTypeC(false).intValue() - ramData.getEEH2PTRMAX().getTypeC(false)
                        .intValue())
                    / sizeOfEntryReal;

            rv = Long.valueOf(validEntries);
        }

        return rv;
    }
}
