/*
 * Maps a DmExportDesc element made of four child elements written in the order type,
 * exportConnector, exportConnectorFtp, exportScheduler. type and exportConnector are mapped to
 * their own classes, while exportConnectorFtp and exportScheduler are read as plain text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={}, elements={"type", "exportConnector", "exportConnectorFtp", "exportScheduler"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmExportDesc")
public class DmExportDesc {

    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "type", required = true)
    private DmExportType type;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "exportConnector", required = true)
    private DmExportConnector exportConnector;
    // Unlike exportConnector this is a plain string element and the only optional field, so it is
    // null when absent.
    @Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "exportConnectorFtp", required = false)
    private String exportConnectorFtp;
    // Required text element; reading fails without it, and its content is kept as a string with no
    // parsing here.
    @Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "exportScheduler", required = true)
    private String exportScheduler;

    public DmExportType getType() {
        return type;
    }

    public void setType(DmExportType value) {
        this.type = value;
    }

    public DmExportConnector getExportConnector() {
        return exportConnector;
    }

    public void setExportConnector(DmExportConnector value) {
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
