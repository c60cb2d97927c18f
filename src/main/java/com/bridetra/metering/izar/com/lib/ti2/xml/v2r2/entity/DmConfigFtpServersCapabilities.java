/*
 * Describes what FTP server configuration a device supports, bound to XML by Simple XML
 * annotations. Capacity and authentication types are required children; modes, proxy types and the
 * verbose flag are optional and stay null when absent from the read document. Children are written
 * in the order capacity, authenticationTypes, modes, proxyTypes, verbose.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"capacity", "authenticationTypes", "modes", "proxyTypes", "verbose"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigFtpServersCapabilities")
public class DmConfigFtpServersCapabilities {

	// A missing capacity makes reading fail; as a Java Byte it covers -128 to 127.
	@Element(required = true, name = "capacity")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte capacity;

	@Element(required = true, name = "authenticationTypes")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthenticationTypes authenticationTypes;

	// Null when absent; callers must check before use.
	@Element(required = false, name = "modes")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFtpModes modes;

	@Element(required = false, name = "proxyTypes")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmProxyTypes proxyTypes;

	// Boxed Boolean, so null means the element was absent rather than false.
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

	public DmFtpModes getModes() {
		return modes;
	}

	public void setModes(DmFtpModes dmFtpModes) {
		this.modes = dmFtpModes;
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
