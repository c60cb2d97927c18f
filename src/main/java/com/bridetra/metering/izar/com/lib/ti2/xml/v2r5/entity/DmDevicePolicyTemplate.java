/*
 * Maps DmDevicePolicyTemplate, which pairs a list of device UID prefixes with one
 * DmDataHandlingPolicy; output writes the deviceUidPrefix elements first, then the policy.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDevicePolicyTemplate")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "deviceUidPrefix", "policy" }, attributes = { })
public class DmDevicePolicyTemplate {
	// Inline list: each prefix becomes its own deviceUidPrefix element directly under the
	// template, with no wrapper element around the group.
	@ElementList(entry = "deviceUidPrefix", inline = true, required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<String> deviceUidPrefix;
    @Element(required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmDataHandlingPolicy policy;
    
    // Creates the list on first call and returns that live instance, so prefixes are added through
    // it; after setDeviceUidPrefix(null) the next call starts a new empty list.
    public List<String> getDeviceUidPrefix() {
            if (deviceUidPrefix == null) {
                deviceUidPrefix = new ArrayList<String>();
            }
            return this.deviceUidPrefix;
    }
    public void setDeviceUidPrefix(List<String> deviceUidPrefix) {
        this.deviceUidPrefix = deviceUidPrefix;
    }
    
    public DmDataHandlingPolicy getPolicy() {
        return policy;
    }
    public void setPolicy(DmDataHandlingPolicy policy) {
        this.policy = policy;
    }
}
