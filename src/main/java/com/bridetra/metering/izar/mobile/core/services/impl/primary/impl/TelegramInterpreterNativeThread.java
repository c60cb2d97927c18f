/*
 * Consumer loop that drains raw telegrams from a queue, interprets each one and passes usable
 * readings on. Each pass waits at most 250 ms for a telegram, so it stops soon after the parent
 * NativeReaderThread stops running. A reading that has a meter uid gets the current GPS position
 * and is offered to the notification queue. When it is recent enough it is also handed to the
 * two-way service together with the parent.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.impl;

import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.bidi.TwoWayService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.internal.readout.utils.AbstractReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRadio;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TelegramInterpreterNativeThread implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(TelegramInterpreterNativeThread.class);

    /**
     * Its isRunning() controls the loop, and it is passed to the two-way service with each
     * accepted reading.
     */
    private final NativeReaderThread parent;

    private static final int WAIT = 250;

    private final BlockingQueue<RawMessage> queue;

    private final BlockingQueue<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> queueNotif;

    /**
     * Chooses LoRa full interpretation with decryption over M-Bus radio header interpretation, and
     * narrows which readings reach the two-way service.
     */
    private final boolean mdcTwEnabled;

    private final IInterpretMBusRadio interpretMBusRadio;
    private final IInterpretLora loraInterpret;
    private final AbstractReadoutDecryptImplV1R0 decryptService;

    public BlockingQueue<RawMessage> getQueue() {
        return queue;
    }

    /**
     * Constructor
     */
    public TelegramInterpreterNativeThread(final NativeReaderThread parent, final BlockingQueue<RawMessage> queue,
            final BlockingQueue<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> queueNotif, final boolean mdcTwEnabled, final AbstractReadoutDecryptImplV1R0 decryptService) {
        this.parent = parent;
        this.queue = queue;
        this.queueNotif = queueNotif;
        this.mdcTwEnabled = mdcTwEnabled;
        // Both interpreters are fetched once, from the default readout interpretation, when the
        // object is built.
        this.interpretMBusRadio = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretMBusRadio();
        this.loraInterpret = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretLora();
        this.decryptService = decryptService;
    }

    @Override
    public void run() {
        final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
        while (parent.isRunning()) {
            try {
                // The timed poll re-checks parent.isRunning() at least every 250 ms when no
                // telegram arrives.
                final RawMessage telegram = queue.poll(WAIT, TimeUnit.MILLISECONDS);
                if (telegram != null) {
                    final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data;
                    if (mdcTwEnabled) {
                        data = loraInterpret.interpretFull(telegram, decryptService);
                    } else {
                        data = interpretMBusRadio.interpretHead(telegram);
                    }
                    // Only readings without a frame format error and with a non-empty meter uid go
                    // further; all others are discarded without logging.
                    if (!data.isFrameFormatError() && data.getFrameDescription() != null && data.getFrameDescription().getMeterId() != null
                            && StringUtils.isNotEmpty(data.getFrameDescription().getMeterId().getUid())) {
                        if (gpsService != null) {
                            data.getRawMessage().setReceptionCoordinate(gpsService.getCurrentPosition());
                        }
                        // A full notification queue drops the reading with a warning, but the
                        // two-way step below still runs.
                        if (!queueNotif.offer(data)) {
                            LOG.warn("Dropping interpreted frame...");
                        }
                        // Measures the age since reception. A telegram received 90,000 ms ago
                        // gives 90,000, which is not below 80,000, so it is only logged at debug
                        // level. In LoRa mode the reading must also have parsing level
                        // FULL_CIPHERED.
                        final long timeDiff = System.currentTimeMillis() - telegram.getReceptionInstant();
                        if (timeDiff < 80000
                                && (!mdcTwEnabled || data.getFrameParsingLevel() == EnumParsingLevel.FULL_CIPHERED)) {
                            TwoWayService.INSTANCE.manageReception(parent, data);
                        } else {
                            LOG.debug("Ignored telegram, which was {} milliseconds old", Long.valueOf(timeDiff));
                        }
                    }

                }

            } catch (final Exception e) {
                // Any exception, including one thrown by an interpreter, is logged and the loop
                // continues with the next telegram.
                LOG.error(e.getMessage(), e);
            }
        }
    }

}
