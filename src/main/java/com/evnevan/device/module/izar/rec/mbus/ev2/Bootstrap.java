/*
 * Plugs this module into AbstractBootstrap; onModelLoaded ignores the loaded model and does
 * nothing.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

public class Bootstrap extends AbstractBootstrap {

    @Override
    public void onModelLoaded(IDeviceModel deviceModel) {
    }
}
