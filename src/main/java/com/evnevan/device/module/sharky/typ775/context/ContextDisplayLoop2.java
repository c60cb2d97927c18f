/*
 * Exposes DISPLAY_LOOP_2 as the inverse of the NOLOOP2 RAM flag: the getter reports true when the
 * flag is clear, and the setter stores the negated value as a one-byte HexString.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Loop 2 ist aktiv, wenn NOLOOP2 nicht gesetzt ist.
 *
 */
public final class ContextDisplayLoop2 {

    @Annotations.DeviceInject
    private IRamData ramData;	
	
	@Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_2)
	public Boolean getRawValue() {
		Boolean nooloop = ramData.getNOLOOP2().getTypeD(false);
		return nooloop ? Boolean.FALSE : Boolean.TRUE; 
	}

	@Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_2)
	public void setRawValue(final Boolean value) {
		// A null value fails on unboxing here with a NullPointerException.
		Boolean bvalue = value ? Boolean.FALSE : Boolean.TRUE;
		
		// The buffer starts at zero and only the flag is set into it.
		final HexString hexvalue = new HexString(new byte[1]);
		hexvalue.setTypeD(bvalue, false);
		ramData.setNOLOOP2(hexvalue); 
	}
	
	
}
