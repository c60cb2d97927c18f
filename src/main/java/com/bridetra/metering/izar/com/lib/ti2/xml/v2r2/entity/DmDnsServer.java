package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *           This type represents a single DNS Server.
 *       
 * 
 */
@Order(elements = { "id", "host" })
@Root(name = "DmDnsServer")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDnsServer {

	// Byte is signed, so the id only holds -128 to 127. Both id and host are required: reading
	// fails if either is missing, and writing fails while either is null.
	@Element(name = "id", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte id;

	@Element(name = "host", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmHost host;


	/**
	 * Gets the value of the id property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Byte }
	 *     
	 */
	public Byte getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Byte }
	 *     
	 */
	public void setId(Byte value) {
		this.id = value;
	}

	/**
	 * Gets the value of the host property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmHost }
	 *     
	 */
	public DmHost getHost() {
		return host;
	}

	/**
	 * Sets the value of the host property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmHost }
	 *     
	 */
	public void setHost(DmHost value) {
		this.host = value;
	}

}
