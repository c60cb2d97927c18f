package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request body for setting the device time. It has a single child element.
 */
@Root(name = "DmActionSetSystemTime")
@Order(
    elements = {
        "time"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmActionSetSystemTime {
	// Required. The time is kept as plain text and no format is checked here, so the receiving
	// side alone decides what it accepts.
	@Element(
	        name = "time",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String time;

	    /**
	     * Gets the value of the time property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getTime() {
	        return time;
	    }

	    /**
	     * Sets the value of the time property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setTime(String value) {
	        this.time = value;
	    }
	}
