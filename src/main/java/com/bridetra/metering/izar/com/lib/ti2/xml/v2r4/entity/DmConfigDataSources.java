/*
 * Maps the TI2 config data-sources element to a list of DmDataSource entries through Simple XML.
 * getDataSource builds an empty list on first call, so callers may add to it without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * TI2 - Config - DataSources Definition
 *
 */
@Root(name = "DmConfigDataSources")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"dataSource"} 
)
public class DmConfigDataSources {
	
    // An inline list, so dataSource entries appear directly under the root. It is optional, so
    // with no entries the field stays null until the getter runs.
    @ElementList(entry = "dataSource", inline = true, name = "dataSource", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataSource> dataSource = null;

    /*
     * List of data source configurations
     */
    public List<DmDataSource> getDataSource() {
        if (dataSource == null) {
            dataSource = new ArrayList<DmDataSource>();
        }
        return this.dataSource;
    }

    public void setDataSource(List<DmDataSource> dataSource) {
        this.dataSource = dataSource;
    }
}
