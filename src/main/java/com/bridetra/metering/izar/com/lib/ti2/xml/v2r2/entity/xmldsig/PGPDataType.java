package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <complexType name="PGPDataType">
 *   <choice>
 *     <sequence>
 *       <element name="PGPKeyID" type="base64Binary"/>
 *       <element name="PGPKeyPacket" type="base64Binary" minOccurs="0"/>
 *       <any namespace="##other" processContents="lax" minOccurs="0"
 *         maxOccurs="unbounded"/>
 *     </sequence>
 *     <sequence>
 *       <element name="PGPKeyPacket" type="base64Binary"/>
 *       <any namespace="##other" processContents="lax" minOccurs="0"
 *         maxOccurs="unbounded"/>
 *     </sequence>
 *   </choice>
 * </complexType>
 *
 *
 */

@Root(name = "PGPDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"PGPKeyID", "PGPKeyPacket"})
public class PGPDataType {

    // PGPKeyID is marked required, so reading fails without it, and writing fails while it is
    // null. Both values stay as base64 text and are never decoded here.
    @Element(name = "PGPKeyID", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyID;

    // PGPKeyPacket is optional. When present it is written after PGPKeyID, following @Order.
    @Element(name = "PGPKeyPacket", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyPacket;

    //TODO add namespace=”##other” processContent=”lax” and maxOccurs=”unbounded”

    /**
     * Gets the value of the pgpKeyID property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPgpKeyID() {
        return pgpKeyID;
    }

    /**
     * Sets the value of the pgpKeyID property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPgpKeyID(String value) {
        this.pgpKeyID = value;
    }

    /**
     * Gets the value of the pgpKeyPacket property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPgpKeyPacket() {
        return pgpKeyPacket;
    }

    /**
     * Sets the value of the pgpKeyPacket property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPgpKeyPacket(String value) {
        this.pgpKeyPacket = value;
    }

}
