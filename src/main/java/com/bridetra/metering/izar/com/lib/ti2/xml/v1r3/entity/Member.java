package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps member, which has no children and only the groupId attribute. groupId is required, so a
 * member without it fails to read.
 */
@Root(name = "member")
@Order(elements = {}, attributes = { "groupId" })
public class Member {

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
