package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wrapper for zero or more dataSource elements, written inline directly under DmConfigDataSources
 * with no inner list element.
 */
@Root(name = "DmConfigDataSources")
@Order(elements = "dataSource")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataSources {

    @ElementList(name = "dataSource", required = false, inline = true, entry = "dataSource")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataSource> dataSource;

    /**
     * Gets the value of the dataSource property.
     *
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataSource().add(newItem);
     * </pre>
     *
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DmDataSource }
     */
    public List<DmDataSource> getDataSource() {
        // Lazy creation keeps the getter from ever returning null, even after setDataSource(null).
        if (dataSource == null) {
            dataSource = new ArrayList<DmDataSource>();
        }
        return this.dataSource;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller show through.
     */
    public void setDataSource(List<DmDataSource> value) {
        this.dataSource = value;
    }

}
