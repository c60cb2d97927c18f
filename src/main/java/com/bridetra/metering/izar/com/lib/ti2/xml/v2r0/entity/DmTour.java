package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * One tour with its metering points. storageId and tourName must be present when reading.
 * plannedReadingDate may be missing and is then null.
 */
@Root(name = "DmTour")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "tourName", "plannedReadingDate" }, elements = { "points" })
public class DmTour {

    // Inline list, so each point is a 'points' element placed directly inside DmTour. Because the
    // list is required, a null list is rejected on write.
    @ElementList(entry = "points", inline = true, name = "points", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")    
    private List<DmMeteringPoint> points;
    // storageId is a Long here. DmTourInfo carries the same name as text.
    @Attribute(name = "storageId", required = true)
    private Long storageId;
    @Attribute(name = "tourName", required = true)
    private String tourName;
    // Kept as the raw string from the document. No date parsing happens here.
    @Attribute(name = "plannedReadingDate", required = false)
    private String plannedReadingDate;


    /**
     * Gets the value of the points property.
     * 
     * <p > This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.</p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPoints().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmMeteringPoint }
     * 
     * 
     */
    public List<DmMeteringPoint> getPoints() {
        // Creates the list empty on first access, so getPoints().add works on a newly built DmTour
        // and the same list is the one that gets serialized.
        if (points == null) {
            points = new ArrayList<DmMeteringPoint>();
        }
        return this.points;
    }

    public void setPoints(List<DmMeteringPoint> value) {
        this.points = value;
    }

    /**
     * Der Wert der storageId-Eigenschaft.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * Legt den Wert der storageId-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setStorageId(Long value) {
        this.storageId = value;
    }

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
     * Der Wert der plannedReadingDate-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlannedReadingDate() {
        return plannedReadingDate;
    }

    /**
     * Legt den Wert der plannedReadingDate-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPlannedReadingDate(String value) {
        this.plannedReadingDate = value;
    }

}
