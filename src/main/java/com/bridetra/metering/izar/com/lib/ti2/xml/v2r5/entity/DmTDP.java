package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmTDP complex type.
 */
@Root(name = "DmTDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {
    "tours"
}, attributes = {
    "version"
})
public class DmTDP {

    // Inline list, so each DmTour appears directly under DmTDP as a tours element with no wrapper.
    // It is marked required, unlike the optional metaData lists in this package.
    @ElementList(name = "tours", entry = "tours", data = false, inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTour> tours;
    @Attribute(name = "version", required = false)
    private String version;

    /**
     * Gets the value of the tours property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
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
        // A null list, on a new object or after setTours(null), is replaced by an empty ArrayList.
        // The new list is stored, so callers can add to the result at once.
        if (this.tours == null) {
            this.tours = new ArrayList<DmTour>();
        }
        return this.tours;
    }

    // Stores the given list itself, without a copy. Later changes made through the caller's
    // reference show up in this object.
    public void setTours(List<DmTour> tours) {
        this.tours = tours;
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
