/*
 * Declares the operations of a radio receiver application layer on top of IApplicationLayer. These
 * are retrieving telegrams in bulk or one at a time, stopping the open session, switching off,
 * resetting and reporting the receiver kind. Telegrams are RawMessage objects: they are either
 * polled through getTelegrams and getSingleTelegram or passed one frame at a time to an
 * IFrameReceived callback. Both retrieval methods may throw IOException on a communication error,
 * and getSingleTelegram may return null.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.btr;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.util.List;

/**
 * Application layer of a radio receiver, which collects the telegrams it receives.
 */
@Keep
public interface IApplicationLayerBtr extends IApplicationLayer {

    /**
     * Kind of radio receiver.
     */
    @Keep
    enum EnumReceiverType {
        /** Bluetooth radio receiver. */
        DM_BTR,
        /** Two-way mobile data collector. */
        TW_MDC;

        /**
         * @return the name of the receiver type for logs: the constant name
         */
        public String getDeviceName() {
            // Returns the constant name unchanged, so renaming a constant also changes the text
            // written to logs.
            return name();
        }
    }

    /**
     * Receiver of the frames read from a radio receiver.
     */
    @Keep
    interface IFrameReceived {

        /**
         * @param msg received frame
         */
        void onFrame(RawMessage msg);
    }

    /**
     * @return the telegrams received since the last call
     * @throws IOException on a communication error
     */
    List<RawMessage> getTelegrams() throws IOException;

    /**
     * @return one received telegram, or null
     * @throws IOException on a communication error
     */
    RawMessage getSingleTelegram() throws IOException;

    /**
     * Stops the open session of the receiver.
     */
    void stopOpenBtr();

    /**
     * Switches the receiver off.
     */
    void switchOff();

    /**
     * Resets the receiver.
     */
    void reset();

    /**
     * @return kind of the receiver
     */
    EnumReceiverType getDeviceType();
}
