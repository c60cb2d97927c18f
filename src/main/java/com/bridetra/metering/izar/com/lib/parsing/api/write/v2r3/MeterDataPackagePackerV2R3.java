package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmADP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmRPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.List;

/**
 * Converts packages of readings into the V2R3 data package format of a
 * HyTertiary object.
 */
public final class MeterDataPackagePackerV2R3 {

    /**
     * Static-only helper; it is never instantiated.
     */
    private MeterDataPackagePackerV2R3() {

    }

    /**
     * Methode to transform a IzarMeterDataPackage into a V2R3 data package
     * (MDP, RPP or ADP) and set it into the HyTertiary object.
     */
    public static void packInto(HyTertiary hyTertiary, IzarMeterDataPackage imdp) {
        // We need to convert compatible types into the different MBusTypes into
        // MeterDataV2R3
        final List<DmMeterData> dmMeterData = MeterDataConverterV2R3.getDmMeterData(imdp.getMeterData());

        // We need to convert all other non MeterData types
        final List<DmSensorData> dmSensorData = MeterDataConverterV2R3.getDmSensorData(imdp.getMeterData());

        // Now that all converting has been done we need to consider what type
        // of
        // DataPackageV2R3 the HyTertiary object will contain
        if (imdp.getType() == EnumHyTertiaryType.MDP) {
            // The converted lists are set only when non-empty, so an empty md or sd keeps the
            // entity's default. The version is always the 2R3 schema version.
            DmMDP dataPackageV2R3 = new DmMDP();
            dataPackageV2R3.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());

            if (!dmMeterData.isEmpty()) {
                dataPackageV2R3.setMd(dmMeterData);
            }

            if (!dmSensorData.isEmpty()) {
                dataPackageV2R3.setSd(dmSensorData);
            }

            // Set MDP into HyTertiary
            hyTertiary.setMdp(dataPackageV2R3);
        } else if (imdp.getType() == EnumHyTertiaryType.RPP) {
            // Same filling rules as MDP; only the package class and the HyTertiary setter differ.
            DmRPP dataPackageV2R3RPP = new DmRPP();
            dataPackageV2R3RPP.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());

            if (!dmMeterData.isEmpty()) {
                dataPackageV2R3RPP.setMd(dmMeterData);
            }

            if (!dmSensorData.isEmpty()) {
                dataPackageV2R3RPP.setSd(dmSensorData);
            }

            // Set RPP into HyTertiary
            hyTertiary.setRpp(dataPackageV2R3RPP);
        } else if (imdp.getType() == EnumHyTertiaryType.ADP) {
            // For any type other than MDP, RPP or ADP, nothing is set on hyTertiary and the
            // converted lists are dropped.
            DmADP dataPackageV2R3AD = new DmADP();
            dataPackageV2R3AD.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());

            if (!dmMeterData.isEmpty()) {
                dataPackageV2R3AD.setMd(dmMeterData);
            }

            if (!dmSensorData.isEmpty()) {
                dataPackageV2R3AD.setSd(dmSensorData);
            }

            // Set ADP into HyTertiary
            hyTertiary.setAdp(dataPackageV2R3AD);
        }

    }
}
