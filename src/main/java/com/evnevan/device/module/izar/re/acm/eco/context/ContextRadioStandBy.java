/*
 * Maps the radio standby flag byte in RAM data to a Boolean for RADIOSTANDBY, and exposes it as a
 * primitive parameter. The raw accessors are private and reached through their annotations.
 */
package com.evnevan.device.module.izar.re.acm.eco.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumParameters;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;

/**
 * 
  * Delivers the value for the RadioStandBy flag.
 *
 */
public final class ContextRadioStandBy {

	@Annotations.DeviceInject private IRamData ramData;
	
	public ContextRadioStandBy(){ }

	@Annotations.RawGetter(EnumParameters.RADIOSTANDBY)
	private Boolean getRawValue(){
		// Only a positive byte 0 reads as true; zero and bytes that are negative when signed read
		// as false.
		return Boolean.valueOf(ramData.getRfStandBy().getByteArray()[0] > 0);
	}

	@Annotations.RawSetter(EnumParameters.RADIOSTANDBY)
	private void setRawValue(final Boolean value){
		HexString rfStandBy = new HexString(new byte[1]);
		rfStandBy.setTypeD(value);
		ramData.setRfStandBy(rfStandBy);
	}

	@Annotations.ParameterGetter(EnumParameters.RADIOSTANDBY)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue){
		parametervalue.setValue(getRawValue());
		// Ties this parameter to the radio on/off flag, so standby is inactive while the radio is
		// off.
		parametervalue.setActive(ramData.getRfOnOff().getTypeD().booleanValue());
		return parametervalue;
	}
}
