package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Info_GetDiagnostic")
@Order(attributes = {"recordEnd", "name", "recordStart"}, elements = {"metaData", "deviceInfo", "channelStatistics",
        "receptionList", "anonymousDevices"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultInfoGetDiagnostic {

    // Inline list: each entry becomes a metaData element directly under this one.
    @ElementList(entry = "metaData", name = "metaData",
            required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // All four child elements are optional, so every getter for them may return null even after a
    // successful read.
    @Element(name = "deviceInfo", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues deviceInfo;
    @Element(name = "channelStatistics", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannelStatistics channelStatistics;
    // Typed as DmReceptionList, unlike the receptionList child of DmGwCfgResultInfo, which uses
    // DmGwCfgResultInfoGetReceptionList.
    @Element(name = "receptionList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmReceptionList receptionList;
    @Element(name = "anonymousDevices", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAnonymousList anonymousDevices;
    // recordEnd and recordStart are kept as raw strings. This class does no parsing and no check
    // of their relation to each other, so any format check falls to callers.
    @Attribute(name = "recordEnd", required = false)
    private String recordEnd;
    @Attribute(name = "name", required = false)
    private String name;
    @Attribute(name = "recordStart", required = false)
    private String recordStart;

    /**
     * Gets the value of the metaData property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     */
    public List<DmTaggedValue> getMetaData() {
        // Never returns null. The empty list created here is stored, so additions made through the
        // returned reference are kept.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    // Accepts null. The next getMetaData call then replaces it with a fresh empty list.
    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the deviceInfo property.
     *
     * @return possible object is
     * {@link DmTaggedValues }
     */
    public DmTaggedValues getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Sets the value of the deviceInfo property.
     *
     * @param value allowed object is
     *              {@link DmTaggedValues }
     */
    public void setDeviceInfo(DmTaggedValues value) {
        this.deviceInfo = value;
    }

    /**
     * Gets the value of the channelStatistics property.
     *
     * @return possible object is
     * {@link DmChannelStatistics }
     */
    public DmChannelStatistics getChannelStatistics() {
        return channelStatistics;
    }

    /**
     * Sets the value of the channelStatistics property.
     *
     * @param value allowed object is
     *              {@link DmChannelStatistics }
     */
    public void setChannelStatistics(DmChannelStatistics value) {
        this.channelStatistics = value;
    }

    /**
     * Gets the value of the receptionList property.
     *
     * @return possible object is
     * {@link DmReceptionList }
     */
    public DmReceptionList getReceptionList() {
        return receptionList;
    }

    /**
     * Sets the value of the receptionList property.
     *
     * @param value allowed object is
     *              {@link DmReceptionList }
     */
    public void setReceptionList(DmReceptionList value) {
        this.receptionList = value;
    }

    /**
     * Gets the value of the anonymousDevices property.
     *
     * @return possible object is
     * {@link DmAnonymousList }
     */
    public DmAnonymousList getAnonymousDevices() {
        return anonymousDevices;
    }

    /**
     * Sets the value of the anonymousDevices property.
     *
     * @param value allowed object is
     *              {@link DmAnonymousList }
     */
    public void setAnonymousDevices(DmAnonymousList value) {
        this.anonymousDevices = value;
    }

    /**
     * Gets the value of the recordEnd property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRecordEnd() {
        return recordEnd;
    }

    /**
     * Sets the value of the recordEnd property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRecordEnd(String value) {
        this.recordEnd = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the recordStart property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRecordStart() {
        return recordStart;
    }

    /**
     * Sets the value of the recordStart property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRecordStart(String value) {
        this.recordStart = value;
    }

}
