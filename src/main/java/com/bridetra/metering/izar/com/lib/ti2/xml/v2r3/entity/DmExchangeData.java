/*
 * Maps one device replacement record for the Simple XML framework. It holds a required replaceTS
 * attribute and three optional child elements: a replacement failure, the unmounted device and the
 * mounted device, the last two both DmExchangeDevice. The @Order annotation fixes the order in
 * which these are written. Any of the children may be null, so readers must check each before use.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmExchangeData complex type.
 */
@Root(name = "DmExchangeData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "replaceTS", }, elements = { "replacementFailure", "unmountedDevice", "mountedDevice" })
public class DmExchangeData {

    @Element(name = "replacementFailure", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmReplacementFailure replacementFailure;

    @Element(name = "unmountedDevice", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExchangeDevice unmountedDevice;

    @Element(name = "mountedDevice", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExchangeDevice mountedDevice;

    // Kept as a raw string that the code never parses, so its format is whatever the XML carries;
    // because it is required, a missing value makes reading fail.
    @Attribute(name = "replaceTS", required = true)
    private String replaceTS;

    public DmReplacementFailure getReplacementFailure() {
        return this.replacementFailure;
    }

    public void setReplacementFailure(DmReplacementFailure value) {
        this.replacementFailure = value;
    }

    public DmExchangeDevice getUnmountedDevice() {
        return this.unmountedDevice;
    }

    public void setUnmountedDevice(DmExchangeDevice value) {
        this.unmountedDevice = value;
    }

    public DmExchangeDevice getMountedDevice() {
        return this.mountedDevice;
    }

    public void setMountedDevice(DmExchangeDevice value) {
        this.mountedDevice = value;
    }

    public String getReplaceTS() {
        return this.replaceTS;
    }

    public void setReplaceTS(String value) {
        this.replaceTS = value;
    }

}
