package com.bridetra.metering.izar.dm.xml.generic.key.exchange.xml.entity.vendor;

import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.VendorData;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DeviceData;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Entity expected to offer functionality on generic key files for BridetraMetering.</p>
 * <p>This type is only required to make it possible to read generic key files from vendor.</p>
 */
public class DmVendorData extends VendorData{

    /**
     * The getters return these live lists, so changes made through them show up in this object.
     * The converter writes all device data before any order.
     */
    private final List<DeviceData> deviceDataList = new ArrayList<DeviceData>();
    private final List<Order> orderList = new ArrayList<Order>();

    /**
     * @return the deviceDataList
     */
    public List<DeviceData> getDeviceDataList() {
        return deviceDataList;
    }

    /**
     * @param deviceData the deviceData to add
     */
    public void addDeviceData(DeviceData deviceData) {
        // Entries keep their insertion order, and duplicates are kept.
        deviceDataList.add(deviceData);
    }

    
    /**
     * @return the orderList
     */
    public List<Order> getOrderList() {
        return orderList;
    }

    /**
     * @param order the order to add
     */
    public void addOrder(Order order) {
        orderList.add(order);
    }
    
    
}
