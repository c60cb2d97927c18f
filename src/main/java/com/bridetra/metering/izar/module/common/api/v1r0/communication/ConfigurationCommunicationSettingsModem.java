package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Configuration settings for a modem.
 */
@Keep
public final class ConfigurationCommunicationSettingsModem {
	/**
	 * Nothing is initialised, so all fields start at Java defaults: false, 0 or null.
	 */
	private boolean connection;
	private String phoneNumber;
	private int timeoutCall;
	private int retriesCall;
	private String callCmd;
	private String hangUpCmd;
	private String init;
	private String cmdEnd;
	private String pin;

	public ConfigurationCommunicationSettingsModem() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param other instance to copy from
	 */
	public ConfigurationCommunicationSettingsModem(final ConfigurationCommunicationSettingsModem other) {
		// copy all settings
		if (other != null) {
			// A null source leaves the defaults. Only Strings and primitives are held, so a
			// field-by-field copy is independent of the source.
			this.connection = other.connection;
			this.phoneNumber = other.phoneNumber;
			this.pin = other.pin;
			this.timeoutCall = other.timeoutCall;
			this.retriesCall = other.retriesCall;
			this.callCmd = other.callCmd;
			this.hangUpCmd = other.hangUpCmd;
			this.init = other.init;
			this.cmdEnd = other.cmdEnd;
		}
	}

	/**
	 * @return the connection
	 */
	public boolean isConnection() {
		return this.connection;
	}

	/**
	 * @return the callCmd
	 */
	public String getCallCmd() {
		return this.callCmd;
	}

	/**
	 * @return the hangUpCmd
	 */
	public String getHangUpCmd() {
		return this.hangUpCmd;
	}

	/**
	 * @return the cmdEnd
	 */
	public String getCmdEnd() {
		return this.cmdEnd;
	}

	/**
	 * @return the init
	 */
	public String getInit() {
		return this.init;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	/**
	 * @return the pin
	 */
	public String getPin() {
		return this.pin;
	}

	/**
	 * @return the retriesCall
	 */
	public int getRetriesCall() {
		return this.retriesCall;
	}

	/**
	 * @return the timeoutCall
	 */
	public int getTimeoutCall() {
		return this.timeoutCall;
	}

	/**
	 * @param callCmd
	 *            the callCmd to set
	 */
	public void setCallCmd(final String callCmd) {
		this.callCmd = callCmd;
	}

	/**
	 * @param hangUpCmd the hangUpCmd to set
	 */
	public void setHangUpCmd(final String hangUpCmd) {
		this.hangUpCmd = hangUpCmd;
	}

	/**
	 * @param cmdEnd the cmdEnd to set
	 */
	public void setCmdEnd(final String cmdEnd) {
		this.cmdEnd = cmdEnd;
	}

	/**
	 * @param connection
	 *            the connection to set
	 */
	public void setConnection(final boolean connection) {
		this.connection = connection;
	}

	/**
	 * @param init
	 *            the init to set
	 */
	public void setInit(final String init) {
		this.init = init;
	}

	/**
	 * @param phoneNumber
	 *            the phoneNumber to set
	 */
	public void setPhoneNumber(final String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @param pin
	 *            the pin to set
	 */
	public void setPin(final String pin) {
		// Stored as given; toString never prints it.
		this.pin = pin;
	}

	/**
	 * @param retriesCall
	 *            the retriesCall to set
	 */
	public void setRetriesCall(final int retriesCall) {
		this.retriesCall = retriesCall;
	}

	/**
	 * @param timeoutCall
	 *            the timeoutCall to set
	 */
	public void setTimeoutCall(final int timeoutCall) {
		this.timeoutCall = timeoutCall;
	}

	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();
		// Unset strings print as "null". The connection flag is not included.
		str.append("Phone number=").append(phoneNumber).append('\n');
		str.append("Timeout call=").append(timeoutCall).append('\n');
		str.append("Call command=").append(callCmd).append('\n');
		str.append("End command=").append(cmdEnd).append('\n');
		str.append("Hang up command=").append(hangUpCmd).append('\n');
		str.append("Initial command=").append(init).append('\n');
		str.append("Retries=").append(retriesCall).append('\n');
		// The same fixed mask is printed whether or not a pin is set, so the output does not show
		// whether one exists.
		str.append("Pin=").append("******").append('\n');
		return str.toString();
	}

}
