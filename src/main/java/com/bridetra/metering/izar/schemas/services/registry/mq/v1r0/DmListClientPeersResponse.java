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
 * The response to DmListClientPeersRequest.
 * 
 * <p>
 * Java class for DmListClientPeersResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmListClientPeersResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="requestUid" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="status" type="{http://bridetra.com/metering/izar/schemas/services/registry/common/v1r0}DmEnumStatus"/&gt;
 *         &lt;element name="logs" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="customerAesPsk" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="peers" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmPeer" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Root(name = "DmListClientPeersResponse")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = { "requestUid", "status", "logs", "customerAesPsk", "peers" })
public class DmListClientPeersResponse {

	/**
	 * The quid of the request the response belongs to. Same as the request
	 * itself.
	 */
	@Element(name = "requestUid", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String requestUid;
	/**
	 * The processing status of the whole request.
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
	 * The customer AES PSK, if any.
	 */
	@Element(name = "customerAesPsk", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String customerAesPsk;
	/**
	 * The list of peers.
	 */
	@ElementList(entry = "peers", inline = true, name = "peers", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private List<DmPeer> peers;

	/**
	 * Gets the value of the requestUid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestUid() {
		// Echoes the requestUid of the DmListClientPeersRequest being answered. It is required, so
		// set it even in a failure response.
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
		// Required: a null status makes the response impossible to write.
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
		// Created lazily so log lines can be appended without a null check. An empty inline list
		// writes no elements, so it reads back as null and this getter replaces it with an empty
		// list.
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
		// Kept by reference. Null is allowed and is replaced by an empty list on the next getLogs
		// call.
		this.logs = logs;
	}

	/**
	 * Gets the value of the customerAesPsk property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerAesPsk() {
		// Optional: null when the element was absent. It is written between logs and peers, as
		// fixed by the Order annotation on the class.
		return customerAesPsk;
	}

	/**
	 * Sets the value of the customerAesPsk property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerAesPsk(String value) {
		// Stored as a plain string without any check or conversion. Setting null leaves the
		// element out of the written message.
		this.customerAesPsk = value;
	}

	/**
	 * Gets the value of the peers property.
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
	 * getPeers().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmPeer }
	 * 
	 * @return the Peers
	 */
	public List<DmPeer> getPeers() {
		// Created lazily, like getLogs. An empty list and an absent peers section look the same
		// once read, so an empty result alone does not show whether the request failed; check the
		// status.
		if (peers == null) {
			peers = new ArrayList<DmPeer>();
		}
		return this.peers;
	}

	/**
	 * Sets the {@link #getPeers()}
	 * 
	 * @param peers
	 *            the Peers
	 */
	public void setPeers(List<DmPeer> peers) {
		// Stored by reference without copying, so later changes to the passed list change this
		// response.
		this.peers = peers;
	}

}
