package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The common settings for NTP.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "ntpServers",
        "ntpKeys",
        "gnssTimeSync",
        "active"
    }
)
@Root(name = "DmConfigNtp")
public class DmConfigNtp {
    // ntpServers, ntpKeys and active are required, so reading fails without them and writing fails
    // while they are null. gnssTimeSync is optional and stays null when its element is absent.
    @Element(name = "ntpServers", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNtpServers ntpServers;
    @Element(name = "ntpKeys", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNtpKeys ntpKeys;
    // Null here means the element was absent or was never set, and a null value is left out when
    // writing. Check for null before unboxing.
    @Element(name = "gnssTimeSync", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean gnssTimeSync;
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigNtp() {
       //nothing to do
       }
    
    
    /**
     * Returns the value of the {@link #ntpServers} field.
     *
     * @return The value of the {@link #ntpServers} field.
     * @see #ntpServers
     */
    public DmNtpServers getNtpServers() {
        return ntpServers;
    }


    /**
     * Sets the {@link #ntpServers} field.
     *
     * @param value The new value of the property.
     * @see #ntpServers
     */
    public void setNtpServers(DmNtpServers value) {
        this.ntpServers = value;
    }
    
    /**
     * Returns the value of the {@link #ntpKeys} field.
     *
     * @return The value of the {@link #ntpKeys} field.
     * @see #ntpKeys
     */
    public DmNtpKeys getNtpKeys() {
        return ntpKeys;
    }


    /**
     * Sets the {@link #ntpKeys} field.
     *
     * @param value The new value of the property.
     * @see #ntpKeys
     */
    public void setNtpKeys(DmNtpKeys value) {
        this.ntpKeys = value;
    }
    
    /**
     * Gets the value of {@link #gnssTimeSync}.
     *
     */
    public Boolean getGnssTimeSync() {

        // This may return null even after a successful read, because gnssTimeSync is optional.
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
    
    /**
     * Gets the value of {@link #active}.
     *
     */
    public Boolean getActive() {

        // Null only before the object is filled, since active is required on read. Unboxing it
        // then throws.
        return active;
    }
    
    /**
     * Sets the value of {@link #active}.
     *
     * @param active_ The new content.
     */
    public void setActive(Boolean active_) {

        this.active = active_;
    }
}
