/*
 * Maps only the MimeType, Encoding and Id attributes of an XML Signature Object element. The
 * element's content has no field here, so it is not kept in the bean.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "ObjectType")
public class ObjectType {

    /**
     * All three attributes are optional and unqualified, and each stays null when absent.
     */
    @Attribute(name = "MimeType", required = false)
    private String mimeType;
    @Attribute(name = "Encoding", required = false)
    private String encoding;
    @Attribute(name = "Id", required = false)
    private String id;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String value) {
        this.encoding = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
