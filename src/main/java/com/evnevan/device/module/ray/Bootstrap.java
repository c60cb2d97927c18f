package com.evnevan.device.module.ray;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

/**
 * This class is used to startup the device module.
 *
 */
public class Bootstrap extends AbstractBootstrap {
    /**
     * Loading the model triggers no extra setup for this module.
     */
    @Override
    public void onModelLoaded(final IDeviceModel deviceModel) {
    }
}
