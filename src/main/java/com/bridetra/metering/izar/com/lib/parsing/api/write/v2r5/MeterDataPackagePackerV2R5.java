package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmADP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorDataList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.Collections;
import java.util.List;

/**
 * This class does the main conversion from API to XML beans according TI2 V2 schema.
 *
 */
public final class MeterDataPackagePackerV2R5 {

    /**
     * This class can't be constructed.
     */
    private MeterDataPackagePackerV2R5() {
        // This class should never be constructed.
    }

    /**
     * Inserts an API bean into a XML TI2 V2 bean (usually a sub node)
     *
     * @param hyTer The XML bean
     * @param izarDataPackage The API bean.
     */
    public static void packInto(HyTertiary hyTer, IzarMeterDataPackage izarDataPackage) {

        // The conversion runs before the type check, so for any type other than MDP, RPP or ADP
        // the work is discarded and hyTer is left unchanged.
        final List<DmSensorData> dmSensorData = MeterDataConverterV2R5.getDmSensorData(izarDataPackage.getMeterData());

        if (izarDataPackage.getType() == EnumHyTertiaryType.MDP) {
            final DmMDP mdp = new DmMDP();

            mdp.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());

            final DmSensorDataList sdl = new DmSensorDataList();
            sdl.setSd(dmSensorData);
            // All entries go into a single sensor data list. singletonList is immutable, so adding
            // another list later throws UnsupportedOperationException.
            mdp.setSdl(Collections.singletonList(sdl));

            // Only the node matching the package type is set; the other package nodes on hyTer are
            // left as they were.
            hyTer.setMdp(mdp);
        } else if (izarDataPackage.getType() == EnumHyTertiaryType.RPP) {
            final DmRPP rpp = new DmRPP();

            rpp.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());

            final DmSensorDataList sdl = new DmSensorDataList();
            sdl.setSd(dmSensorData);
            rpp.setSdl(Collections.singletonList(sdl));
            hyTer.setRpp(rpp);
        } else if (izarDataPackage.getType() == EnumHyTertiaryType.ADP) {
            final DmADP adp = new DmADP();

            adp.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());

            final DmSensorDataList sdl = new DmSensorDataList();
            sdl.setSd(dmSensorData);
            adp.setSdl(Collections.singletonList(sdl));
            hyTer.setAdp(adp);
        }
    }
}
