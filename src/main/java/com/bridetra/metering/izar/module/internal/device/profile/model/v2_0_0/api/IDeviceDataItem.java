/*
 * Declares the common EMF model object behind device profiles and snapshots: a data item type, the
 * device's module, manufacturer, generation, radio module and firmware identity, when and under
 * which user role the item was created, and a list of named byte-array values.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface IDeviceDataItem extends EObject {
  
  void setEnumType(EnumDataItemType value);
  
  EnumDataItemType getEnumType();

  void setEnumDeviceModule(String value);
  
  String getEnumDeviceModule();

  void setDeviceManufacturer(String value);
  
  String getDeviceManufacturer();
  
  void setDeviceGeneration(String value);
  
  String getDeviceGeneration();
  
  void setDeviceRadioModuleType(String value);
  
  String getDeviceRadioModuleType();
  
  String getDeviceFirmwareMain();
  
  void setDeviceFirmwareMain(String value);
  
  String getDeviceFirmwareSub();
  
  void setDeviceFirmwareSub(String value);

  /**
   * Sub and patch firmware, RDC type and creation user role have isSet and unset methods, so an
   * absent value can be told apart from one set explicitly.
   */
  boolean isSetDeviceFirmwareSub();

  void unsetDeviceFirmwareSub();

  String getDeviceFirmwarePatch();

  void setDeviceFirmwarePatch(String value);

  boolean isSetDeviceFirmwarePatch();

  void unsetDeviceFirmwarePatch();
  
  String getDeviceRdcType();
  
  void setDeviceRdcType(String value);

  boolean isSetDeviceRdcType();

  void unsetDeviceRdcType();
  
  long getCreationTimeMillis();
  
  void setCreationTimeMillis(long value);
  
  String getCreationUserRole();
  
  void setCreationUserRole(String value);

  boolean isSetCreationUserRole();

  void unsetCreationUserRole();
  
  List<IDeviceProfileValue> getValues();
  
}
