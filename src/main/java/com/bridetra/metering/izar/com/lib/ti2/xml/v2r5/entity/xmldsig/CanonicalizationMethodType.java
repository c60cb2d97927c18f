/*
 * Maps the XML Signature canonicalization method element for the Simple XML framework, carrying
 * only its required Algorithm attribute as a plain string.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CanonicalizationMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Algorithm" }, elements = {  })
public class CanonicalizationMethodType {

    // Required, so reading an element without Algorithm fails; the string is not checked against
    // any list of algorithms.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String newValue) {
        this.algorithm = newValue;
    }

}
