/*
 * Maps PGP key data as two text fields that Simple XML fills straight from the child element text.
 * The key ID is written first and the key packet after it.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * PGPKeyID is required and PGPKeyPacket is optional, so a PGPData holding only a key packet fails
 * to read. Both are kept as raw text.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"PGPKeyID", "PGPKeyPacket"})
@Root(name = "PGPDataType")
public class PGPDataType {

    // Required in both directions: a missing element makes reading fail, and a null value makes
    // writing fail.
    @Element(name = "PGPKeyID", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyID;
    // Written after PGPKeyID when set, and omitted when null.
    @Element(name = "PGPKeyPacket", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyPacket;

    /**
     * Gets the value of the pgpKeyID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPgpKeyID() {
        // Returns the raw text. Any decoding is left to the caller.
        return pgpKeyID;
    }

    /**
     * Sets the value of the pgpKeyID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPgpKeyID(String value) {
        // Accepts null, but this object can then no longer be written.
        this.pgpKeyID = value;
    }

    /**
     * Gets the value of the pgpKeyPacket property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPgpKeyPacket() {
        return pgpKeyPacket;
    }

    /**
     * Sets the value of the pgpKeyPacket property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPgpKeyPacket(String value) {
        // Setting null drops the packet element from output.
        this.pgpKeyPacket = value;
    }
}
