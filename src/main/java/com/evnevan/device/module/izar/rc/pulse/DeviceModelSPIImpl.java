/*
 * Declares what this device module supports and needs: the device kind it serves, the set of
 * matcher resource paths, the resource holding default communication parameters, and the license
 * feature required to use it. The matcher paths are all built from short ids under one fixed
 * classpath prefix with a `.properties` suffix.
 */
package com.evnevan.device.module.izar.rc.pulse;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Simple implementation of <code>IDeviceModelSPI</code>. Implements mandatory <code>features</code>
 * and <code>license</code> for this device model.
 * 
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

  /** {@inheritDoc} */
  @Override
  public EnumDeviceModule getSupportedDevice() {
    return EnumDeviceModule.IZAR_RADIO_RC_PULSE;
  }
  
  /**
   * For example, the id `80_HYD_RCH` becomes
   * `/com/evnevan/device/module/izar/rc/pulse/matcher/80_HYD_RCH.properties`; because the target
   * is a set, adding an id twice leaves one entry.
   */
  private static void add(final Set<String> mappings, final String id){
    mappings.add("/com/evnevan/device/module/izar/rc/pulse/matcher/" + id + ".properties");
  }

  /** {@inheritDoc} */
  @Override
  public Set<String> getSupportedMatchers() {
    // A new set is built on each call, so callers never share state; the HashSet keeps no
    // insertion order.
    final Set<String> asyncMappings = new HashSet<String>();
    
    add(asyncMappings, "78_DME_RCI_R4");
    add(asyncMappings, "78_SAP_RCI_R4_PL");
    add(asyncMappings, "79_SAP_RCI_R4_Light");
    add(asyncMappings, "79_DME_RCI_R4_Light");
    add(asyncMappings, "80_EWT_RCH");
    add(asyncMappings, "80_HYD_RCH");
    add(asyncMappings, "80_SAP_RCH");
    add(asyncMappings, "81_EWT_RE");
    add(asyncMappings, "81_HYD_RE");
    add(asyncMappings, "81_SAP_RE");
    add(asyncMappings, "85_EWT_RCH");
    add(asyncMappings, "85_HYD_RCH");
    add(asyncMappings, "85_SAP_RCH");
    add(asyncMappings, "86_EWT_RE");
    add(asyncMappings, "86_HYD_RE");
    add(asyncMappings, "86_SAP_RE");
    add(asyncMappings, "87_EWT_RCI");
    add(asyncMappings, "87_HYD_RCI");
    add(asyncMappings, "87_SAP_RCI");
    add(asyncMappings, "89_SAP_RCI_Light");
    add(asyncMappings, "8C_HYD_RCI_W");
    add(asyncMappings, "8C_SAP_RCI_W");
    add(asyncMappings, "8E_SAP_RCI_R4_W");
    
    // Wrapped as unmodifiable so callers cannot add or remove matcher paths.
    return Collections.unmodifiableSet(asyncMappings);
  }
  

  /** {@inheritDoc} */
  @Override
  public String getSupportedComParams() {
    return "/com/evnevan/device/module/izar/rc/pulse/communication/default.properties";
  }

  /** {@inheritDoc} */
  @Override
  public Feature getRequiredFeature() {
    return Feature.CONFIG_BASIC;
  }
}
