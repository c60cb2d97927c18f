package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root "set-g5-tertiary-response". It carries the resulting tertiary state, and version and
 * g5TertiaryDetail are both required for reading and writing.
 */
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = { "version" }, elements = { "g5TertiaryDetail" })
@Root(name = "set-g5-tertiary-response")
public class SetG5TertiaryResponse {

	/**
	 * version of the XML
	 */
	@Attribute(name = "version", required = true)
	private String version;

	// This is the same entity and element name that GetInfoResponse uses.
	@Element(name = "g5TertiaryDetail", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private G5TertiaryDetail g5TertiaryDetail;

	/**
	 * Gets the g5TertiaryDetail.
	 * 
	 * @return the g5TertiaryDetail
	 */
	public G5TertiaryDetail getG5TertiaryDetail() {
		return g5TertiaryDetail;
	}

	/**
	 * Sets the g5TertiaryDetail.
	 * 
	 * @param theG5TertiaryDetail the g5TertiaryDetail to set
	 */
	public void setG5TertiaryDetail(G5TertiaryDetail theG5TertiaryDetail) {
		g5TertiaryDetail = theG5TertiaryDetail;
	}

	/**
	 * Gets the version.
	 * 
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the version.
	 * 
	 * @param theVersion the version to set
	 */
	public void setVersion(String theVersion) {
		version = theVersion;
	}

}
