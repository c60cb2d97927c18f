package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumStatus;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmPeerInfoResponse complex type.
 */
@Root(name = "DmPeerInfoResponse")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(
        attributes = {},
        elements = {"requestUid", "status", "logs", "peer"}
)
public class DmPeerInfoResponse {

    // requestUid and status are required and must be set before writing. logs and peer may be
    // absent. The elements are written in the order requestUid, status, logs, peer.
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmEnumStatus status;
    // This is an inline list: each log line becomes its own "logs" element directly under the
    // root, with no wrapping element. When a message has no log entries, the field stays null
    // after reading.
    @ElementList(name = "logs", inline = true, entry = "logs", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<String> logs;
    // peer is optional and stays null when the element is missing, so callers must check it before
    // use.
    @Element(name = "peer", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmPeer peer;

    /**
     * Gets the value of the requestUid property.
     *
     * @return possible object is {@link String }
     */
    public String getRequestUid() {
        return requestUid;
    }

    /**
     * Sets the value of the requestUid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link DmEnumStatus }
     */
    public DmEnumStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link DmEnumStatus }
     */
    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the logs property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getLogs().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getLogs() {
        // A null list is lazily replaced with an empty one, so this getter never returns null.
        // After it has been called, a response read without logs looks the same as one with an
        // empty list.
        if (logs == null) {
            logs = new ArrayList<>();
        }
        return logs;
    }

    /**
     * Sets the value of the logs property.
     *
     * @param value allowed object is {@link List<String> }
     */
    public void setLogs(List<String> value) {
        // The caller's list itself is stored, not a copy. Null is accepted, and getLogs then
        // creates a fresh list.
        this.logs = value;
    }

    /**
     * Gets the value of the peer property.
     *
     * @return possible object is {@link DmPeer }
     */
    public DmPeer getPeer() {
        return peer;
    }

    /**
     * Sets the value of the peer property.
     *
     * @param value allowed object is {@link DmPeer }
     */
    public void setPeer(DmPeer value) {
        this.peer = value;
    }

}
