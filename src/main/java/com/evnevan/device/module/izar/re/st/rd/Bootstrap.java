package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.rc.pulse.RcLifetimeCalculator;

/**
 * Bootstrap DeviceModule for this Device type.
 */
public class Bootstrap extends AbstractBootstrap {

  public Bootstrap() {
    super();
  }

  /**
   * Call back method: <br>
   * Registers the lifetime calculator as injection object when the device model is loaded.
   */
  @Override
  public void onModelLoaded(IDeviceModel deviceModel) {
    RcLifetimeCalculator lifecalculator = new RcLifetimeCalculator();
    this.registerInjectionObjects(RcLifetimeCalculator.class, lifecalculator);
  };
}
