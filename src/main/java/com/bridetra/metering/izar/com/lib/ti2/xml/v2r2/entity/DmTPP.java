package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Same layout as DmTDP: a required version attribute and a required inline run of tours entries.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = "version", elements = {"tours"})
@Root(name = "DmTPP")
public class DmTPP {
    // Required. Reading fails without it, and writing fails while it is null.
    @Attribute(name = "version", required = true)
    private String version = null;

    // At least one tours entry must appear when reading. Writing fails while the field is null.
    @ElementList(name = "tours", entry = "tours", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTour> tours = null;


    /**
     * Gets the value of the tours property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTours().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTour }
     */
    public List<DmTour> getTours() {
        // Replaces a null list, including one passed to setTours, with an empty one. After this
        // call the field is non-null.
        if (null == this.tours) {
            this.tours = new ArrayList<DmTour>();
        }
        return this.tours;
    }

    public void setTours(List<DmTour> tours) {
        this.tours = tours;
    }

    /**
     * Gets the value of the version property.
     *
     * @return {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     */
    public void setVersion(String value) {
        this.version = value;
    }
}
