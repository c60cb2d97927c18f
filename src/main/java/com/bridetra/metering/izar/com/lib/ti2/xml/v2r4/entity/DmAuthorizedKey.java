/*
 * Maps one SSH key allowed to log in, as three text children written in the order type, key,
 * description. The type and key children are required, and the description is optional.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * An SSH public key allowed to log in: its type (for example "ssh-rsa"), the key itself and an
 * optional description.
 */
@Root(name = "DmAuthorizedKey")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "type", "key", "description" })
public class DmAuthorizedKey {

	// Required: a missing type element fails the read, and a null one fails the write.
	@Element(name = "type", required = true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String type;

	// Required; the key text is stored verbatim without format checks.
	@Element(name = "key", required = true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String key;

	// Optional: null omits the element, and an absent element leaves it null.
	@Element(name = "description", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String description;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDescription() {
		return description;
	}

	// Null removes the description element from the next write.
	public void setDescription(String description) {
		this.description = description;
	}

}
