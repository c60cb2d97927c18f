/*
 * Application layer variant that exchanges untyped message objects: callers send messages,
 * register a handler object and can stop an open that is still running.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.btr;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

@Keep
public interface IApplicationLayerRdcMotion extends IApplicationLayer {
    void sendMessage(Object message) throws IOException;

    void setMessageHandler(Object messageHandler);

    void stopOpenBtr();
}
