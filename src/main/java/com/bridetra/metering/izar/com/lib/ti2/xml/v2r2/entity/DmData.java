/*
 * Pairs a device's identifying data with its role and, optionally, its capabilities, written in
 * that order. deviceData and role are required, so a document missing either fails to read, and an
 * object with either unset fails to write.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmData")
@Order(
    elements = {"deviceData",
                "role",
                "capabilities"},
    attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmData {
                 
    @Element(name = "deviceData", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmDeviceDataId deviceData;
    @Element(name = "role", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmRole role;
    // Because capabilities is optional, getCapabilities returns null when the document leaves it
    // out, so check it before use.
    @Element(name = "capabilities", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmCapabilities capabilities;
    
    
    public DmDeviceDataId getDeviceData() {
        return deviceData;
    }
    
    public void setDeviceData(DmDeviceDataId value) {
        this.deviceData = value;
    }
    
    public DmRole getRole() {
        return role;
    }
    
    public void setRole(DmRole value) {
        this.role = value;
    }
    
    public DmCapabilities getCapabilities() {
        return capabilities;
    }
    
    public void setCapabilities(DmCapabilities value) {
        this.capabilities = value;
    }
    
}
