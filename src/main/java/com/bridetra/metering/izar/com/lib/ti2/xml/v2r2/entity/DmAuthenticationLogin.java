package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Login data. The user element is always written before the password element.
 */
@Root(name = "DmAuthenticationLogin")
@Order(
    elements = {
        "user",
        "password"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmAuthenticationLogin {
	// Required: reading fails without it, and writing fails while it is null.
	@Element(
	        name = "user",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String user;
	    // Optional, so a login may carry a user alone. It is kept as plain text and written as
	    // element text without change.
	    @Element(
	        name = "password",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String password;

	    /**
	     * Gets the value of the user property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getUser() {
	        return user;
	    }

	    /**
	     * Sets the value of the user property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setUser(String value) {
	        this.user = value;
	    }

	    /**
	     * Gets the value of the password property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getPassword() {
	        return password;
	    }

	    /**
	     * Sets the value of the password property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setPassword(String value) {
	        this.password = value;
	    }
	}
