package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root of the pdp document. All three attributes and the userGroup list are required, so reading
 * fails if any of them is missing.
 */
@Root(name = "pdp")
@Order(elements = { "userGroup" }, attributes = { "expired", "version",
		"created" })
public class Pdp {

	// Inline and required: userGroup elements sit directly under pdp with no wrapper, and a pdp
	// with no userGroup entry is rejected on read.
	@ElementList(entry = "userGroup", inline = true, name = "userGroup", required = true)
	private List<UserGroup> userGroup;
	// expired and created are kept as raw strings. No date parsing or comparison happens here.
	@Attribute(name = "expired", required = true)
	private String expired;
	@Attribute(name = "version", required = true)
	private String version;
	@Attribute(name = "created", required = true)
	private String created;

	/**
	 * Gets the value of the userGroup property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUserGroup().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link UserGroup }
	 * 
	 * 
	 */
	public List<UserGroup> getUserGroup() {
		// Lazy creation keeps this getter from returning null, which matters because the list is
		// required when writing.
		if (userGroup == null) {
			userGroup = new ArrayList<UserGroup>();
		}
		return this.userGroup;
	}

	/**
	 * Sets the value of the userGroup property.
	 * 
	 */
	public void setUserGroup(List<UserGroup> userGroup) {
		this.userGroup = userGroup;
	}

	/**
	 * Gets the value of the expired property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExpired() {
		return expired;
	}

	/**
	 * Sets the value of the expired property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExpired(String value) {
		this.expired = value;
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

	/**
	 * Gets the value of the created property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCreated() {
		return created;
	}

	/**
	 * Sets the value of the created property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCreated(String value) {
		this.created = value;
	}

}
