/*
 * Wraps the MQTT connection settings as a DmMqttConnection element with two optional child
 * elements, active and inactive, written in that order. The class does not check which one is
 * present, so readers test each getter for null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMqttConnection")
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = {},
        elements = {"active", "inactive"})
public class DmMqttConnection {

    // Stays null when the input has no active element.
    @Element(name = "active", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmMqttConnectionActive active;
    @Element(name = "inactive", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmMqttConnectionInactive inactive;


    public DmMqttConnectionActive getActive() {
        return this.active;
    }

    public void setActive(DmMqttConnectionActive active) {
        this.active = active;
    }


    public DmMqttConnectionInactive getInactive() {
        return this.inactive;
    }

    public void setInactive(DmMqttConnectionInactive inactive) {
        this.inactive = inactive;
    }

}
