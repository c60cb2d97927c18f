/*
 * Supplies the raw RECEIVED0X02 value from the first byte of RF device 1 control in RAM, true only
 * when both of its two lowest bits are set.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2.context;

import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations;
import com.evnevan.device.module.izar.rec.mbus.ev2.EnumParameters;
import com.evnevan.device.module.izar.rec.mbus.ev2.IRamData;

public final class ContextReceived0x02 {

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.RawGetter(EnumParameters.RECEIVED0X02)
	private Boolean getRawValue() {
		byte rfDevice1Control = this.ramdata.getRfDevice1Control()
				.getByteArray()[0];
		// For example 0x03 masks to 3, so true; 0x02 masks to 2, so false.
		return (rfDevice1Control & 0x03) == 3;
	}

}
