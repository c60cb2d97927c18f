package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <complexType name="ObjectType" mixed="true">
 * <sequence minOccurs="0" maxOccurs="unbounded">
 * <any namespace="##other" processContents="lax"/>
 * </sequence>
 * <attribute name="Id" type="ID" use="optional"/>
 * <attribute name="MimeType" type="string" use="optional"/>
 * <attribute name="Encoding" type="anyURI" use="optional"/>
 * </complexType>
 * <p/>
 */

@Root(name = "ObjectType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"MimeType", "Encoding", "Id"}, elements = {})
public class ObjectType {

    //TODO Add namespace=”##other” processContent=”lax”

    @Attribute(name = "MimeType", required = false)
    private String mimeType;

    // All three attributes are optional, and a null field means the attribute is not written.
    // @Order places them as MimeType, Encoding, Id. Encoding is stored as an unparsed URI string.
    @Attribute(name = "Encoding", required = false)
    private String encoding;

    // Id is kept as text. Nothing here checks its uniqueness within the document.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the mimeType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Sets the value of the mimeType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMimeType(String value) {
        this.mimeType = value;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEncoding(String value) {
        this.encoding = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

}
