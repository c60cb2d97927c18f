/*
 * Describes the proxy server configuration a device supports, bound to XML by Simple XML
 * annotations. Capacity and authentication types are required when reading, proxy types are
 * optional, and the elements are written in the order capacity, authenticationTypes, proxyTypes.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"capacity", "authenticationTypes", "proxyTypes"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigProxyServersCapabilities")
public class DmConfigProxyServersCapabilities {

	// Java Byte, so capacity is limited to -128 to 127.
	@Element(required = true, name = "capacity")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte capacity;

	@Element(required = true, name = "authenticationTypes")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthenticationTypes authenticationTypes;

	// Null whenever the document leaves proxy types out; callers must check.
	@Element(required = false, name = "proxyTypes")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmProxyTypes proxyTypes;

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

}
