/*
 * Maps a digest method element that carries only its Algorithm attribute as a string, read and
 * written through one getter and setter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The element holds only the required Algorithm attribute. It is used as the DigestMethod of
 * ReferenceType, so a null algorithm makes writing that reference fail.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {
                "Algorithm"
        },
        elements = {}
)
@Root(name = "DigestMethodType")
public class DigestMethodType {

    // Required, so a missing Algorithm attribute makes reading fail. The string is stored
    // unchecked, so any text is accepted.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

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
