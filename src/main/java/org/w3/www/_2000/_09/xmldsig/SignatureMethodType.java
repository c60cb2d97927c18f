/*
 * Maps a signature method as a required Algorithm attribute and an optional output-length child.
 * Both are plain text that Simple XML fills directly into the fields, and the accessors pass them
 * through.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Algorithm is a required attribute and HMACOutputLength an optional child, written after the
 * attribute.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Algorithm"}, elements = {"HMACOutputLength"})
@Root(name = "SignatureMethodType")
public class SignatureMethodType {

    // Kept as text and not parsed as a number, so no range or format check happens here. Null when
    // absent.
    @Element(name = "HMACOutputLength", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String hmacOutputLength;
    // Required: a SignatureMethod without Algorithm fails to read.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * Gets the value of the hmacOutputLength property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHmacOutputLength() {
        // Callers that need a number must parse this themselves and handle null or non-numeric
        // text.
        return hmacOutputLength;
    }

    /**
     * Sets the value of the hmacOutputLength property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHmacOutputLength(String value) {
        // Setting null drops the HMACOutputLength element from output.
        this.hmacOutputLength = value;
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
        // Never null after a successful read.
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
        // Setting null makes the next write fail, because the attribute is required.
        this.algorithm = value;
    }
}
