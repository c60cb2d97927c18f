package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The capabilities of the network interfaces.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "types",
        "ipv4",
        "ipv6"
    }
)
@Root(name = "DmConfigNetworkInterfacesCapabilities")
public class DmConfigNetworkInterfacesCapabilities {
    // All three elements are required, so reading fails if any is missing and writing fails while
    // any field is null. Set ipv4 and ipv6 explicitly to true or false rather than leaving them
    // unset. The output order is types, ipv4, ipv6, as given in @Order.
    @Element(name = "types", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNetworkInterfaceTypes types;
    @Element(name = "ipv4", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean ipv4;
    @Element(name = "ipv6", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean ipv6;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigNetworkInterfacesCapabilities() {
       //nothing to do
       }
    
    
    /**
     * Returns the value of the {@link #types} field.
     *
     * @return The value of the {@link #types} field.
     * @see #types
     */
    public DmNetworkInterfaceTypes getTypes() {
        return types;
    }


    /**
     * Sets the {@link #types} field.
     *
     * @param value The new value of the property.
     * @see #types
     */
    public void setTypes(DmNetworkInterfaceTypes value) {
        this.types = value;
    }
    
    /**
     * Gets the value of {@link #ipv4}.
     *
     */
    public Boolean getIpv4() {

        // This is a Boolean, not a boolean. Null means not set, and unboxing it in a condition
        // throws.
        return ipv4;
    }
    
    /**
     * Sets the value of {@link #ipv4}.
     *
     * @param ipv4_ The new content.
     */
    public void setIpv4(Boolean ipv4_) {

        this.ipv4 = ipv4_;
    }
    
    /**
     * Gets the value of {@link #ipv6}.
     *
     */
    public Boolean getIpv6() {

        return ipv6;
    }
    
    /**
     * Sets the value of {@link #ipv6}.
     *
     * @param ipv6_ The new content.
     */
    public void setIpv6(Boolean ipv6_) {

        this.ipv6 = ipv6_;
    }
}
