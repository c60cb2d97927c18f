/*
 * Supplies the fixed configuration for the IR_T_EXT_ST device module: the device it serves, one
 * matcher resource, no communication parameters and the license feature it needs. The matcher path
 * is derived from the device's package name.
 */
package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of device spezific config values for the IZAR firmware device module for this type
 * of device.
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {
  /**
   * Built in the field initializer by calling getSupportedDevice, e.g. a package name "a.b" yields
   * "/a/b/matcher/".
   */
  private final String packageFolder =
      "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";

  @Override
  public EnumDeviceModule getSupportedDevice() {
    return EnumDeviceModule.IR_T_EXT_ST;
  }

  @Override
  public Set<String> getSupportedMatchers() {
    Set<String> result = new HashSet<String>();
    result.add(packageFolder + "Izarstrealdatav8820.properties");

    // The set holds exactly one path and cannot be changed by callers.
    return Collections.unmodifiableSet(result);
  }

  @Override
  public String getSupportedComParams() {
    // Returns null, not an empty string, so callers must handle a missing value.
    return null;
  }

  @Override
  public Feature getRequiredFeature() {
    return Feature.CONFIG_BASIC;
  }
}
