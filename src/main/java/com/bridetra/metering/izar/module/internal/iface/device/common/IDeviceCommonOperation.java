/*
 * Adds a getter and setter for the device model, so the model an operation runs for is set from
 * outside rather than fixed by its type.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;

/**
 * A device operation shared by several device models, which is given the device model it runs for.
 */
public interface IDeviceCommonOperation extends IDeviceOperation {

    IDeviceModel getDeviceModel();

    void setDeviceModel(IDeviceModel deviceModel);
}
