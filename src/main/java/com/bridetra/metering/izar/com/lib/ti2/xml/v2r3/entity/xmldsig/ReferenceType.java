/*
 * Maps an XML Signature Reference: optional Transforms, then the required DigestMethod and
 * DigestValue, written in that sequence, plus three optional unqualified attributes. A missing
 * required child makes reading fail, while the optional parts stay null when absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ReferenceType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {"Transforms", "DigestMethod", "DigestValue"}, attributes = {"URI", "Id", "Type"})
public class ReferenceType {

	@Element(name = "Transforms", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private TransformsType transforms;
	// Nested type carrying only the algorithm attribute; because its own Algorithm is required, a
	// DigestMethod element without it also fails to parse.
	@Element(name = "DigestMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private DigestMethodType digestMethod;
	@Element(name = "DigestValue", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String digestValue;
	// Null when the attribute is absent; nothing here resolves or checks what the URI points to.
	@Attribute(name = "URI", required = false)
	private String uri;
	@Attribute(name = "Id", required = false)
	private String id;
	@Attribute(name = "Type", required = false)
	private String type;

	public TransformsType getTransforms() {
		return transforms;
	}

	public void setTransforms(TransformsType value) {
		this.transforms = value;
	}

	public DigestMethodType getDigestMethod() {
		return digestMethod;
	}

	public void setDigestMethod(DigestMethodType value) {
		this.digestMethod = value;
	}

	public String getDigestValue() {
		return digestValue;
	}

	public void setDigestValue(String value) {
		this.digestValue = value;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String value) {
		this.uri = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

}
