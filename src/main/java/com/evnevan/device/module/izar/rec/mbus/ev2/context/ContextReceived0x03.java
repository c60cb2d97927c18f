/*
 * Supplies the raw RECEIVED0X03 value from the first byte of RF device 2 control in RAM, true only
 * when both of its two lowest bits are set.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2.context;

import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations;
import com.evnevan.device.module.izar.rec.mbus.ev2.EnumParameters;
import com.evnevan.device.module.izar.rec.mbus.ev2.IRamData;

public final class ContextReceived0x03 {

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.RawGetter(EnumParameters.RECEIVED0X03)
	private Boolean getRawValue() {
		byte rfDevice2Control = this.ramdata.getRfDevice2Control()
				.getByteArray()[0];
		// Higher bits are ignored: 0xFF masks to 3, giving true, while 0xFC masks to 0, giving
		// false.
		return (rfDevice2Control & 0x03) == 3;
	}

}
