package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx;

import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.EnumG5ContentType;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;

import java.io.IOException;

/**
 * Stateless singleton that only chooses the target topic and forwards to the manager.
 */
public final class DataChannelManager {

    public static final DataChannelManager INSTANCE = new DataChannelManager();
    
    private DataChannelManager() {
    }
    
    /**
     * send HyTertiaryDoc data message over MQTT sub systems. This method do not perform any kind
     * of callback.
     * 
     * @param toMeterData {@link Boolean} Indicate if the message is for the sub system data or
     *        operation management.
     * @param manager {@link IMQManager}Manager which implement communication layer
     * @param mdpXmlData {@link Object} business object to send
     * @throws IOException if send action has a error.
     */
    public void sendHyTertiaryDocument(final boolean toMeterData,
                                       final IMQManager manager,
                                       final Object mdpXmlData) throws IOException {
        // A null callback means the caller gets no delivery notification.
        sendHyTertiaryDocument(toMeterData, manager, mdpXmlData, null);
    }

    /**
     * send HyTertiaryDoc data message over MQTT sub systems. This method perform a callback
     * when message are save/send from mqtt local data base.
     * 
     * @param toMeterData {@link Boolean} Indicate if the message is for the sub system data or
     *        operation management.
     * @param manager {@link IMQManager}Manager which implement communication layer
     * @param mdpXmlData {@link Object} business object to send
     * @param iMQTTDeliveryCallback {@link IMQManager.IMQDeliveryCallback} Callback to call when action is
     *        finished
     * @throws IOException if send action has a error.
     */
    public void sendHyTertiaryDocument(final boolean toMeterData,
                                       final IMQManager manager,
                                       final Object mdpXmlData,
                                       final IMQManager.IMQDeliveryCallback iMQTTDeliveryCallback) //
        throws IOException {
        // true sends to the MDM topic, false to the MOM topic. The content type is METER_DATA
        // either way.
        manager.sendMessage(toMeterData ? "H00000IZARMDM" : "H00000IZARMOM", mdpXmlData,
                            1, EnumG5ContentType.METER_DATA, false,
                            iMQTTDeliveryCallback);
    }
}
