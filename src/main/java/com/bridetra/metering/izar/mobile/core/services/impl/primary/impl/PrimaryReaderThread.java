/*
 * Reads raw telegrams from a BTR receiver reached over serial or Bluetooth and hands each frame to
 * the shared raw queue, releasing one semaphore permit per frame. An AtomicInteger holds the
 * state: start() moves it from STOPPED to STARTED and runs this object on a new thread; run()
 * reserves the application layer, may reset the receiver, and then polls for telegrams at the
 * configured interval. stop() releases the layer and sets STOPPED before returning, and the loop
 * ends on its next check. handleError() releases the layer and either reconnects or marks the
 * reader stopped.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.impl;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.connect.IzarReceiverPlugin;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Local primary manager thread.
 */
public final class PrimaryReaderThread implements Runnable, IErrorApplicationLayerHandler,
        IApplicationLayerBtr.IFrameReceived {

    /**
     * STOPPING is held only inside stop() while the application layer is released.
     */
    private static final int STARTED = 1;
    public static final int STOPPED = 0;
    private static final int STOPPING = 2;

    private static final Logger LOG = LoggerFactory.getLogger(PrimaryReaderThread.class);

    private IApplicationLayerBtr applicationLayerBtr;
    private IApplicationLayerBtr.EnumReceiverType deviceType;
    /**
     * Exposed through getRunning() so the owner can poll for STOPPED after calling stop().
     */
    private final transient AtomicInteger running = new AtomicInteger(STOPPED);
    /**
     * The read loop runs only while this field names the current thread, so a thread left over
     * from an earlier start exits even if the state is STARTED again.
     */
    private volatile Thread readerThread;

    private final BlockingQueue<RawMessage> queue;
    private final Semaphore rawCounter;
    private final ITourService.ITourExceptionListener exceptionListener;

    public IApplicationLayerBtr.EnumReceiverType getDeviceType() {
        return deviceType;
    }

    protected PrimaryReaderThread(BlockingQueue<RawMessage> queue, Semaphore rawCounter,
            ITourService.ITourExceptionListener listenerParam) {
        this.queue = queue;
        this.rawCounter = rawCounter;
        this.exceptionListener = listenerParam;
    }

    public AtomicInteger getRunning() {
        return running;
    }

    public void start() {
        synchronized (this) {
            // Starting is allowed only from STOPPED; calls in STARTED or STOPPING are ignored.
            if (STOPPED == running.get()) {
                LOG.info("Starting primary receiver reader thread..."); //$NON-NLS-1$
                running.set(STARTED);
                readerThread = ThreadUtils.INSTANCE.createThread(this);
                readerThread.start();
            }
        }
    }

    public void stop() {
        synchronized (this) {
            if (STARTED == running.get()) {
                LOG.info("Stopping primary receiver reader thread..."); //$NON-NLS-1$
                // Marks the transition while release() runs; the read loop already leaves on any
                // state other than STARTED.
                running.set(STOPPING);

                if (applicationLayerBtr != null) {
                    applicationLayerBtr.release();
                }
                running.set(STOPPED);
            } else {
                LOG.info("primary receiver reader thread already stopped !"); //$NON-NLS-1$
            }
        }
    }

    @Override
    public void run() {

        try {
            reserveApplicationLayerBtr();
            // The reset runs only when the toggle is on and no stop() arrived during reservation.
            if (EnumFeatureToggle.BTR_RESET_ON_TOUR_START.isActive() && (STARTED == running.get())) {
                applicationLayerBtr.reset();
            }
        } catch (IOException ex) {
            LOG.error("Cannot reserve application layer btr.", ex); //$NON-NLS-1$
            if (null != exceptionListener) {
                exceptionListener.onNewException(this, ex);
            }
            // Only the thread that is still the current reader resets the state, and compareAndSet
            // leaves a STOPPING or STOPPED state set by stop() untouched.
            synchronized (this) {
                if (readerThread == Thread.currentThread()) {
                    running.compareAndSet(STARTED, STOPPED);
                }
            }
            return;
        }

        try {
            final CommunicationParameter config = ServicesImpl.INSTANCE.getSettingsService()
                    .getConfig(new CommunicationParameter());
            // A setting of zero or below falls back to polling every 100 ms.
            long sleepTimeRead = config.getSleepTimeReadBtr();
            if (sleepTimeRead <= 0) {
                sleepTimeRead = 100;
            }

            while (STARTED == running.get() && readerThread == Thread.currentThread()) {
                try {
                    final List<RawMessage> messages = applicationLayerBtr.getTelegrams();
                    for (RawMessage msg : messages) {
                        onFrame(msg);
                    }
                } catch (IOException ex) {
                    LOG.error(ex.getMessage(), ex); //$NON-NLS-1$
                    // After a read error the loop waits 2 s, reports the error to the listener and
                    // then keeps polling; an interrupt during this or the regular sleep throws
                    // InterruptedException, which is caught by the outer catch and ends the
                    // thread.
                    Thread.sleep(TimeUnit.SECONDS.toMillis(2));
                    if (null != exceptionListener) {
                        exceptionListener.onNewException(this, ex);
                    }
                }
                Thread.sleep(sleepTimeRead);
            }
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex); //$NON-NLS-1$
        }
    }

    private void reserveApplicationLayerBtr() throws IOException {

        final CommunicationParameter params = ServicesImpl.INSTANCE.getSettingsService()
                .getConfig(new CommunicationParameter());
        final ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();
        // The serial path uses the configured serial address both as physical address and COM port
        // at a fixed 57600 baud; any other type is treated as Bluetooth, with the MAC trimmed,
        // upper-cased and null turned into an empty string.
        if (params.getAddrBtrType() == EnumPhysicalLayer.SERIAL) {
            final String serialAdress = params.getAddrBtrSerial();
            communicationSettings.setPhysicalAddress(serialAdress);
            communicationSettings.setSerialBaudRate(57600);
            communicationSettings.setSerialComPort(serialAdress);
            communicationSettings.setPhysicalLayer(EnumPhysicalLayer.SERIAL);
        } else {
            final String btAddr = StringUtils.trimToEmpty(params.getAddrBtrMac()).toUpperCase(Locale.ENGLISH);
            communicationSettings.setPhysicalAddress(btAddr);
            communicationSettings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
        }
        communicationSettings.setProtocolLayer(EnumProtocolLayer.BTR);
        communicationSettings.setCommunicationLayer(EnumCommunicationLayer.NONE);
        // The connection's sleep time comes from getSleepTimeRead, while the read loop in run()
        // uses the separate getSleepTimeReadBtr value.
        communicationSettings.setSleepTime(params.getSleepTimeRead());
        communicationSettings.setBufferSize(2048);

        LOG.info("Create new application layer for btr"); //$NON-NLS-1$

        final IConnectionFactoryService connFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
        // The layer is created and then reserved; connected is declared only once reserve()
        // succeeds, and any IOException goes to the caller.
        applicationLayerBtr = connFactory.createAppLayer(IApplicationLayerBtr.class, null, communicationSettings);
        applicationLayerBtr.reserve(communicationSettings);
        IzarReceiverPlugin.INSTANCE.declareConnected();

        // The device type is read after reservation, and getDeviceType() returns null until a
        // reservation has succeeded.
        deviceType = applicationLayerBtr.getDeviceType();
        LOG.info("Detected device : {}", deviceType.getDeviceName());
    }

    @Override
    public void handleError(boolean restart) {

        // Callback from the application layer: release and disconnect come first, then restart
        // decides whether to reconnect or stop.
        applicationLayerBtr.release();
        IzarReceiverPlugin.INSTANCE.declareDisConnected();
        if (restart) {
            try {
                // Set to STARTED before reconnecting so the read loop keeps running; if
                // reconnection fails, the failure is only logged and the state remains STARTED.
                running.set(STARTED);
                reserveApplicationLayerBtr();
            } catch (IOException e) {
                LOG.info("Reconnection not possible.", e);
            }
        } else {
            running.set(STOPPED);
        }
    }

    public void stopOpenBtr() {
        // Delegates to the reserved application layer, so it depends on run() having reserved one
        // first.
        applicationLayerBtr.stopOpenBtr();
    }

    @Override
    public void onFrame(RawMessage msg) {
        // Null frames are ignored; the permit is released before the offer, so the raw count also
        // includes frames dropped when the queue is full.
        if (msg != null) {
            rawCounter.release();
            final boolean status = queue.offer(msg);
            if (!status) {
                LOG.warn("Dropping input frame..."); //$NON-NLS-1$
            }
        }
    }
}
