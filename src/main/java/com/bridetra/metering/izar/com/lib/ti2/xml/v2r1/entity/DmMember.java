package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmMember complex type.
 * 
 */
@Root(name = "DmMember")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "groupId" }, elements = {})
public class DmMember {

	// groupId is the only attribute and it is required. Reading a DmMember without it, or with
	// non-numeric text, fails.
	@Attribute(name = "groupId", required = true)
	private Long groupId;

	/**
	 * Gets the value of the groupId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getGroupId() {
		return groupId;
	}

	/**
	 * Sets the value of the groupId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setGroupId(Long value) {
		this.groupId = value;
	}

}
