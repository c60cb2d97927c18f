package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTour")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"storageId", "adhoc", "allowUpdates", "tourStorageId", "tourName", "keepTour",
    "plannedReadingDate"}, elements = {"extensions", "points", "tracks"})
public class DmTour {

    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;
    // Required inline list. Points are repeated points elements with no wrapper, and a tour read
    // with no points entry fails.
    @ElementList(name = "points", inline = true, entry = "points", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmMeteringPoint> points;
    // Optional inline list of plain strings, each written in its own tracks element.
    @ElementList(name = "tracks", inline = true, entry = "tracks", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> tracks;
    @Attribute(name = "storageId", required = true)
    private String storageId;
    // adhoc, allowUpdates and keepTour are boxed and optional. Null means the attribute was
    // absent, and it is omitted on write.
    @Attribute(name = "adhoc", required = false)
    private Boolean adhoc;
    @Attribute(name = "allowUpdates", required = false)
    private Boolean allowUpdates;
    // Optional and separate from the required storageId attribute.
    @Attribute(name = "tourStorageId", required = false)
    private String tourStorageId;
    @Attribute(name = "tourName", required = true)
    private String tourName;
    @Attribute(name = "keepTour", required = false)
    private Boolean keepTour;
    // Kept as a raw string; this class does no date parsing or format check.
    @Attribute(name = "plannedReadingDate", required = false)
    private String plannedReadingDate;

    /**
     * Gets the value of the extensions property.
     *
     * @return possible object is {@link DmTaggedValues }
     *
     */
    public DmTaggedValues getExtensions() {
        return extensions;
    }

    /**
     * Sets the value of the extensions property.
     *
     * @param value
     *            allowed object is {@link DmTaggedValues }
     *
     */
    public void setExtensions(DmTaggedValues value) {
        this.extensions = value;
    }

    /**
     * Gets the value of the points property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPoints().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmMeteringPoint }
     *
     *
     * @return List<DmMeteringPoint>
     */
    public List<DmMeteringPoint> getPoints() {
        // Returns the live list. Points added here are written with the tour.
        if (points == null) {
            points = new ArrayList<>();
        }
        return this.points;
    }

    /**
     *
     * @param value
     *            DmMeteringPoint list
     */
    public void setPoints(List<DmMeteringPoint> value) {
        // Stores the caller's list by reference. A null here becomes an empty list on the next
        // getPoints call.
        this.points = value;
    }

    /**
     * Gets the value of the tracks property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getTracks().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     * @return List<String>
     */
    public List<String> getTracks() {
        // Lazily created like points, so adding tracks to a new tour needs no null check.
        if (tracks == null) {
            tracks = new ArrayList<>();
        }
        return this.tracks;
    }

    /**
     *
     * @param value
     *            String list
     */
    public void setTracks(List<String> value) {
        this.tracks = value;
    }

    /**
     * Gets the value of the storageId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStorageId() {
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setStorageId(String value) {
        this.storageId = value;
    }

    /**
     * Gets the value of the adhoc property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getAdhoc() {
        return adhoc;
    }

    /**
     * Sets the value of the adhoc property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setAdhoc(Boolean value) {
        this.adhoc = value;
    }

    /**
     * Gets the value of the allowUpdates property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getAllowUpdates() {
        return allowUpdates;
    }

    /**
     * Sets the value of the allowUpdates property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setAllowUpdates(Boolean value) {
        this.allowUpdates = value;
    }

    /**
     * Gets the value of the tourStorageId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTourStorageId() {
        return tourStorageId;
    }

    /**
     * Sets the value of the tourStorageId property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTourStorageId(String value) {
        this.tourStorageId = value;
    }

    /**
     * Gets the value of the tourName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTourName() {
        return tourName;
    }

    /**
     * Sets the value of the tourName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTourName(String value) {
        this.tourName = value;
    }

    /**
     * Gets the value of the keepTour property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getKeepTour() {
        return keepTour;
    }

    /**
     * Sets the value of the keepTour property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setKeepTour(Boolean value) {
        this.keepTour = value;
    }

    /**
     * The planned reading date for this tour.
     *
     * @return the date string.
     */
    public String getPlannedReadingDate() {
        return plannedReadingDate;
    }

    /**
     * Set the planned reading date for this tour.
     *
     * @param plannedReadingDate
     */
    public void setPlannedReadingDate(String plannedReadingDate) {
        this.plannedReadingDate = plannedReadingDate;
    }
}
