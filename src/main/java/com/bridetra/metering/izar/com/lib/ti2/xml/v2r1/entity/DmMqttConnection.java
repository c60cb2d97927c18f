/*
 * Wraps two optional child elements, active and inactive, each mapped by its own class. A
 * connection element may therefore carry either, both or neither. The Simple XML framework writes
 * them in the listed order and skips one that is null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMqttConnection")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"active", "inactive"})
public class DmMqttConnection {

    // Nothing here ties the two fields together, so code reading a connection has to check each
    // for null.
    @Element(name = "active", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMqttConnectionActive active;

    @Element(name = "inactive", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMqttConnectionInactive inactive;

    public DmMqttConnection() { }

    public DmMqttConnectionActive getActive() {
        return this.active;
    }

    public void setActive(DmMqttConnectionActive newValue) {
        this.active = newValue;
    }

    public DmMqttConnectionInactive getInactive() {
        return this.inactive;
    }

    public void setInactive(DmMqttConnectionInactive newValue) {
        this.inactive = newValue;
    }

} // DmMqttConnection
