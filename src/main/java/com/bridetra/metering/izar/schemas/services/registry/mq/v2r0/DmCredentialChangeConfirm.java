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
 * DMP credential change Confirmation.
 * 			
 * 
 * <p>Java class for DM Credential Change Confirmation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  @Root(name="DmCredentialChangeConfirm") @Order(elements={"requestUid", "status", "logs"})
 *  public class ... {
 * 
 *  &#64;Element(name="requestUid", required=true)
 *          private String requestUid;
 *  &#64;Element(name="status", required=true)
 *          private DmEnumStatus status;
 *  &#64;ElementList(inline=true, entry="logs", required=false)
 *          private List&lt;String&gt; logs;
 *  }
 * </pre>
 * 
 * @see Root
 * @see Order
 * @see Element
 * @see ElementList
 */
@Root(name="DmCredentialChangeConfirm")
@Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements={"requestUid", "status", "logs"})
public class DmCredentialChangeConfirm {

	/**
	 * Construct and initialize this class
	 * 
	 * @see Root
	 * @see Order
	 * @see Element
	 * @see ElementList
	 */
	public DmCredentialChangeConfirm() {
		// Simple builds instances through this public no-argument constructor and then fills the
		// annotated fields, so it has to stay parameterless.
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

    // Required: reading a message without requestUid fails, and so does writing one while this
    // field is null. The element name must match its entry in the class-level Order list.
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

    // Also required, so a status must be set before the message is serialized.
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
        // Creates an empty list on first access so callers can add entries without a null check.
        // After that the same instance is returned, and edits go straight into the message.
        if (logs == null) {
            logs = new ArrayList<>();
        }
        return logs;
    }

    // Inline means each log line is written as its own logs element with no wrapper. A null or
    // empty list writes no logs element at all.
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
        // Keeps the caller's list by reference. Passing null resets it, so the next getLogs call
        // creates a fresh empty list.
        this.logs = value;
    }
}
