/*
 * Maps a DmExchangeData element describing one exchange through a required replaceTS attribute and
 * two optional DmExchangeDevice children, written unmounted first and mounted second.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={"replaceTS"}, elements={"unmountedDevice", "mountedDevice"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmExchangeData")
public class DmExchangeData {

    // Both device children are optional plain references, so either getter may return null and
    // callers must check before use.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "unmountedDevice", required = false)
    private DmExchangeDevice unmountedDevice;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "mountedDevice", required = false)
    private DmExchangeDevice mountedDevice;
    // Required timestamp kept as an unparsed string; reading fails if it is missing.
    @Attribute(name = "replaceTS", required = true)
    private String replaceTS;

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
