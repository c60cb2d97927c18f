package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request to switch log streaming on or off. The active element is written before interval.
 */
@Root(name = "DmActionStreamLog")
@Order(
    elements = {
        "active",
        "interval"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmActionStreamLog {
	// Required. A null value cannot be written, so set it explicitly even to switch streaming off.
	@Element(
	        name = "active",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private Boolean active;
	    // Optional. As a Byte it holds only -128 to 127, so a larger number in the XML, such as
	    // 200, cannot be read into it. A null value leaves the element out.
	    @Element(
	        name = "interval",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private Byte interval;

	    /**
	     * Gets the value of the active property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link Boolean }
	     *     
	     */
	    public Boolean getActive() {
	        return active;
	    }

	    /**
	     * Sets the value of the active property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link Boolean }
	     *     
	     */
	    public void setActive(Boolean value) {
	        this.active = value;
	    }

	    /**
	     * Gets the value of the interval property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link Byte }
	     *     
	     */
	    public Byte getInterval() {
	        return interval;
	    }

	    /**
	     * Sets the value of the interval property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link Byte }
	     *     
	     */
	    public void setInterval(Byte value) {
	        this.interval = value;
	    }
	}
