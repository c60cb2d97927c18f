/*
 * Holds the device model an operation works on in one mutable field, which stays null until
 * setDeviceModel is called; getDeviceModel returns the value set last.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;

/**
 * abstract base class for a device model operation
 */
public abstract class AbstractDeviceCommonOperation implements IDeviceCommonOperation {

    private IDeviceModel deviceModel;

    @Override
    public IDeviceModel getDeviceModel() {
        return deviceModel;
    }

    @Override
    public void setDeviceModel(IDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

}
