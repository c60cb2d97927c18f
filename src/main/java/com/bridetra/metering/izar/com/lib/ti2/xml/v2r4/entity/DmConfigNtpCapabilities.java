package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The capabilities of the NTP.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "capacity",
        "versions",
        "keyTypes",
        "keys",
        "gnssTimeSync"
    }
)
@Root(name = "DmConfigNtpCapabilities")
public class DmConfigNtpCapabilities {
    // capacity, versions and keyTypes are required, so reading fails if one is missing and writing
    // fails while one is null.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    @Element(name = "versions", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNtpVersions versions;
    @Element(name = "keyTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNtpKeyTypes keyTypes;
    // keys and gnssTimeSync are optional. They stay null when the element is absent and are
    // omitted from output while null. Because keys is an Integer, a missing value and zero are
    // different states.
    @Element(name = "keys", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer keys;
    @Element(name = "gnssTimeSync", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean gnssTimeSync;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigNtpCapabilities() {
       //nothing to do
       }
    
    
    /**
     * Gets the value of {@link #capacity}.
     *
     */
    public Integer getCapacity() {

        // This may be null on an object built by hand and not yet filled, and unboxing it then
        // throws.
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
     * Returns the value of the {@link #versions} field.
     *
     * @return The value of the {@link #versions} field.
     * @see #versions
     */
    public DmNtpVersions getVersions() {
        return versions;
    }


    /**
     * Sets the {@link #versions} field.
     *
     * @param value The new value of the property.
     * @see #versions
     */
    public void setVersions(DmNtpVersions value) {
        this.versions = value;
    }
    
    /**
     * Returns the value of the {@link #keyTypes} field.
     *
     * @return The value of the {@link #keyTypes} field.
     * @see #keyTypes
     */
    public DmNtpKeyTypes getKeyTypes() {
        return keyTypes;
    }


    /**
     * Sets the {@link #keyTypes} field.
     *
     * @param value The new value of the property.
     * @see #keyTypes
     */
    public void setKeyTypes(DmNtpKeyTypes value) {
        this.keyTypes = value;
    }
    
    /**
     * Gets the value of {@link #keys}.
     *
     */
    public Integer getKeys() {

        // Returns null, not zero, when the element was absent.
        return keys;
    }
    
    /**
     * Sets the value of {@link #keys}.
     *
     * @param keys_ The new content.
     */
    public void setKeys(Integer keys_) {

        this.keys = keys_;
    }
    
    /**
     * Gets the value of {@link #gnssTimeSync}.
     *
     */
    public Boolean getGnssTimeSync() {

        return gnssTimeSync;
    }
    
    /**
     * Sets the value of {@link #gnssTimeSync}.
     *
     * @param gnssTimeSync_ The new content.
     */
    public void setGnssTimeSync(Boolean gnssTimeSync_) {

        this.gnssTimeSync = gnssTimeSync_;
    }
}
