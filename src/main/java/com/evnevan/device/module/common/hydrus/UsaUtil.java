/*
 * Classifies meters into USA, MID bulk and USA bulk variants from the device module and the
 * runtime identification data (generation and firmware main, sub and patch numbers), and converts
 * temperatures between two scales. Each variant check reads the module and the runtime data from
 * the given device model and decides only for the modules it handles; for any other module it logs
 * an error and throws DeviceRuntimeException. isBulkVariant combines the two bulk checks. The only
 * state is a static logger.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UsaUtil {
  
  private static final Logger LOG = LoggerFactory.getLogger(UsaUtil.class);
  
  public UsaUtil() {
    
  }

  public double convertCelsiusToFahrenheit(double temperatureCelsius) {
    return temperatureCelsius * 1.8 + 320;
  }

  /**
   * Inverts convertCelsiusToFahrenheit: subtracting 320 and then dividing by 1.8 returns the
   * original Celsius value, up to floating-point rounding.
   */
  public double convertFahrenheitToCelsius(double temperatureFahrenheit) {
    return (temperatureFahrenheit - 320) / 1.8;
  }

  public boolean isUsaVariant(IDeviceModel deviceModel) {
    final IDeviceRuntimeData<? extends IApplicationLayer, ?> runtime =
        deviceModel.getDeviceRuntimeData();
    final EnumDeviceModule module = deviceModel.getDeviceModule();
    
    boolean result = false;
    
    // For HYDRUS_R4 only firmware main 6 with sub 1 counts; the generation and patch are not read.
    if (module == EnumDeviceModule.HYDRUS_R4) {
      result = (runtime.getDeviceFirmwareVersionMain().intValue() == 6)
          && (runtime.getDeviceFirmwareVersionSub().intValue() == 1);
    } else if (module == EnumDeviceModule.HYDRUS_V2) {
      // A HYDRUS_V2 is a USA variant with generation 119 at any firmware, or with generation 118
      // only at firmware exactly 1.1.3; for example, generation 118 at 1.1.4 gives false.
      final boolean usaVariantNormal = runtime.getDeviceGeneration().intValue() == 119;
      final boolean usaVariantWrongId = runtime.getDeviceGeneration().intValue() == 118
          && runtime.getDeviceFirmwareVersionMain().intValue() == 1
          && runtime.getDeviceFirmwareVersionSub().intValue() == 1
          && runtime.getDeviceFirmwareVersionPatch().intValue() == 3;
    
      result = usaVariantNormal || usaVariantWrongId;
    } else {
      LOG.error("Meter model {} does not have support for USA variants", module);
      // Every module other than HYDRUS_R4 and HYDRUS_V2 ends here, so a caller that needs a plain
      // false must check the module first.
      throw new DeviceRuntimeException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL, new Object[] {module});
    }
    
    return result;
  }
  
  /**
   * Checks whether the device model is a USA variant in bulk mode.
   * Bulk Mode: generation 119, FW Version 1.2; Patch 04 or 05.
   * 
   * @param deviceModel
   *          Device Model
   * @return true if bulk variant
   */
  public boolean isUsaBulkVariant(IDeviceModel deviceModel) {
    final IDeviceRuntimeData<? extends IApplicationLayer, ?> runtime =
        deviceModel.getDeviceRuntimeData();
    final EnumDeviceModule module = deviceModel.getDeviceModule();
    
    boolean result = false;
    
    if (module == EnumDeviceModule.HYDRUS_V2) {
      final Integer deviceGeneration = runtime.getDeviceGeneration();
      final Integer deviceFirmwareVersionMain = runtime.getDeviceFirmwareVersionMain();
      final Integer deviceFirmwareVersionSub = runtime.getDeviceFirmwareVersionSub();
      final Integer deviceFirmwareVersionPatch = runtime.getDeviceFirmwareVersionPatch();

      // Comparing the Integer fields with int literals unboxes them, so the values compare
      // numerically, and a null field throws NullPointerException. Each step ANDs into result; for
      // example, generation 119 at firmware 1.2.4 gives true and at 1.2.6 gives false.
      result = deviceGeneration == 119;
      
      result = result && deviceFirmwareVersionMain == 1 && deviceFirmwareVersionSub == 2;
      
      // only patch 04 and 05 are bulk variants
      result = result && (deviceFirmwareVersionPatch == 4 || deviceFirmwareVersionPatch == 5);
      
    } else {
      LOG.error("Meter model {} does not have support for USA variants", module);
      throw new DeviceRuntimeException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL, new Object[] {module});
    }
    
    return result;
  }
  
  /**
   * Checks whether the device model is a MID bulk variant (device generation 117).
   * 
   * @param deviceModel
   *          Device Model
   * @return true if mid bulk variant
   */
  public boolean isMidBulkVariant(IDeviceModel deviceModel) {
    final IDeviceRuntimeData<? extends IApplicationLayer, ?> runtime =
        deviceModel.getDeviceRuntimeData();
    final EnumDeviceModule module = deviceModel.getDeviceModule();
    
    boolean result = false;
    
    if (module == EnumDeviceModule.HYDRUS_V2) {
      // Only generation 117 decides here; the firmware is not read.
      result = runtime.getDeviceGeneration() == 117;
    } else {
      LOG.error("Meter model {} does not support MID or BULK variants", module);
      throw new DeviceRuntimeException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL, new Object[] {module});
    }
    
    return result;
  }
  
  /**
   * Convenience function
   * 
   * @param deviceModel device model
   * @return true if BULK variant
   */
  public boolean isBulkVariant(IDeviceModel deviceModel) {
    // Evaluation short-circuits: a MID bulk device returns true without the USA check, and a
    // module other than HYDRUS_V2 throws from isMidBulkVariant before isUsaBulkVariant runs.
    return isMidBulkVariant(deviceModel) || isUsaBulkVariant(deviceModel);
  } 
}
