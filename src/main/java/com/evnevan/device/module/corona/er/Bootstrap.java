/*
 * Bootstrap for this device module. Its onModelLoaded callback is empty, so this class adds no
 * work when the device model is loaded.
 */
package com.evnevan.device.module.corona.er;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

/**
* Starts device common stuff
*
*/
public class Bootstrap
extends AbstractBootstrap {

	@Override
	public void onModelLoaded(final IDeviceModel deviceModel) {
	}

}
