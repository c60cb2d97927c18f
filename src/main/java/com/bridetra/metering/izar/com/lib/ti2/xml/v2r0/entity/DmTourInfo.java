package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Tour summary carried entirely as child elements. Every field except storageId is required. A
 * document missing any of them fails to read, and writing fails while any of them is null.
 */
@Root(name = "DmTourInfo")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "tourName", "storageId", "totalCount", "readCount", "alarmCount", "status", "type" })
public class DmTourInfo {
    
    @Element(name = "tourName", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String tourName;
    // storageId is a String here, while DmTour and DmTourData hold it as a Long. Converting
    // between them needs explicit parsing, which fails for non-numeric text.
    @Element(name = "storageId", required = false)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String storageId;
    // The three counts are independent Integers. This class checks no relation between the total,
    // read and alarm counts.
    @Element(name = "totalCount", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer totalCount;
    @Element(name = "readCount", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer readCount;
    @Element(name = "alarmCount", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer alarmCount;
    // status and type are nested DmTourStatus and DmTourType elements, and those classes define
    // their shape.
    @Element(name = "status", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTourStatus status;
    @Element(name = "type", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTourType type;


    /**
     * Der Wert der tourName-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTourName() {
        return tourName;
    }

    /**
     * Legt den Wert der tourName-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTourName(String value) {
        this.tourName = value;
    }

    /**
     * Der Wert der storageId-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStorageId() {
        return storageId;
    }

    /**
     * Legt den Wert der storageId-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setStorageId(String value) {
        this.storageId = value;
    }

    /**
     * Der Wert der totalCount-Eigenschaft.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Legt den Wert der totalCount-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setTotalCount(Integer value) {
        this.totalCount = value;
    }

    /**
     * Der Wert der readCount-Eigenschaft.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getReadCount() {
        return readCount;
    }

    /**
     * Legt den Wert der readCount-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setReadCount(Integer value) {
        this.readCount = value;
    }

    /**
     * Der Wert der alarmCount-Eigenschaft.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getAlarmCount() {
        return alarmCount;
    }

    /**
     * Legt den Wert der alarmCount-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setAlarmCount(Integer value) {
        this.alarmCount = value;
    }

    /**
     * Der Wert der status-Eigenschaft.
     * 
     * @return possible object is {@link DmTourStatus }
     * 
     */
    public DmTourStatus getStatus() {
        return status;
    }

    /**
     * Legt den Wert der status-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmTourStatus }
     * 
     */
    public void setStatus(DmTourStatus value) {
        this.status = value;
    }

    /**
     * Der Wert der type-Eigenschaft.
     * 
     * @return possible object is {@link DmTourType }
     * 
     */
    public DmTourType getType() {
        return type;
    }

    /**
     * Legt den Wert der type-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmTourType }
     * 
     */
    public void setType(DmTourType value) {
        this.type = value;
    }

}
