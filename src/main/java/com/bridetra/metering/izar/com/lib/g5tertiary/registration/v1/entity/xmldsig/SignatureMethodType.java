/*
 * Maps the XML-DSig SignatureMethod element: a required Algorithm attribute and an optional
 * HMACOutputLength child. HMACOutputLength is held as a String, so nothing here parses it or
 * checks that it is a number, and a null value leaves the element out.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "HMACOutputLength" }, attributes = { "Algorithm" })
@Root(name = "SignatureMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class SignatureMethodType {

	@Element(name = "HMACOutputLength", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String hmacOutputLength;

	@Attribute(name = "Algorithm", required = true)
	private String algorithm;

	public String getHmacOutputLength() {
		return hmacOutputLength;
	}

	public void setHmacOutputLength(String value) {
		this.hmacOutputLength = value;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String value) {
		this.algorithm = value;
	}
}
