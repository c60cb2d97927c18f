package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r4;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmADP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.List;

public final class MeterDataPackagePackerV2R4 {

  private MeterDataPackagePackerV2R4() {
  }

  /**
   * Pack the given {@link IzarMeterDataPackage} into the given {@link HyTertiary}.
   * @param ti2HyTertiary the DMTertiary into which to pack all the fields contained in the given meter data package.
   * @param imdp the IzarMeterDataPackage from which to retrieve all the fields.
   */
  public static void packInto(final HyTertiary ti2HyTertiary, final IzarMeterDataPackage imdp) {
    final List<DmMeterData> dmMeters = MeterDataConverterV2R4.getDmMeterData(imdp.getMeterData());

    if (imdp.getType() == EnumHyTertiaryType.MDP) {
      final DmMDP mdp = new DmMDP();
      mdp.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
      // An empty meter list leaves md unset rather than assigning an empty list. The same rule
      // applies to all three branches.
      if (!dmMeters.isEmpty()) {
        mdp.setMd(dmMeters);
      }
      ti2HyTertiary.setMdp(mdp);
    } else if (imdp.getType() == EnumHyTertiaryType.RPP) {
      final DmRPP rpp = new DmRPP();
      rpp.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
      if (!dmMeters.isEmpty()) {
        rpp.setMd(dmMeters);
      }
      ti2HyTertiary.setRpp(rpp);
    } else if (imdp.getType() == EnumHyTertiaryType.ADP) {
      final DmADP adp = new DmADP();
      adp.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
      if (!dmMeters.isEmpty()) {
        adp.setMd(dmMeters);
      }
      ti2HyTertiary.setAdp(adp);
    }

  }

}
