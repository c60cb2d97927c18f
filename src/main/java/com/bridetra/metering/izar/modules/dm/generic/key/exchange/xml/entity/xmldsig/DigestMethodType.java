package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DigestMethodType complex type.
 */
@Order(attributes = { "Algorithm" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "DigestMethodType")
public class DigestMethodType {

	// Required attribute: reading a DigestMethod without Algorithm fails, and so does writing one
	// whose algorithm is null.
	@Attribute(name = "Algorithm")
	private String algorithm;

	/**
	 * Gets the value of the algorithm property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getAlgorithm() {
		return algorithm;
	}

	/**
	 * Sets the value of the algorithm property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setAlgorithm(final String value) {
		this.algorithm = value;
	}

}
