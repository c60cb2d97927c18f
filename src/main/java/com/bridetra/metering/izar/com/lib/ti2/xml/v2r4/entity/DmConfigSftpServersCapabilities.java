package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The capabilities of the sFTP servers.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "capacity",
        "authenticationTypes",
        "hostKeys",
        "proxyTypes",
        "verbose"
    }
)
@Root(name = "DmConfigSftpServersCapabilities")
public class DmConfigSftpServersCapabilities {
    // capacity and authenticationTypes are required, so reading fails without them and writing
    // fails while either is null.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    @Element(name = "authenticationTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthenticationTypes authenticationTypes;
    // hostKeys, proxyTypes and verbose are optional. Each stays null when its element is absent
    // and is omitted on write while null.
    @Element(name = "hostKeys", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer hostKeys;
    @Element(name = "proxyTypes", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmProxyTypes proxyTypes;
    // This is a Boolean rather than a boolean, so an absent element stays distinct from false.
    @Element(name = "verbose", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean verbose;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigSftpServersCapabilities() {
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
     * Returns the value of the {@link #authenticationTypes} field.
     *
     * @return The value of the {@link #authenticationTypes} field.
     * @see #authenticationTypes
     */
    public DmAuthenticationTypes getAuthenticationTypes() {
        return authenticationTypes;
    }


    /**
     * Sets the {@link #authenticationTypes} field.
     *
     * @param value The new value of the property.
     * @see #authenticationTypes
     */
    public void setAuthenticationTypes(DmAuthenticationTypes value) {
        this.authenticationTypes = value;
    }
    
    /**
     * Gets the value of {@link #hostKeys}.
     *
     */
    public Integer getHostKeys() {

        // Returns null, not zero, when the element was absent.
        return hostKeys;
    }
    
    /**
     * Sets the value of {@link #hostKeys}.
     *
     * @param hostKeys_ The new content.
     */
    public void setHostKeys(Integer hostKeys_) {

        this.hostKeys = hostKeys_;
    }
    
    /**
     * Returns the value of the {@link #proxyTypes} field.
     *
     * @return The value of the {@link #proxyTypes} field.
     * @see #proxyTypes
     */
    public DmProxyTypes getProxyTypes() {
        return proxyTypes;
    }


    /**
     * Sets the {@link #proxyTypes} field.
     *
     * @param value The new value of the property.
     * @see #proxyTypes
     */
    public void setProxyTypes(DmProxyTypes value) {
        this.proxyTypes = value;
    }
    
    /**
     * Gets the value of {@link #verbose}.
     *
     */
    public Boolean getVerbose() {

        // Null means the value was not given, and unboxing it directly in a condition throws.
        return verbose;
    }
    
    /**
     * Sets the value of {@link #verbose}.
     *
     * @param verbose_ The new content.
     */
    public void setVerbose(Boolean verbose_) {

        this.verbose = verbose_;
    }
}
