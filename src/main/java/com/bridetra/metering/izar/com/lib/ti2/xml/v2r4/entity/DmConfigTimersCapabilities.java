package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The capabilities of the timers.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "capacity",
        "types",
        "description"
    }
)
@Root(name = "DmConfigTimersCapabilities")
public class DmConfigTimersCapabilities {
    // capacity and types are required, so reading fails without them and writing fails while
    // either is null.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    @Element(name = "types", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTimerTypes types;
    // description is an optional Boolean. Null means the element was absent, which is distinct
    // from false, and a null value is left out on write.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean description;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigTimersCapabilities() {
       //nothing to do
       }
    
    
    /**
     * Gets the value of {@link #capacity}.
     *
     */
    public Integer getCapacity() {

        return capacity;
    }
    
    /**
     * Sets the value of {@link #capacity}.
     *
     * @param capacity_ The new content.
     */
    public void setCapacity(Integer capacity_) {

        this.capacity = capacity_;
    }
    
    /**
     * Returns the value of the {@link #types} field.
     *
     * @return The value of the {@link #types} field.
     * @see #types
     */
    public DmTimerTypes getTypes() {
        return types;
    }


    /**
     * Sets the {@link #types} field.
     *
     * @param value The new value of the property.
     * @see #types
     */
    public void setTypes(DmTimerTypes value) {
        this.types = value;
    }
    
    /**
     * Gets the value of {@link #description}.
     *
     */
    public Boolean getDescription() {

        // Callers must handle null here before unboxing.
        return description;
    }
    
    /**
     * Sets the value of {@link #description}.
     *
     * @param description_ The new content.
     */
    public void setDescription(Boolean description_) {

        this.description = description_;
    }
}
