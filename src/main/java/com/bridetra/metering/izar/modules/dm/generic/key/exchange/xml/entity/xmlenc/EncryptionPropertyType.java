/*
 * Holds one EncryptionProperty element that carries only two optional attributes, Id and Target.
 * It has no child elements, since its Order annotation lists none.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {}, attributes = { "Id", "Target" })
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "EncryptionPropertyType")
public class EncryptionPropertyType {
	@Attribute(name = "Id", required = false)
	private String id;
	// Target is kept as plain text, and nothing here resolves it.
	@Attribute(name = "Target", required = false)
	private String target;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String value) {
		this.target = value;
	}
}
