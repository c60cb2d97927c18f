package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Client request a list of the peers of its same type.
 * 
 * 
 * <p>
 * Java class for DM List Client Peers Request complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &#64;Root(name="DmListClientPeersRequest") @Order(elements={"requestUid", "date", "locale"})
 * public class ... {
 * 
 * &#64;Element(name="requestUid", required=true)
 *          private String requestUid;
 * &#64;Element(name="date", required=true)
 *          private String date;
 * &#64;Element(name="locale", required=true)
 *          private String locale;
 * }
 * </pre>
 * 
 * @see Root
 * @see Order
 * @see Element
 */
@Root(name="DmListClientPeersRequest")
@Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order( elements= { "requestUid", "date", "locale" })
public class DmListClientPeersRequest {

    /**
     * Construct and initialize this class
     * 
     * @see Root
     * @see Order
     * @see Element
     */
    public DmListClientPeersRequest() {
        // Simple creates instances through this no-argument constructor before filling the fields,
        // so it must stay public and parameterless.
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

    // The request carries only these three required elements. A missing one fails on read, and a
    // null field fails on write.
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
     * Gets the value of the date property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDate() {
        return date;
    }

    // The date is a plain string with no format check here.
    @Element( name="date", required=true)
    @Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    
    /**
     * Sets the value of the date property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDate( String value ) {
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

    // The locale is a required plain string. Nothing here parses or validates it.
    @Element( name="locale", required=true)
    @Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    
    /**
     * Sets the value of the locale property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLocale( String value ) {
        this.locale = value;
    }

}
