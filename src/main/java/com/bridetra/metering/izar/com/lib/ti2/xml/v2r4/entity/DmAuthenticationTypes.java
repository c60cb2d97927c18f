/*
 * Wraps a single DmAuthenticationType as a required type child in the shared namespace. Despite
 * the plural name, it holds one value, not a list. A document with several type children therefore
 * cannot be held by this class.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wrapper holding a single authentication type.
 */
@Root(name = "DmAuthenticationTypes")
@Order(
    elements = {
        "type"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmAuthenticationTypes {
	// Required: reading fails when type is missing, and writing fails while it is null.
	@Element(
	        name = "type",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private DmAuthenticationType type;

	    /**
	     * Gets the value of the type property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmAuthenticationType }
	     *     
	     */
	    public DmAuthenticationType getType() {
	        // Null on a new instance. After a successful read it is never null.
	        return type;
	    }

	    /**
	     * Sets the value of the type property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmAuthenticationType }
	     *     
	     */
	    public void setType(DmAuthenticationType value) {
	        // Null is accepted here, but the next write then fails because type is required.
	        this.type = value;
	    }
	}
