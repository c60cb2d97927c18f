package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for TransformType complex type.
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = "Algorithm", elements = "XPath")
@Root(name = "TransformType")
public class TransformType {

    /**
     * Optional XPath child, kept as plain text; null when absent and then not written.
     */
    @Element(name = "XPath", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String xPath;
    /**
     * Required, so reading fails without the Algorithm attribute. It is written unqualified
     * because no namespace is set on it.
     */
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * Gets the value of the xPath property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getXPath() {
        return xPath;
    }

    /**
     * Sets the value of the xPath property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setXPath(String value) {
        this.xPath = value;
    }

    /**
     * Gets the value of the algorithm property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
