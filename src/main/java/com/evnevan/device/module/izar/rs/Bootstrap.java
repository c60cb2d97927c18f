package com.evnevan.device.module.izar.rs;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

/**
 * This class is required to bootstrap the sub module.
 *
 */
public class Bootstrap extends AbstractBootstrap {

    /**
     * No setup is needed once the model is loaded, so this hook does nothing.
     */
    @SuppressWarnings("unused")
    @Override
    public void onModelLoaded(IDeviceModel deviceModel) {
        // No startup actions required.
    }

}
