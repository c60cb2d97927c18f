/*
 * Computes how many entries history log 2 can hold. It sums the byte sizes of the contents
 * configured in EEH2TAB, rounds that sum up to a power of two, and divides log 2's address span
 * (EEH2PTRMAX minus EEH1PTRMAX) by the result.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog2NumberOfEntries {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ISharkyVariant variant;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_NUMBER_OF_ENTRIES)
	private Long getRawValue() {
		int raw = 0, real = 1;

		// The table is read as at least 25 bytes. Summing stops at the first byte whose content
		// size is not positive, so the entries after an empty slot are ignored.
		byte[] hlc = this.ramData.getEEH2TAB().getByteArray();

		/*
		 * Tab H2tab hat 25 Eintr. Jeder Belegte Eintrag enthält die Anzahl der
		 * Bytes um den Eintrag darzustellen
		 */
		for (int i = 0; i < 25; i++)
			if (HistoryLogContentsEnumeration.getSizeFromValue(variant, hlc[i]) > 0)
				raw += HistoryLogContentsEnumeration.getSizeFromValue(variant, hlc[i]);
			else
				break;

		// With no content configured, the log holds no entries, and the span is not divided.
		if (raw == 0)
			return 0L;

		/*
		 * Eintragsgröße auf die nächste Zweierpotenz aufrunden
		 */
		while (real < raw)
			real *= 2;

		// For example, a raw size of 11 rounds up to 16, and a span of 4096 bytes gives 4096 / 16
		// = 256. Integer division drops any partial entry at the end.
		int entriesLeft = (this.ramData.getEEH2PTRMAX().getTypeC(false).intValue() - this.ramData.getEEH1PTRMAX().getTypeC(false).intValue()) / real;
		return (long) entriesLeft;
	}
}
