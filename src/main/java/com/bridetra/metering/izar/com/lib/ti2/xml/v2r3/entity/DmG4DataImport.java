/*
 * Describes an import as a connector plus a crontab string, both required child elements written
 * in that order. Reading a document that lacks either one fails rather than leaving a null field.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmG4DataImport")
@Order(elements = {"connector", "crontab"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmG4DataImport {

    @Element(name = "connector", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataConnectorFileServer connector;
    // Kept as plain text; nothing here parses or checks the schedule expression, so the value
    // passes through unchanged.
    @Element(name = "crontab", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String crontab;

    public DmDataConnectorFileServer getConnector() {
        return connector;
    }

    public void setConnector(DmDataConnectorFileServer connector) {
        this.connector = connector;
    }

    public String getCrontab() {
        return crontab;
    }

    public void setCrontab(String crontab) {
        this.crontab = crontab;
    }
}
