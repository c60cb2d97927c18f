/*
 * Groups the data-handling rules for one g5Target: lists of device policies and device policy
 * templates plus a required default policy. When written, the elements follow the @Order sequence:
 * g5Target, the two inline lists, then defaultPolicy. Both list getters create empty lists on
 * first use, so callers can append entries without a null check. g5Target and defaultPolicy are
 * required, so reading a document that lacks either one fails.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmHandlingPolicy")
@Order(elements = {"g5Target", "devicePolicies", "devicePolicyTemplates", "defaultPolicy"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmHandlingPolicy {

    @Element(name = "g5Target", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String g5Target;
    // Inline list: each entry is a separate devicePolicies element directly under the root, which
    // is why the entry name and list name are the same.
    @ElementList(required = false, inline = true, name = "devicePolicies", entry = "devicePolicies")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDevicePolicy> devicePolicies;
    @ElementList(required = false, inline = true, name = "devicePolicyTemplates", entry = "devicePolicyTemplates")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDevicePolicyTemplate> devicePolicyTemplates;
    @Element(name = "defaultPolicy", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataHandlingPolicy defaultPolicy;

    public String getG5Target() {
        return g5Target;
    }

    public void setG5Target(String g5Target) {
        this.g5Target = g5Target;
    }

    // Lazily replaces a null field with a new list; the returned list is the live field, so
    // additions show up in the next serialization.
    public List<DmDevicePolicy> getDevicePolicies() {
        if (devicePolicies == null) {
            devicePolicies = new ArrayList<>();
        }
        return devicePolicies;
    }

    public void setDevicePolicies(List<DmDevicePolicy> devicePolicies) {
        this.devicePolicies = devicePolicies;
    }

    public List<DmDevicePolicyTemplate> getDevicePolicyTemplates() {
        if (devicePolicyTemplates == null) {
            devicePolicyTemplates = new ArrayList<>();
        }
        return devicePolicyTemplates;
    }

    public void setDevicePolicyTemplates(List<DmDevicePolicyTemplate> devicePolicyTemplates) {
        this.devicePolicyTemplates = devicePolicyTemplates;
    }

    public DmDataHandlingPolicy getDefaultPolicy() {
        return defaultPolicy;
    }

    public void setDefaultPolicy(DmDataHandlingPolicy defaultPolicy) {
        this.defaultPolicy = defaultPolicy;
    }
}
