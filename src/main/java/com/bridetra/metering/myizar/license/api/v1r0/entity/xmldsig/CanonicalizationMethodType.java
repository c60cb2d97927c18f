package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for CanonicalizationMethodType complex type.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "CanonicalizationMethodType")
@Order(elements = {}, attributes = { "Algorithm" })
public class CanonicalizationMethodType {

	/** The algorithm. */
	@Attribute(required = true, name = "Algorithm")
	private String algorithm;

	/**
	 * Gets the algorithm.
	 *
	 * @return the algorithm
	 */
	public String getAlgorithm() {
		// Only the required Algorithm attribute is mapped, and it is kept as a raw string with no
		// check against known algorithms.
		return algorithm;
	}

	/**
	 * Sets the algorithm.
	 *
	 * @param value the new algorithm
	 */
	public void setAlgorithm(final String value) {
		this.algorithm = value;
	}

}
