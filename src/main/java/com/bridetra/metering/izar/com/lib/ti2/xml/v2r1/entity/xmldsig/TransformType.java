/*
 * Maps one XML-DSig Transform element for the Simple XML framework. The required Algorithm
 * attribute identifies the transform, and an optional XPath child carries its expression as plain
 * text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "TransformType")
@Order(attributes = { "Algorithm" }, elements = { "XPath" })
@Namespace(reference="http://www.w3.org/2000/09/xmldsig#")
public class TransformType {

	// Optional, so a transform with only an Algorithm attribute reads and writes without an XPath
	// element.
	@Element(name = "XPath", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String xPath;

	/**
	 * @return the xPath
	 */
	public String getXPath() {
		return xPath;
	}

	/**
	 * @param xPath
	 *            the xPath to set
	 */
	public void setXPath(String xPath) {
		this.xPath = xPath;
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
