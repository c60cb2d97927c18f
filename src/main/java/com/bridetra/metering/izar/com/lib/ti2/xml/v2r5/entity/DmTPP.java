package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmTPP complex type.
 */
@Root(name = "DmTPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {
    "tours"
}, attributes = {
    "version"
})
public class DmTPP {

    // Inline and required, the same as in DmTDP. Each DmTour is written directly under DmTPP as a
    // tours element, with no wrapper.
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
        // Never returns null. A missing list is created empty and kept, so repeated calls return
        // the same instance.
        if (this.tours == null) {
            this.tours = new ArrayList<DmTour>();
        }
        return this.tours;
    }

    // Keeps the caller's list reference. Passing null makes the next getTours() call start a fresh
    // empty list.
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
