package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Code is written before message. Only the code is required.
 */
@Root(name = "DmResultStatus")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"code", "message"})
public class DmResultStatus {
	
	@Element(name = "code", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultCode code;
	
	// Optional, so getMessage returns null after parsing a status that has no message. A null
	// message is left out on write.
	@Element(name = "message", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;
	
	/**
	 * Ruft den Wert der code-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmResultCode }
	 * 
	 */
	public DmResultCode getCode() {
		return code;
	}

	/**
	 * Legt den Wert der code-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link DmResultCode }
	 * 
	 */
	public void setCode(DmResultCode value) {
		this.code = value;
	}

	/**
	 * Ruft den Wert der message-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Legt den Wert der message-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setMessage(String value) {
		this.message = value;
	}
	
}
