/*
 * Maps the DmDSP XML root: repeated deviceInfo tagged values, repeated tourStatus entries, an
 * optional single DmPositionWgs84 position element and an optional version attribute, all in the
 * shared namespace. Both list getters create and keep an empty ArrayList when the field is null,
 * while position and version may be returned as null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDSP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "deviceInfo", "tourStatus", "position" })
public class DmDSP {

    // Uses the same inline DmTaggedValues mapping as deviceInfo in DmDDP, so these entries have
    // the same shape under both roots.
    @ElementList(entry = "deviceInfo", inline = true, name = "deviceInfo", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValues> deviceInfo;
    @ElementList(entry = "tourStatus", inline = true, name = "tourStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTourInfo> tourStatus;
    @Element(name = "position", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPositionWgs84 position;
    @Attribute(name = "version", required = false)
    private String version;

    public List<DmTaggedValues> getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new ArrayList<DmTaggedValues>();
        }
        return deviceInfo;
    }

    public void setDeviceInfo(List<DmTaggedValues> value) {
        this.deviceInfo = value;
    }

    public List<DmTourInfo> getTourStatus() {
        if (tourStatus == null) {
            tourStatus = new ArrayList<DmTourInfo>();
        }
        return tourStatus;
    }

    public void setTourStatus(List<DmTourInfo> value) {
        this.tourStatus = value;
    }

    // Null when the input had no position element; unlike the list getters, this one creates
    // nothing on demand.
    public DmPositionWgs84 getPosition() {
        return position;
    }

    public void setPosition(DmPositionWgs84 value) {
        this.position = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
