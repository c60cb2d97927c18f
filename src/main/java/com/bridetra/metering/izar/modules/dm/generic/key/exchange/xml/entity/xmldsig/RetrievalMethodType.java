package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for RetrievalMethodType complex type.
 */
@Order(elements = { "Transforms" }, attributes = { "URI", "Type" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "RetrievalMethodType")
public class RetrievalMethodType {

	// Nothing in this element is required, so an empty RetrievalMethod reads back with all three
	// fields null.
	@Element(name = "Transforms", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private TransformsType transforms;
	// URI and Type are plain strings. This class neither resolves the URI nor checks the Type
	// value.
	@Attribute(name = "URI", required = false)
	private String uri;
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
