/*
 * Maps the DmEnhancedKey XML element to a plain Java bean through Simple XML annotations. It has
 * five attributes and one optional extensions child, and its getters and setters only read and
 * write the fields. @Order fixes the order in which attributes and the child are written. Reading
 * needs no call order, because the framework fills each field by reflection.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   Defines the key data to be activated
 * </pre>
 *
 */
@Root(name = "DmEnhancedKey")
@Order(elements = {"extensions"}, attributes = {"type", "code", "keyVersion", "protocol", "keyID"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEnhancedKey {
	@Attribute(name = "type", required = false)
	private String type;

	// code and keyID are the only required attributes here, so a document missing either of them
	// is rejected when read.
	@Attribute(name = "code", required = true)
	private String code;

	// Boxed Integer, so null stands for an absent attribute; unboxing it into an int without a
	// check throws NullPointerException.
	@Attribute(name = "keyVersion", required = false)
	private Integer keyVersion;

	@Attribute(name = "protocol", required = false)
	private String protocol;

	@Attribute(name = "keyID", required = true)
	private Integer keyID;

	@Element(name = "extensions", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTaggedValues extensions;

	public DmTaggedValues getExtensions() {
		return extensions;
	}

	public void setExtensions(DmTaggedValues value) {
		this.extensions = value;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String value) {
		this.type = value;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public Integer getKeyVersion() {
		return this.keyVersion;
	}

	public void setKeyVersion(Integer value) {
		this.keyVersion = value;
	}

	public String getProtocol() {
		return this.protocol;
	}

	public void setProtocol(String value) {
		this.protocol = value;
	}

	public Integer getKeyID() {
		return this.keyID;
	}

	public void setKeyID(Integer value) {
		this.keyID = value;
	}


}
