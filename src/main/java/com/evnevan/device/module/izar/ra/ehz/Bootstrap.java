/*
 * Extends the shared bootstrap base with an empty model-loaded callback, so loading adds no
 * module-specific setup.
 */
package com.evnevan.device.module.izar.ra.ehz;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

public class Bootstrap extends AbstractBootstrap
{
    @Override
    public void onModelLoaded(final IDeviceModel deviceModel)
    {
    }
}
