/*
 * Maps the TI2 config data-exports element to a list of DmDataExport entries through Simple XML.
 * The getter creates the list on first use, so callers can add to it without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * TI2 - Config - DataExports Definition
 *
 */
@Root(name = "DmConfigDataExports")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"dataExport"} 
)
public class DmConfigDataExports {
	
    // This is an inline list, so each dataExport entry sits directly under the root element with
    // no wrapper. The list is optional, so when no entries are present the field stays null until
    // getDataExport is called.
    @ElementList(entry = "dataExport", inline = true, name = "dataExport", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataExport> dataExport = null;

    /*
     * List of data exports configuration
     */
    public List<DmDataExport> getDataExport() {
        if (dataExport == null) {
            dataExport = new ArrayList<DmDataExport>();
        }
        return this.dataExport;
    }

    public void setDataExport(List<DmDataExport> dataExport) {
        this.dataExport = dataExport;
    }
}
