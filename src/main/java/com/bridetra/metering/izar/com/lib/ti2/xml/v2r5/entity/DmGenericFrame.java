package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGenericFrame complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {
        "type",
        "ts",
        "schedState",
        "repeated",
        "rssi",
        "dir",
        "snr"},
        elements = {"data",
                "metaData"})
@Root(name = "DmGenericFrame")
public class DmGenericFrame {

    // XML order per @Order: attributes type, ts, schedState, repeated, rssi, dir, snr, then
    // elements data and metaData.
    @Element(name = "data", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String data;

    // dir and ts are the only required members; a frame missing either cannot be written or read.
    @Attribute(name = "dir", required = true)
    private DmDirection dir;

    // Unlike the list-valued metaData in other types, a frame holds at most one tagged value.
    @Element(name = "metaData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValue metaData;

    @Attribute(name = "repeated", required = false)
    private DmRepetition repeated;

    // rssi and snr are optional Double attributes; null omits them and no range is enforced here.
    @Attribute(name = "rssi", required = false)
    private Double rssi;

    @Attribute(name = "schedState", required = false)
    private DmTransmissionSchedulerResult schedState;

    @Attribute(name = "snr", required = false)
    private Double snr;

    // ts is a boxed Long, so it can be null in memory despite being required on the wire; such a
    // frame cannot be written.
    @Attribute(name = "ts", required = true)
    private Long ts;

    // type is an optional free-form string, and no value set is enforced by this class.
    @Attribute(name = "type", required = false)
    private String type;

    /**
     * Gets the value of the data property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setData(String value) {
        this.data = value;
    }

    /**
     * Gets the value of the metaData property.
     *
     * @return possible object is
     * {@link DmTaggedValue }
     */
    public DmTaggedValue getMetaData() {
        return metaData;
    }

    /**
     * Sets the value of the metaData property.
     *
     * @param value allowed object is
     *              {@link DmTaggedValue }
     */
    public void setMetaData(DmTaggedValue value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the ts property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getTs() {
        return ts;
    }

    /**
     * Sets the value of the ts property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setTs(Long value) {
        this.ts = value;
    }

    /**
     * Gets the value of the schedState property.
     *
     * @return possible object is
     * {@link DmTransmissionSchedulerResult }
     */
    public DmTransmissionSchedulerResult getSchedState() {
        return schedState;
    }

    /**
     * Sets the value of the schedState property.
     *
     * @param value allowed object is
     *              {@link DmTransmissionSchedulerResult }
     */
    public void setSchedState(DmTransmissionSchedulerResult value) {
        this.schedState = value;
    }

    /**
     * Gets the value of the repeated property.
     *
     * @return possible object is
     * {@link DmRepetition }
     */
    public DmRepetition getRepeated() {
        return repeated;
    }

    /**
     * Sets the value of the repeated property.
     *
     * @param value allowed object is
     *              {@link DmRepetition }
     */
    public void setRepeated(DmRepetition value) {
        this.repeated = value;
    }

    /**
     * Gets the value of the rssi property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getRssi() {
        return rssi;
    }

    /**
     * Sets the value of the rssi property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setRssi(Double value) {
        this.rssi = value;
    }

    /**
     * Gets the value of the dir property.
     *
     * @return possible object is
     * {@link DmDirection }
     */
    public DmDirection getDir() {
        return dir;
    }

    /**
     * Sets the value of the dir property.
     *
     * @param value allowed object is
     *              {@link DmDirection }
     */
    public void setDir(DmDirection value) {
        this.dir = value;
    }

    /**
     * Gets the value of the snr property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getSnr() {
        return snr;
    }

    /**
     * Sets the value of the snr property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setSnr(Double value) {
        this.snr = value;
    }

}
