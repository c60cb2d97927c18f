package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The response consists of a status, optional logs and an optional token.
 * 
 * <p>
 * Java class for DmGetTokenResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmGetTokenResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="requestUid" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="status" type="{http://bridetra.com/metering/izar/schemas/services/registry/common/v1r0}DmEnumStatus"/&gt;
 *         &lt;element name="logs" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="token" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Root(name = "DmGetTokenResponse")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = { "requestUid", "status", "logs", "token" })
public class DmGetTokenResponse {

	/**
	 * The quid (unique identifier) of the request. Same as request itself.
	 */
	@Element(name = "requestUid", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String requestUid;
	/**
	 * The results of the request
	 */
	@Element(name = "status", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private DmEnumStatus status;
	/**
	 * The log of the request if needed.
	 */
	@ElementList(entry = "logs", inline = true, name = "logs", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private List<String> logs;
	/**
	 * The generated token, if any.
	 */
	@Element(name = "token", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String token;

	/**
	 * Gets the value of the requestUid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestUid() {
		// Should equal the requestUid of the DmGetTokenRequest being answered. It is required, so
		// it must be set even when no token could be produced.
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
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link DmEnumStatus }
	 * 
	 */
	public DmEnumStatus getStatus() {
		// Required element: a response without a status can be neither written nor read.
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link DmEnumStatus }
	 * 
	 */
	public void setStatus(DmEnumStatus value) {
		this.status = value;
	}

	/**
	 * Gets the value of the logs property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. The list is created if absent.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLogs().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * @return The error log
	 */
	public List<String> getLogs() {
		// Created on first access so entries can be appended directly. Because the list is inline
		// and optional, an empty list writes no logs elements and reads back as null. This getter
		// then turns it into an empty list again.
		if (logs == null) {
			logs = new ArrayList<String>();
		}
		return this.logs;
	}

	/**
	 * Sets the {@link #getLogs()}
	 * 
	 * @param logs
	 *            The error log
	 */
	public void setLogs(List<String> logs) {
		// Stored by reference, not copied. Null is allowed.
		this.logs = logs;
	}

	/**
	 * Gets the value of the token property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getToken() {
		// Optional: null when the message carried no token element, so check for null before using
		// the value.
		return token;
	}

	/**
	 * Sets the value of the token property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setToken(String value) {
		// Setting null leaves the token element out of the written message.
		this.token = value;
	}

}
