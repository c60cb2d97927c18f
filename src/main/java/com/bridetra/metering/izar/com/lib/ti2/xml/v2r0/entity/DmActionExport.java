/*
 * Holds the parameters of an export command as a namespaced XML element for the Simple framework.
 * Children are written in the order type, useCompression, cipherKey, and only type is required.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * action container for export commands
 */
@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={}, elements={"type", "useCompression", "cipherKey"})
@Root(name="DmActionExport")
public class DmActionExport {

	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="type", required=true)
	private DmExportType type;
	// A boxed Boolean, so an absent useCompression element stays null rather than becoming false;
	// callers must check for null before unboxing.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="useCompression", required=false)
	private Boolean useCompression;
	// Optional; stays null when the element is missing from the XML.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="cipherKey", required=false)
	private String cipherKey;

	
	public DmExportType getType() {
		return type;
	}

	public void setType(DmExportType newValue) {
		type = newValue;
	}

	public Boolean getUseCompression() {
		return useCompression;
	}

	public void setUseCompression(Boolean newValue) {
		useCompression = newValue;
	}

	public String getCipherKey() {
		return cipherKey;
	}

	public void setCipherKey(String newValue) {
		cipherKey = newValue;
	}

}
