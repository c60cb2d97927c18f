package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Authentication block sent inside a DmCDP request. It has at most one login child.
 */
@Root(name = "DmAuthentication")
@Order(
    elements = {
        "login"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmAuthentication {
	// Optional. With no login element this stays null, so callers must check it before reading
	// user or password.
	@Element(
	        name = "login",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmAuthenticationLogin login;

	    /**
	     * Gets the value of the login property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmAuthenticationLogin }
	     *     
	     */
	    public DmAuthenticationLogin getLogin() {
	        return login;
	    }

	    /**
	     * Sets the value of the login property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmAuthenticationLogin }
	     *     
	     */
	    public void setLogin(DmAuthenticationLogin value) {
	        this.login = value;
	    }
	}
