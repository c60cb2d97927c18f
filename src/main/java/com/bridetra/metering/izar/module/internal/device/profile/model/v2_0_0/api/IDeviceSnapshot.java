/*
 * Extends the data item with a captured device's medium, fabrication number, SPDE number and
 * serial number.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api;

public interface IDeviceSnapshot extends IDeviceDataItem {
  
  String getDeviceMedium();
  
  void setDeviceMedium(String value);

  boolean isSetDeviceMedium();

  void unsetDeviceMedium();

  /**
   * Of the four snapshot fields, fabrication number is the only one without isSet and unset
   * methods.
   */
  String getDeviceFabricationNumber();
  
  void setDeviceFabricationNumber(String value);
  
  String getDeviceSpdeNumber();
  
  void setDeviceSpdeNumber(String value);
  
  boolean isSetDeviceSpdeNumber();

  void unsetDeviceSpdeNumber();

  String getDeviceSerialNumber();

  void setDeviceSerialNumber(String value);

  boolean isSetDeviceSerialNumber();

  void unsetDeviceSerialNumber();
  
}
