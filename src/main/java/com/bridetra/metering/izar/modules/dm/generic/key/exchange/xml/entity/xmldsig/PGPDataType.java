package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for PGPDataType complex type.
 */
@Order(elements = { "PGPKeyID", "PGPKeyPacket" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "PGPDataType")
public class PGPDataType {

	// PGPKeyID is required, so reading a PGPData that has only a PGPKeyPacket fails, and writing
	// with a null key ID fails too.
	@Element(name = "PGPKeyID")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgpKeyID;
	// The packet is optional and is written after the key ID, as the @Order list sets.
	@Element(name = "PGPKeyPacket", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgpKeyPacket;

	/**
	 * Gets the value of the pgpKeyID property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getPgpKeyID() {
		return pgpKeyID;
	}

	/**
	 * Sets the value of the pgpKeyID property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setPgpKeyID(final String value) {
		this.pgpKeyID = value;
	}

	/**
	 * Gets the value of the pgpKeyPacket property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getPgpKeyPacket() {
		return pgpKeyPacket;
	}

	/**
	 * Sets the value of the pgpKeyPacket property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setPgpKeyPacket(final String value) {
		this.pgpKeyPacket = value;
	}

}
