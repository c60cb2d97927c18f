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
 * Join response for one device. Only deviceId is mandatory. The three cto elements are independent
 * optional fields, and nothing here requires one of them or limits how many are present.
 */
@Root(name = "DmNetMngAction_JoinResponse")
@Namespace(reference ="http://www.bridetra-metering.com/")
@Order(attributes = {"deviceId", "name"}, elements = { "metaData", "ctoWMBus", "ctoMiotyFM", "ctoGeneric"})
public class DmNetMngActionJoinResponse {

    // Inline list: metaData entries appear directly under the root, before any cto element, as
    // @Order sets.
    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Each cto element is omitted on write when null, and stays null on read if absent.
    @Element(name = "ctoWMBus", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmWMBusCTO ctoWMBus;
    @Element(name = "ctoMiotyFM", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmMiotyFMCTO ctoMiotyFM;
    @Element(name = "ctoGeneric", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmGenericCTO ctoGeneric;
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
        // Never returns null. The returned list is the one that gets written, so entries added to
        // it are serialized.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the ctoWMBus property.
     *
     * @return possible object is
     * {@link DmWMBusCTO }
     */
    public DmWMBusCTO getCtoWMBus() {
        return ctoWMBus;
    }

    /**
     * Sets the value of the ctoWMBus property.
     *
     * @param value allowed object is
     * {@link DmWMBusCTO }
     */
    public void setCtoWMBus(DmWMBusCTO value) {
        this.ctoWMBus = value;
    }

    /**
     * Gets the value of the ctoMiotyFM property.
     *
     * @return possible object is
     * {@link DmMiotyFMCTO }
     */
    public DmMiotyFMCTO getCtoMiotyFM() {
        return ctoMiotyFM;
    }

    /**
     * Sets the value of the ctoMiotyFM property.
     *
     * @param value allowed object is
     * {@link DmMiotyFMCTO }
     */
    public void setCtoMiotyFM(DmMiotyFMCTO value) {
        this.ctoMiotyFM = value;
    }

    /**
     * Gets the value of the ctoGeneric property.
     *
     * @return possible object is
     * {@link DmGenericCTO }
     */
    public DmGenericCTO getCtoGeneric() {
        return ctoGeneric;
    }

    /**
     * Sets the value of the ctoGeneric property.
     *
     * @param value allowed object is
     * {@link DmGenericCTO }
     */
    public void setCtoGeneric(DmGenericCTO value) {
        this.ctoGeneric = value;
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
