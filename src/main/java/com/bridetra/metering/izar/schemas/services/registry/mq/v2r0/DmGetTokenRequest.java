package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request for a unique token required to confirm a peer creation.
 * 			
 * 
 * <p>Java class for DM Get Token Request complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  @Root(name="DmGetTokenRequest") @Order(elements={"requestUid", "date", "locale", "tokenRecipientUid"})
 *  public class ... {
 * 
 *  &#64;Element(name="requestUid", required=true)
 *          private String requestUid;
 *  &#64;Element(name="date", required=true)
 *          private String date;
 *  &#64;Element(name="locale", required=true)
 *          private String locale;
 *  &#64;Element(name="tokenRecipientUid", required=true)
 *          private String tokenRecipientUid;
 *  }
 * </pre>
 * 
 * @see Root
 * @see Order
 * @see Element
 */
@Root(name="DmGetTokenRequest")
@Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements={"requestUid", "date", "locale", "tokenRecipientUid"})
public class DmGetTokenRequest {

	/**
	 * Construct and initialize this class
	 * 
	 * @see Root
	 * @see Order
	 * @see Element
	 */
	public DmGetTokenRequest() {
		// Simple creates instances through this no-argument constructor and then fills the fields,
		// so it must stay public and parameterless.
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

    // All four elements are required: a missing one fails on read, and a null field fails on
    // write. The element names must match the class-level Order list.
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
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getDate() {
        return date;
    }

    // The date is a plain string, and its format is not checked here.
    @Element(name="date", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    
    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getLocale() {
        return locale;
    }

    // The locale is a required plain string with no validation here.
    @Element(name="locale", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    
    /**
     * Sets the value of the locale property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the tokenRecipientUid property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getTokenRecipientUid() {
        return tokenRecipientUid;
    }

    // Required and written as given. Nothing here checks that the uid exists or is non-empty.
    @Element(name="tokenRecipientUid", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String tokenRecipientUid;
    
    /**
     * Sets the value of the tokenRecipientUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setTokenRecipientUid(String value) {
        this.tokenRecipientUid = value;
    }
}
