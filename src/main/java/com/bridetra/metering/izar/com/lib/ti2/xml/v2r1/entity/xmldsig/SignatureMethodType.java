/*
 * Maps an XML-DSig SignatureMethod element to an object for the Simple XML framework. The required
 * Algorithm attribute names the signing method, and an optional HMACOutputLength child element is
 * carried through as text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SignatureMethodType")
@Order(attributes = { "Algorithm" }, elements = { "HMACOutputLength" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class SignatureMethodType {

	// Kept as a String, so the element's text passes through with no numeric check. When it is
	// null the element is left out on write, and input without it is accepted on read.
	@Element(name = "HMACOutputLength", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String hmacOutputLength;

	/**
	 * @return the hmacOutputLength
	 */
	public String getHmacOutputLength() {
		return hmacOutputLength;
	}

	/**
	 * @param hmacOutputLength
	 *            the hmacOutputLength to set
	 */
	public void setHmacOutputLength(final String hmacOutputLength) {
		this.hmacOutputLength = hmacOutputLength;
	}

	@Attribute(name = "Algorithm", required = true)
	private String algorithm;

	/**
	 * @return the algorithm
	 */
	public String getAlgorithm() {
		return algorithm;
	}

	/**
	 * @param algorithm
	 *            the algorithm to set
	 */
	public void setAlgorithm(final String algorithm) {
		this.algorithm = algorithm;
	}
}
