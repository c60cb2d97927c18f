package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Configuration settings for Bluetooth.
 */
@Keep
public final class ConfigurationCommunicationSettingsBluetooth {
	/**
	 * Both strings start empty rather than null, so the getters return "" until set. The setters
	 * also accept null.
	 */
	private String address = "";
	
	private String openActionList = "";

	public ConfigurationCommunicationSettingsBluetooth() {
	}


	/**
	 * Copy constructor.
	 * 
	 * @param other instance to copy from
	 */
	public ConfigurationCommunicationSettingsBluetooth(final ConfigurationCommunicationSettingsBluetooth other) {
		// copy all settings
		if(other != null) {
			// A null source keeps the empty defaults.
			this.address = other.address;
			this.openActionList = other.openActionList;
		}
	}


	/**
	 * @return the openActionList
	 */
	public String getOpenActionList() {
		return this.openActionList;
	}


	/**
	 * @param openActionList the openActionList to set
	 */
	public void setOpenActionList(final String openActionList) {
		this.openActionList = openActionList;
	}


	public String getAddress() {
		return this.address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(final String address) {
		this.address = address;
	}


	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();
		// Only the address is printed; openActionList is left out.
		str.append("Address=").append(address).append('\n');
		return str.toString();
	}

}
