/*
 * Maps a DmDataExportTrigger element with two required child elements, exportType and crontab,
 * written in that order. Simple fails to read or write a trigger when either value is missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataExportTrigger")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "exportType", "crontab" })
public class DmDataExportTrigger {

    @Element(name = "exportType", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportType exportType;
    // Stored as plain text: nothing here parses or checks its content, and setCrontab accepts any
    // string, including null.
    @Element(name = "crontab", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String crontab;

    public DmExportType getExportType() {
        return exportType;
    }

    public void setExportType(DmExportType value) {
        this.exportType = value;
    }

    public String getCrontab() {
        return crontab;
    }

    public void setCrontab(String value) {
        this.crontab = value;
    }

}
