package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Configuration settings for USB.
 */
@Keep
public final class ConfigurationCommunicationSettingsUsb {
	/**
	 * Starts as null; any string, null included, is stored unchecked.
	 */
	private String address;

	public ConfigurationCommunicationSettingsUsb() {
	}


	/**
	 * Copy constructor.
	 * 
	 * @param other instance to copy from
	 */
	public ConfigurationCommunicationSettingsUsb(final ConfigurationCommunicationSettingsUsb other) {
		// copy all settings
		if(other != null) {
			// A null source leaves the address null.
			this.address = other.address;
		}
	}


	public String getAddress() {
		return this.address;
	}

	/**
	 * Sets the USB identifier string.
	 * 
	 * @param address USB device id
	 */
	public void setAddress(final String address) {
		this.address = address;
	}


	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();
		str.append("Address=").append(address).append('\n');
		return str.toString();
	}

}
