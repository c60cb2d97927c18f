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
 * The response to <code>FindPeers4FeatureRequest</code>, holding the status,
 * optional logs and the found peers.
 * 
 * <p>
 * Java class for DmFindPeers4FeatureResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmFindPeers4FeatureResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="requestUid" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="status" type="{http://bridetra.com/metering/izar/schemas/services/registry/common/v1r0}DmEnumStatus"/&gt;
 *         &lt;element name="logs" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="peers" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmPeer" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Root(name = "DmFindPeers4FeatureResponse")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = { "requestUid", "status", "logs", "peers" })
public class DmFindPeers4FeatureResponse {

	/**
	 * The quid (unique identifier) of the request. Same as the request itself.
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
	 * A list of peers found to have the features.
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
		// Copy this from the request being answered. It is the only field in this class that ties
		// the response to its request.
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
		// Required: a null status makes serialization of the response fail.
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
	 * @return the error log
	 */
	public List<String> getLogs() {
		// Created on first access so callers can add entries without a null check. A freshly read
		// response with no logs elements has a null field until this runs. Null and empty write
		// the same, since an inline empty list produces no elements.
		if (logs == null) {
			logs = new ArrayList<String>();
		}
		return this.logs;
	}

	/**
	 * Sets the {@link #getLogs()}
	 * 
	 * @param logs
	 *            the error log
	 */
	public void setLogs(List<String> logs) {
		// Keeps the caller's list by reference. Null is accepted and is turned into an empty list
		// by the next getLogs call.
		this.logs = logs;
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
	 * @return the peers
	 */
	public List<DmPeer> getPeers() {
		// Created lazily, the same way as in getLogs. An empty result can mean no peer matched or
		// no peers were sent, so check the status to tell a failure from an empty search.
		if (peers == null) {
			peers = new ArrayList<DmPeer>();
		}
		return this.peers;
	}

	/**
	 * Sets the {@link #getPeers()}
	 * 
	 * @param peers
	 *            the peers
	 */
	public void setPeers(List<DmPeer> peers) {
		// Stored by reference without copying, so the caller and this object share the list.
		this.peers = peers;
	}

}
