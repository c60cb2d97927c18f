/*
 * Describes an export as one required connector element followed by any number of dataSources
 * elements, written in that order. The list getter creates an empty list lazily, so callers may
 * append sources without checking for null first.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmG4DataExport")
@Order(elements = {"connector", "dataSources"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmG4DataExport {

    @Element(name = "connector", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataConnectorFileServer connector;
    // Inline, so each source appears as its own dataSources element directly under the root rather
    // than inside a container; zero sources writes no such element.
    @ElementList(required = false, inline = true, name = "dataSources", entry = "dataSources")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataSource> dataSources;

    public DmDataConnectorFileServer getConnector() {
        return connector;
    }

    public void setConnector(DmDataConnectorFileServer connector) {
        this.connector = connector;
    }

    public List<DmDataSource> getDataSources() {
        if (dataSources == null) {
            dataSources = new ArrayList<>();
        }
        return dataSources;
    }

    public void setDataSources(List<DmDataSource> dataSources) {
        this.dataSources = dataSources;
    }
}
