/*
 * Maps the DmACP XML root element to an object for the Simple XML framework. It has one required
 * version attribute and one required action child, written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={"version"}, elements={"action"})
@Root(name="DmACP")
public class DmACP {

	// Required: Simple fails to read a document that lacks this element and fails to write one
	// where it is null.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="action", required=true)
	private DmAction action;
	
	@Attribute(name="version", required=true)
	private String version;

	
	public DmAction getAction() {
		return action;
	}

	public void setAction(DmAction newValue) {
		action = newValue;
	}

	/**
     * get version string
     * @return version string
     */
	public String getVersion() {
		return version;
	}

	/**
     * sets version string.
     * @param newVersion version string
     */
	public void setVersion(String newVersion) {
		version = newVersion;
	}

	
}
