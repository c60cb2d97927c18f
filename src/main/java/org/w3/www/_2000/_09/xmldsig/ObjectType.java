/*
 * Maps an Object element to three optional attribute strings and nothing else. Simple XML reads
 * and writes the fields directly, and the getters and setters are plain pass-throughs for program
 * code. No field or text mapping exists for the element's body, so a written Object carries
 * attributes only.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Only the MimeType, Encoding and Id attributes are mapped. Any content inside an Object element
 * has no field in this class.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"MimeType", "Encoding", "Id"}, elements = {})
@Root(name = "ObjectType")
public class ObjectType {

    // All three attributes are optional and read as null when absent. They are written in
    // MimeType, Encoding, Id order, as set in @Order.
    @Attribute(name = "MimeType", required = false)
    private String mimeType;
    // Stored as text. Nothing here checks it against any list of encodings or applies it to any
    // content.
    @Attribute(name = "Encoding", required = false)
    private String encoding;
    // Any text is accepted, with no check that the value is unique.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the mimeType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Sets the value of the mimeType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMimeType(String value) {
        // Setting null removes the MimeType attribute from the next write.
        this.mimeType = value;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEncoding(String value) {
        // Setting null removes the Encoding attribute from the next write.
        this.encoding = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        // Setting null removes the Id attribute from the next write.
        this.id = value;
    }
}
