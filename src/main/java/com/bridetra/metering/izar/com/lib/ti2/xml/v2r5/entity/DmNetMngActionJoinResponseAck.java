package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Acknowledgement of a join response for one device. Only deviceId is mandatory, and the three ctr
 * elements are optional and independent of each other.
 */
@Root(name = "DmNetMngAction_JoinResponseAck")
@Namespace(reference ="http://www.bridetra-metering.com/")
@Order(attributes = {"deviceId", "name"}, elements = { "metaData", "ctrWMBus", "ctrMiotyFM", "ctrGeneric"})
public class DmNetMngActionJoinResponseAck {

    // Inline list: metaData entries come first, directly under the root, with no wrapping element.
    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    @Element(name = "ctrWMBus", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmWMBusCTR ctrWMBus;
    // Same type as ctrGeneric. Which field a value lands in is decided only by the element name,
    // so the names must not be swapped.
    @Element(name = "ctrMiotyFM", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmGenericCTR ctrMiotyFM;
    @Element(name = "ctrGeneric", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmGenericCTR ctrGeneric;
    // Mandatory attribute. Writing with a null deviceId fails, as does reading a document without
    // it.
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
        // Never returns null. Entries added to the returned list are the ones that get written.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the ctrWMBus property.
     *
     * @return possible object is
     * {@link DmWMBusCTR }
     */
    public DmWMBusCTR getCtrWMBus() {
        return ctrWMBus;
    }

    /**
     * Sets the value of the ctrWMBus property.
     *
     * @param value allowed object is
     * {@link DmWMBusCTR }
     */
    public void setCtrWMBus(DmWMBusCTR value) {
        this.ctrWMBus = value;
    }

    /**
     * Gets the value of the ctrMiotyFM property.
     *
     * @return possible object is
     * {@link DmGenericCTR }
     */
    public DmGenericCTR getCtrMiotyFM() {
        return ctrMiotyFM;
    }

    /**
     * Sets the value of the ctrMiotyFM property.
     *
     * @param value allowed object is
     * {@link DmGenericCTR }
     */
    public void setCtrMiotyFM(DmGenericCTR value) {
        this.ctrMiotyFM = value;
    }

    /**
     * Gets the value of the ctrGeneric property.
     *
     * @return possible object is
     * {@link DmGenericCTR }
     */
    public DmGenericCTR getCtrGeneric() {
        return ctrGeneric;
    }

    /**
     * Sets the value of the ctrGeneric property.
     *
     * @param value allowed object is
     * {@link DmGenericCTR }
     */
    public void setCtrGeneric(DmGenericCTR value) {
        this.ctrGeneric = value;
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
