/*
 * Binds one transform step: a required Algorithm attribute and an optional XPath child whose text
 * is stored as a plain string.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Algorithm"}, elements = {"XPath"})
@Root(name = "TransformType")
public class TransformType {

    // Optional; when null, the XPath element is left out on write.
    @Element(name = "XPath", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String xPath;
    // Required, so a Transform without an Algorithm attribute fails to read; the value is stored
    // without any check.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * 
     * @return
     *     The xPath
     */
    public String getXPath() {
        return xPath;
    }

    /**
     * 
     * @param xPath
     *     The XPath
     */
    public void setXPath(String xPath) {
        this.xPath = xPath;
    }

    /**
     * 
     * @return
     *     The algorithm
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * 
     * @param algorithm
     *     The Algorithm
     */
    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

}
