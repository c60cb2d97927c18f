/*
 * Wraps a repeated list of DmSource entries in one list field that Simple XML reads into and
 * writes from. getSource creates the list lazily and returns the live instance, while setSource
 * replaces it outright.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds a flat run of source elements. Because the list is inline, no wrapping element is written.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"source"})
@Root(name = "DmSourceInfo")
public class DmSourceInfo {

    // required=false lets a DmSourceInfo without source children parse; a null or empty list
    // writes no source elements.
    @ElementList(name = "source", entry = "source", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmSource> source = null;

    /**
     * Gets the value of the source property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSource().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmSource }
     */
    public List<DmSource> getSource() {
        // The field stays null when no source element was read. The first call swaps null for an
        // empty list, so callers can add entries directly and never receive null.
        if (null == this.source) {
            this.source = new ArrayList<DmSource>();
        }
        return this.source;
    }

    // Keeps the caller's list itself; passing null lets getSource create a fresh empty one next
    // time.
    public void setSource(List<DmSource> source) {
        this.source = source;
    }
}
