/*
 * Maps the FTP server capabilities element. Capacity and authentication types are required, while
 * modes, proxy types and verbose are optional. Simple XML reads and writes them in the listed
 * order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigFtpServersCapabilities")
@Order(elements = { "capacity", "authenticationTypes", "modes", "proxyTypes", "verbose" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigFtpServersCapabilities {

	// Required, so input without capacity is rejected when read. The Integer is null on an object
	// built in code until it is set.
	@Element(name = "capacity", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer capacity;

	@Element(name = "authenticationTypes", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthenticationTypes authenticationTypes;

	// Optional like proxyTypes below, so this is null when the element is absent. Callers must
	// check both for null before using them.
	@Element(name = "modes", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFtpModes modes;

	@Element(name = "proxyTypes", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmProxyTypes proxyTypes;

	// Optional Boolean that stays null when absent. Unboxing it straight into a boolean throws
	// NullPointerException.
	@Element(name = "verbose", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean verbose;

	public Integer getCapacity() {
		return capacity;
	}

	public void setCapacity(Integer value) {
		this.capacity = value;
	}

	public DmAuthenticationTypes getAuthenticationTypes() {
		return authenticationTypes;
	}

	public void setAuthenticationTypes(DmAuthenticationTypes value) {
		this.authenticationTypes = value;
	}

	public DmFtpModes getModes() {
		return modes;
	}

	public void setModes(DmFtpModes value) {
		this.modes = value;
	}

	public DmProxyTypes getProxyTypes() {
		return proxyTypes;
	}

	public void setProxyTypes(DmProxyTypes value) {
		this.proxyTypes = value;
	}

	public Boolean getVerbose() {
		return verbose;
	}

	public void setVerbose(Boolean value) {
		this.verbose = value;
	}

}
