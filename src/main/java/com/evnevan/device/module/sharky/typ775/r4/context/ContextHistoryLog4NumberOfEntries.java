/*
 * Counts history log 4 entries as the gap between the EEH4PTRMAX and EEH3PTRMAX pointers divided
 * by 64.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog4NumberOfEntries {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_4_NUMBER_OF_ENTRIES)
	private Long getRawValue() {
		// Integer division drops any remainder: 0x0400 minus 0x0200 is 512, which gives 8.
		final int validEntries = (ramData.getEEH4PTRMAX().getTypeC(false).intValue()
				- ramData.getEEH3PTRMAX().getTypeC(false).intValue()) / 64;
		return (long) validEntries;
	}
}
