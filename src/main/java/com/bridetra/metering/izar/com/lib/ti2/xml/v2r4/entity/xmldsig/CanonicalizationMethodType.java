/*
 * Maps the XML-signature CanonicalizationMethod element for the Simple XML framework, carrying
 * only its required Algorithm attribute as a string and no child elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:CanonicalizationMethodType"
 */
@Root(name = "CanonicalizationMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { }, attributes = { "Algorithm" })
public class CanonicalizationMethodType {

	// Required, so reading an element that has no Algorithm attribute fails rather than leaving
	// the field null.
	@Attribute(name = "Algorithm", required = true)
	private String algorithm;

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(final String algorithm) {
		this.algorithm = algorithm;
	}
}
