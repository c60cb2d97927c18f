/*
 * Describes this device module to the framework: the supported device, one matcher properties
 * resource, no communication parameters, and the license feature a user needs to use it.
 */
package com.evnevan.device.module.aerius;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl implements IDeviceModelSPI {

  /**
   * Built during construction from the device's package name; for a package name a.b.c the value
   * is /a/b/c/matcher/, the resource folder that holds the matcher file.
   */
  private final String packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";

  /** {@inheritDoc} */
  @Override
  public EnumDeviceModule getSupportedDevice() {
    return EnumDeviceModule.AERIUS;
  }

  /** {@inheritDoc} */
  @Override
  public Set<String> getSupportedMatchers() {
    Set<String> result = new HashSet<String>();
    result.add(packageFolder + "aerius_DME.properties");
    // Wrapping the set in an unmodifiable view keeps callers from adding or removing matcher
    // paths.
    return Collections.unmodifiableSet(result);
  }

  /** {@inheritDoc} */
  @Override
  public String getSupportedComParams() {
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public Feature getRequiredFeature() {
    return Feature.CONFIG_ADVANCED;
  }

}
