package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps an xmlenc ReferenceType. Its only content is the URI attribute, so the element order list
 * is empty.
 */
@Root(name = "ReferenceType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {}, attributes = {"URI"})
public class ReferenceType {

    // Required: reading fails when the URI attribute is absent.
    @Attribute(name = "URI", required = true)
    private String uri;

    /**
     * Gets the URI.
     *
     * @return the value of property URI.
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets a new URI.
     *
     * @param value The new value of URI.
     */
    public void setUri(final String value) {
        uri = value;
    }
}
