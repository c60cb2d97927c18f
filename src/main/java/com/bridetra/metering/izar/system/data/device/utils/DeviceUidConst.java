package com.bridetra.metering.izar.system.data.device.utils;

/**
 * Constants class.
 *
 */
public final class DeviceUidConst {
  
  /** Device uid of the HE monitoring system. */
  public static final String DEVICEUID_HE_MONITORING = "H00000IZARMOM";
  
  /** Device uid of the HE meter data system. */
  public static final String DEVICEUID_HE_METERDATA = "H00000IZARMDM";
  
  /** Device uid of the registry system. */
  public static final String DEVICEUID_REGISTRY = "registry";
  
  /**
   * Holds only constants; the private constructor keeps the class from being instantiated.
   */
  private DeviceUidConst() {
    
  }
}
