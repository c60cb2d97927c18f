package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds a device lifetime setting, made up of a required time value and a required active flag,
 * which Simple XML reads and writes in time-then-active order.
 */
@Root(name = "DmConfigDeviceLifetime")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"time", "active"} 
)
public class DmConfigDeviceLifetime {
	
    // An Integer with no unit stated in this code. It is null on a new instance until it is set or
    // read.
    @Element(name = "time", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer time;
    
    // Required, so a document without active is rejected on read.
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

    /*
     * Lifetime of the device
     */
    public Integer getTime() {
        return time;
    }
    public void setTime(Integer time) {
        this.time = time;
    }

    /*
     * Flag that indicates if lifetime check is active.
     */
    public Boolean getActive() {
        return active;
    }
    public void setActive(Boolean active) {
        this.active = active;
    }

}
