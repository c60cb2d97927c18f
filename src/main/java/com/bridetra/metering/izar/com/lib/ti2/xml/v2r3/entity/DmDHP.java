/*
 * Binds an XML element that carries a required version attribute, any number of policies elements
 * mapped to DmHandlingPolicy, and an optional sensorStatusMapping text element. The Simple XML
 * framework reads and writes these through the field annotations in the listed element order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "policies",
    "sensorStatusMapping"
}, attributes = {
    "version"
})
@Root(name = "DmDHP")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDHP {

    // The list is inline, so each policy is written as a direct policies child element rather than
    // inside a wrapper.
    @ElementList(entry = "policies", inline = true, name = "policies", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmHandlingPolicy> policies;
    // This is held as plain element text; nothing here parses or checks its content, and it is
    // null when the element is absent.
    @Element(name = "sensorStatusMapping", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String sensorStatusMapping;
    @Attribute(required = true, name = "version")
    private String version;

    /**
     * 
     * @return
     *     The policies
     */
    public List<DmHandlingPolicy> getPolicies() {
        // Lazily installs an empty ArrayList, so callers can append policies without a null check.
        if (policies == null) {
            policies = new ArrayList<DmHandlingPolicy>();
        }
        return policies;
    }

    /**
     * 
     * @param policies
     *     The policies
     */
    public void setPolicies(List<DmHandlingPolicy> policies) {
        this.policies = policies;
    }

    /**
     * 
     * @return
     *     The sensorStatusMapping
     */
    public String getSensorStatusMapping() {
        return sensorStatusMapping;
    }

    /**
     * 
     * @param sensorStatusMapping
     *     The sensorStatusMapping
     */
    public void setSensorStatusMapping(String sensorStatusMapping) {
        this.sensorStatusMapping = sensorStatusMapping;
    }

    /**
     * 
     * @return
     *     The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
