package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DMP credential change Request.
 * 			
 * 
 * <p>Java class for DM Credential Change Request complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  @Root(name="DmCredentialChangeRequest") @Order(elements={"requestUid", "date", "locale", "newLogin", "newPassword"})
 *  public class ... {
 * 
 *  &#64;Element(name="requestUid", required=true)
 *          private String requestUid;
 *  &#64;Element(name="date", required=true)
 *          private String date;
 *  &#64;Element(name="locale", required=true)
 *          private String locale;
 *  &#64;Element(name="newLogin", required=true)
 *          private String newLogin;
 *  &#64;Element(name="newPassword", required=true)
 *          private String newPassword;
 *  }
 * </pre>
 * 
 * @see Root
 * @see Order
 * @see Element
 */
@Root(name="DmCredentialChangeRequest")
@Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements={"requestUid", "date", "locale", "newLogin", "newPassword"})
public class DmCredentialChangeRequest {

	/**
	 * Construct and initialize this class
	 * 
	 * @see Root
	 * @see Order
	 * @see Element
	 */
	public DmCredentialChangeRequest() {
		// Simple instantiates the class through this no-argument constructor before injecting the
		// fields, so it must stay public and parameterless.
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

    // All five elements are required: a missing one fails on read, and a null field fails on
    // write. They are written in the order given by the class-level Order list, so renaming an
    // element here means renaming it there too.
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

    // The date is carried as plain text and nothing here checks its format. Sender and receiver
    // must agree on it.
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

    // The locale is likewise an unchecked string, and it is required even though it carries no
    // credential data.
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
     * Gets the value of the newLogin property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getNewLogin() {
        return newLogin;
    }

    // Required, and not checked for emptiness here. An empty string is written as-is.
    @Element(name="newLogin", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String newLogin;
    
    /**
     * Sets the value of the newLogin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setNewLogin(String value) {
        this.newLogin = value;
    }

    /**
     * Gets the value of the newPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getNewPassword() {
        return newPassword;
    }

    // Held and written as a plain string like every other field. Setting it to null makes
    // serialization fail because the element is required.
    @Element(name="newPassword", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String newPassword;
    
    /**
     * Sets the value of the newPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setNewPassword(String value) {
        this.newPassword = value;
    }
}
