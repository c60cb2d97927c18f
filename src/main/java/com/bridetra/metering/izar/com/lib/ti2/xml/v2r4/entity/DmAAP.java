/*
 * Maps the DmAAP element: one required action, one required status, three optional repeated lists
 * (logs, infos, options) and a required version attribute. Each list getter creates an empty
 * ArrayList on first use, so callers can add entries at once without calling a setter. The setters
 * store whatever they are given, including null, and the next getter call then swaps that null for
 * a new empty list.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmAAP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "action", "status", "logs", "infos", "options" }, attributes = { "version" })
public class DmAAP {

    public DmAction getAction() {
        return action;
    }

    public void setAction(DmAction action) {
        this.action = action;
    }

    public DmStatus getStatus() {
        return status;
    }

    public void setStatus(DmStatus status) {
        this.status = status;
    }

    // Returns the same list instance on every call until setLogs replaces it, so entries added
    // through this reference end up in the written XML.
    public List<String> getLogs() {
        if (logs == null) {
            this.logs = new ArrayList<String>();
        }
        return logs;
    }

    public void setLogs(List<String> logs) {
        this.logs = logs;
    }

    public List<String> getInfos() {
        if (infos == null) {
            this.infos = new ArrayList<String>();
        }
        return infos;
    }

    public void setInfos(List<String> infos) {
        this.infos = infos;
    }

    public List<DmOption> getOptions() {
        if (options == null) {
            this.options = new ArrayList<DmOption>();
        }
        return options;
    }

    public void setOptions(List<DmOption> options) {
        this.options = options;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Element(name = "action", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAction action;

    @Element(name = "status", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmStatus status;

    // With inline = true, each string becomes its own logs element directly under DmAAP, with no
    // wrapping container element.
    @ElementList(entry = "logs", inline = true, name = "logs", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> logs;

    @ElementList(entry = "infos", inline = true, name = "infos", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> infos;

    // Uses the same inline layout as logs, but each entry is a DmOption mapped by its own
    // annotations.
    @ElementList(entry = "options", inline = true, name = "options", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmOption> options;

    @Attribute(name = "version", required = true)
    private String version;

}
