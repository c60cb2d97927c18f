/*
 * Maps the DmDHP XML root: a repeated policies group of DmHandlingPolicy entries, a single
 * sensorStatusMapping text element and an optional version attribute, all in the shared namespace.
 * The policies getter creates an empty list on demand, and the other accessors pass values through
 * unchanged.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDHP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "policies", "sensorStatusMapping" })
public class DmDHP {

    // Inline list, so each policy is its own policies element with no wrapper; the getter never
    // returns null.
    @ElementList(entry = "policies", inline = true, name = "policies", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmHandlingPolicy> policies;
    // Mapped as a child element holding plain text rather than as an attribute, and kept as an
    // uninterpreted String.
    @Element(name = "sensorStatusMapping", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String sensorStatusMapping;
    @Attribute(name = "version", required = false)
    private String version;

    public List<DmHandlingPolicy> getPolicies() {
        if (policies == null) {
            policies = new ArrayList<DmHandlingPolicy>();
        }
        return policies;
    }

    public void setPolicies(List<DmHandlingPolicy> value) {
        this.policies = value;
    }

    public String getSensorStatusMapping() {
        return sensorStatusMapping;
    }

    public void setSensorStatusMapping(String value) {
        this.sensorStatusMapping = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
