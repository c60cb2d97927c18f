/*
 * Builds the version 2.1 device-status document; it only builds the document, and the caller sends
 * it. The header comes from the manager's client info, and the status part holds the app version
 * and build number. A GPS position is added when one is available, plus one entry per tour with
 * counts, a derived status and a mapped type. GPS and tour data come from the ServicesImpl
 * singleton, and a missing service just leaves its part out.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDSP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.AppVersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper class for the version 2R1 of the DSP TI2 XML Document. Prepares the message to be sent over
 * the IZArNet platform.
 *
 */
public final class PushDeviceStatusV2R1Helper {

    private static final Logger LOG = LoggerFactory.getLogger(PushDeviceStatusV2R1Helper.class);

    public static final PushDeviceStatusV2R1Helper INSTANCE = new PushDeviceStatusV2R1Helper();

    private PushDeviceStatusV2R1Helper() {
    }

    public HyTertiary genV2R1Document(final IMQManager manager) {

        /* create Tertiary document */
        final HyTertiary hyTer = new HyTertiary();
        hyTer.setVersion("2.1");

        /* set DSP.dm.info part */
        final DmInfo dmInfo = new DmInfo();
        dmInfo.setTime(Ti2TimeConverter.getCurrentTi2Time());
        dmInfo.setTarget("H00000IZARMDM");
        // manager must be non-null with client info; unlike the import acknowledgement, no message
        // UID is set in this header.
        final ClientInfo clientInfo = manager.getContext().getClientInfo();
        // Null or empty device UID or type falls back to the fixed defaults.
        dmInfo.setSrc(StringUtils.defaultIfEmpty(clientInfo.getDeviceUid(), "S000000000000"));
        dmInfo.setSrcType(StringUtils.defaultIfEmpty(clientInfo.getDeviceType(), "00"));
        hyTer.setInfo(dmInfo);

        /* set DSP msg */
        final DmDSP msg = new DmDSP();
        msg.setVersion("2.1");
        msg.setSoftwareVersion(AppVersionUtils.INSTANCE.getCurrentAppVersionThreeLetter());
        msg.setSoftwareBuildNumber(AppVersionUtils.INSTANCE.getCurrentAppBuildNumber());

        final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();

        // A position is added only when the GPS service, a current position, latitude and
        // longitude are all present; elevation is copied without a check.
        if (gpsService != null) {
            final GpsPosition position = gpsService.getCurrentPosition();
            if (null != position) {
                final Double latitude = position.getLatitude();
                final Double longitude = position.getLongitude();
                if (latitude != null && longitude != null) {
                    final DmPositionWgs84 gpsPosition = new DmPositionWgs84();
                    gpsPosition.setLatitude(latitude);
                    gpsPosition.setLongitude(longitude);
                    gpsPosition.setElevation(position.getElevation());
                    msg.setPosition(gpsPosition);
                }
            }
        }

        /* tour status */
        try {
            final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            if (tourService != null) {
                for (final Tour tour : tourService.getAllToursWithStats(false)) {
                    final DmTourInfo info = new DmTourInfo();
                    final int countDone = tour.getMeteringPointIsDoneCounter();
                    final int count = tour.getMeteringPointCounter();

                    info.setAlarmCount(tour.getAlarmCounter());
                    info.setReadCount(countDone);
                    // A started tour is STARTED whatever its counts. Otherwise equal counts give
                    // FINISHED and unequal counts give STOPPED; e.g. 12 of 12 gives FINISHED and 5
                    // of 12 gives STOPPED. A tour with 0 points and 0 done also counts as
                    // FINISHED.
                    if (tour.isStarted()) {
                        info.setStatus(DmTourStatus.STARTED);
                    } else if (count == countDone) {
                        info.setStatus(DmTourStatus.FINISHED);
                    } else {
                        info.setStatus(DmTourStatus.STOPPED);
                    }
                    info.setTotalCount(count);
                    info.setTourName(tour.getTourName());
                    info.setStorageId(tour.getTourId());
                    info.setType(getTourType(tour));
                    msg.getTourStatus().add(info);
                }
            }
        } catch (final Exception exc) {
            LOG.error(exc.getMessage(), exc);
        }
        hyTer.setDsp(msg);
        return hyTer;
    }

    /**
     * Maps the app tour type to the 2.1 schema type; CONFIG becomes INSTALL_MIX, and every type
     * not listed falls to READ.
     */
    private DmTourType getTourType(final Tour tour) {
        DmTourType result;
        /* INSTALL, REPLACE, INSTALL_MIX, READ, ADHOC */
        switch (tour.getTourType()) {
            case ADHOC:
                result = DmTourType.ADHOC;
                break;
            case CONFIG:
                result = DmTourType.INSTALL_MIX;
                break;
            case INSTALL:
                result = DmTourType.INSTALL;
                break;
            case REPLACE:
                result = DmTourType.REPLACE;
                break;
            default:
                result = DmTourType.READ;
                break;
        }
        return result;
    }

}
