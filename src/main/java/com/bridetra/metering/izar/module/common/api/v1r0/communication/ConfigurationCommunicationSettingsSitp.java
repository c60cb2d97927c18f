package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Holds key information, secondary device address and data exchange mode; all start as null.
 */
@Keep
public final class ConfigurationCommunicationSettingsSitp {
	private SitpKeyInformation keyInformation;
	private MbusSecondaryAddress deviceAddress;
	private EnumSitpDataStructureIdentifier dataExchangeMode;

	public ConfigurationCommunicationSettingsSitp() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param other instance to copy from
	 */
	public ConfigurationCommunicationSettingsSitp(final ConfigurationCommunicationSettingsSitp other) {
		// Copy all settings
		if (other != null) {
			// Both objects are copied through their own copy constructors, so later changes to the
			// source's objects do not reach this copy. Null stays null.
			this.keyInformation = (other.keyInformation == null) ? null :
					new SitpKeyInformation(other.keyInformation);
			this.deviceAddress = (other.deviceAddress == null) ? null :
					new MbusSecondaryAddress(other.deviceAddress);
			this.dataExchangeMode = other.dataExchangeMode;
		}
	}

	/**
	 * Gets the key information.
	 * 
	 * @return the key information
	 */
	public SitpKeyInformation getKeyInformation() {
		// Returns the held instance itself, not a copy.
		return this.keyInformation;
	}

	/**
	 * Sets the key information.
	 * 
	 * @param value the key information
	 */
	public void setKeyInformation(final SitpKeyInformation value) {
		// Stores the reference without copying; null is accepted.
		this.keyInformation = value;
	}
	
	/**
	 * Gets the secondary device address.
	 * 
	 * @return the device address
	 */
	public MbusSecondaryAddress getDeviceAddress() {
		return this.deviceAddress;
	}

	/**
	 * Sets the secondary device address.
	 * 
	 * @param value the device address
	 */
	public void setDeviceAddress(final MbusSecondaryAddress value) {
		this.deviceAddress = value;
	}
	
	/**
	 * Gets the data exchange mode.
	 * 
	 * @return the mode
	 */
	public EnumSitpDataStructureIdentifier getSitpDataExchangeMode() {
		return this.dataExchangeMode;
	}

	/**
	 * Sets the data exchange mode.
	 * 
	 * @param value the mode
	 */
	void setSitpDataExchangeMode(final EnumSitpDataStructureIdentifier value) {
		// Only these two modes are accepted. Any other value, null included, throws
		// IllegalArgumentException and leaves the current mode unchanged. The method is
		// package-private.
		if (value != EnumSitpDataStructureIdentifier.DSI_30_WRAPPING_AES_128 &&
				value != EnumSitpDataStructureIdentifier.DSI_36_AUTHENTICATED_ENCRYPTED_AES128CCM_8MAC) {
			throw new IllegalArgumentException("Data structure " + value + " not supported yet.");
		}
		this.dataExchangeMode = value;
	}
}
