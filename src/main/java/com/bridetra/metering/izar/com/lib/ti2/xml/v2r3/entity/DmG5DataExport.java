/*
 * Describes an export as a required connector followed by any number of dataSources elements, with
 * the same shape as the G4 export except that the connector is a DmDataConnector rather than a
 * DmDataConnectorFileServer. The Simple XML framework writes the fields in the @Order sequence.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmG5DataExport")
@Order(elements = {"connector", "dataSources"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmG5DataExport {

    @Element(name = "connector", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataConnector connector;
    @ElementList(required = false, inline = true, name = "dataSources", entry = "dataSources")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataSource> dataSources;

    public DmDataConnector getConnector() {
        return connector;
    }

    public void setConnector(DmDataConnector connector) {
        this.connector = connector;
    }

    // Lazily creates the list so appending works on a fresh object; an empty list writes no
    // dataSources elements.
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
