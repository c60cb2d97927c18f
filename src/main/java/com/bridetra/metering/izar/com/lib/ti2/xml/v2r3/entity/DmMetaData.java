package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Only child elements, written in this order. Each element declares the namespace itself, not just
 * the root.
 */
@Order(attributes = {}, elements = { "uuid", "type", "name", "description", "data", "hash" })
@Namespace(reference = "http://www.vendor.example/")
@Root(name = "DmMetaData")
public class DmMetaData {
	// uuid, type, name and data are required text elements. description and hash may be absent and
	// then stay null.
	@Element(name = "uuid", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String uuid;

	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String type;

	@Element(name = "name", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String name;

	@Element(name = "description", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String description;

	// data is kept as plain text. Nothing in this class parses it or compares it with hash.
	@Element(name = "data", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String data;

	@Element(name = "hash", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String hash;

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param newValue
	 *            the uuid to set
	 */
	public void setUuid(String newValue) {
		uuid = newValue;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param newValue
	 *            the type to set
	 */
	public void setType(String newValue) {
		type = newValue;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param newValue
	 *            the name to set
	 */
	public void setName(String newValue) {
		name = newValue;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param newValue
	 *            the description to set
	 */
	public void setDescription(String newValue) {
		description = newValue;
	}

	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}

	/**
	 * @param newValue
	 *            the data to set
	 */
	public void setData(String newValue) {
		data = newValue;
	}

	/**
	 * @return the hash
	 */
	public String getHash() {
		return hash;
	}

	/**
	 * @param newValue
	 *            the hash to set
	 */
	public void setHash(String newValue) {
		hash = newValue;
	}
}
