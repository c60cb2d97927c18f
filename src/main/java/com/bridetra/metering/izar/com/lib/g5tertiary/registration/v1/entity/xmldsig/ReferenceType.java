/*
 * Maps one XML-DSig Reference: optional Transforms, a required DigestMethod and a required
 * DigestValue, plus optional URI, Id and Type attributes. The digest method is a nested
 * DigestMethodType whose own Algorithm attribute is also required, so a reference that can be
 * written needs both the algorithm and the digest value. Elements are written in the Order
 * annotation's sequence.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "Transforms", "DigestMethod", "DigestValue" }, attributes = { "URI", "Id", "Type" })
@Root(name = "ReferenceType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class ReferenceType {

	@Element(name = "Transforms", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private TransformsType transforms;

	// Required: if this is null, or its Algorithm is null, writing the reference fails.
	@Element(name = "DigestMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private DigestMethodType digestMethod;

	@Element(name = "DigestValue", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String digestValue;

	// None of the three attributes has a Namespace annotation, so each is written unqualified;
	// null ones are omitted.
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
