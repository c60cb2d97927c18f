package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPassword")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {"extensions"}, attributes = {"type", "code", "keyVersion", "protocol", "keyCounter", "role", "to", "keyID", "from"})
public class DmPassword {

	@Attribute(name = "type", required = false)
	private String type;
	// code, to and keyID are the required attributes, and reading fails if any is absent.
	@Attribute(name = "code", required = true)
	private String code;
	// Boxed Integer, so an absent attribute stays null rather than 0. The same holds for
	// keyCounter.
	@Attribute(name = "keyVersion", required = false)
	private Integer keyVersion;
	@Attribute(name = "protocol", required = false)
	private String protocol;
	@Attribute(name = "keyCounter", required = false)
	private Integer keyCounter;
	@Attribute(name = "role", required = false)
	private String role;
	@Attribute(name = "to", required = true)
	private String to;
	// Required, so after a successful read keyID is non-null. A non-numeric value fails the read.
	@Attribute(name = "keyID", required = true)
	private Integer keyID;
	@Attribute(name = "from", required = false)
	private String from;
	// extensions is the only child element, and it is optional.
	@Element(name = "extensions", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private DmTaggedValues extensions;

	// Returns null when extensions was absent. Unlike the list getters elsewhere, nothing is
	// created lazily.
	public DmTaggedValues getExtensions() {
		return extensions;
	}

	public void setExtensions(DmTaggedValues value) {
		this.extensions = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setCode(String value) {
		this.code = value;
	}

	/**
	 * possible object is {@link Integer }
	 */
	public Integer getKeyVersion() {
		return keyVersion;
	}

	/**
	 * @param value allowed object is {@link Integer }
	 */
	public void setKeyVersion(Integer value) {
		this.keyVersion = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setProtocol(String value) {
		this.protocol = value;
	}

	/**
	 * possible object is {@link Integer }
	 */
	public Integer getKeyCounter() {
		return keyCounter;
	}

	/**
	 * @param value allowed object is {@link Integer }
	 */
	public void setKeyCounter(Integer value) {
		this.keyCounter = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getRole() {
		return role;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setRole(String value) {
		this.role = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getTo() {
		return to;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setTo(String value) {
		this.to = value;
	}

	/**
	 * possible object is {@link Integer }
	 */
	public Integer getKeyID() {
		return keyID;
	}

	/**
	 * @param value allowed object is {@link Integer }
	 */
	public void setKeyID(Integer value) {
		this.keyID = value;
	}

	/**
	 * possible object is { @link String }
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * @param value allowed object is { @link String }
	 */
	public void setFrom(String value) {
		this.from = value;
	}

}
