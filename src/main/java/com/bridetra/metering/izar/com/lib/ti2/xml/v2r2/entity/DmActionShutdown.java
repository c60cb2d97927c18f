package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request body for a shutdown. It carries only an optional message.
 */
@Root(name = "DmActionShutdown")
@Order(
    elements = {
        "message"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmActionShutdown {
	// Optional. It is null when absent on read, and a null message is left out of the written XML
	// rather than sent empty.
	@Element(
	        name = "message",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String message;

	    /**
	     * Gets the value of the message property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getMessage() {
	        return message;
	    }

	    /**
	     * Sets the value of the message property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setMessage(String value) {
	        this.message = value;
	    }
	}
