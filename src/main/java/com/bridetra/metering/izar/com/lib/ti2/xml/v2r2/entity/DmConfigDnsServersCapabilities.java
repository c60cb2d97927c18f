/*
 * Maps a capabilities element whose one required child, capacity, holds a count of DNS servers;
 * Simple XML fills and reads the field directly.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigDnsServersCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"capacity"} 
)
public class DmConfigDnsServersCapabilities {

    // Required on read. Nothing in this class checks a DmConfigDnsServers list against this limit.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;

    /**
     * Remote server specifies how many concurrently configured DNS servers are accepted
     * 
     */
    public Integer getCapacity() {
        // Returns null until the value is set or read.
        return capacity;
    }
    
    /**
     * Sets the value of the capacity
     * 
     */
    public void setCapacity(Integer value) {
        // Stores the value unchecked, so null, zero or negative counts are all kept as given.
        this.capacity = value;
    }
}
