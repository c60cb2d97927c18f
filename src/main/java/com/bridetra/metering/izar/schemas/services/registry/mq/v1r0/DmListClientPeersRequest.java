package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The request to list the client peers. Answered by
 * DmListClientPeersResponse.
 * 
 * <p>
 * Java class for DmListClientPeersRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmListClientPeersRequest"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="requestUid" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="locale" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Root(name = "DmListClientPeersRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = { "requestUid", "date", "locale" })
public class DmListClientPeersRequest {

	/**
	 * The quid (unique identifier) of the request.
	 */
	@Element(name = "requestUid", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String requestUid;
	/**
	 * Date of the request.
	 */
	@Element(name = "date", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String date;
	/**
	 * Locale of the request.
	 */
	@Element(name = "locale", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String locale;

	/**
	 * Gets the value of the requestUid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestUid() {
		// This is the only element that identifies the request. The matching
		// DmListClientPeersResponse carries the same value back.
		return requestUid;
	}

	/**
	 * Sets the value of the requestUid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequestUid(String value) {
		// Required: writing the request fails while requestUid is null.
		this.requestUid = value;
	}

	/**
	 * Gets the value of the date property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets the value of the date property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDate(String value) {
		// Kept as the caller's string, with no date format checked or applied here. Null is
		// rejected when the request is written.
		this.date = value;
	}

	/**
	 * Gets the value of the locale property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocale() {
		// This request has no selection fields. Only requestUid, date and locale are sent, in the
		// order set by the Order annotation.
		return locale;
	}

	/**
	 * Sets the value of the locale property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocale(String value) {
		// Null is rejected on write because locale is required.
		this.locale = value;
	}

}
