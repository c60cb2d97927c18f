package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root of a tour list. Because the list is inline, each tour appears as a repeated 'tours' element
 * directly under DmTDP, with no wrapper element.
 */
@Root(name = "DmTDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "tours" })
public class DmTDP {

    // Required, so writing fails while the list is null. getTours() avoids that by creating an
    // empty list.
    @ElementList(entry = "tours", inline = true, name = "tours", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTour> tours;
    @Attribute(name = "version", required = true)
    private String version;


    /**
     * Gets the value of the tours property.
     * 
     * <p > This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.</p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTours().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTour }
     * 
     * 
     */
    public List<DmTour> getTours() {
        // Lazy creation means callers never see null. After setTours(null), the next get creates a
        // fresh empty list.
        if (tours == null) {
            tours = new ArrayList<DmTour>();
        }
        return this.tours;
    }

    public void setTours(List<DmTour> value) {
        this.tours = value;
    }

    /**
     * Der Wert der version-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
