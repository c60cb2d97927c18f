/*
 * Maps one DmData element pairing a device data identifier with a role and, optionally, a set of
 * capabilities. DmDataSet holds a list of these.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmData")
@Order(attributes = {}, elements = {"deviceData","role","capabilities" })
public class DmData {

    // deviceData and role are required, so a DmData entry lacking either fails to read.
    @Element(name = "deviceData", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceDataId deviceData;

    @Element(name = "role", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRole role;

    // Optional: left null when the element is missing, so callers must check before use.
    @Element(name = "capabilities", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCapabilities capabilities;


    public DmDeviceDataId getDeviceData() {
        return deviceData;
    }


    public void setDeviceData(DmDeviceDataId newDeviceData) {
        this.deviceData = newDeviceData;
    }


    public DmRole getRole() {
        return role;
    }


    public void setRole(DmRole newRole) {
        this.role = newRole;
    }


    public DmCapabilities getCapabilities() {
        return capabilities;
    }


    public void setCapabilities(DmCapabilities newCapabilities) {
        this.capabilities = newCapabilities;
    }

}
