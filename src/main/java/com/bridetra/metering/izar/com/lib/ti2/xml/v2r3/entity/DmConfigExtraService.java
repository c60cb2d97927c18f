package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Optional extra service settings. Every element may be absent, and its getter then returns null.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"activateLedStatus", "activateGnss", "deviceLifetime", "update"},
    attributes = {}
)
@Root(
    name = "DmConfigExtraService"
)
public class DmConfigExtraService
{

    // Null means not configured, which is distinct from false, so unbox only after a null check.
    @Element(
        name = "activateLedStatus",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean activateLedStatus;

    // Same null-versus-false rule as activateLedStatus.
    @Element(
        name = "activateGnss",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean activateGnss;

    // Nested element whose own time and active children are required. Including it therefore
    // brings those requirements with it.
    @Element(
        name = "deviceLifetime",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private DmConfigDeviceLifetime deviceLifetime;

    // Optional; a null value omits the update element on write.
    @Element(
        name = "update",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private DmConfigUpdate update;

    
    /**
     * Gets the value of the activateLedStatus property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getActivateLedStatus() {
        return activateLedStatus;
    }

    /**
     * Sets the given value to the <code>ActivateLedStatus</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setActivateLedStatus(
        Boolean value) {
        this.activateLedStatus = value;
    }

    /**
     * Gets the value of the activateGnss property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getActivateGnss() {
        return activateGnss;
    }

    /**
     * Sets the given value to the <code>ActivateGnss</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setActivateGnss(
        Boolean value) {
        this.activateGnss = value;
    }

    /**
     * Gets the value of the deviceLifetime property.
     * 
     * @return possible object is <code>DmConfigDeviceLifetime</code>
     */
    public DmConfigDeviceLifetime getDeviceLifetime() {
        return deviceLifetime;
    }

    /**
     * Sets the given value to the <code>DeviceLifetime</code> object.
     * 
     * @param value DmConfigDeviceLifetime object to be set
     */
    public void setDeviceLifetime(
        DmConfigDeviceLifetime value) {
        this.deviceLifetime = value;
    }

    /**
     * Gets the value of the update property.
     * 
     * @return possible object is <code>DmConfigUpdate</code>
     */
    public DmConfigUpdate getUpdate() {
        return update;
    }

    /**
     * Sets the given value to the <code>Update</code> object.
     * 
     * @param value DmConfigUpdate object to be set
     */
    public void setUpdate(
        DmConfigUpdate value) {
        this.update = value;
    }

}
