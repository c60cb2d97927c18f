/*
 * Maps a canonicalization method element whose only mapped content is the required Algorithm
 * attribute. Simple XML reads and writes the field directly, so the getter and setter serve
 * program code only, and any logic added to them would not run while parsing.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Algorithm"}, elements = {})
@Root(name = "CanonicalizationMethodType")
public class CanonicalizationMethodType {

    // Required. The algorithm text is kept as given and is not checked against any list here.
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
        // Setting null leaves the required attribute without a value, so writing this object then
        // fails.
        this.algorithm = value;
    }
}
