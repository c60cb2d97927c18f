/*
 * Pairs an export type with a crontab string that holds its schedule, as one XML element with two
 * required child elements and no attributes.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "exportType",
    "crontab"
}, attributes = {

})
@Root(name = "DmDataExportTrigger")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDataExportTrigger {

    // Both children are required: a missing exportType or crontab element fails the read, and a
    // null field fails the write.
    @Element(name = "exportType", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportType exportType;
    // The crontab is kept as plain text; no schedule syntax is checked here.
    @Element(name = "crontab", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String crontab;

    /**
     * 
     * @return
     *     The exportType
     */
    public DmExportType getExportType() {
        return exportType;
    }

    /**
     * 
     * @param exportType
     *     The exportType
     */
    public void setExportType(DmExportType exportType) {
        this.exportType = exportType;
    }

    /**
     * 
     * @return
     *     The crontab
     */
    public String getCrontab() {
        return crontab;
    }

    /**
     * 
     * @param crontab
     *     The crontab
     */
    public void setCrontab(String crontab) {
        this.crontab = crontab;
    }

}
