package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for SignatureMethodType complex type.
 */
@Order(elements = { "HMACOutputLength" }, attributes = { "Algorithm" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignatureMethodType")
public class SignatureMethodType {

	// HMACOutputLength is optional and stored as text rather than a number, so no parsing or range
	// check happens here.
	@Element(name = "HMACOutputLength", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String hmacOutputLength;
	// Algorithm is required both when reading and when writing.
	@Attribute(name = "Algorithm")
	private String algorithm;

	/**
	 * Gets the value of the hmacOutputLength property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getHmacOutputLength() {
		return hmacOutputLength;
	}

	/**
	 * Sets the value of the hmacOutputLength property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setHmacOutputLength(final String value) {
		this.hmacOutputLength = value;
	}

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
