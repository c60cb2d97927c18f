package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * the status listener interface for the application layer
 */
@Keep
public interface IApplicationLayerStatusListener {
    /**
     * Called when the connection to the device is established.
     */
    void onConnect(EnumPhysicalLayer pLayer);

    /**
     * Counterpart of onConnect, but it passes no layer argument.
     */
    void onDisconnect();

    void onError();

    void onRead(int count);

    void onWrite(int count);
}
