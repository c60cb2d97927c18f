package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Firmware upgrade request. The image must be present; the activation time may be left out.
 */
@Root(name = "DmActionUpgradeFirmware")
@Order(
    elements = {
        "image",
        "activationTimePoint"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmActionUpgradeFirmware {
	// Required: reading fails without it, and writing fails while it is null. It is held as text,
	// and its encoding is not checked here.
	@Element(
	        name = "image",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String image;
	    // Optional text. A null value leaves the element out, and no time format is checked in
	    // this class.
	    @Element(
	        name = "activationTimePoint",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private String activationTimePoint;

	    /**
	     * Gets the value of the image property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getImage() {
	        return image;
	    }

	    /**
	     * Sets the value of the image property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setImage(String value) {
	        this.image = value;
	    }

	    /**
	     * Gets the value of the activationTimePoint property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link String }
	     *     
	     */
	    public String getActivationTimePoint() {
	        return activationTimePoint;
	    }

	    /**
	     * Sets the value of the activationTimePoint property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link String }
	     *     
	     */
	    public void setActivationTimePoint(String value) {
	        this.activationTimePoint = value;
	    }
	}
