/*
 * Maps the DISPLAY_LOOP_4 boolean parameter onto the NOLOOP4 RAM flag, which has the opposite
 * sense: a set flag means the loop is off, so both the getter and the setter invert the value.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextDisplayLoop4 {
	
	@Annotations.DeviceInject 
	private IRamData ramData;
	
	@Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_4)
	private Boolean getRawValue() {
		Boolean nooloop = this.ramData.getNOLOOP4().getTypeD(false);
		return !nooloop;
	}

	@Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_4)
	private void setRawValue(Boolean newValue) {
		// A null argument fails here on unboxing.
		Boolean value = !newValue;
		HexString hexvalue = new HexString(new byte[1]);
		hexvalue.setTypeD(value, false);
		this.ramData.setNOLOOP4(hexvalue);
	}
	
}
