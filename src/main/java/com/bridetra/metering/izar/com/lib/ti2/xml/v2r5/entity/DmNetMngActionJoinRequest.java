/*
 * Maps a join request for one device to XML with the Simple XML framework, and NetMngAction in
 * DmNMA holds it as joinRequest. It carries a required deviceId attribute, an optional name
 * attribute, any number of inline metaData entries and a required sd element holding DmSensorData,
 * written in the order that Order sets.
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

@Root(name = "DmNetMngAction_JoinRequest")
@Namespace(reference ="http://www.bridetra-metering.com/")
@Order(attributes = {"deviceId", "name"}, elements = { "metaData", "sd"})
public class DmNetMngActionJoinRequest {

    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Because it is required, XML without sd fails to read, and a null sd fails to write.
    @Element(name = "sd", required = true)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmSensorData sd;
    @Attribute(name = "deviceId", required = true)
    private String deviceId;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Metadata list, created on first access.
     *
     * @return List of metadata for device
     */
    public List<DmTaggedValue> getMetaData() {
        // A null field, as left by XML without metaData or by setMetaData(null), is replaced by a
        // new empty list that is stored and returned.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        // The caller's list is kept as given, so changes the caller makes to it later show up
        // here.
        this.metaData = metaData;
    }

    /**
     * Sensor Data
     *
     * @return sd
     */
    public DmSensorData getSd() {
        return sd;
    }

    public void setSd(DmSensorData sd) {
        this.sd = sd;
    }

    /**
     * device identifier
     *
     * @return deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * optional device name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
