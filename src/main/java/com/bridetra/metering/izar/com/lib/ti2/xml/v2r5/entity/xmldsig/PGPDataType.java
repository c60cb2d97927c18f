/*
 * Holds PGP key material for key information as two text children, a required key ID followed by
 * an optional key packet, both qualified in the XML Signature namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PGPDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {  }, elements = { "PGPKeyID", "PGPKeyPacket" })
public class PGPDataType {

	// Required, so input without PGPKeyID fails to read.
	@Element(name = "PGPKeyID", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyID;

	// Optional and stored as given; left out of output when null.
	@Element(name = "PGPKeyPacket", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgpKeyPacket;

	public String getPgpKeyID() {
		return this.pgpKeyID;
	}

	public void setPgpKeyID(String newValue) {
        this.pgpKeyID = newValue;
    }

    public String getPgpKeyPacket() {
        return this.pgpKeyPacket;
	}

	public void setPgpKeyPacket(String newValue) {
        this.pgpKeyPacket = newValue;
    }

}
