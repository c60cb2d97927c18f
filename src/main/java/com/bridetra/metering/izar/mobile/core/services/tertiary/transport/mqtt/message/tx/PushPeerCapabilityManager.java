/*
 * Announces this device's peer capabilities to "registry". Capabilities are generated for a fixed
 * mobile device type, then wrapped with the device uid from the sender's client info into a
 * registry push message. createMessageToRegistry builds and logs the message without sending it,
 * and send builds it and then sends it. The singleton keeps no state between calls.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx;

import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5RegistrationUtils;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class PushPeerCapabilityManager {

    private static final Logger LOG = LoggerFactory.getLogger(PushPeerCapabilityManager.class);

    public static final PushPeerCapabilityManager INSTANCE = new PushPeerCapabilityManager();

    private PushPeerCapabilityManager() {

    }

    /**
     * Sends with the same destination and arguments as the certificate renewal push. An
     * IOException from the sender reaches the caller.
     */
    public void send(final IMQManager sender) throws IOException {
        final DmMessageToRegistry req = this.createMessageToRegistry(sender);
        sender.sendMessage("registry", req, 128, null, false, null);
    }

    public DmMessageToRegistry createMessageToRegistry(final IMQManager sender) {
        final ClientInfo clientInfo = sender.getContext().getClientInfo();

        // The capability profile comes from a fixed enum constant, not from the device type in the
        // client info.
        final DmPeerCapabilities genLocalCapabilities =
                CapabilityHelper.INSTANCE.genLocalCapabilitiesV1R0Mobile(
                        EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifier());
        // Generate capabilities push message
        final DmMessageToRegistry req = G5RegistrationUtils.INSTANCE.generatePushPeerCapability(
                clientInfo.getDeviceUid(), genLocalCapabilities);

        // The guard skips the join calls entirely when info logging is off, so the message is
        // still returned unchanged either way.
        if (LOG.isInfoEnabled()) {
            LOG.info("New capability for IZAR@MOBILE!");
            LOG.info("Push Peer capabilities to H00000IZARMDM");
            LOG.info(" - versions : {}", StringUtils.join(genLocalCapabilities.getVersions(), ", "));
            LOG.info(" - cipherModes : {}", StringUtils.join(genLocalCapabilities.getCipherModes(), ", "));
            LOG.info(" - cipherSuites : {}", StringUtils.join(genLocalCapabilities.getCipherSuites(), ", "));
            LOG.info(" - fFlagGz : {}", genLocalCapabilities.getFFlagGz());
            LOG.info(" - hyTertiaryVersions : {}",
                    StringUtils.join(genLocalCapabilities.getHyTertiaryVersions(), ", "));
            LOG.info(" - supportedFeatures : {}", StringUtils.join(genLocalCapabilities.getSupportedFeatures(), ", "));
        }
        return req;
    }
}
