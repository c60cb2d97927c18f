/*
 * Maps the DISPLAY_LOOP_5 boolean parameter onto the NOLOOP5 RAM flag with inverted sense, so true
 * enables the loop by clearing the flag.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextDisplayLoop5 {
	
	@Annotations.DeviceInject 
	private IRamData ramData;
	
	@Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_5)
	private Boolean getRawValue() {
		Boolean nooloop = this.ramData.getNOLOOP5().getTypeD(false);
		return !nooloop;
	}

	@Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_5)
	private void setRawValue(Boolean newValue) {
		// For example, true gives FALSE, which clears NOLOOP5, and getRawValue then reads true
		// again; a null argument throws on unboxing.
		Boolean bvalue = newValue?Boolean.FALSE:Boolean.TRUE;
		HexString hexvalue = new HexString(new byte[1]);
		hexvalue.setTypeD(bvalue, false);
		this.ramData.setNOLOOP5(hexvalue);
	}
	
}
