/*
 * Startup hook for this device module; when the device model is loaded, it does nothing with it.
 */
package com.evnevan.device.module.izar.re.lbus;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

public class Bootstrap extends AbstractBootstrap {

    @Override
    public void onModelLoaded(final IDeviceModel deviceModel) {

    }
}
