/*
 * Converts a mobile device status bean into the DSP section of a TI2 2.3 HyTertiary. The section
 * carries the optional WGS84 position, the software build number and version, and one DmTourInfo
 * per tour status entry. The tour entries keep the bean's iteration order. Any DSP already on the
 * HyTertiary is replaced.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDSP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTourInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTourStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTourType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarTourInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;

/**
 * Packs pojo DSP instances to HyTertiary pojos in TI2 2.3
 */
public final class DeviceStatusPackagePackerV2R3 {
    
    private DeviceStatusPackagePackerV2R3() {
    }
    
    public static void packInto(final HyTertiary hyTertiary, final IzarMobileDeviceStatus dataPackage) {
        final DmDSP dmDSP = new DmDSP();
        dmDSP.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
        // Position is optional. Without one, the DSP has no position element instead of one with
        // empty coordinates.
        if (dataPackage.getPosition() != null) {
            final DmPositionWgs84 positionWgs84 = new DmPositionWgs84();
            positionWgs84.setElevation(dataPackage.getPosition().getElevation());
            positionWgs84.setLatitude(dataPackage.getPosition().getLatitude());
            positionWgs84.setLongitude(dataPackage.getPosition().getLongitude());
            dmDSP.setPosition(positionWgs84);
        }
        dmDSP.setSoftwareBuildNumber(dataPackage.getSoftwareBuildNumber());
        dmDSP.setSoftwareVersion(dataPackage.getSoftwareVersion());
        // Presized to the tour count. getTourStatus() must be non-null, and an empty status list
        // yields an empty tour list.
        final List<DmTourInfo> tours = new ArrayList<DmTourInfo>(dataPackage.getTourStatus().size());
        for (final IzarTourInfo tour : dataPackage.getTourStatus()) {
            final DmTourInfo tourInfo = new DmTourInfo();
            // The boolean adhoc flag maps onto just two tour types: true gives ADHOC and false
            // gives READ.
            tourInfo.setType(tour.isAdhoc() ? DmTourType.ADHOC : DmTourType.READ);
            tourInfo.setAlarmCount(tour.getAlarmCount());
            tourInfo.setReadCount(tour.getReadCount());
            tourInfo.setStatus(ParsingUtils.convert(tour.getStatus(), DmTourStatus.class, null));
            tourInfo.setTotalCount(tour.getTotalCount());
            tourInfo.setTourName(tour.getTourName());
            tourInfo.setStorageId(tour.getStorageId());
            tours.add(tourInfo);
        }
        dmDSP.setTourStatus(tours);
        hyTertiary.setDsp(dmDSP);
    }
}
