/*
 * Maps the XML-DSig RetrievalMethod element: an optional Transforms child of the same type
 * ReferenceType uses, plus optional URI and Type attributes. Nothing is required, so an instance
 * with all fields null writes as an empty element and reads back without error.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "Transforms" }, attributes = { "URI", "Type" })
@Root(name = "RetrievalMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class RetrievalMethodType {

	@Element(name = "Transforms", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private TransformsType transforms;

	// These attributes have no Namespace annotation, so they are written unqualified.
	@Attribute(name = "URI", required = false)
	private String uri;

	@Attribute(name = "Type", required = false)
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}
}
