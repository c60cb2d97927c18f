/*
 * Binds a DmPrivilege element made of two required attributes, a numeric right and a privilege key
 * string.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPrivilege")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {  }, attributes = { "right", "privilegeKey" })
public class DmPrivilege {
	// Held as a Long, so the attribute text must parse as a whole number in long range, and
	// reading fails if it is missing.
	@Attribute(name = "right", required = true)
	private Long right;
	public Long getRight() {
		return right;
	}
	public void setRight(final Long newValue){
		right = newValue;
	}
	// Kept as raw text and never parsed here.
	@Attribute(name = "privilegeKey", required = true)
	private String privilegeKey;
	public String getPrivilegeKey() {
		return privilegeKey;
	}
	public void setPrivilegeKey(final String newValue){
		privilegeKey = newValue;
	}
}
