/*
 * Marks a meter data package as an alarm package: it keeps the parent's record list and time
 * frame, reports the ADP tertiary type and flags itself as high priority.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Specifies an alarm data package (ADP)
 * 
 *
 */
@Keep
public class IzarAlarmDataPackage extends IzarMeterDataPackage {

  public IzarAlarmDataPackage(IzarDataPackageInfo info) {
    super(info);
  }

  @Override
  public EnumHyTertiaryType getType() {
    return EnumHyTertiaryType.ADP;
  }

  /**
   * The parent package returns false here, so among the shown package classes only alarm packages
   * report high priority.
   */
  @Override
  public boolean isHighPriority() {
    return true;
  }

}
