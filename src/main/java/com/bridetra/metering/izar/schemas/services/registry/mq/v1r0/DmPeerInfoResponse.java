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
 * Response to a peer lookup. requestUid and status are required. logs and peer may be missing, so
 * getPeer() can return null after a successful read.
 */
@Root(name = "DmPeerInfoResponse")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = {
    "requestUid",
    "status",
    "logs",
    "peer"
})
public class DmPeerInfoResponse {

    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String requestUid;
    
    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmEnumStatus status;
    
    // Inline list of plain strings. Each log line becomes its own logs element, with no wrapper
    // around them.
    @ElementList(entry = "logs", inline = true, required = false, name = "logs")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<String> logs;
    
    // peer is optional, so a response may carry a status without any peer data.
    @Element(name = "peer", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeer peer;

    /**
     * Gets the value of the requestUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestUid() {
        return requestUid;
    }

    /**
     * Sets the value of the requestUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link DmEnumStatus }
     *     
     */
    public DmEnumStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmEnumStatus }
     *     
     */
    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the logs property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLogs() {
        // Never returns null. A response read without any logs elements yields an empty list on
        // the first call.
        if (logs == null) {
            logs = new ArrayList<String>();
        }
        return logs;
    }

    public void setLogs(List<String> logs) {
        this.logs = logs;
    }

    /**
     * Gets the value of the peer property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeer }
     *     
     */
    public DmPeer getPeer() {
        return peer;
    }

    /**
     * Sets the value of the peer property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPeer }
     *     
     */
    public void setPeer(DmPeer value) {
        this.peer = value;
    }
}
