package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * fwUpgrade is an optional child that is null when absent and left out when null. version is the
 * only required part.
 */
@Root(name = "cpp")
@Order(attributes = { "version" }, elements = { "fwUpgrade" })
public class Cpp {

	@Element(name = "fwUpgrade", required = false)
	private FwUpgrade fwUpgrade;
	// Kept as text, so no numeric comparison of versions happens here. A missing version fails
	// parsing.
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gets the value of the fwUpgrade property.
	 * 
	 * @return possible object is {@link FwUpgrade }
	 * 
	 */
	public FwUpgrade getFwUpgrade() {
		return fwUpgrade;
	}

	/**
	 * Sets the value of the fwUpgrade property.
	 * 
	 * @param value
	 *            allowed object is {@link FwUpgrade }
	 * 
	 */
	public void setFwUpgrade(FwUpgrade value) {
		this.fwUpgrade = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}
}
