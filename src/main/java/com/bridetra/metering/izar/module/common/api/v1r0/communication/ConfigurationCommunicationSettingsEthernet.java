package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Configuration settings for Ethernet.
 */
@Keep
public final class ConfigurationCommunicationSettingsEthernet {
	/**
	 * The address starts as null. The port defaults to 10001 and is stored without a range check.
	 */
	private InetAddress address;
	private int port = 10001;

	public ConfigurationCommunicationSettingsEthernet() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param other instance to copy from
	 */
	public ConfigurationCommunicationSettingsEthernet(final ConfigurationCommunicationSettingsEthernet other) {
		// copy all settings
		if(other != null) {
			// InetAddress is immutable, so sharing the reference still gives an independent copy.
			this.address = other.address;
			this.port = other.port;
		}
	}

	public InetAddress getAddress() {
		return this.address;
	}

	public int getPort() {
		return this.port;
	}

	/**
	 * Sets the IP. 
	 * @param address ip address
	 */
	public void setAddress(final InetAddress address) {
		this.address = address;
	}

	/**
	 * Sets the IP by resolving host name
	 * The given string might be an IP address of the form ddd.ddd.ddd.ddd (dotted notation), which can be resolved, if not an IP address is assumed to be a host name and tried to be resolved using the Domain Name System.
	 * @param ip ip address or host name to be parsed
	 * @throws UnknownHostException is thrown if IP address of a host could not be determined
	 */
	public void setAddress(final String ip) throws UnknownHostException {
		// getByName may do a DNS lookup and block. If it throws, the previous address stays,
		// because the assignment only runs after resolution succeeds.
		this.address = InetAddress.getByName(ip);
	}

	public void setPort(final int port) {
		this.port = port;
	}

	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder();
		// A null address prints as "null".
		str.append("Address=").append(address).append('\n');
		str.append("Port=").append(port).append('\n');
		return str.toString();
	}
}
