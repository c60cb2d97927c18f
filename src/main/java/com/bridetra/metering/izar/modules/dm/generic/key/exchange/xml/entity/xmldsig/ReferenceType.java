package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for ReferenceType complex type.
 */
@Order(elements = { "Transforms", "DigestMethod", "DigestValue" }, attributes = { "URI", "Id", "Type" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "ReferenceType")
public class ReferenceType {

	// Transforms is optional, but DigestMethod and DigestValue are required. A Reference lacking
	// either fails to read, and writing fails while either is null.
	@Element(name = "Transforms", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private TransformsType transforms;
	// The Algorithm inside DigestMethod is itself a required attribute, so a DigestMethod element
	// without it also fails the read.
	@Element(name = "DigestMethod")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private DigestMethodType digestMethod;
	// The digest is kept as text; no digest is computed or compared in this class.
	@Element(name = "DigestValue")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String digestValue;
	// URI, Id and Type are optional attributes, and each null one is left out when writing.
	@Attribute(name = "URI", required = false)
	private String uri;
	@Attribute(name = "Id", required = false)
	private String id;
	@Attribute(name = "Type", required = false)
	private String type;

	/**
	 * Gets the value of the transforms property.
	 *
	 * @return possible object is {@link TransformsType }
	 *
	 */
	public TransformsType getTransforms() {
		return transforms;
	}

	/**
	 * Sets the value of the transforms property.
	 *
	 * @param value
	 *        allowed object is {@link TransformsType }
	 *
	 */
	public void setTransforms(final TransformsType value) {
		this.transforms = value;
	}

	/**
	 * Gets the value of the digestMethod property.
	 *
	 * @return possible object is {@link DigestMethodType }
	 *
	 */
	public DigestMethodType getDigestMethod() {
		return digestMethod;
	}

	/**
	 * Sets the value of the digestMethod property.
	 *
	 * @param value
	 *        allowed object is {@link DigestMethodType }
	 *
	 */
	public void setDigestMethod(final DigestMethodType value) {
		this.digestMethod = value;
	}

	/**
	 * Gets the value of the digestValue property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDigestValue() {
		return digestValue;
	}

	/**
	 * Sets the value of the digestValue property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setDigestValue(final String value) {
		this.digestValue = value;
	}

	/**
	 * Gets the value of the uri property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * Sets the value of the uri property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setUri(final String value) {
		this.uri = value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setId(final String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the type property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setType(final String value) {
		this.type = value;
	}

}
