package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The version attribute is written first, then recData, then the tourData entries.
 */
@Root(name = "adp")
@Order(attributes = { "version" }, elements = { "recData", "tourData" })
public class Adp
{

    @Element(name = "recData", required = false)
    private RecData recData;
    // The list is inline, so each tourData entry sits directly under adp with no wrapping element.
    // When there are no entries, the field stays null.
    @ElementList(entry = "tourData", name = "tourData", inline = true, required = false)
    private List<TourData> tourData;
    // The attribute is required, so reading an adp element without a version attribute fails.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the recData property.
     * 
     * @return
     *     possible object is
     *     {@link RecData }
     *     
     */
    public RecData getRecData() {
        return recData;
    }

    /**
     * Sets the value of the recData property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecData }
     *     
     */
    public void setRecData(RecData value) {
        this.recData = value;
    }

    /**
     * Gets the value of the tourData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTourData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TourData }
     * 
     * 
     */
    public List<TourData> getTourData() {
        // The list is created lazily, so this never returns null, even after setTourData(null).
        if (this.tourData == null) {
            this.tourData = new ArrayList<TourData>();
        }
        return this.tourData;
    }

    public void setTourData(List<TourData> tourData) {
        this.tourData = tourData;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
