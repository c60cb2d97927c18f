package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmMessageHash;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A request to the Registry to generate a token. Answered by
 * DmGetTokenResponse.
 * 
 * <p>Java class for DmGetTokenRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmGetTokenRequest"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="requestUid" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="locale" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="messagehash" type="{http://bridetra.com/metering/izar/schemas/services/registry/common/v1r0}DmMessageHash"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Root(name = "DmGetTokenRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = { "requestUid", "date", "locale", "messagehash" })
public class DmGetTokenRequest {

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
	 * The message hash of the request.
	 */
	@Element(name = "messagehash", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private DmMessageHash messagehash;

	/**
	 * Gets the value of the requestUid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestUid() {
		// Required element. The response echoes this value in its own requestUid so the caller can
		// pair the two.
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
		// Date and locale are plain strings with no format check here. Both are required, so
		// neither may be null when the request is written.
		this.date = value;
	}

	/**
	 * Gets the value of the locale property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocale() {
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
		this.locale = value;
	}

	/**
	 * Gets the value of the messagehash property.
	 * 
	 * @return possible object is {@link DmMessageHash }
	 * 
	 */
	public DmMessageHash getMessagehash() {
		// The hash type comes from the common v1r0 package, but the element is written in the mq
		// v1r0 namespace given by this field's Namespace annotation.
		return messagehash;
	}

	/**
	 * Sets the value of the messagehash property.
	 * 
	 * @param value
	 *            allowed object is {@link DmMessageHash }
	 * 
	 */
	public void setMessagehash(DmMessageHash value) {
		// Required: leaving messagehash null makes writing the request fail. The object is stored
		// by reference, so later changes to it show up in this request.
		this.messagehash = value;
	}

}
