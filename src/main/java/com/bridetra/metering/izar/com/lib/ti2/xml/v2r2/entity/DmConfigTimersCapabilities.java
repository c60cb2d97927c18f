/*
 * Holds the timer capabilities a device reports: a capacity, the supported timer types and an
 * optional description flag, written in that order. Capacity and types are required, both when
 * reading and when writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigTimersCapabilities")
@Order(
    elements = {"capacity",
                "types",
                "description"},
    attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigTimersCapabilities {
                 
    // As a Byte, capacity ranges from -128 to 127, and a larger count in the document cannot be
    // stored.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private Byte capacity;
    @Element(name = "types", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmTimerTypes types;
    // The description flag may be absent, so getDescription can return null, and unboxing that
    // straight into a boolean would throw.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private Boolean description;
    
    
    public Byte getCapacity() {
        return capacity;
    }
    
    public void setCapacity(Byte value) {
        this.capacity = value;
    }
    
    public DmTimerTypes getTypes() {
        return types;
    }
    
    public void setTypes(DmTimerTypes value) {
        this.types = value;
    }
    
    public Boolean getDescription() {
        return description;
    }
    
    public void setDescription(Boolean value) {
        this.description = value;
    }
    
}
