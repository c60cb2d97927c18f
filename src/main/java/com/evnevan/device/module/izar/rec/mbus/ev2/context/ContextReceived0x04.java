/*
 * Supplies the raw RECEIVED0X04 value from the first byte of RF device 3 control in RAM, true only
 * when both of its two lowest bits are set.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2.context;

import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations;
import com.evnevan.device.module.izar.rec.mbus.ev2.EnumParameters;
import com.evnevan.device.module.izar.rec.mbus.ev2.IRamData;

public final class ContextReceived0x04 {

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.RawGetter(EnumParameters.RECEIVED0X04)
	private Boolean getRawValue() {
		byte rfDevice3Control = this.ramdata.getRfDevice3Control()
				.getByteArray()[0];
		// For example 0x0B & 0x03 gives 3, so true; 0x00 gives 0, so false.
		return (rfDevice3Control & 0x03) == 3;
	}

}
