/*
 * Builds the status document that this device pushes, in tertiary format version 2.3. The header
 * carries the current time, a fixed target and the device's uid and type from the sender's client
 * info, with fixed fallbacks when those are empty. The DSP body carries the app version and build
 * number, the current GPS fix when one is complete, and one entry per tour with its counts, a
 * derived status and a mapped type. Tour collection is guarded, so a failure there is logged and
 * the document is still returned without the remaining tours.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDSP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTourInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTourStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTourType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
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
 * Stateless singleton reached through INSTANCE, so one instance can build any number of documents.
 */
public final class PushDeviceStatusV2R3Helper {

    private static final Logger LOG = LoggerFactory.getLogger(PushDeviceStatusV2R3Helper.class);

    public static final PushDeviceStatusV2R3Helper INSTANCE = new PushDeviceStatusV2R3Helper();

    private PushDeviceStatusV2R3Helper() {
        //  NOP
    }

    /**
     * The sender must have a context with client info, because it is read without null checks; a
     * failure there reaches the caller, while failures in the tour part do not.
     */
    public HyTertiary genV2R3Document(final IMQManager sender) {

        final HyTertiary hyTer = new HyTertiary();
        hyTer.setVersion("2.3");

        final DmInfo dmInfo = new DmInfo();
        dmInfo.setTime(Ti2TimeConverter.getCurrentTi2Time());
        dmInfo.setTarget("H00000IZARMDM");

        final ClientInfo clientInfo = sender.getContext().getClientInfo();
        // defaultIfEmpty swaps both null and "" for the fallback, so src and srcType are never
        // empty in the document.
        dmInfo.setSrc(StringUtils.defaultIfEmpty(clientInfo.getDeviceUid(), "S000000000000"));
        dmInfo.setSrcType(StringUtils.defaultIfEmpty(clientInfo.getDeviceType(), "00"));
        hyTer.setInfo(dmInfo);

        final DmDSP msg = new DmDSP();
        msg.setVersion("2.3");
        msg.setSoftwareVersion(AppVersionUtils.INSTANCE.getCurrentAppVersionThreeLetter());
        msg.setSoftwareBuildNumber(AppVersionUtils.INSTANCE.getCurrentAppBuildNumber());

        final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
        // A position is attached only when the service, the fix, the latitude and the longitude
        // all exist. Elevation is copied as it is and may be null.
        if (gpsService != null) {
            final GpsPosition position = gpsService.getCurrentPosition();
            if (position != null) {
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

        // Only the tour part is wrapped. An exception partway through the loop keeps the entries
        // already added and skips the rest.
        try {

            final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            if (tourService != null) {
                for (final Tour t : tourService.getAllToursWithStats(false)) {

                    final DmTourInfo ti = new DmTourInfo();
                    final int reads = t.getMeteringPointIsDoneCounter();
                    final int counter = t.getMeteringPointCounter();
                    ti.setAlarmCount(t.getAlarmCounter());
                    ti.setReadCount(reads);
                    // Started takes precedence. Otherwise a tour is FINISHED when its done count
                    // equals its total, for example 12 of 12, and STOPPED for 11 of 12. A tour
                    // with 0 of 0 points also counts as FINISHED.
                    if (t.isStarted()) {
                        ti.setStatus(DmTourStatus.STARTED);
                    } else if (counter == reads) {
                        ti.setStatus(DmTourStatus.FINISHED);
                    } else {
                        ti.setStatus(DmTourStatus.STOPPED);
                    }
                    ti.setTotalCount(counter);
                    ti.setTourName(t.getTourName());
                    ti.setStorageId(t.getTourId());
                    ti.setType(getTourType(t));
                    msg.getTourStatus().add(ti);
                }
            }

        } catch (final Exception exc) {
            LOG.error(exc.getMessage(), exc);
        }

        // The body is set after the try, so the document always has a DSP even when tour
        // collection failed.
        hyTer.setDsp(msg);

        return hyTer;
    }

    /**
     * CONFIG maps to INSTALL_MIX, and any type not listed falls back to READ. A null tour type
     * throws NullPointerException from the switch, which the caller's catch logs.
     */
    private DmTourType getTourType(final Tour t) {
        final DmTourType result;
        switch (t.getTourType()) {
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
