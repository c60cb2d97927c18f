/*
 * Maps a PGP data element to a required key ID and an optional key packet. Both are held as raw
 * strings and written ID first, as the @Order list sets.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {},
        elements = {
                "PGPKeyID",
                "PGPKeyPacket"
        }
)
@Root(name = "PGPDataType")
public class PGPDataType {

    // Required. Reading fails without a PGPKeyID, and writing fails while it is null.
    @Element(name = "PGPKeyID", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyID;
    // Optional. When it is null, only PGPKeyID is written.
    @Element(name = "PGPKeyPacket", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyPacket;

    // Returns the text as read. No decoding or length check is done here.
    public String getPgpKeyID() {
        return pgpKeyID;
    }

    /**
     * Sets the value of the pgpKeyID property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPgpKeyID(String value) {
        this.pgpKeyID = value;
    }

    // Null when the PGPKeyPacket element was absent, which is the only child a successful read may
    // lack.
    public String getPgpKeyPacket() {
        return pgpKeyPacket;
    }

    /**
     * Sets the value of the pgpKeyPacket property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPgpKeyPacket(String value) {
        // Setting null leaves the packet out of the next write without affecting PGPKeyID.
        this.pgpKeyPacket = value;
    }

}
