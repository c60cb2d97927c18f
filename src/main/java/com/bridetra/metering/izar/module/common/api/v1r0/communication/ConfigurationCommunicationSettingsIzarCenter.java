/*
 * Holds the M-Bus baud rate, a flag for whether that rate should be set, and the M-Bus user and
 * password as mutable fields. The copy constructor copies all four or keeps the defaults when
 * given null. toString masks the password.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Configuration settings for iZAR Center.
 */
@Keep
public final class ConfigurationCommunicationSettingsIzarCenter {

    /**
     * Defaults to 0 and is stored separately from the setMBusBaudrate flag, so a rate can be held
     * while the flag stays false.
     */
    private int mbusBaudrate;
	/**
	 * User and password both default to the string "0"; the password setter also accepts null.
	 */
	private String mbusUser = "0";
	private String mbusPassword = "0";

    private boolean setMBusBaudrate;

	public ConfigurationCommunicationSettingsIzarCenter() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param other instance to copy from
	 */
	public ConfigurationCommunicationSettingsIzarCenter(final ConfigurationCommunicationSettingsIzarCenter other) {
		// copy all settings
		if(other != null) {
			this.mbusBaudrate = other.mbusBaudrate;
			this.setMBusBaudrate = other.setMBusBaudrate;
			this.mbusUser = other.mbusUser;
			this.mbusPassword = other.mbusPassword;
		}
	}

	public int getMbusBaudrate() {
		return this.mbusBaudrate;
	}

	public String getMbusPassword() {
		return this.mbusPassword;
	}

	public String getMbusUser() {
		return this.mbusUser;
	}

	public boolean isSetMBusBaudrate() {
		return this.setMBusBaudrate;
	}

	public void setMbusBaudrate(final int mbusBaudrate) {
		this.mbusBaudrate = mbusBaudrate;
	}

	/**
	 * Sets the password.
	 * @param mbusPassword the password, <code>null</code> is possible
	 */
	public void setMbusPassword(final String mbusPassword) {
		this.mbusPassword = mbusPassword;
	}

	public void setMbusUser(final String mbusUser) {
		this.mbusUser = mbusUser;
	}

	public void setSetMBusBaudrate(final boolean setMBusBaudrate) {
		this.setMBusBaudrate = setMBusBaudrate;
	}

	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();
		str.append("MBus baudrate=").append(mbusBaudrate).append('\n');
		str.append("MBus user=").append(mbusUser).append('\n');
		// Always prints six asterisks whatever the stored password is, null included. The
		// setMBusBaudrate flag is not printed.
		str.append("MBus password=").append("******").append('\n');
		return str.toString();
	}
}
