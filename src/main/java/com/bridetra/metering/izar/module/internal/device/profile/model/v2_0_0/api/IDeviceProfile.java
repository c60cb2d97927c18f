/*
 * Extends the data item with a profile name, a system-provided flag and a second list of
 * surrounding values.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api;

import java.util.List;

public interface IDeviceProfile extends IDeviceDataItem {
  
  String getProfileName();
  
  void setProfileName(String value);

  boolean isSystemProvided();
  
  void setSystemProvided(boolean value);

  List<IDeviceProfileValue> getSurroundingValues();
  
}
