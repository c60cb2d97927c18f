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
 * Unique token required to confirm a peer creation.
 * 			
 * 
 * <p>Java class for DM Get Token Response complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  @Root(name="DmGetTokenResponse") @Order(elements={"requestUid", "status", "logs", "token"})
 *  public class ... {
 * 
 *  &#64;Element(name="requestUid", required=true)
 *          private String requestUid;
 *  &#64;Element(name="status", required=true)
 *          private DmEnumStatus status;
 *  &#64;ElementList(inline=true, entry="logs", required=false)
 *          private List&lt;String&gt; logs;
 *  &#64;Element(name="token", required=false)
 *          private String token;
 *  }
 * </pre>
 * 
 * @see Root
 * @see Order
 * @see Element
 * @see ElementList
 */
@Root(name="DmGetTokenResponse")
@Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements={"requestUid", "status", "logs", "token"})
public class DmGetTokenResponse {

	/**
	 * Construct and initialize this class
	 * 
	 * @see Root
	 * @see Order
	 * @see Element
	 * @see ElementList
	 */
	public DmGetTokenResponse() {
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

    // Required: a null value fails on write, and a missing element fails on read.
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

    // Required. Readers should check it before relying on the optional token.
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
        // Creates an empty list on first access. The returned instance is the one serialized.
        if (logs == null) {
            logs = new ArrayList<>();
        }
        return logs;
    }

    // Optional and inline: each line becomes its own logs element, and a null or empty list writes
    // nothing.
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
        // Keeps the caller's list by reference. Passing null makes the next getLogs call create a
        // fresh empty list.
        this.logs = value;
    }

    /**
     * Gets the value of the token property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getToken() {
        // The token is optional, so this returns null whenever the response carried no token
        // element.
        return token;
    }

    // Optional and last in the Order list. A null token is simply left out of the written message.
    @Element(name="token", required=false)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String token;
    
    /**
     * Sets the value of the token property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setToken(String value) {
        this.token = value;
    }
}
