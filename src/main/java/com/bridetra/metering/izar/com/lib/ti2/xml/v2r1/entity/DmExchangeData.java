/*
 * Carries a replacement record with one required replaceTS attribute and up to three optional
 * child elements: a replacement failure, the unmounted device and the mounted device, each a
 * nested mapped object. The Order annotation writes the attribute first, then the children in that
 * sequence. Any child absent from the XML is null after reading, and a null child is left out when
 * writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmExchangeData")
@Order(attributes = {"replaceTS"}, elements = {"replacementFailure", "unmountedDevice", "mountedDevice"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExchangeData {

    @Element(required = false, name = "replacementFailure")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmReplacementFailure replacementFailure;
    @Element(required = false, name = "unmountedDevice")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExchangeDevice unmountedDevice;
    @Element(required = false, name = "mountedDevice")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExchangeDevice mountedDevice;
    // The only required member, so reading fails without it. It stays raw text; no date parsing
    // happens here.
    @Attribute(required = true)
    private String replaceTS;

    public DmReplacementFailure getReplacementFailure() {
        return replacementFailure;
    }

    public void setReplacementFailure(DmReplacementFailure value) {
        this.replacementFailure = value;
    }

    public DmExchangeDevice getUnmountedDevice() {
        return unmountedDevice;
    }

    public void setUnmountedDevice(DmExchangeDevice value) {
        this.unmountedDevice = value;
    }

    public DmExchangeDevice getMountedDevice() {
        return mountedDevice;
    }

    public void setMountedDevice(DmExchangeDevice value) {
        this.mountedDevice = value;
    }

    public String getReplaceTS() {
        return replaceTS;
    }

    public void setReplaceTS(String value) {
        this.replaceTS = value;
    }

}
