/*
 * Maps the MQTT server capabilities element. Capacity and authentication types are required, and
 * proxy types and verbose are optional. Simple XML keeps that order when writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigMqttServersCapabilities")
@Order(elements = { "capacity", "authenticationTypes", "proxyTypes", "verbose" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigMqttServersCapabilities {

	// Required, so input without capacity fails to read. The Integer is null on an object built in
	// code until setCapacity is called.
	@Element(name = "capacity", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer capacity;

	@Element(name = "authenticationTypes", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthenticationTypes authenticationTypes;

	// Optional, so it is null when absent and callers must check it before use.
	@Element(name = "proxyTypes", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmProxyTypes proxyTypes;

	// Optional Boolean that stays null when the element is absent. Unboxing it into a boolean then
	// throws.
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
