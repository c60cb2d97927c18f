/*
 * Describes a named data source as an XML element with a required name, an optional explicit
 * deviceList, an optional deviceFilter, any number of export triggers and an optional description.
 * The Simple XML framework reads and writes the elements in the listed order. Nothing in the class
 * makes deviceList and deviceFilter depend on each other.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Data source description with selected devices or filter definition.
 * 
 */
@Order(elements = {
    "name",
    "deviceList",
    "deviceFilter",
    "exportDesc",
    "description"
}, attributes = {

})
@Root(name = "DmDataSource")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDataSource {

    // The name element is required: reading fails without it, and writing fails while the field is
    // null.
    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;
    // Unlike the other element classes, this holds one DmDeviceList element, not a repeated list.
    // It is null when absent.
    @Element(name = "deviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceList deviceList;
    // This element is optional and null when not present; callers must check both it and
    // deviceList.
    @Element(name = "deviceFilter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataSourceDeviceFilter deviceFilter;
    // The list is inline, so each DmDataExportTrigger is written as a sibling exportDesc element.
    // Zero entries is valid.
    @ElementList(entry = "exportDesc", inline = true, name = "exportDesc", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataExportTrigger> exportDesc;
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The deviceList
     */
    public DmDeviceList getDeviceList() {
        return deviceList;
    }

    /**
     * 
     * @param deviceList
     *     The deviceList
     */
    public void setDeviceList(DmDeviceList deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * 
     * @return
     *     The deviceFilter
     */
    public DmDataSourceDeviceFilter getDeviceFilter() {
        return deviceFilter;
    }

    /**
     * 
     * @param deviceFilter
     *     The deviceFilter
     */
    public void setDeviceFilter(DmDataSourceDeviceFilter deviceFilter) {
        this.deviceFilter = deviceFilter;
    }

    /**
     * 
     * @return
     *     The exportDesc
     */
    public List<DmDataExportTrigger> getExportDesc() {
        // Creates an empty list when the field is null and returns the live list, so added
        // triggers are written with this source.
        if (exportDesc == null) {
            exportDesc = new ArrayList<DmDataExportTrigger>();
        }
        return exportDesc;
    }

    /**
     * 
     * @param exportDesc
     *     The exportDesc
     */
    public void setExportDesc(List<DmDataExportTrigger> exportDesc) {
        this.exportDesc = exportDesc;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

}
