package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds any number of DataReference and KeyReference elements, each kind an inline list.
 * Both are optional, so an empty ReferenceList is accepted on read.
 */
@Root(name = "ReferenceList")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"DataReference", "KeyReference"}, attributes = {})
public class ReferenceList {

    // Both references share ReferenceType, so each one needs a URI once it is present.
    @ElementList(inline = true, name = "DataReference", entry = "DataReference", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private List<ReferenceType> dataReference;

    @ElementList(inline = true, name = "KeyReference", entry = "KeyReference", required = false)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private List<ReferenceType> keyReference;

    /**
     * Gets the value of the dataReference property.
     *
     * @return possible object is a list of {@link ReferenceType }
     */
    public List<ReferenceType> getDataReference() {
        return dataReference;
    }

    /**
     * Sets the value of the dataReference property.
     *
     * @param value allowed object is a list of {@link ReferenceType }
     */
    public void setDataReference(List<ReferenceType> value) {
        this.dataReference = value;
    }

    /**
     * Gets the value of the keyReference property.
     *
     * @return possible object is a list of {@link ReferenceType }
     */
    public List<ReferenceType> getKeyReference() {
        return keyReference;
    }

    /**
     * Sets the value of the keyReference property.
     *
     * @param value allowed object is a list of {@link ReferenceType }
     */
    public void setKeyReference(List<ReferenceType> value) {
        this.keyReference = value;
    }

}
