package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A required version attribute plus an inline run of tours elements, with no wrapping element
 * around the entries.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = "version", elements = {"tours"})
@Root(name = "DmTDP")
public class DmTDP {

    // Required. Reading fails without it, and writing fails while it is null. The value is kept as
    // raw text.
    @Attribute(name = "version", required = true)
    private String version = null;

    // Required on an inline list. Reading fails when no tours entry is present, and writing fails
    // while the field is null.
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
        // Lazily creates the list so callers can add tours without the setter. After this call the
        // field is never null.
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
