/*
 * Binds a RetrievalMethod element, an optional Transforms child plus optional URI and Type
 * attributes, and is held by KeyInfoType. The fields are declared attribute, element, attribute,
 * but the @Order list, not declaration order, sets how they are written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:RetrievalMethodType"
 */
@Root(name = "RetrievalMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "Transforms" }, attributes = { "URI", "Type" })
public class RetrievalMethodType {

	// Optional, so a RetrievalMethod without URI reads with this field null.
	@Attribute(name = "URI", required = false)
	private String uri;

	// Shares TransformsType with ReferenceType, so both elements carry the same Transforms
	// structure.
	@Element(name = "Transforms", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private TransformsType transforms;

	@Attribute(name = "Type", required = false)
	private String type;

	public TransformsType getTransforms() {
		return transforms;
	}

	public void setTransforms(final TransformsType transforms) {
		this.transforms = transforms;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(final String uri) {
		this.uri = uri;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}
}
