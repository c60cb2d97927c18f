/*
 * Declares the IR_EXTEND device module to the framework. It lists two matcher property resources,
 * returns no communication parameters and requires the CONFIG_ADVANCED license feature.
 */
package com.evnevan.device.module.izar.radio.extend;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl
  implements IDeviceModelSPI
{
  /**
   * Turns the module's package name into a resource folder, e.g. package "a.b" gives
   * "/a/b/matcher/". This works during construction because getSupportedDevice returns a constant.
   */
  private final String packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";
  
  public EnumDeviceModule getSupportedDevice()
  {
    return EnumDeviceModule.IR_EXTEND;
  }
  
  public Set<String> getSupportedMatchers()
  {
    Set<String> result = new HashSet<>();
    
    result.add(this.packageFolder + "extend_DME.properties");
    result.add(this.packageFolder + "extend_HYD.properties");
    // Wrapped so callers cannot change the matcher list, and a new set is built on each call.
    return Collections.unmodifiableSet(result);
  }
  
  public String getSupportedComParams()
  {
    return null;
  }
  
  public Feature getRequiredFeature()
  {
    return Feature.CONFIG_ADVANCED;
  }
}
