/*
 * Maps one time-server setting: a required ntpServer text, an optional active flag and any number
 * of ntpOptions entries. Each entry is a name/value option mapped by the option class. The getter
 * creates the options list lazily, so callers can append without checking for null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpParameter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"ntpServer", "active", "ntpOptions"})
public class DmNtpParameter {

    @Element(name = "ntpServer", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String ntpServer;

    // Optional and boxed, so a missing active element gives null rather than false.
    @Element(name = "active", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

    // Inline, so each option appears as its own ntpOptions element directly under this one. Having
    // no options at all is allowed.
    @ElementList(entry = "ntpOptions", inline = true, name = "ntpOptions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmOption> ntpOptions;

    public DmNtpParameter() { }

    public String getNtpServer() {
        return this.ntpServer;
    }

    public void setNtpServer(String newValue) {
        this.ntpServer = newValue;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setActive(Boolean newValue) {
        this.active = newValue;
    }

    public List<DmOption> getNtpOptions() {
        // The created list is stored back in the field, so entries added through it are
        // serialized.
        if (this.ntpOptions == null){ this.ntpOptions = new ArrayList<DmOption>();}
        return this.ntpOptions;
    }

    public void setNtpOptions(List<DmOption> newValue) {
        this.ntpOptions = newValue;
    }

} // DmNtpParameter
