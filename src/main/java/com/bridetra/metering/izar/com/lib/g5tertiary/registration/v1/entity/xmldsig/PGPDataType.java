/*
 * Maps the XML-DSig PGPData element as two text children, PGPKeyID and PGPKeyPacket, written in
 * that order. Only the key ID is required, so reading fails without it and writing fails while it
 * is null; a null key packet is left out.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "PGPKeyID", "PGPKeyPacket" }, attributes = {})
@Root(name = "PGPDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class PGPDataType {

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
