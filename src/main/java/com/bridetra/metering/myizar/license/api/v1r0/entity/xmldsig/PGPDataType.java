package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for PGPDataType complex type.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "PGPDataType")
@Order(elements = { "PGPKeyID", "PGPKeyPacket" }, attributes = {})
public class PGPDataType {

	/** The pgp key id. */
	@Element(required = true, name = "PGPKeyID")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgpKeyID;
	
	/** The pgp key packet. */
	@Element(required = false, name = "PGPKeyPacket")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgpKeyPacket;

	/**
	 * Gets the pgp key id.
	 *
	 * @return the pgp key id
	 */
	public String getPgpKeyID() {
		// The PGPKeyID element is required, and PGPKeyPacket is optional and may be null.
		return pgpKeyID;
	}

	/**
	 * Sets the pgp key id.
	 *
	 * @param value the new pgp key id
	 */
	public void setPgpKeyID(final String value) {
		this.pgpKeyID = value;
	}

	/**
	 * Gets the pgp key packet.
	 *
	 * @return the pgp key packet
	 */
	public String getPgpKeyPacket() {
		// This returns null when the PGPKeyPacket element is absent.
		return pgpKeyPacket;
	}

	/**
	 * Sets the pgp key packet.
	 *
	 * @param value the new pgp key packet
	 */
	public void setPgpKeyPacket(final String value) {
		this.pgpKeyPacket = value;
	}
}
