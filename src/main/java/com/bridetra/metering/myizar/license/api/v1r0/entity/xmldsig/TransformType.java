/*
 * Maps one xmldsig Transform element for Simple XML: the algorithm identifier as a required
 * attribute and an optional XPath child, both held as plain strings. The accessors pass values
 * through unchanged, and nothing here applies the transform or evaluates the XPath.
 */
package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Das Transform-Element besteht aus Daten und einer Identifikation des Transformationsalgorithmus, welcher die Daten ändert. Derartige Transformationen umfassen die Canonicalization, Decoding, XPath und XSLT.
 *
 * <p>Java-Klasse für TransformType complex type.
 *
 *
 */
@Order(attributes = { "Algorithm" }, elements = {
    "XPath"
})
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "TransformType")
public class TransformType {
    // XPath is optional and stays null for transforms that carry no expression.
    @Element(name = "XPath", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String xPath;
    // Algorithm is a required attribute, so a Transform without it cannot be read or written.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * Ruft den Wert der xPath-Eigenschaft ab.
     *
     * @return möglicher Objektwert ist {@link String }
     *
     */
    public String getXPath() {
        // Returned exactly as read, with no parsing or checking of the expression.
        return xPath;
    }

    /**
     * Legt den Wert der xPath-Eigenschaft fest.
     *
     * @param value
     *            zulässiges Objekt ist {@link String }
     *
     */
    public void setXPath(String value) {
        // A null value leaves the XPath child out on write.
        this.xPath = value;
    }

    /**
     * Ruft den Wert der algorithm-Eigenschaft ab.
     *
     * @return möglicher Objektwert ist {@link String }
     *
     */
    public String getAlgorithm() {
        // Never null after a successful read, as the attribute is required.
        return algorithm;
    }

    /**
     * Legt den Wert der algorithm-Eigenschaft fest.
     *
     * @param value
     *            zulässiges Objekt ist {@link String }
     *
     */
    public void setAlgorithm(String value) {
        // Setting null leaves the object unwritable, since Algorithm is required.
        this.algorithm = value;
    }
}
