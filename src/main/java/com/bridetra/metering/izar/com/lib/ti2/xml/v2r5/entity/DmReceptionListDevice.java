package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * One received device and its statistics. type and deviceId are required. bidirectional,
 * linkDeviceId and inDeviceList may be absent, and then read as null.
 */
@Root(name = "DmReceptionListDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "type", "deviceId", "bidirectional", "linkDeviceId", "inDeviceList" }, elements = { "statistics" })
public class DmReceptionListDevice {

    // Required inline list of statistics elements. The field is null until getStatistics() or
    // setStatistics() runs, so a device built in code needs one of those calls before it is
    // written.
    @ElementList(entry = "statistics", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDeviceStatistic> statistics;
    @Attribute(name = "type", required = true)
    private String type;
    @Attribute(name = "deviceId", required = true)
    private String deviceId;
    // Boolean wrappers keep "absent" apart from false. Unboxing them without a null check throws.
    @Attribute(name = "bidirectional", required = false)
    private Boolean bidirectional;
    @Attribute(name = "linkDeviceId", required = false)
    private String linkDeviceId;
    @Attribute(name = "inDeviceList", required = false)
    private Boolean inDeviceList;

    /**
     * Gets the value of the statistics property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getStatistics().add(newItem);
     * </pre>
     *
     *
     * Objects of the following type(s) are allowed in the list {@link DmDeviceStatistic }
     *
     *
     */
    public List<DmDeviceStatistic> getStatistics() {
        // The list is created lazily so callers can add to it directly. setStatistics(null) puts
        // the field back to null until the next call.
        if (statistics == null) {
            statistics = new ArrayList<DmDeviceStatistic>();
        }
        return this.statistics;
    }

    public void setStatistics(List<DmDeviceStatistic> statistics) {
        this.statistics = statistics;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getType() {
        return this.type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Gets the value of the deviceId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Gets the value of the bidirectional property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getBidirectional() {
        return this.bidirectional;
    }

    public void setBidirectional(final Boolean bidirectional) {
        this.bidirectional = bidirectional;
    }

    /**
     * Gets the value of the linkDeviceId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLinkDeviceId() {
        return this.linkDeviceId;
    }

    public void setLinkDeviceId(final String linkDeviceId) {
        this.linkDeviceId = linkDeviceId;
    }

    /**
     * Gets the value of the inDeviceList property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getInDeviceList() {
        return this.inDeviceList;
    }

    public void setInDeviceList(final Boolean value) {
        this.inDeviceList = value;
    }
}
