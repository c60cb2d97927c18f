package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Carries the capacity and alarming support for the deviceType variant of a data source type,
 * serialized by Simple XML with capacity first. DmConfigDataSourceTypeCapabilities holds it as its
 * optional deviceType element.
 */
@Root(name = "DmConfigDataSourceDeviceTypeCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"capacity", "alarming"} 
)
public class DmConfigDataSourceDeviceTypeCapabilities {
	
    // Required, like alarming below. The boxed Integer is null on a fresh instance until it is set
    // or read, so unboxing it early throws NullPointerException.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    
    @Element(name = "alarming", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean alarming;

    /*
     * Capacity – value 0 means invalid device type
     */
    public Integer getCapacity() {
        return capacity;
    }
    
    public void setCapacity(Integer value) {
        this.capacity = value;
    }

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
