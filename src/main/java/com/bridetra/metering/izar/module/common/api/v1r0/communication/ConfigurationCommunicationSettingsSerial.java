package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumDTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumParity;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumRTS;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumStopBit;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Configuration settings for a serial port.
 */
@Keep
public final class ConfigurationCommunicationSettingsSerial {
	/**
	 * Defaults are 8 data bits, one stop bit, even parity, and RTS and DTR set. comPort stays null
	 * and baudRate 0 until they are set.
	 */
	private int dataBits = 8;
	private EnumStopBit stopBits = EnumStopBit.ONE;
	private EnumParity parity = EnumParity.EVEN;
	private EnumRTS rts = EnumRTS.SET;
	private EnumDTR dtr = EnumDTR.SET;
	private String comPort;
	private int baudRate;

	public ConfigurationCommunicationSettingsSerial() {
	}
	
	/**
	 * Copy constructor.
	 * 
	 * @param other instance to copy from
	 */
	public ConfigurationCommunicationSettingsSerial(final ConfigurationCommunicationSettingsSerial other) {
		// copy all settings
		if(other != null) {
			// A null source keeps the defaults. Enum constants and Strings can be shared, so
			// copying references gives an independent copy.
			this.comPort = other.comPort;
			this.dataBits = other.dataBits;
			this.stopBits = other.stopBits;
			this.parity = other.parity;
			this.rts = other.rts;
			this.dtr = other.dtr;
			this.baudRate = other.baudRate;
		}
	}

	/**
	 * @return the dataBits
	 */
	public int getDataBits() {
		return dataBits;
	}

	/**
	 * @return the dtr
	 */
	public EnumDTR getDtr() {
		return this.dtr;
	}

	/**
	 * @return the parity
	 */
	public EnumParity getParity() {
		return this.parity;
	}

	/**
	 * @return the rts
	 */
	public EnumRTS getRts() {
		return this.rts;
	}

	/**
	 * @return the baudRate
	 */
	public int getBaudRate() {
		return baudRate;
	}

	/**
	 * @return the comPort
	 */
	public String getComPort() {
		return comPort;
	}

	/**
	 * @return the stopBits
	 */
	public EnumStopBit getStopBits() {
		return stopBits;
	}

	/**
	 * @param dataBits
	 *            the dataBits to set
	 */
	public void setDataBits(final int dataBits) {
		// Stored without checking the range.
		this.dataBits = dataBits;
	}

	/**
	 * @param dtr the dtr to set
	 */
	public void setDtr(final EnumDTR dtr) {
		this.dtr = dtr;
	}

	/**
	 * @param parity the parity to set
	 */
	public void setParity(final EnumParity parity) {
		this.parity = parity;
	}

	/**
	 * @param rts the rts to set
	 */
	public void setRts(final EnumRTS rts) {
		this.rts = rts;
	}

	/**
	 * @param baudRate
	 *            the baudRate to set
	 */
	public void setBaudRate(final int baudRate) {
		this.baudRate = baudRate;
	}

	/**
	 * @param comPort
	 *            the comPort to set
	 */
	public void setComPort(final String comPort) {
		this.comPort = comPort;
	}

	/**
	 * @param stopBits
	 *            the stopBits to set
	 */
	public void setStopBits(final EnumStopBit stopBits) {
		this.stopBits = stopBits;
	}

	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();
		// A null comPort prints as "null".
		str.append("Com port=").append(comPort).append('\n');
		str.append("Baud rate=").append(baudRate).append('\n');
		str.append("Data bits=").append(dataBits).append('\n');
		// name() is called on every enum field, so toString throws NullPointerException if any of
		// them was set to null.
		str.append("DTR=").append(dtr.name()).append('\n');
		str.append("Parity=").append(parity.name()).append('\n');
		str.append("RTS=").append(rts.name()).append('\n');
		str.append("Stopbits=").append(stopBits.name()).append('\n');
		return str.toString();
	}
}
