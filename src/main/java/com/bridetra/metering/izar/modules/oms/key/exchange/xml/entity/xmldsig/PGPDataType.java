/*
 * Holds the PGP key identifier and the optional key packet of an XML Signature PGP data element as
 * raw text for Simple XML.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "PGPDataType")
public class PGPDataType {

    /**
     * PGPKeyID is required, so reading without it, or writing while it is null, fails. The packet
     * stays null when absent.
     */
    @Element(name = "PGPKeyID", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyID;
    @Element(name = "PGPKeyPacket", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyPacket;

    public String getPgpKeyID() {
        return pgpKeyID;
    }

    public void setPgpKeyID(String value) {
        this.pgpKeyID = value;
    }

    public String getPgpKeyPacket() {
        return pgpKeyPacket;
    }

    public void setPgpKeyPacket(String value) {
        this.pgpKeyPacket = value;
    }

}
