/*
 * Binds a DmDeviceType element whose content is a single optional deviceTypeId attribute and no
 * child elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceType")
@Order(attributes = "deviceTypeId")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceType {

    /**
     * Optional, so an empty DmDeviceType element reads with this field null.
     */
    @Attribute(name = "deviceTypeId", required = false)
    private String deviceTypeId;

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String value) {
        this.deviceTypeId = value;
    }
}
