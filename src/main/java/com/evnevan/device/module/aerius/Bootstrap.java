/*
 * Registers injection objects for the loaded model by type through the base class: the
 * configuration pop-up service taken from the shared DeviceServicesImpl instance, and an
 * AsciiHelper.
 */
package com.evnevan.device.module.aerius;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.utils.AsciiHelper;

public class Bootstrap extends AbstractBootstrap {

  @Override
  public void onModelLoaded(final IDeviceModel model) {
    registerInjectionObjects(IDeviceConfigurationPopUpService.class,
        DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());

    // A new AsciiHelper is built on each model load, so every loaded model gets its own helper
    // rather than a shared one.
    AsciiHelper asciiHelper = new AsciiHelper();
    super.registerInjectionObjects(AsciiHelper.class, asciiHelper);
  }

}
