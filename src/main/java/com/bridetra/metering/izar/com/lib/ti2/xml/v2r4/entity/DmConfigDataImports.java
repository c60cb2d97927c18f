/*
 * Maps the TI2 config data-imports element to a list of DmDataImport entries through Simple XML.
 * getDataImport creates the list lazily, so callers can add entries without checking for null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * TI2 - Config - DataImports Definition
 *
 */
@Root(name = "DmConfigDataImports")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"dataImport"} 
)
public class DmConfigDataImports {
	
    // This is an inline list, so dataImport entries appear directly under the root with no
    // wrapping element. It is optional, so when none are present the field stays null until the
    // getter runs.
    @ElementList(entry = "dataImport", inline = true, name = "dataImport", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataImport> dataImport = null;

    /*
     * List of data imports configuration
     */
    public List<DmDataImport> getDataImport() {
        if (dataImport == null) {
            dataImport = new ArrayList<DmDataImport>();
        }
        return this.dataImport;
    }

    
    public void setDataImport(List<DmDataImport> dataImport) {
        this.dataImport = dataImport;
    }
}
