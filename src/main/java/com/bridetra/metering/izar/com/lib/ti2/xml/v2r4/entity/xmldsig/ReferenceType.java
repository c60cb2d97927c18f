/*
 * Describes one Reference element: an optional Transforms child bound to TransformsType, then the
 * required DigestMethod and DigestValue children, plus the optional URI, Id and Type attributes.
 * DigestMethod maps to DigestMethodType, so its Algorithm attribute must be present as well for a
 * read to succeed. @Order fixes the written sequence as Transforms, DigestMethod, DigestValue.
 * Instances appear as entries of the inline Reference list in SignedInfoType.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:ReferenceType"
 */
@Root(name = "ReferenceType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "Transforms", "DigestMethod", "DigestValue" }, attributes = { "URI", "Id", "Type" })
public class ReferenceType {

	// Optional, so a Reference read without a Transforms child leaves this null.
	@Element(name = "Transforms", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private TransformsType transforms;

	@Element(name = "DigestMethod", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private DigestMethodType digestMethod;

	// DigestValue is kept as the element's raw text; no decoding or digest check happens in this
	// class.
	@Element(name = "DigestValue", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String digestValue;

	// URI, Id and Type are all optional and, unlike the child elements, carry no field-level
	// @Namespace.
	@Attribute(name = "URI", required = false)
	private String uri;

	@Attribute(name = "Id", required = false)
	private String id;

	@Attribute(name = "Type", required = false)
	private String type;

	public TransformsType getTransforms() {
		return transforms;
	}

	public void setTransforms(final TransformsType transforms) {
		this.transforms = transforms;
	}

	public DigestMethodType getDigestMethod() {
		return digestMethod;
	}

	public void setDigestMethod(final DigestMethodType digestMethod) {
		this.digestMethod = digestMethod;
	}

	public String getDigestValue() {
		return digestValue;
	}

	public void setDigestValue(final String digestValue) {
		this.digestValue = digestValue;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(final String uri) {
		this.uri = uri;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}
}
