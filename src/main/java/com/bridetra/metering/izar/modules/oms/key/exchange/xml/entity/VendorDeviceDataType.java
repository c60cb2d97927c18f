/*
 * Simple XML binding for a vendor device-data block: its DeviceData children, in the
 * DMVendorNameSpace namespace, go into one list that the getter creates on first use.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DeviceData;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "VendorDeviceDataType")
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
public class VendorDeviceDataType {

    /**
     * Inline, so each DeviceData child sits directly under this element with no wrapper element.
     */
    @ElementList(inline = true, name = "DeviceData", entry = "DeviceData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private List<DeviceData> deviceData;

    public VendorDeviceDataType() {
        super();
    }

    public List<DeviceData> getDeviceData() {
        // The field stays null when a read document has no DeviceData; callers then get an empty
        // live list.
        if (deviceData == null) {
            deviceData = new ArrayList<DeviceData>();
        }
        return this.deviceData;
    }

    public void setDeviceData(final List<DeviceData> value) {
        deviceData = value;
    }
}
