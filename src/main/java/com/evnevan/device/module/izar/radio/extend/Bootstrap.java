/*
 * Hooks into the base bootstrap lifecycle. Once the device model is loaded, it registers the
 * configuration pop-up service from DeviceServicesImpl.INSTANCE as the object to inject wherever
 * IDeviceConfigurationPopUpService is requested.
 */
package com.evnevan.device.module.izar.radio.extend;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;

public class Bootstrap
  extends AbstractBootstrap
{
  public void onModelLoaded(IDeviceModel deviceModel)
  {
    // The service is looked up at load time, so the registered instance is whatever the singleton
    // holds at that moment.
    registerInjectionObjects(IDeviceConfigurationPopUpService.class, DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());
  }
}
