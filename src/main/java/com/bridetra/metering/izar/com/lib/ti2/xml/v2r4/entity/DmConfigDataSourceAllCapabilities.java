package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Carries one required Boolean, alarming, for the all variant of a data source type capability.
 * DmConfigDataSourceTypeCapabilities holds it as its optional all element.
 */
@Root(name = "DmConfigDataSourceAllCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"alarming"} 
)
public class DmConfigDataSourceAllCapabilities {
	
    // Required, so Simple rejects an all element that omits alarming on read.
    @Element(name = "alarming", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean alarming;

    /*
     * 'false': alarming not supported
     */
    public Boolean getAlarming() {
        return alarming;
    }
    
    public void setAlarming(Boolean value) {
        this.alarming = value;
    }
}
