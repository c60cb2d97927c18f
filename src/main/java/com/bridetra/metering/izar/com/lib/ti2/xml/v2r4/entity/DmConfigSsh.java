package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The common settings for SSH.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "active",
        "authorizedKeys",
        "port"
    }
)
@Root(name = "DmConfigSsh")
public class DmConfigSsh {
    // active and authorizedKeys are required, so reading fails without them and writing fails
    // while either is null.
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;
    @Element(name = "authorizedKeys", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthorizedKeys authorizedKeys;
    // port is optional, so it is null when absent and omitted on write while null. The setter
    // stores any Integer without a range check, and the value is written as given.
    @Element(name = "port", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigSsh() {
       //nothing to do
       }
    
    
    /**
     * Gets the value of {@link #active}.
     *
     */
    public Boolean getActive() {

        // Unboxing throws if this is called before the object is filled.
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
    
    /**
     * Returns the value of the {@link #authorizedKeys} field.
     *
     * @return The value of the {@link #authorizedKeys} field.
     * @see #authorizedKeys
     */
    public DmAuthorizedKeys getAuthorizedKeys() {
        return authorizedKeys;
    }


    /**
     * Sets the {@link #authorizedKeys} field.
     *
     * @param value The new value of the property.
     * @see #authorizedKeys
     */
    public void setAuthorizedKeys(DmAuthorizedKeys value) {
        this.authorizedKeys = value;
    }
    
    /**
     * Gets the value of {@link #port}.
     *
     */
    public Integer getPort() {

        return port;
    }
    
    /**
     * Sets the value of {@link #port}.
     *
     * @param port_ The new content.
     */
    public void setPort(Integer port_) {

        this.port = port_;
    }
}
