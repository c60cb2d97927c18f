/*
 * Maps the signature Object element through its three optional attributes, MimeType, Encoding and
 * Id, each kept as plain text and written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * No element or text content is mapped, so content inside an Object in the input has no field to
 * land in.
 */
@Root(name = "ObjectType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "MimeType", "Encoding", "Id" }, elements = {  })
public class ObjectType {

    // Any of the three attributes may be absent; the matching getter then returns null.
    @Attribute(name = "MimeType", required = false)
    private String mimeType;

    @Attribute(name = "Encoding", required = false)
    private String encoding;
	
	@Attribute(name = "Id", required = false)
    private String id;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String newValue) {
        this.mimeType = newValue;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String newValue) {
        this.encoding = newValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String newValue) {
        this.id = newValue;
    }

}
