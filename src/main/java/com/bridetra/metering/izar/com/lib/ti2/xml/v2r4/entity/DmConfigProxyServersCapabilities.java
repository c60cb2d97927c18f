package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The capabilities of the proxy servers.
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
        "proxyTypes"
    }
)
@Root(name = "DmConfigProxyServersCapabilities")
public class DmConfigProxyServersCapabilities {
    // capacity and authenticationTypes are required, so reading fails without them and writing
    // fails while either is null.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    @Element(name = "authenticationTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthenticationTypes authenticationTypes;
    // proxyTypes is optional. It is null when the element is absent and left out of the output
    // while null, so callers must handle a null return from getProxyTypes.
    @Element(name = "proxyTypes", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmProxyTypes proxyTypes;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigProxyServersCapabilities() {
       //nothing to do
       }
    
    
    /**
     * Gets the value of {@link #capacity}.
     *
     */
    public Integer getCapacity() {

        // Null until it is set or read, and unboxing a null capacity throws a
        // NullPointerException.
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
     * Returns the value of the {@link #proxyTypes} field.
     *
     * @return The value of the {@link #proxyTypes} field.
     * @see #proxyTypes
     */
    public DmProxyTypes getProxyTypes() {
        // Returns null whenever the document had no proxyTypes element.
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
}
