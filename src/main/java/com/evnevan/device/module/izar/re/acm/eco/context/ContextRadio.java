/*
 * Maps the radio on/off flag byte in RAM data to a Boolean for RADIO through private annotated raw
 * accessors. Only a positive byte 0 reads as on, so a byte that is negative as a Java byte reads
 * as off.
 */
package com.evnevan.device.module.izar.re.acm.eco.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumParameters;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;

/**
 * 
  * Delivers the radio on/off flag.
 *
 */
public final class ContextRadio {

	@Annotations.DeviceInject private IRamData ramData;
	public ContextRadio(){ }

	@Annotations.RawGetter(EnumParameters.RADIO)
	private Boolean getRawValue(){
		return Boolean.valueOf(ramData.getRfOnOff().getByteArray()[0] > 0);
	}

	@Annotations.RawSetter(EnumParameters.RADIO)
	private void setRawValue(final Boolean value){
		HexString rfOnOff = new HexString(new byte[1]);
		rfOnOff.setTypeD(value);
		ramData.setRfOnOff(rfOnOff);
	}
}
