/*
 * Sends the device-status push only when certificates are present, in the newest schema version
 * the MDM peer has announced. send reads the head-end info from the manager's context and returns
 * true without sending if there are no certificates. It returns false if no capabilities were
 * received. Otherwise it builds a 2.3 document when the announced versions include 2R3, falls back
 * to 2.1 in all other cases, and sends it.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx;

import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.EnumG5ContentType;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.HeadEndsInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DSP (Device status push) facade for all versiones.
 *
 */
public final class PushDeviceStatusManager {

    private static final Logger LOG = LoggerFactory.getLogger(PushDeviceStatusManager.class);

    public static final PushDeviceStatusManager INSTANCE = new PushDeviceStatusManager();

    private PushDeviceStatusManager() {
    }

    /**
     * Main method. Check certificate and send DSP.
     * 
     * @param mqttManager
     */
    public boolean send(final IMQManager mqttManager) throws IOException {
        /* check header info; without certificates nothing is sent */
        final HeadEndsInfo headEndsInfo = mqttManager.getContext().getHeadEndsInfo();
        // A missing certificate holder or an empty certificate list returns true, the same value
        // as a successful send, so the caller cannot tell a skip from a send.
        if (headEndsInfo.getCerts() == null || headEndsInfo.getCerts().getCerts().isEmpty()) {
            return true;
        }

        /* check whether capabilities exists */
        final Set<String> hyTertiaryVersions = new HashSet<>();
        final DmPeerCapabilities mdmCapa = headEndsInfo.getMdmCapa();
        // Missing capabilities is the only case that returns false.
        if (mdmCapa == null) {
            LOG.info("No capabilities... no DSP !");
            return false;
        } else {
            final List<String> capa = mdmCapa.getHyTertiaryVersions();
            // A null version list leaves the set empty, which leads to the 2.1 document below.
            if (capa != null) {
                hyTertiaryVersions.addAll(capa);
            }
        }

        /* generate document */
        final Object document = //
        hyTertiaryVersions.contains(EnumTi2Schema.VERSION_2R3.getVersion()) //
            ? PushDeviceStatusV2R3Helper.INSTANCE.genV2R3Document(mqttManager) //
            : PushDeviceStatusV2R1Helper.INSTANCE.genV2R1Document(mqttManager);

        /* send */
        LOG.info("Push DSP to H00000IZARMDM");
        // An IOException from sendMessage propagates to the caller instead of returning false.
        mqttManager.sendMessage("H00000IZARMDM", document, 1,
                                EnumG5ContentType.METER_DATA, false, null);

        return true;
    }

}
