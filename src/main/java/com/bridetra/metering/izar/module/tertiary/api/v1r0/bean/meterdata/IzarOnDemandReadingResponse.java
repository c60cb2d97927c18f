/*
 * Marks a meter data package as an on demand reading response, keeping the parent's record storage
 * and normal priority but reporting the RPP tertiary type.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Specifies an on demand reading response (RPP)
 * 
 *
 */
@Keep
public class IzarOnDemandReadingResponse extends IzarMeterDataPackage {

  public IzarOnDemandReadingResponse(IzarDataPackageInfo info) {
    super(info);
  }

  @Override
  public EnumHyTertiaryType getType() {
    return EnumHyTertiaryType.RPP;
  }

}
