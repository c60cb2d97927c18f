package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Only a URI attribute is mapped. It is required, so reading fails without it, and it must be set
 * before writing.
 */
@Root(name = "ReferenceType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {}, attributes = "URI")
public class ReferenceType {

    @Attribute(name = "URI", required = true)
    private String uri;


    /**
     * Gets the value of the uri property.
     *
     * @return possible object is {@link String }
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUri(String value) {
        this.uri = value;
    }

}
