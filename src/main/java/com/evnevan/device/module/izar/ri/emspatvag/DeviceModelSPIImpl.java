package com.evnevan.device.module.izar.ri.emspatvag;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class provides important attributes of the device model. This allows the device support to establish a logical view
 * to the physical implementation.
 * 
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI
{

  // the package folder of the matchers
  private final String packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";

  /**
   * {@inheritDoc}
   */
  @Override
  public EnumDeviceModule getSupportedDevice()
  {
    // This value also fixes packageFolder, since its package name becomes the matcher resource
    // path.
    return EnumDeviceModule.IR_T_EMSPATVAG;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Set<String> getSupportedMatchers()
  {
    Set<String> result = new HashSet<String>();
    // This resolves to the package path with slashes, followed by
    // "/matcher/IzarRTIEmsPatvag.properties".
    result.add( packageFolder + "IzarRTIEmsPatvag.properties" );

    // Callers get a read-only view, and adding to it throws UnsupportedOperationException.
    return Collections.unmodifiableSet( result );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getSupportedComParams()
  {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Feature getRequiredFeature()
  {
    // This model requires the CONFIG_ADVANCED license feature.
    return Feature.CONFIG_ADVANCED;
  }


}
