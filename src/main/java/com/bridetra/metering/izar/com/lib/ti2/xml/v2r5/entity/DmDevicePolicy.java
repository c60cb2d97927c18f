package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**        
 * A policy for a device. The &lt;i&gt;policy&lt;/i&gt; contains all valid &lt;i&gt;deviceUid&lt;/i&gt; values that match the same policy.
 */
@Root(name = "DmDevicePolicy")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "deviceUid", "policy" }, attributes = { })
public class DmDevicePolicy {
	// Written inline, so each UID is its own deviceUid element with no wrapping list element.
	// Being required, a null list fails serialization, so a null set through the setter must be
	// replaced before writing.
	@ElementList(entry = "deviceUid", inline = true, required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<String> deviceUid;
    @Element(required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmDataHandlingPolicy policy;
    
	/** All Device UIDs that should match the policy. 
     * @return List of all members of the deviceUid list.
     */
    public List<String> getDeviceUid() {
        // The list is created on first access and returned live, so callers add UIDs to it
        // directly; there is no separate add method.
        if (deviceUid == null) {
            deviceUid = new ArrayList<String>();
        }
        return this.deviceUid;
    }
    /** Set new list of Device UIDs
     * @param deviceUid
     */
    public void setDeviceUid(List<String> deviceUid) {
        this.deviceUid = deviceUid;
    }
    
    /** A policy for a device. The &lt;i&gt;policy&lt;/i&gt; contains all valid &lt;i&gt;deviceUid&lt;/i&gt; values that match the same policy.
     * @return the policy
     * @see DmDataHandlingPolicy
     */
    public DmDataHandlingPolicy getPolicy() {
        return this.policy;
    }
    /** Set new policy.
     * @param dmDataHandlingPolicy the policy to set
     */
    public void setPolicy(DmDataHandlingPolicy dmDataHandlingPolicy) {
        this.policy = dmDataHandlingPolicy;
    }


}
