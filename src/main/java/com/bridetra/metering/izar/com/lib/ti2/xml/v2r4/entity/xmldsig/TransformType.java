/*
 * Maps one XML Signature Transform element to a Java bean through Simple XML annotations, holding
 * the required Algorithm attribute and an optional XPath child element, both bound to the xmldsig
 * namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Algorithm" }, elements = { "XPath" })
@Root(name = "TransformType")
public class TransformType {
    @Element(name = "XPath", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String xPath;
    // Marked required, so Simple XML rejects a Transform element that lacks this attribute.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    public TransformType() {
    }

    public String getXPath() {
        return xPath;
    }

    public void setXPath(final String value) {
        xPath = value;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(final String value) {
        algorithm = value;
    }
}
