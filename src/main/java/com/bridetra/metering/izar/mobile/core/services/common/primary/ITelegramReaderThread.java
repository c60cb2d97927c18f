package com.bridetra.metering.izar.mobile.core.services.common.primary;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.List;

/**
 * Thread to read telegrams from Gateways and process them.
 * <p>
 */
public interface ITelegramReaderThread {

    /**
     * Init the gateway for tour. <br>
     * Do not try to connect, just do what's necessary without connecting. This method is called before each tour, even
     * without reconnect. This will be called before tour and not before OpenBtr, so it should not interfere with running
     * one-way tours.
     */
    void init();

    /**
     * Signal the stop of the "readTelegrams" loop.
     */
    void stop();

    /**
     * Start reading telegrams from gateway "loop", a.k.a. the "tour".
     */
    void start();

    /**
     * @return if true, the telegram service is running.
     */
    boolean isRunning();

    /**
     * Set UDP port enabled.
     *
     * @param enable Flag whether UDP port must be enabled.
     */

    void setUdpSocketEnabled( final boolean enable );

    /**
     * Open bidirectional tour (BI-DI only).
     *
     * @param toWrite Data to be written.
     * @param decryptData Data to be used to decrypt the telegram.
     * @param cmdList Commands to be executed.
     */
    void sendBidiTelegram( final String toWrite,
                           final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> decryptData,
                           final List<ITwoWayHandler.TwoWayCommand> cmdList );

    /**
     * Enable or disable listening on local ports.
     *
     * @param enable If {@code true} listening on local ports is enabled.
     */
    void setLocalPrimaryMngEnabled( final boolean enable );

    /**
     * Close opened BTR gateway.
     */
    void stopOpenBtr();

}
