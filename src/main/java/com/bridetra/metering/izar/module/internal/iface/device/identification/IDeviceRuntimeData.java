/*
 * Declares per-device state held at run time: identification values, keys and passwords to write,
 * the preferred UI and its prefix, the available user group and the last RAM readout with its
 * timestamp. It is generic in the application layer type L and the creation item type I.
 * getSpecificApplicationLayer returns L, while getApplicationLayer returns only the base
 * interface. Fixed data about the device type comes through getStaticData.
 */
package com.bridetra.metering.izar.module.internal.iface.device.identification;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.EnumConfigUi;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;

import java.util.List;

/**
 * @param <L> used application layer
 * @param <I> type of the creation item
 */
public interface IDeviceRuntimeData <L extends IApplicationLayer, I>
{
  /**
   * Typed by I, so callers get the creation item without a cast.
   */
  I getCreationItem();

  IApplicationLayer getApplicationLayer();

  EnumConfigUi getRuntimeUiPreferred();

  void setRuntimeUiPreferred(final EnumConfigUi runtimeUiPreferred);

  String getRuntimeUiPrefix();

  UserGroup getAvailableUserGroup();

  boolean isAvailableUserGroupSet();

  void setAvailableUserGroup(UserGroup availableUserGroup);

  boolean isSyncDateTime();

  boolean isWritePasswords();

  String getDeviceOwnershipNumber();

  String getDeviceFabricationNumber();

  /**
   * The boxed Integer return types let implementations return null for a value that is not known.
   */
  Integer getDeviceRadioModuleType();

  Integer getDeviceGeneration();

  Integer getDeviceMedium();

  Integer getDeviceFirmwareVersionSub();

  Integer getDeviceFirmwareVersionPatch();

  Integer getDeviceFirmwareVersionMain();

  HexString getDeviceManufacturerBytes();

  String getDeviceManufacturerLetterCode();

  String getDeviceSerialNumber();

  String getDeviceSpdeNumber();

  L getSpecificApplicationLayer();

  HexString getWriteSitpUtlKey();

  HexString getWriteRealdataPriosKey();

  HexString getWriteOpenMeteringKey();

  HexString getWriteOpticalPassword();

  /** @return communication password */
  HexString getCommunicationPassword();

  IReadonlyRamData getLastReadoutRamData();

  /**
   * A primitive long, so implementations cannot signal a missing readout with null.
   */
  long getLastReadoutTimestamp();

  public IDeviceStaticData getStaticData();

  public List<DeviceErrorDesc> getStatus();

  public void setRuntimeUiPrefix(final String runtimeUiPrefix);

  public void setDeviceOwnershipNumber(final String deviceOwnershipNumber);

  /** @param communicationPassword communication password */
  void setCommunicationPassword(HexString communicationPassword);

  EnumUserRole getUserRole();

}
