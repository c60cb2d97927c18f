/*
 * Describes a device by alias, location and description, each an optional child element in the
 * same namespace. Any of the three may be null after reading, and the accessors only get or set
 * the fields.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The element order declared here sets the output order, alias then location then description; the
 * order of the fields does not.
 */
@Root(name = "DmSimpleDeviceInfo")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"deviceAlias", "deviceLocation", "deviceDescription"})

public class DmSimpleDeviceInfo {
    /**
     * alias
     * 
     */
    @Element(name = "deviceAlias", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceAlias;
    @Element(name = "deviceLocation", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceLocation;
    // Because this element is optional, a missing deviceDescription leaves the field null instead
    // of failing the read.
    @Element(name = "deviceDescription", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceDescription;

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String value) {
        this.deviceAlias = value;
    }

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(String value) {
        this.deviceLocation = value;
    }

    public String getDeviceDescription() {
        return deviceDescription;
    }

    public void setDeviceDescription(String value) {
        this.deviceDescription = value;
    }

}
