/*
 * Maps an object element to three optional string attributes, each stored and returned unchanged
 * through its getter and setter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * No child content is mapped, only three optional attributes. They are written in the order
 * MimeType, Encoding, Id, and each is left out when null.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {
                "MimeType",
                "Encoding",
                "Id"
        },
        elements = {}
)
@Root(name = "ObjectType")
public class ObjectType {

    // MimeType and Encoding are kept as raw text. Nothing here checks them against each other or
    // against any list.
    @Attribute(name = "MimeType", required = false)
    private String mimeType;
    @Attribute(name = "Encoding", required = false)
    private String encoding;
    // Id carries no namespace, so it is read and written unqualified, like the other two
    // attributes.
    @Attribute(name = "Id", required = false)
    private String id;

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Sets the value of the mimeType property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMimeType(String value) {
        this.mimeType = value;
    }

    public String getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEncoding(String value) {
        this.encoding = value;
    }

    // Returns null when the Id attribute was absent on read or never set.
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

}
