/*
 * Binds a DigestMethod element, used as the DigestMethod child of ReferenceType, to one required
 * Algorithm attribute held as a plain string.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:DigestMethodType"
 */
@Root(name = "DigestMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { }, attributes = { "Algorithm" })
public class DigestMethodType {

	// Marked required, so a DigestMethod without Algorithm is rejected on read instead of
	// producing a null algorithm.
	@Attribute(name = "Algorithm", required = true)
	private String algorithm;

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(final String algorithm) {
		this.algorithm = algorithm;
	}
}
