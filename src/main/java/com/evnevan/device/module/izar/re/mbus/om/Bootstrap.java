/*
 * Hooks into device model loading through AbstractBootstrap; onModelLoaded receives the loaded
 * model and takes no action with it.
 */
package com.evnevan.device.module.izar.re.mbus.om;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

public class Bootstrap extends AbstractBootstrap {

    public Bootstrap() {
        /* do nothing */
    }

    /** {@inheritDoc} */
    @Override
    public void onModelLoaded(final IDeviceModel deviceModel) {

    }

}
