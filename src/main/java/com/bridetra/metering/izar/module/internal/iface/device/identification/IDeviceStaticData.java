/*
 * Declares fixed descriptive data for a device type: version numbers, manufacturer, radio module
 * type, optical protocol, default communication settings, RAM data names and its module. The UI
 * screen prefix is the only value it lets callers set.
 */
package com.bridetra.metering.izar.module.internal.iface.device.identification;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.utils.settings.OptoParam;

import java.util.List;

public interface IDeviceStaticData
{
  boolean isRoleConceptSupported();

  String getUiScreenPrefix();

  void setUiScreenPrefix(final String uiScreenPrefix);

  EnumProtocolLayer getOptoProtocol();

  OptoParam getDefaultCommunicationProperties();

  /**
   * The version parts are boxed Integers, so implementations may return null for any of them.
   */
  Integer getGeneration();

  Integer getMainVersion();

  Integer getSubVersion();

  Integer getPatchVersion();

  HexString getManufacturer();

  String getDeviceManufacturer();

  Integer getRadioModuleType();

  String getName();

  String getTestLabFeature();

  List<String> getRamDataNames();

  String getDeviceKey();

  String getPackageName();

  EnumDeviceModule getEnumDeviceModule();

}
