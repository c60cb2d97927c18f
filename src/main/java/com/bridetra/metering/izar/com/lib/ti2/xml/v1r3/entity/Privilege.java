package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps privilege, an attribute-only element. Both attributes are required, so an element lacking
 * either one fails to read.
 */
@Root(name = "privilege")
@Order(elements = {}, attributes = { "right", "privilegeKey" })
public class Privilege {

	// Read as a Long. Non-numeric text makes reading fail.
	@Attribute(name = "right", required = true)
	private Long right;
	@Attribute(name = "privilegeKey", required = true)
	private String privilegeKey;

	/**
	 * Gets the value of the right property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getRight() {
		return right;
	}

	/**
	 * Sets the value of the right property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setRight(Long value) {
		this.right = value;
	}

	/**
	 * Gets the value of the privilegeKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPrivilegeKey() {
		return privilegeKey;
	}

	/**
	 * Sets the value of the privilegeKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPrivilegeKey(String value) {
		this.privilegeKey = value;
	}

}
