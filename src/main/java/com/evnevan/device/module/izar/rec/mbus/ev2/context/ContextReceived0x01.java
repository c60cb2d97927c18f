/*
 * Supplies the raw RECEIVED0X01 value from the first byte of RF device 0 control in RAM, true only
 * when both of its two lowest bits are set.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2.context;

import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations;
import com.evnevan.device.module.izar.rec.mbus.ev2.EnumParameters;
import com.evnevan.device.module.izar.rec.mbus.ev2.IRamData;

public final class ContextReceived0x01 {

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.RawGetter(EnumParameters.RECEIVED0X01)
	private Boolean getRawValue() {
		byte rfDevice0Control = this.ramdata.getRfDevice0Control()
				.getByteArray()[0];
		// For example 0x07 & 0x03 gives 3, so true; 0x01 gives 1, so false.
		return (rfDevice0Control & 0x03) == 3;
	}

}
