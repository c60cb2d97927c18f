/*
 * Provides the radio address parameter as a hex string built from the HFAFIELD bytes in RAM data.
 * The RADIOOM flag selects which form of the string is used. getValue shows the parameter only
 * when bit 0 or bit 1 of METERTYPE is set and the device's manufacturer letter code is not "SAP".
 * deviceModel and ramData are both filled in through DeviceInject.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ContextRadioAddress {
	
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	
	@Annotations.DeviceInject
	private IRamData ramData;
		

	@Annotations.RawGetter(EnumParameters.RADIO_ADDRESS)
	public String getRawValue() {
		String value;

		if (this.ramData.getRADIOOM().getTypeC(false).intValue() == 1) {
			value = HexString.getString(ramData.getHFAFIELD().getByteArray(), 2);
		} else {
			byte[] ba = ramData.getHFAFIELD().getByteArray();
			// The string leaves out the last two bytes of the field, so the field needs at least
			// two bytes here.
			value = HexString.getString(ba, 0, ba.length - 2);
		}
		
		return value;
	}
	
	
	
	@Annotations.ParameterGetter(EnumParameters.RADIO_ADDRESS)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		
		

		boolean is3AManufacturer;
		boolean active;
		
		final int meterTyp = ramData.getMETERTYPE().getTypeC(false).intValue();
		// Only the two lowest bits count, for example METERTYPE 2 or 3 enables sending, while 4
		// does not.
		final boolean sendEnabled = (meterTyp & (1) ) > 0 || (meterTyp & (2) ) > 0;
		
		if (StringUtils.equals(
				deviceModel.getDeviceRuntimeData().getDeviceManufacturerLetterCode(),
				"SAP")) {
			is3AManufacturer = true;
		} else {
			is3AManufacturer = false;
		}	

		active = !is3AManufacturer && sendEnabled;

		parameterValue.setActive(active);
		parameterValue.setVisible(active);
		// The value is cleared first so an inactive, hidden parameter carries an empty string.
		// getRawValue is only reached when the parameter is active.
		parameterValue.setValue("");
		
		if (active) {		
			parameterValue.setValue(getRawValue());		
		} 
		
		return parameterValue;
	}
	
	
	
}
