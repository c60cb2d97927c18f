/*
 * Holds the values for one device passed in the list to registerDevices: EUI, address and network
 * session key, each a string set and read back as is; nothing is checked, and unset fields stay
 * null.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public final class MdcRegisterInfo {
	private String devEUI;
	private String devAddress;
	private String networkSessionKey;

	public void setDevAddress(String devAddress) {
		this.devAddress = devAddress;
	}
	public void setDevEUI(String devEUI) {
		this.devEUI = devEUI;
	}
	public void setNetworkSessionKey(String key)	{
		this.networkSessionKey = key;
	}
	
	public String getDevEUI() {
		return devEUI;
	}
	public String getDevAddress() {
		return devAddress;
	}
	public String getNetworkSessionKey() {
		return networkSessionKey;
	}
}
