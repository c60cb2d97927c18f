package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Transform entry in the XML Signature namespace; the xmlenc TransformsType also reuses this class
 * for its entries.
 */
@Root(name = "TransformType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {"XPath"}, attributes = "Algorithm")
public class TransformType {

    // Required: reading fails when the Algorithm attribute is missing, and it must be set before
    // writing.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    // Optional and single: only one XPath child is mapped, and it is kept as plain text.
    @Element(name = "XPath", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String xPath;

    /**
     * Gets the value of the xPath property.
     *
     * @return possible object is {@link String }
     */
    public String getXPath() {
        return xPath;
    }

    /**
     * Sets the value of the xPath property.
     *
     * @param value allowed object is {@link String }
     */
    public void setXPath(String value) {
        this.xPath = value;
    }

    /**
     * Gets the value of the algorithm property.
     *
     * @return possible object is {@link String }
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
