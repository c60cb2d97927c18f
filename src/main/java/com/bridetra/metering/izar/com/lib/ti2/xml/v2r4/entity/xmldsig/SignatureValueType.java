/*
 * Models a SignatureValue element as its text content plus an optional Id attribute; it has no
 * child elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Entity for full names "ds:SignatureValueType"
 */
@Root(name = "SignatureValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { }, attributes = { "Id" })
public class SignatureValueType {

	// @Text binds the element's character content; required = false lets an element with no text
	// still read.
	@Text(required = false)
	private String value;

	// Id is the only attribute, so @Order lists nothing else.
	@Attribute(name = "Id", required = false)
	private String id;

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}
}
