/*
 * Holds the signature value as the element's text content plus an optional Id attribute, both
 * stored as plain strings without decoding.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "SignatureValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Id" }, elements = {  })
public class SignatureValueType {

	@Attribute(name = "Id", required = false)
	private String id;

	// Text is not required, so reading succeeds even when the element has no content.
	@Text(required = false)
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		this.value = newValue;
	}

	public String getId() {
		return id;
	}

	public void setId(String newValue) {
		this.id = newValue;
	}

}
