package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Groups capabilities for three scopes: all, device and deviceType. Each is optional and stays
 * null when absent, so callers must check before use. They are written in the order all, device,
 * deviceType.
 */
@Root(name = "DmConfigDataSourceTypeCapabilities")
@Order(elements = {"all", "device", "deviceType"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataSourceTypeCapabilities {

    // The all scope carries only the alarming flag, while device and deviceType also carry a
    // capacity.
    @Element(name = "all", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataSourceAllCapabilities all;
    @Element(name = "device", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataSourceDeviceCapabilities device;
    // An absent deviceType element leaves this null, and a null value is simply not written.
    @Element(name = "deviceType", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataSourceDeviceTypeCapabilities deviceType;

    /**
     * Gets the value of the all property.
     *
     * @return possible object is
     * {@link DmConfigDataSourceAllCapabilities }
     */
    public DmConfigDataSourceAllCapabilities getAll() {
        return all;
    }

    /**
     * Sets the value of the all property.
     *
     * @param value allowed object is {@link DmConfigDataSourceAllCapabilities }
     */
    public void setAll(DmConfigDataSourceAllCapabilities value) {
        this.all = value;
    }

    /**
     * Gets the value of the device property.
     *
     * @return possible object is
     * {@link DmConfigDataSourceDeviceCapabilities }
     */
    public DmConfigDataSourceDeviceCapabilities getDevice() {
        return device;
    }

    /**
     * Sets the value of the device property.
     *
     * @param value allowed object is {@link DmConfigDataSourceDeviceCapabilities }
     */
    public void setDevice(DmConfigDataSourceDeviceCapabilities value) {
        this.device = value;
    }

    /**
     * Gets the value of the deviceType property.
     *
     * @return possible object is
     * {@link DmConfigDataSourceDeviceTypeCapabilities }
     */
    public DmConfigDataSourceDeviceTypeCapabilities getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the value of the deviceType property.
     *
     * @param value allowed object is {@link DmConfigDataSourceDeviceTypeCapabilities }
     */
    public void setDeviceType(DmConfigDataSourceDeviceTypeCapabilities value) {
        this.deviceType = value;
    }

}
