/*
 * Holds PGP key data as two text children. PGPKeyID is required, so reading or writing without it
 * fails, while PGPKeyPacket is optional and stays null when absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PGPDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {"PGPKeyID", "PGPKeyPacket"}, attributes = {})
public class PGPDataType {

	@Element(name = "PGPKeyID", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgpKeyID;
	// Kept as the element's raw text; any encoding is left for the caller to decode.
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
