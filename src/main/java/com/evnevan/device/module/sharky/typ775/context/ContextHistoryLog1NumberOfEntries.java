/*
 * Works out how many entries history log 1 can hold from the entry layout in EEH1TAB and the
 * pointer limit EEH1PTRMAX. The sizes of the content codes are summed into an entry size and
 * rounded up to a power of two. The space from 0xA80 up to EEH1PTRMAX is then divided by that
 * size.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextHistoryLog1NumberOfEntries {
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private ISharkyVariant variant;

	private IRamData retrieveRamData() {
		return this.ramData;
	}

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_NUMBER_OF_ENTRIES)
	private Long getRawValue() {
		final byte[] definition = this.retrieveRamData().getEEH1TAB().getByteArray();
		int sizeOfEntryRaw = 0;
		int sizeOfEntryReal = 1;
		Long value;

		// Scans at most 25 codes and stops at the first one whose size for this device variant is
		// not positive, so the table needs that many bytes unless such a code comes earlier.
		for (int i = 0; (i < 25) && (HistoryLogContentsEnumeration.getSizeFromValue(this.variant, definition[i]) > 0); i++) {
			sizeOfEntryRaw += HistoryLogContentsEnumeration.getSizeFromValue(this.variant, definition[i]);
		}
		if (sizeOfEntryRaw == 0) {
			// An empty layout yields zero entries without reading EEH1PTRMAX.
			value = Long.valueOf(0L);
		} else {
			// round the entry size up to the next power of two
			while (sizeOfEntryReal < sizeOfEntryRaw) {
				sizeOfEntryReal *= 2;
			}

			// For example, codes of sizes 4, 4 and 3 sum to 11, which rounds to 16; with
			// EEH1PTRMAX at 0xB80, the 0x100 bytes hold 16 entries. Integer division drops any
			// partial entry.
			final int validEntries = ((this.retrieveRamData().getEEH1PTRMAX().getTypeC(false).intValue() - 0xA80) / sizeOfEntryReal);
			value = Long.valueOf(validEntries);
		}
		return value;
	}
}
