package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds at most one DataReference and one KeyReference, each a single field rather than a list.
 * Both are optional, so an empty ReferenceList is accepted on read.
 */
@Root(name = "ReferenceList")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"DataReference", "KeyReference"}, attributes = {})
public class ReferenceList {

    // Both references share ReferenceType, so each one needs a URI once it is present.
    @Element(name = "DataReference", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private ReferenceType dataReference;

    @Element(name = "KeyReference", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private ReferenceType keyReference;

    /**
     * Gets the value of the dataReference property.
     *
     * @return possible object is {@link ReferenceType }
     */
    public ReferenceType getDataReference() {
        return dataReference;
    }

    /**
     * Sets the value of the dataReference property.
     *
     * @param value allowed object is {@link ReferenceType }
     */
    public void setDataReference(ReferenceType value) {
        this.dataReference = value;
    }

    /**
     * Gets the value of the keyReference property.
     *
     * @return possible object is {@link ReferenceType }
     */
    public ReferenceType getKeyReference() {
        return keyReference;
    }

    /**
     * Sets the value of the keyReference property.
     *
     * @param value allowed object is {@link ReferenceType }
     */
    public void setKeyReference(ReferenceType value) {
        this.keyReference = value;
    }

}
