/*
 * Binds a data-handling policy to a set of device identifiers for XML exchange: the deviceUid
 * values are written as repeated inline elements, followed by a single policy element. Both are
 * marked required, so a document lacking either one is rejected when read.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the device policy on the root DmDevicePolicy
 */
@Root(name = "DmDevicePolicy")
@Order(attributes = {}, elements = {"deviceUid", "policy"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDevicePolicy {

    // Inline list: each identifier becomes its own deviceUid element directly under the root, with
    // no wrapper.
    @org.simpleframework.xml.ElementList(name = "deviceUid", inline = true, entry = "deviceUid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> deviceUid;

    @org.simpleframework.xml.Element(name = "policy", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataHandlingPolicy policy;

    /**
     * returns deviceUid
     *
     * @return deviceUid
     */
    public List<String> getDeviceUid() {
        // Creates and stores an empty list when none is set, so callers can append identifiers
        // straight to the returned list.
        if (this.deviceUid == null) {
            this.deviceUid = new ArrayList<>();
        }
        return this.deviceUid;
    }

    /**
     * sets deviceUid
     *
     * @param deviceUid
     */
    public void setDeviceUid(List<String> deviceUid) {
        this.deviceUid = deviceUid;
    }

    /**
     * returns policy
     *
     * @return policy
     */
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
