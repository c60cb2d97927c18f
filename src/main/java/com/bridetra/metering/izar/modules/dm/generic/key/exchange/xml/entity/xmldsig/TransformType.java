/*
 * Holds one Transform element of the XML-Signature namespace: a required Algorithm attribute and
 * an optional XPath child. Simple XML annotations do the mapping, and the class has only plain
 * accessors.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "XPath" }, attributes = "Algorithm")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "TransformType")
public class TransformType {
	@Element(name = "XPath", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String xPath;
	// Required, so reading a Transform element that has no Algorithm attribute fails in the
	// library instead of leaving this null.
	@Attribute(name = "Algorithm", required = true)
	private String algorithm;

	public String getXPath() {
		return xPath;
	}

	public void setXPath(String value) {
		this.xPath = value;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String value) {
		this.algorithm = value;
	}
}
