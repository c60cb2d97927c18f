package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both children are required and there are no attributes, so reading fails if type or value is
 * missing.
 */
@Root(name = "DmNtpKey")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {"type", "value"}, attributes = {})
public class DmNtpKey {

	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private DmEnumNtpKeyType type;
	// Kept as plain text, and no format is checked here.
	@Element(name = "value", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String value;

	/**
	 * possible object is {@link DmEnumNtpKeyType }
	 */
	public DmEnumNtpKeyType getType() {
		return type;
	}

	/**
	 * @param value allowed object is {@link DmEnumNtpKeyType }
	 */
	public void setType(DmEnumNtpKeyType value) {
		this.type = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
