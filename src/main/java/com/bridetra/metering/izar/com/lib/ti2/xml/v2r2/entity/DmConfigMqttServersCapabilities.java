/*
 * Describes the MQTT server configuration a device supports, bound to XML by Simple XML
 * annotations. Capacity and authentication types must be present when reading; proxy types and
 * verbose are optional and remain null when absent. Elements are written in the order capacity,
 * authenticationTypes, proxyTypes, verbose.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"capacity", "authenticationTypes", "proxyTypes", "verbose"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigMqttServersCapabilities")
public class DmConfigMqttServersCapabilities {

	// Java Byte, so only capacities from -128 to 127 fit.
	@Element(required = true, name = "capacity")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte capacity;

	@Element(required = true, name = "authenticationTypes")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthenticationTypes authenticationTypes;

	// Null when the document omits proxy types.
	@Element(required = false, name = "proxyTypes")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmProxyTypes proxyTypes;

	// Null means the element was absent, which differs from an explicit false.
	@Element(required = false, name = "verbose")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean verbose;

	public Byte getCapacity() {
		return capacity;
	}

	public void setCapacity(Byte value) {
		this.capacity = value;
	}

	public DmAuthenticationTypes getAuthenticationTypes() {
		return authenticationTypes;
	}

	public void setAuthenticationTypes(DmAuthenticationTypes dmAuthenticationTypes) {
		this.authenticationTypes = dmAuthenticationTypes;
	}

	public DmProxyTypes getProxyTypes() {
		return proxyTypes;
	}

	public void setProxyTypes(DmProxyTypes dmProxyTypes) {
		this.proxyTypes = dmProxyTypes;
	}

	public Boolean getVerbose() {
		return verbose;
	}

	public void setVerbose(Boolean value) {
		this.verbose = value;
	}

}
