/*
 * Supplies the AbstractBootstrap subclass for this device package; both its constructor and its
 * onModelLoaded override do nothing.
 */
package com.evnevan.device.module.izar.ri.emspatvag;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

public class Bootstrap extends AbstractBootstrap
{

	public Bootstrap()
	{

	}

	@Override
	public void onModelLoaded( IDeviceModel aDeviceModel )
	{

	}

}
