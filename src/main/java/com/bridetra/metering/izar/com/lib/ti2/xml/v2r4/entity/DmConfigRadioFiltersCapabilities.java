package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The capabilities of the radio filters.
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
        "modes"
    }
)
@Root(name = "DmConfigRadioFiltersCapabilities")
public class DmConfigRadioFiltersCapabilities {
    // All three elements are required, so reading fails if any is missing and writing fails while
    // any field is null. The output order is capacity, types, modes, from @Order.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    @Element(name = "types", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRadioFilterTypes types;
    @Element(name = "modes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRadioFilterModes modes;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigRadioFiltersCapabilities() {
       //nothing to do
       }
    
    
    /**
     * Gets the value of {@link #capacity}.
     *
     */
    public Integer getCapacity() {

        // This Integer may be null before the object is filled, and unboxing it then throws.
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
    public DmRadioFilterTypes getTypes() {
        return types;
    }


    /**
     * Sets the {@link #types} field.
     *
     * @param value The new value of the property.
     * @see #types
     */
    public void setTypes(DmRadioFilterTypes value) {
        this.types = value;
    }
    
    /**
     * Returns the value of the {@link #modes} field.
     *
     * @return The value of the {@link #modes} field.
     * @see #modes
     */
    public DmRadioFilterModes getModes() {
        return modes;
    }


    /**
     * Sets the {@link #modes} field.
     *
     * @param value The new value of the property.
     * @see #modes
     */
    public void setModes(DmRadioFilterModes value) {
        // The value is stored unchecked. A null only fails at write time, because modes is
        // required.
        this.modes = value;
    }
}
