/*
 * Same shape as the per-device policy mapping but keyed by identifier prefixes: one or more inline
 * deviceUidPrefix elements, then a required policy element, all in one namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the device policy template on the root DmDevicePolicyTemplate
 */
@Root(name = "DmDevicePolicyTemplate")
@Order(attributes = {}, elements = {"deviceUidPrefix", "policy"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDevicePolicyTemplate {
    // Each prefix is written as a separate deviceUidPrefix element directly under the root; the
    // list is marked required, so it must be present when reading.
    @org.simpleframework.xml.ElementList(name = "deviceUidPrefix", entry = "deviceUidPrefix", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> deviceUidPrefix;
    @org.simpleframework.xml.Element(name = "policy", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataHandlingPolicy policy;

    public List<String> getDeviceUidPrefix() {
        // Lazily creates the list, so this getter never returns null and any additions go straight
        // into this object.
        if (this.deviceUidPrefix == null) {
            this.deviceUidPrefix = new ArrayList<>();
        }
        return this.deviceUidPrefix;
    }

    /**
     * sets deviceUidPrefix
     *
     * @param deviceUidPrefix
     */
    public void setDeviceUidPrefix(List<String> deviceUidPrefix) {
        this.deviceUidPrefix = deviceUidPrefix;
    }

    public DmDataHandlingPolicy getPolicy() {
        return policy;
    }

    /**
     * sets policy
     *
     * @param policy
     */
    public void setPolicy(DmDataHandlingPolicy policy) {
        this.policy = policy;
    }


}
