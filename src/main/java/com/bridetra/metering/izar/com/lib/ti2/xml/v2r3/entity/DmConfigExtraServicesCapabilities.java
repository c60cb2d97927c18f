package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmConfigExtraServicesCapabilities complex type.
 */
@Root(name = "DmConfigExtraServicesCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"allowLedStatusConfig", "allowGnssConfig", "allowDeviceLifetimeConfig", "allowUpdateConfig"})
public class DmConfigExtraServicesCapabilities {

    // All four flags are required: a document that lacks any of them fails to read, and an object
    // with any of them still null fails to write, so set all four before serializing. The Order
    // list on the class fixes the element sequence, so a renamed element must be renamed there
    // too.
    @Element(name = "allowLedStatusConfig", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowLedStatusConfig;
    @Element(name = "allowGnssConfig", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowGnssConfig;
    @Element(name = "allowDeviceLifetimeConfig", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowDeviceLifetimeConfig;
    @Element(name = "allowUpdateConfig", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowUpdateConfig;

    /**
     * <p>Gets the value of the allowLedStatusConfig property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowLedStatusConfig() {
        // Returns the boxed value, which is null until it is set or read, so unboxing it directly
        // can throw NullPointerException.
        return allowLedStatusConfig;
    }

    /**
     * <p>Sets the value of the allowLedStatusConfig property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowLedStatusConfig(Boolean value) {
        // Null is accepted here, but the object then cannot be written because the element is
        // required.
        this.allowLedStatusConfig = value;
    }

    /**
     * <p>Gets the value of the allowGnssConfig property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowGnssConfig() {
        return allowGnssConfig;
    }

    /**
     * <p>Sets the value of the allowGnssConfig property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowGnssConfig(Boolean value) {
        this.allowGnssConfig = value;
    }

    /**
     * <p>Gets the value of the allowDeviceLifetimeConfig property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowDeviceLifetimeConfig() {
        return allowDeviceLifetimeConfig;
    }

    /**
     * <p>Sets the value of the allowDeviceLifetimeConfig property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowDeviceLifetimeConfig(Boolean value) {
        this.allowDeviceLifetimeConfig = value;
    }

    /**
     * <p>Gets the value of the allowUpdateConfig property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowUpdateConfig() {
        return allowUpdateConfig;
    }

    /**
     * <p>Sets the value of the allowUpdateConfig property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowUpdateConfig(Boolean value) {
        this.allowUpdateConfig = value;
    }

}
