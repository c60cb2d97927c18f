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
 * List of all peers matching client's type.
 * 
 * 
 * <p>
 * Java class for DM List Client Peers Response complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &#64;Root(name="DmListClientPeersResponse") @Order(elements={"requestUid", "status", "logs", "customerAesPsk", "peers"})
 * public class ... {
 * 
 * &#64;Element(name="requestUid", required=true)
 *          private String requestUid;
 * &#64;Element(name="status", required=true)
 *          private DmEnumStatus status;
 * &#64;ElementList(inline=true, entry="logs", required=false)
 *          private List&lt;String&gt; logs;
 * &#64;Element(name="customerAesPsk", required=false)
 *          private String customerAesPsk;
 * &#64;ElementList(inline=true, entry="peers", required=false)
 *          private List&lt;DmPeer&gt; peers;
 * }
 * </pre>
 * 
 * @see Root
 * @see Order
 * @see Element
 * @see ElementList
 */
@Root(name="DmListClientPeersResponse")
@Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order( elements= { "requestUid", "status", "logs", "customerAesPsk", "peers" })
public class DmListClientPeersResponse {

    /**
     * Construct and initialize this class
     * 
     * @see Root
     * @see Order
     * @see Element
     * @see ElementList
     */
    public DmListClientPeersResponse() {
        // Simple instantiates through this no-argument constructor and then injects the fields, so
        // it must stay public and parameterless.
        super();
    }

    /**
     * Gets the value of the requestUid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRequestUid() {
        return requestUid;
    }

    // Required: a null value fails on write, and a missing element fails on read. The name must
    // match its entry in the Order list.
    @Element( name="requestUid", required=true)
    @Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;

    /**
     * Sets the value of the requestUid property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRequestUid( String value ) {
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

    // Required, so every response carries a status even when the peers and customerAesPsk are
    // absent.
    @Element( name="status", required=true)
    @Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmEnumStatus status;

    /**
     * Sets the value of the status property.
     * 
     * @param value allowed object is {@link DmEnumStatus }
     * 
     */
    public void setStatus( DmEnumStatus value ) {
        this.status = value;
    }

    /**
     * Gets the value of the logs property.
     * 
     * The list is created on first access if it is not set yet.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLogs().add(newItem);
     * </pre>
     * 
     * @return always instance of {@link List}
     */
    public List<String> getLogs() {
        // Creates an empty list on first access so lines can be added without a null check. The
        // same instance is then returned and serialized.
        if (logs == null) {
            logs = new ArrayList<>();
        }
        return logs;
    }

    // Optional and inline: each line is its own logs element with no wrapper, and a null or empty
    // list writes nothing.
    @ElementList( entry="logs", inline=true, name="logs", required=false)
    @Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<String> logs;

    /**
     * Sets the value of the logs property.
     * 
     * @param value allowed object is {@link List}
     */
    public void setLogs( List<String> value ) {
        this.logs = value;
    }

    /**
     * Gets the value of the customerAesPsk property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomerAesPsk() {
        // Returns null whenever the response carried no customerAesPsk element, so callers must
        // handle its absence.
        return customerAesPsk;
    }

    // Optional, and held and written as a plain string. The Order list places it between the logs
    // and the peers, and a null value is left out.
    @Element( name="customerAesPsk", required=false)
    @Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String customerAesPsk;

    /**
     * Sets the value of the customerAesPsk property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCustomerAesPsk( String value ) {
        this.customerAesPsk = value;
    }

    /**
     * Gets the value of the peers property.
     * 
     * The list is created on first access if it is not set yet.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPeers().add(newItem);
     * </pre>
     * 
     * @return always instance of {@link List}
     */
    public List<DmPeer> getPeers() {
        // Same lazy creation as getLogs, so callers can add peers directly to the returned list.
        if (peers == null) {
            peers = new ArrayList<>();
        }
        return peers;
    }

    // Optional and inline: each DmPeer becomes its own peers element, written last. No matching
    // peers means no peers elements.
    @ElementList( entry="peers", inline=true, name="peers", required=false)
    @Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPeer> peers;

    /**
     * Sets the value of the peers property.
     * 
     * @param value allowed object is {@link List}
     */
    public void setPeers( List<DmPeer> value ) {
        // Keeps the caller's list by reference. Passing null makes the next getPeers call create a
        // fresh empty list.
        this.peers = value;
    }

}
