/*
 * Maps a digest method element: one required Algorithm attribute and no child elements, read and
 * written by Simple XML straight through the field.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Algorithm"}, elements = {})
@Root(name = "DigestMethodType")
public class DigestMethodType {

    // Required. The algorithm identifier is kept as plain text with no check here.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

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
        // A null here makes writing fail, since the attribute is required.
        this.algorithm = value;
    }
}
