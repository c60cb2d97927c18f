package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmIotChannel")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"state", "statistics"}, attributes = {"aID"})
public class DmIotChannel {
    // Required: reading fails if state is missing, and writing fails while it is null.
    @Element(name = "state", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIotChannelState state;
    @Element(name = "statistics", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIoTChannelStatistics statistics;
    // Required attribute with no namespace reference, unlike the two elements. As an Integer it
    // stays null until set, and serializing a null required value fails.
    @Attribute(name = "aID", required = true)
    private Integer aID;

    /**
     * Gets the value of the state property.
     *
     * @return possible object is
     *         {@link DmIotChannelState }
     */
    public DmIotChannelState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     *
     * @param value allowed object is
     *              {@link DmIotChannelState }
     */
    public void setState(DmIotChannelState value) {
        this.state = value;
    }

    /**
     * Gets the value of the statistics property.
     *
     * @return possible object is
     *         {@link DmIoTChannelStatistics }
     */
    public DmIoTChannelStatistics getStatistics() {
        return statistics;
    }

    /**
     * Sets the value of the statistics property.
     *
     * @param value allowed object is
     *              {@link DmIoTChannelStatistics }
     */
    public void setStatistics(DmIoTChannelStatistics value) {
        this.statistics = value;
    }

    /**
     * Gets the value of the aID property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getAID() {
        return aID;
    }

    /**
     * Sets the value of the aID property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setAID(Integer value) {
        this.aID = value;
    }

}
