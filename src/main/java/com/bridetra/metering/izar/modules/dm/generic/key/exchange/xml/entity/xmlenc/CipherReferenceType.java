/*
 * Points to cipher data held outside the element through a required URI attribute. An optional
 * Transforms child describes how to process what the URI yields. Simple XML reads and writes both
 * fields.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "Transforms" }, attributes = "URI")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Root(name = "CipherReferenceType")
public class CipherReferenceType {
	@Element(name = "Transforms", required = false)
	@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
	private TransformsType transforms;
	// Required, so reading an element without a URI attribute fails in the library.
	@Attribute(name = "URI", required = true)
	private String uri;

	public TransformsType getTransforms() {
		return transforms;
	}

	public void setTransforms(TransformsType value) {
		this.transforms = value;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String value) {
		this.uri = value;
	}
}
