/*
 * Represents a PGPData element as two text children, a required PGPKeyID and an optional
 * PGPKeyPacket, kept as raw strings; KeyInfoType holds it as its PGPData child.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:PGPDataType"
 */
@Root(name = "PGPDataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "PGPKeyID", "PGPKeyPacket" }, attributes = { })
public class PGPDataType {

	// Required: a PGPData without PGPKeyID fails to read, while a missing PGPKeyPacket just leaves
	// that field null.
	@Element(name = "PGPKeyID", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgpKeyID;

	@Element(name = "PGPKeyPacket", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgpKeyPacket;

	public String getPgpKeyID() {
		return pgpKeyID;
	}

	public void setPgpKeyID(final String pgpKeyID) {
		this.pgpKeyID = pgpKeyID;
	}

	public String getPgpKeyPacket() {
		return pgpKeyPacket;
	}

	public void setPgpKeyPacket(final String pgpKeyPacket) {
		this.pgpKeyPacket = pgpKeyPacket;
	}
}
