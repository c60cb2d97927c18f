package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request body for a configuration change. It wraps exactly one configuration element.
 */
@Root(name = "DmActionSetCfg")
@Order(
    elements = {
        "configuration"
    },
    attributes = {

    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmActionSetCfg {
	// Required: reading fails when the element is missing, and writing fails while this field is
	// null.
	@Element(
	        name = "configuration",
	        required = true
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmDeviceConfiguration configuration;

	    /**
	     * Gets the value of the configuration property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmDeviceConfiguration }
	     *     
	     */
	    public DmDeviceConfiguration getConfiguration() {
	        return configuration;
	    }

	    /**
	     * Sets the value of the configuration property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmDeviceConfiguration }
	     *     
	     */
	    public void setConfiguration(DmDeviceConfiguration value) {
	        this.configuration = value;
	    }
	}
