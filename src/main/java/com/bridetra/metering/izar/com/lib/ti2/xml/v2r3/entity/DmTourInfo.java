package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmTourInfo complex type.
 */
@Root(name = "DmTourInfo")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"tourName", "storageId", "totalCount", "readCount", "alarmCount", "status", "type"}, attributes = {})
public class DmTourInfo {

    // Every field is a child element in the bridetra-metering namespace. They are emitted in the
    // class-level Order sequence, so reordering that list changes the XML produced.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "tourName", required = true)
    private String tourName;
    // storageId is text here, but DmTourData holds it as a Long. Moving a value between the two
    // needs an explicit conversion.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "storageId", required = false)
    private String storageId;
    // The three counts are required boxed Integers. A missing element fails the read, and a
    // non-numeric value cannot be parsed. Nothing here checks that readCount or alarmCount stay
    // within totalCount.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "totalCount", required = true)
    private Integer totalCount;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "readCount", required = true)
    private Integer readCount;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "alarmCount", required = true)
    private Integer alarmCount;
    // status and type are required, so reading fails when either element is missing.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "status", required = true)
    private DmTourStatus status;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "type", required = true)
    private DmTourType type;

    /**
     * Ruft den Wert der tourName-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTourName() {
        return tourName;
    }

    /**
     * Legt den Wert der tourName-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTourName(String value) {
        this.tourName = value;
    }

    /**
     * Ruft den Wert der storageId-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStorageId() {
        return storageId;
    }

    /**
     * Legt den Wert der storageId-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStorageId(String value) {
        this.storageId = value;
    }

    /**
     * Ruft den Wert der totalCount-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Legt den Wert der totalCount-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTotalCount(Integer value) {
        this.totalCount = value;
    }

    /**
     * Ruft den Wert der readCount-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getReadCount() {
        return readCount;
    }

    /**
     * Legt den Wert der readCount-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setReadCount(Integer value) {
        this.readCount = value;
    }

    /**
     * Ruft den Wert der alarmCount-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getAlarmCount() {
        return alarmCount;
    }

    /**
     * Legt den Wert der alarmCount-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setAlarmCount(Integer value) {
        this.alarmCount = value;
    }

    /**
     * Ruft den Wert der status-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DmTourStatus }
     */
    public DmTourStatus getStatus() {
        return status;
    }

    /**
     * Legt den Wert der status-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DmTourStatus }
     */
    public void setStatus(DmTourStatus value) {
        this.status = value;
    }

    /**
     * Ruft den Wert der type-Eigenschaft ab.
     *
     * @return possible object is
     * {@link DmTourType }
     */
    public DmTourType getType() {
        return type;
    }

    /**
     * Legt den Wert der type-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link DmTourType }
     */
    public void setType(DmTourType value) {
        this.type = value;
    }

}
