package com.evnevan.device.module.izar.re.mbus;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

/**
 * Hooks into model loading through AbstractBootstrap; onModelLoaded is empty, so loading this
 * device model runs no extra setup here.
 */
public class Bootstrap extends AbstractBootstrap {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onModelLoaded(final IDeviceModel deviceModel) {
	}
}
