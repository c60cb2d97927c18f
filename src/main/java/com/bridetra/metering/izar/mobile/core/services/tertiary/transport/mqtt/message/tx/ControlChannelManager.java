/*
 * Builds and sends the acknowledgement for a tour import as a TI2 tertiary document, in either the
 * 2.1 or the 2.3 entity classes. sendTdpAckAsync runs on a worker thread and picks the version
 * from hyVersion. It then turns the Tour list into that version's DmTourInfo list, maps the
 * EnumStatus through the matching static map, and calls sendTdpAckV2R1 or sendTdpAckV2R3. Each
 * send method fills the header from the manager's client info and builds an AAP part with action
 * TDP_IMPORT, the status, the logs and one info plus one storageId option per tour. It then passes
 * the document to manager.sendMessage. The only shared state is the two status maps, filled once
 * when the class loads and only read afterwards.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAAP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmOption;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTourInfo;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.EnumG5ContentType;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.EnumStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Main class for the send from app to mobile MDM.
 */
public final class ControlChannelManager {

    private static final Logger LOG = LoggerFactory.getLogger(ControlChannelManager.class);
    /**
     * Maps EnumStatus to the 2.3 status enum; a status with no entry, or null, makes get return
     * null, and that null is passed on as the document status.
     */
    private static final Map<EnumStatus, DmStatus> STATUSV2R3MAP = new EnumMap<>(EnumStatus.class);
    /**
     * Same mapping for the 2.1 status enum; the fully qualified name is needed because the 2.3
     * DmStatus is the imported one.
     */
    private static final Map<EnumStatus, com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmStatus> //
    STATUSV2R1MAP = new EnumMap<>(EnumStatus.class);

    static {
        STATUSV2R3MAP.put(EnumStatus.OK, DmStatus.OK);
        STATUSV2R3MAP.put(EnumStatus.WARN, DmStatus.WARN);
        STATUSV2R3MAP.put(EnumStatus.ERROR, DmStatus.ERROR);
        STATUSV2R1MAP.put(EnumStatus.OK, com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmStatus.OK);
        STATUSV2R1MAP.put(EnumStatus.WARN, com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmStatus.WARN);
        STATUSV2R1MAP.put(EnumStatus.ERROR, com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmStatus.ERROR);
    }

    /**
     * Single shared instance; the class keeps no per-call state, so concurrent async sends do not
     * interfere.
     */
    public static final ControlChannelManager INSTANCE = new ControlChannelManager();
    
    private ControlChannelManager() {
    }

    /**
     * Main method. Send the TDP acknowledge asynchronous
     * 
     * @param manager
     */
    public void sendTdpAckAsync(final IMQManager manager,
                                final String reqUid,
                                final List<Tour> impResult,
                                final String hyVersion,
                                final EnumStatus status,
                                final String... logs) {
        // The caller returns at once and gets no result; send failures only appear in the log,
        // written from the worker thread named "MQTT-Async-Send".
        ThreadUtils.INSTANCE.createThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Compares against the enum constant names, not their version strings; a null
                    // or unmatched hyVersion matches neither branch, so nothing is built or sent.
                    if (StringUtils.equals(hyVersion, EnumTi2Schema.VERSION_2R3.name())) {
                        // impResult must not be null because the conversion loops over it;
                        // conversion runs even when manager is null, and the result is then
                        // discarded.
                        final List<DmTourInfo> dmTours = convertImportResultToV2R3(impResult);
                        if (manager != null) {
                            sendTdpAckV2R3(manager, reqUid, dmTours, STATUSV2R3MAP.get(status), logs);
                        }
                    } else if (StringUtils.equals(hyVersion, EnumTi2Schema.VERSION_2R1.name())) {
                        final List<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourInfo> //
                        dmTours = convertImportResultToV2R1(impResult);
                        if (manager != null) {
                            sendTdpAckV2R1(manager, reqUid, dmTours, STATUSV2R1MAP.get(status), logs);
                        }
                    }
                } catch (final IOException exc) {
                    // Only IOException from the send is caught and logged; other exceptions end
                    // the worker thread without this handler.
                    LOG.warn(exc.getMessage(), exc);
                }
            }
        }, "MQTT-Async-Send").start();
    }

    /**
     * Copies each tour into a 2.1 DmTourInfo, keeping the list order; e.g. a tour with 12 metering
     * points, 5 done, gives readCount 5 and totalCount 12, and its tour id becomes storageId. An
     * empty list gives an empty result.
     */
    private List<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourInfo> //
    convertImportResultToV2R1(final List<Tour> impResult) {
        final List<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourInfo> result = new ArrayList<>();
        for (final Tour tour : impResult) {
            final com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourInfo info = //
            new com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourInfo();

            info.setReadCount(tour.getMeteringPointIsDoneCounter());
            info.setTotalCount(tour.getMeteringPointCounter());
            info.setTourName(tour.getTourName());
            info.setStorageId(tour.getTourId());
            result.add(info);
        }
        return result;
    }

    /**
     * send ACK to TDP vor importing data
     * 
     * @param manager
     * @param reqUid
     * @param tourInfos
     * @param status
     * @param logs
     * @throws IOException
     */
    public void sendTdpAckV2R1(final IMQManager manager,
                               final String reqUid,
                               final List<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourInfo> tourInfos,
                               final com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmStatus status,
                               final String... logs) throws IOException {
        // manager must be non-null and must provide a context with client info; this is
        // dereferenced before anything is built.
        final ClientInfo clientInfo = manager.getContext().getClientInfo();

        /* create Tertiary document */
        final HyTertiary hyTer = new HyTertiary();
        // The document version and the AAP version set below must both read "2.1" to match the 2.1
        // entity classes used here.
        hyTer.setVersion("2.1");

        /* set TDP.dm.info part */
        final DmInfo dmInfo = new DmInfo();
        dmInfo.setTime(Ti2TimeConverter.getCurrentTi2Time());
        // The header target is the same address passed to sendMessage at the end of this method.
        dmInfo.setTarget("H00000IZARMDM");
        // defaultIfEmpty replaces a null or empty device UID or type with the fixed defaults, so
        // the header fields are never left empty.
        dmInfo.setSrc(StringUtils.defaultIfEmpty(clientInfo.getDeviceUid(), "S000000000000"));
        dmInfo.setSrcType(StringUtils.defaultIfEmpty(clientInfo.getDeviceType(), "00"));
        // The acknowledgement carries the UID passed in as reqUid unchanged.
        dmInfo.setMessageUID(reqUid);
        hyTer.setInfo(dmInfo);

        final DmAAP response = new DmAAP();
        response.setVersion("2.1");
        response.setAction(DmAction.TDP_IMPORT);
        response.setStatus(status);
        // The varargs array becomes the log list; a call with no log strings adds nothing.
        response.getLogs().addAll(Arrays.asList(logs));

        // A null tour list still sends the acknowledgement, with no infos and no options.
        if (tourInfos != null) {
            for (final com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTourInfo tour : tourInfos) {
                // infos and options grow in step, so the i-th tour name lines up with the i-th
                // storageId option; e.g. tours A and B give infos [A, B] and two storageId options
                // in the same order.
                response.getInfos().add(tour.getTourName());
                final DmOption opt = new DmOption();
                opt.setName("storageId");
                opt.setValue(tour.getStorageId());
                response.getOptions().add(opt);
            }
        }
        hyTer.setAap(response);

        /* send */
        manager.sendMessage("H00000IZARMDM", hyTer, 1,
                            EnumG5ContentType.METER_DATA, false, null);
    }

    /**
     * Same conversion as convertImportResultToV2R1 but into the 2.3 DmTourInfo class.
     */
    private List<DmTourInfo> convertImportResultToV2R3(final List<Tour> impResult) {
        final List<DmTourInfo> result = new ArrayList<>();
        for (final Tour tour : impResult) {
            final DmTourInfo info = new DmTourInfo();

            info.setReadCount(tour.getMeteringPointIsDoneCounter());
            info.setTotalCount(tour.getMeteringPointCounter());
            info.setTourName(tour.getTourName());
            info.setStorageId(tour.getTourId());
            result.add(info);
        }
        return result;
    }

    /**
     * send ACK to TDP vor importing data
     * 
     * @param manager
     * @param reqUid
     * @param tourInfos
     * @param status
     * @param logs
     * @throws IOException
     */
    public void sendTdpAckV2R3(final IMQManager manager,
                               final String reqUid,
                               final List<DmTourInfo> tourInfos,
                               final DmStatus status,
                               final String... logs) throws IOException {
        // Same header, AAP and tour layout as sendTdpAckV2R1, built from the 2.3 entity classes;
        // manager must be non-null.
        final ClientInfo clientInfo = manager.getContext().getClientInfo();
        /* create Tertiary document */
        final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary hyTer = //
        new com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary();
        // Version "2.3" here and on the AAP below must match the 2.3 classes used.
        hyTer.setVersion("2.3");

        /* set TDP.dm.info part */
        final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmInfo dmInfo = //
        new com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmInfo();
        dmInfo.setTime(Ti2TimeConverter.getCurrentTi2Time());
        dmInfo.setTarget("H00000IZARMDM");
        // Same empty-value fallbacks for source UID and type as in the 2.1 variant.
        dmInfo.setSrc(StringUtils.defaultIfEmpty(clientInfo.getDeviceUid(), "S000000000000"));
        dmInfo.setSrcType(StringUtils.defaultIfEmpty(clientInfo.getDeviceType(), "00"));
        dmInfo.setMessageUID(reqUid);
        hyTer.setInfo(dmInfo);

        final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAAP response = //
        new com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAAP();
        response.setVersion("2.3");
        response.setAction(com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAction.TDP_IMPORT);
        response.setStatus(status);
        response.getLogs().addAll(Arrays.asList(logs));

        if (tourInfos != null) {
            for (final DmTourInfo tour : tourInfos) {
                // Tour names and storageId options stay in parallel order, as in the 2.1 variant.
                response.getInfos().add(tour.getTourName());
                final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmOption opt = //
                new com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmOption();
                opt.setName("storageId");
                opt.setValue(tour.getStorageId());
                response.getOptions().add(opt);
            }
        }
        hyTer.setAap(response);

        /* send */
        manager.sendMessage("H00000IZARMDM", hyTer, 1,
                            EnumG5ContentType.METER_DATA, false, null);
    }

}
