/*
 * Maps the digest method element of the XML Signature namespace for Simple XML, with one required
 * Algorithm attribute stored as text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DigestMethodType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Algorithm" }, elements = {  })
public class DigestMethodType {

    // Reading fails if Algorithm is missing; any string value is accepted.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String newValue) {
        this.algorithm = newValue;
    }

}
