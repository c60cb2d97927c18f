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
 * List of all peers supporting a defined feature.
 * 			
 * 
 * <p>Java class for DM Find Peers By Feature Response complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  @Root(name="DmFindPeers4FeatureResponse") @Order(elements={"requestUid", "status", "logs", "peers"})
 *  public class ... {
 * 
 *  &#64;Element(name="requestUid", required=true)
 *          private String requestUid;
 *  &#64;Element(name="status", required=true)
 *          private DmEnumStatus status;
 *  &#64;ElementList(inline=true, entry="logs", required=false)
 *          private List&lt;String&gt; logs;
 *  &#64;ElementList(inline=true, entry="peers", required=false)
 *          private List&lt;DmPeer&gt; peers;
 *  }
 * </pre>
 * 
 * @see Root
 * @see Order
 * @see Element
 * @see ElementList
 */
@Root(name="DmFindPeers4FeatureResponse")
@Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements={"requestUid", "status", "logs", "peers"})
public class DmFindPeers4FeatureResponse {

	/**
	 * Construct and initialize this class
	 * 
	 * @see Root
	 * @see Order
	 * @see Element
	 * @see ElementList
	 */
	public DmFindPeers4FeatureResponse() {
		// Simple instantiates through this no-argument constructor before injecting fields, so it
		// must stay public and parameterless.
		super();
	}
	
    
    /**
     * Gets the value of the requestUid property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getRequestUid() {
        return requestUid;
    }

    // Required, and it should carry the requestUid of the request being answered. A null value
    // fails on write.
    @Element(name="requestUid", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    
    /**
     * Sets the value of the requestUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link DmEnumStatus}
     */
    public DmEnumStatus getStatus() {
        return status;
    }

    // Required, so every response must carry a status, including responses that list no peers.
    @Element(name="status", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmEnumStatus status;
    
    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmEnumStatus}
     */
    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the logs property.
     * 
     * The list is created on first access if it is not set yet.
     * 
     * @return
     *     always instance of {@link List&lt;String&gt;}
     */
    public List<String> getLogs() {
        // Creates an empty list on first access. After that, the same instance is returned and
        // serialized.
        if (logs == null) {
            logs = new ArrayList<>();
        }
        return logs;
    }

    // Optional and inline: each line becomes its own logs element, and a null or empty list writes
    // nothing. The Order list puts these before the peers.
    @ElementList(inline=true, entry="logs", name="logs", required=false)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<String> logs;
    
    /**
     * Sets the value of the logs property.
     * 
     * @param value
     *     allowed object is
     *     {@link List&lt;String&gt;}
     */
    public void setLogs(List<String> value) {
        this.logs = value;
    }

    /**
     * Gets the value of the peers property.
     * 
     * The list is created on first access if it is not set yet.
     * 
     * @return
     *     always instance of {@link List&lt;DmPeer&gt;}
     */
    public List<DmPeer> getPeers() {
        // Same lazy creation as getLogs, so peers can be added directly to the returned list.
        if (peers == null) {
            peers = new ArrayList<>();
        }
        return peers;
    }

    // Optional and inline: each DmPeer is written as its own peers element. A response with no
    // matching peers simply has none.
    @ElementList(inline=true, entry="peers", name="peers", required=false)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPeer> peers;
    
    /**
     * Sets the value of the peers property.
     * 
     * @param value
     *     allowed object is
     *     {@link List&lt;DmPeer&gt;}
     */
    public void setPeers(List<DmPeer> value) {
        // Keeps the caller's list by reference. Passing null makes the next getPeers call create a
        // fresh empty list.
        this.peers = value;
    }
}
