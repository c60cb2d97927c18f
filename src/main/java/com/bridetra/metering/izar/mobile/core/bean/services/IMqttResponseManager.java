package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IG5Connection;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageFromRegistry;

import java.io.File;

/**
 * Handles the creation of the MQTT broker connection and receives and dispatches the incoming mqtt messages.
 */
public interface IMqttResponseManager extends IG5Connection {

    /**
     * Forwards a config message to the Crypt context handling the message.
     * @param topic the configuration topic
     * @param clientId the client ID the message is forwarded to
     * @param jsonMessage the message in JSON format. Needs to be transformed to XML for further processing!
     */
    public boolean handleConfig(String topic, String clientId, Object jsonMessage);

    /**
     * Handles the incoming REGISTRY app update message.<br>
     * Will decode the embedded message into a usable file, which will be stored in the local files directory.
     * The user must interact to really replace the existing running version with the provided new one.
     */
    public boolean handleRegistry(DmMessageFromRegistry update);

    /**
     * Saves the file decoded from a registry update to the given destination.
     */
    public void saveRegisterUpdateFile(File destination);

    /**
     * Entry point for the v2r0 registry message. The fully qualified name avoids a clash with the
     * imported v1r0 class of the same name.
     */
    public boolean handleRegistryV2(com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry update);
}
