/*
 * Maps a SignatureMethod element: a required Algorithm attribute and an optional HMACOutputLength
 * child, both held as strings. SignedInfoType holds it as its SignatureMethod child.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:SignatureMethodType"
 */
@Root(name = "SignatureMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "HMACOutputLength" }, attributes = { "Algorithm" })
public class SignatureMethodType {

	// The length is kept as text, not an integer, so no number parsing or range check happens
	// here; null means the child was absent.
	@Element(name = "HMACOutputLength", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String hmacOutputLength;

	// Required, so reading a SignatureMethod without Algorithm fails.
	@Attribute(name = "Algorithm", required = true)
	private String algorithm;

	public String getHmacOutputLength() {
		return hmacOutputLength;
	}

	public void setHmacOutputLength(final String hmacOutputLength) {
		this.hmacOutputLength = hmacOutputLength;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(final String algorithm) {
		this.algorithm = algorithm;
	}
}
