/*
 * Describes a data source element: its uuid and name, devices optionally given by an explicit
 * DmDataNodeList, a DmDataSourceDeviceFilter or both, optional automatic settings, any number of
 * export triggers and a description. Order fixes the element sequence on write. Only uuid and name
 * are required. Absent optional elements leave their fields null, except exportDesc, whose getter
 * substitutes an empty list.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataSource")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(
    elements = {
        "uuid",
        "name",
        "deviceList",
        "deviceFilter",
        "automatic",
        "exportDesc",
        "description"
    }
)
public class DmDataSource {

	@Element(name = "uuid", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String uuid;
	
	@Element(name = "name", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String name;
	
	// Nested element rather than an inline list, so device ids sit inside a deviceList wrapper
	// whose children are device elements.
	@Element(name = "deviceList", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private DmDataNodeList deviceList;
	
    // Optional nested element. Its DmReceptionFilter entries appear as filter children inside
    // deviceFilter.
    @Element(name = "deviceFilter", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private DmDataSourceDeviceFilter deviceFilter;
    
    @Element(name = "automatic", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private DmDataSourceAuto automatic;
    
    // Inline list: each trigger is written as its own exportDesc element between automatic and
    // description, with no surrounding wrapper.
    @ElementList(name = "exportDesc", entry="exportDesc", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<DmDataExportTrigger> exportDesc;
    
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String description;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // May return null when the element was absent. Unlike getExportDesc, no default object is
    // created, so callers must null-check before reading devices.
    public DmDataNodeList getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(DmDataNodeList value) {
        this.deviceList = value;
    }

    public DmDataSourceDeviceFilter getDeviceFilter() {
        return deviceFilter;
    }

    public void setDeviceFilter(DmDataSourceDeviceFilter value) {
        this.deviceFilter = value;
    }

    public DmDataSourceAuto getAutomatic() {
        return automatic;
    }

    public void setAutomatic(DmDataSourceAuto value) {
        this.automatic = value;
    }
    
    // Lazily creates and stores the list, so triggers can be appended directly; this getter never
    // returns null.
    public List<DmDataExportTrigger> getExportDesc() {
        if (exportDesc == null) {
            exportDesc = new ArrayList<DmDataExportTrigger>();
        }
        return this.exportDesc;
    }
    
    public void setExportDesc(List<DmDataExportTrigger> exportDesc) {
		this.exportDesc = exportDesc;
	}
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
