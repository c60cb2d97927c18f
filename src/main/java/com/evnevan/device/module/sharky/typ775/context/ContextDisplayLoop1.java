package com.evnevan.device.module.sharky.typ775.context;

import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;

/**
 * Loop 1 ist immer aktiv
 *
 */
public final class ContextDisplayLoop1 {
	
	/**
	 * Constant true; this class has no setter, so loop 1 cannot be switched off.
	 */
	@Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_1)
	private Boolean getRawValue() {
		// Loop 1 ist immer aktiv
		return Boolean.TRUE;
	}
	
}
