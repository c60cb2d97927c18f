/*
 * Describes an export job as four child elements with no attributes: a type, a connector, an
 * optional FTP connector and a scheduler, written in that order. Three of the four are required.
 * Only exportConnectorFtp may be absent, and it then reads as null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmExportDesc")
@Order(attributes = {}, elements = {"type", "exportConnector", "exportConnectorFtp", "exportScheduler"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExportDesc {

    @Element(required = true, name = "type")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportType type;
    @Element(required = true, name = "exportConnector")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportImportConnector exportConnector;
    // Held as plain text, unlike exportConnector, which maps to a structured
    // DmExportImportConnector object.
    @Element(required = false, name = "exportConnectorFtp")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String exportConnectorFtp;
    // Required, yet typed as String, so this class neither checks nor parses the scheduler text.
    @Element(required = true, name = "exportScheduler")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String exportScheduler;

    public DmExportType getType() {
        return type;
    }

    public void setType(DmExportType value) {
        this.type = value;
    }

    public DmExportImportConnector getExportConnector() {
        return exportConnector;
    }

    public void setExportConnector(DmExportImportConnector value) {
        this.exportConnector = value;
    }

    public String getExportConnectorFtp() {
        return exportConnectorFtp;
    }

    public void setExportConnectorFtp(String value) {
        this.exportConnectorFtp = value;
    }

    public String getExportScheduler() {
        return exportScheduler;
    }

    public void setExportScheduler(String value) {
        this.exportScheduler = value;
    }


}
