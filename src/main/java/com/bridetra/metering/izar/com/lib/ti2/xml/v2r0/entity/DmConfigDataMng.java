/*
 * Holds data-management settings that the Simple framework reads and writes as a DmConfigDataMng
 * element. It has three optional inline lists (exports, meters, receptionFilters) and two required
 * Boolean flags. @Order fixes the output sequence, so the flags are written between the exports
 * and the meters. The list getters create and store an empty list when the field is null, so
 * callers can add items directly; the flag getters return the stored Boolean unchanged.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigDataMng")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "exports", "configFramesEnabled", "reportNewDeviceEnabled", "meters", "receptionFilters" }, attributes = {})
public class DmConfigDataMng {

    // Inline: each export is a sibling exports element under the root with no wrapper; if there
    // are no entries, the field stays null until getExports is called.
    @ElementList(name = "exports", entry = "exports", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmExportDesc>              exports;

    // Required, so reading a document without configFramesEnabled fails in Simple; an instance
    // built in code still holds null until the setter runs.
    @Element(name = "configFramesEnabled", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean                         configFramesEnabled;

    @Element(name = "reportNewDeviceEnabled", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean                         reportNewDeviceEnabled;

    @ElementList(name = "meters", entry = "meters", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmSimpleMeter>             meters;

    @ElementList(name = "receptionFilters", entry = "receptionFilters", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmReceptionFilter>         receptionFilters;

    /**
     * @return the exports
     */
    public List<DmExportDesc> getExports() {
        if (exports == null) {
            exports = new ArrayList<>();
        }
        return exports;
    }

    /**
     * @param value the exports to set
     */
    public void setExports(List<DmExportDesc> value) {
        exports = value;
    }

    /**
     * @return the configFramesEnabled
     */
    public Boolean getConfigFramesEnabled() {
        // May return null; unboxing it straight into a boolean throws NullPointerException.
        return configFramesEnabled;
    }

    /**
     * @param value the configFramesEnabled to set
     */
    public void setConfigFramesEnabled(Boolean value) {
        configFramesEnabled = value;
    }

    /**
     * @return the reportNewDeviceEnabled
     */
    public Boolean getReportNewDeviceEnabled() {
        return reportNewDeviceEnabled;
    }

    /**
     * @param value the reportNewDeviceEnabled to set
     */
    public void setReportNewDeviceEnabled(Boolean value) {
        reportNewDeviceEnabled = value;
    }

    /**
     * @return the meters
     */
    public List<DmSimpleMeter> getMeters() {
        // Same lazy creation as getExports: the new list is kept in the field, so later calls
        // return the same instance.
        if (meters == null) {
            meters = new ArrayList<>();
        }
        return meters;
    }

    /**
     * @param value the meters to set
     */
    public void setMeters(List<DmSimpleMeter> value) {
        // Stores the caller's list itself; passing null makes the next getMeters call start a
        // fresh empty list.
        meters = value;
    }

    /**
     * @return the receptionFilters
     */
    public List<DmReceptionFilter> getReceptionFilters() {
        if (receptionFilters == null) {
            receptionFilters = new ArrayList<>();
        }
        return receptionFilters;
    }

    /**
     * @param value the receptionFilters to set
     */
    public void setReceptionFilters(List<DmReceptionFilter> value) {
        receptionFilters = value;
    }

}
