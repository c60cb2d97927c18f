package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * TransformType complex type.
 * 
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "TransformType")
@Order(elements = {"XPath"}, attributes = {"Algorithm"})
public class TransformType {

    // Optional XPath child: null when absent and skipped on write. It is held as plain text, so
    // the expression is neither parsed nor checked here.
    @Element(name = "XPath", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String xPath;
    // Required: a Transform element without an Algorithm attribute fails to deserialize. The value
    // is kept verbatim.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * Gets the value of the xPath property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getXPath() {
        return xPath;
    }

    /**
     * Sets the value of the xPath property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setXPath(String value) {
        this.xPath = value;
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
     *            allowed object is {@link String }
     * 
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
