package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The capabilities of the SSH.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "capacity",
        "keyTypes"
    }
)
@Root(name = "DmConfigSshCapabilities")
public class DmConfigSshCapabilities {
    // Both elements are required, so reading fails if either is missing and writing fails while
    // either is null. The output order is capacity, then keyTypes, per @Order.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    @Element(name = "keyTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSshKeyTypes keyTypes;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigSshCapabilities() {
       //nothing to do
       }
    
    
    /**
     * Gets the value of {@link #capacity}.
     *
     */
    public Integer getCapacity() {

        // Null until it is set or read, and unboxing it then throws.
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
     * Returns the value of the {@link #keyTypes} field.
     *
     * @return The value of the {@link #keyTypes} field.
     * @see #keyTypes
     */
    public DmSshKeyTypes getKeyTypes() {
        return keyTypes;
    }


    /**
     * Sets the {@link #keyTypes} field.
     *
     * @param value The new value of the property.
     * @see #keyTypes
     */
    public void setKeyTypes(DmSshKeyTypes value) {
        this.keyTypes = value;
    }
}
