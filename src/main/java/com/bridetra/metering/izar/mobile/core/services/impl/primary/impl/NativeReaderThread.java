/*
 * Coordinates the native telegram pipeline: receiver workers put raw messages on a shared raw
 * queue and release one permit on a shared semaphore per frame, an interpreter turns raw messages
 * into reading data on a notify queue, and a notification runnable drains that queue and the
 * permits to the value listener. The MDC and RDC flags come from the communication settings in the
 * constructor, and the UDP and local-manager flags come from setters; init() reads all four to
 * decide which workers to build, so flags must be set before init() and init() must run before
 * start(). start() and stop() share this object's monitor and the volatile running flag, which the
 * notification loop polls. stop() waits up to about three seconds for each waited-on source to
 * report that it has stopped. Two-way commands go to whichever of the UDP and MDC workers exist.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.impl;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.primary.ITelegramReaderThread;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.internal.readout.utils.AbstractReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Telegram reader thread for native communication devices.
 */
public final class NativeReaderThread implements ITelegramReaderThread {

    /**
     * Both pipeline queues are bounded to 32768 entries; once one is full, a producer's offer
     * returns false and the frame is lost.
     */
    private static final int CAPACITY_RAW = 32_768;
    private static final int CAPACITY_NOTIFY = 32_768;
    private static final Logger LOG = LoggerFactory.getLogger(NativeReaderThread.class);
    private final AbstractReadoutDecryptImplV1R0 decryptService;

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Volatile because worker threads poll it through isRunning() while start() and stop() change
     * it on the caller's thread.
     */
    private volatile boolean running; // NOSONAR
    private TelegramInterpreterNativeThread threadInterpret; // NOSONAR
    private UdpReaderThread threadUdp; // NOSONAR

    @Override
    public void setUdpSocketEnabled(boolean udpSocketEnabled) {
        this.udpSocketEnabled = udpSocketEnabled;
    }

    public UdpReaderThread getThreadUdp() { // NOSONAR
        return threadUdp;
    }

    @Override
    public void setLocalPrimaryMngEnabled(boolean localPrimaryMngEnabled) {
        this.localPrimaryMngEnabled = localPrimaryMngEnabled;
    }

    private PrimaryReaderThread threadLocalPrimaryMng; // NOSONAR

    public NotificationThread getThreadNotification() { // NOSONAR
        return threadNotification;
    }

    private final ITelegramValueListener listener;
    private final ITourService.IBidiNotificationListener bidiListener;
    private final ITourService.ITourExceptionListener tourExceptionListener;

    /**
     * Stay false if the settings cannot be loaded in the constructor.
     */
    private boolean rdcMotionEnabled;
    private boolean mdcTwEnabled;
    private boolean udpSocketEnabled;

    private final NotificationThread threadNotification; // NOSONAR
    private boolean localPrimaryMngEnabled;

    private MdcReaderThread mdcReaderThread; // NOSONAR
    private RdcMotionHandler rdcMotionHandler; // NOSONAR

    /**
     * Counts raw frames received since the notification loop last drained it; it starts at zero,
     * and each producer releases one permit per frame.
     */
    private final Semaphore rawCounter = new Semaphore(0);
    /**
     * Carries raw frames from the receiver workers to the interpreter, while the notify queue
     * carries interpreted data from the interpreter to the notification thread.
     */
    private final BlockingQueue<RawMessage> queueRaw = new ArrayBlockingQueue<>(CAPACITY_RAW);
    private final BlockingQueue<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> queueNotify = new ArrayBlockingQueue<>(
            CAPACITY_NOTIFY);

    public NativeReaderThread(List<MdcRegisterInfo> mdcRegisterInfos, ITelegramValueListener listenerParam,
            ITourService.ITourExceptionListener tourListenerParam,
            ITourService.IBidiNotificationListener bidiListenerParam,
            AbstractReadoutDecryptImplV1R0 decryptService) {
        this.listener = listenerParam;
        this.tourExceptionListener = tourListenerParam;
        this.bidiListener = bidiListenerParam;
        // Built here rather than in init(), so start() can always launch it without a null check.
        this.threadNotification = new NotificationThread(this, queueNotify, rawCounter, listener);
        try {
            final CommunicationParameter params = ServicesImpl.INSTANCE.getSettingsService()
                    .getConfig(new CommunicationParameter());
            this.rdcMotionEnabled = params.isRdcMotion();
            this.mdcTwEnabled = params.isMdcTW();
        } catch (IOException ex) {
            LOG.error(ex.getMessage());
        }

        // A null list is kept as null and passed on unchanged; otherwise it is copied so that
        // later changes to the caller's list do not reach the MDC reader.
        if (mdcRegisterInfos == null) {
            this.mdcDeviceToRegister = null;
        } else {
            this.mdcDeviceToRegister = new ArrayList<>(mdcRegisterInfos);
        }
        this.decryptService = decryptService;
    }

    private final List<MdcRegisterInfo> mdcDeviceToRegister;

    @Override
    public void init() {

        // The UDP reader is independent of the chain below and can run alongside any one of those
        // sources.
        if (udpSocketEnabled) {
            threadUdp = new UdpReaderThread(queueRaw, rawCounter, mdcTwEnabled);
        }

        // At most one of these three sources is built, in priority order MDC, RDC, local manager;
        // with both MDC and RDC enabled, only the MdcReaderThread exists.
        if (mdcTwEnabled) {
            mdcReaderThread = new MdcReaderThread(queueRaw, rawCounter, listener, bidiListener, mdcDeviceToRegister,
                    tourExceptionListener, decryptService);
        } else if (rdcMotionEnabled) {
            rdcMotionHandler = new RdcMotionHandler(queueRaw, rawCounter, listener, tourExceptionListener);
        } else if (localPrimaryMngEnabled) {
            threadLocalPrimaryMng = new PrimaryReaderThread(queueRaw, rawCounter, tourExceptionListener);
        }

        // The interpreter is built on every init() call, whatever the flags.
        threadInterpret = new TelegramInterpreterNativeThread(this, queueRaw, queueNotify, mdcTwEnabled,
                decryptService);
    }

    @Override
    public void start() {
        // Holding the monitor keeps start() from interleaving with stop(); the running check turns
        // a second start() into a no-op.
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;

            // The notification and interpreter runnables get new threads here, while the other
            // workers are started through their own start() methods.
            ThreadUtils.INSTANCE.createThread((threadNotification)).start();

            // Null when init() was never called, in which case only the notification thread runs.
            if (threadInterpret != null) {
                ThreadUtils.INSTANCE.createThread((threadInterpret)).start();
            }
            if (threadUdp != null) {
                threadUdp.start();
            }
            if (threadLocalPrimaryMng != null) {
                threadLocalPrimaryMng.start();
            }
            if (rdcMotionHandler != null) {
                rdcMotionHandler.start();
            }

            if (mdcReaderThread != null) {
                mdcReaderThread.start();
            }
        }
    }

    @Override
    public void stop() {
        synchronized (this) {
            // Cleared first so the notification loop, which checks isRunning(), ends while the
            // sources are still being shut down.
            running = false;

            // The UDP reader is stopped without waiting for it.
            if (threadUdp != null) {
                threadUdp.stop();
            }

            if (threadLocalPrimaryMng != null) {
                threadLocalPrimaryMng.stop();
                // Polls every 500 ms until the thread reports STOPPED or 3000 ms have passed, so
                // the caller can block for about 3.5 s while holding this object's monitor.
                final long stopTime = System.currentTimeMillis();
                while ((threadLocalPrimaryMng.getRunning().get() != PrimaryReaderThread.STOPPED)
                        && (System.currentTimeMillis() < (stopTime + 3000))) {
                    // WAIT!!!!
                    waitOnStoppped();
                }
            }

            stopRdcMotionHandler();
            stopMdcReaderThread();
        }
    }

    private void stopRdcMotionHandler() {
        if (rdcMotionHandler != null) {
            rdcMotionHandler.stop();
            final long stopTime = System.currentTimeMillis();
            // The RDC handler signals a completed stop with a running value of 0.
            while ((rdcMotionHandler.getRunning().get() != 0)
                    && (System.currentTimeMillis() < (stopTime + 3000))) {
                // WAIT!!!!
                waitOnStoppped();
            }
        }
    }

    private void stopMdcReaderThread() {
        if (mdcReaderThread != null) {
            mdcReaderThread.stop();
            final long stopTime = System.currentTimeMillis();
            // Same 3000 ms bounded wait as for the other sources, here on the MDC reader's counter
            // reaching 0.
            while ((mdcReaderThread.getRunning().get() != 0)
                    && (System.currentTimeMillis() < (stopTime + 3000))) {
                // WAIT!!!!
                waitOnStoppped();
            }
        }
    }

    private void waitOnStoppped() {
        try {
            LOG.info("Wait until socket is closed!");
            // Half a second between checks; an interrupt is logged and the flag restored, and the
            // calling loop still ends through its deadline.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            LOG.debug("Thread interrupted", e);
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void sendBidiTelegram(String deviceUid,
            AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data,
            List<ITwoWayHandler.TwoWayCommand> commands) {
        // A command reaches both the UDP and the MDC worker when both exist, and nothing is sent
        // when neither does.
        if (threadUdp != null) {
            threadUdp.sendBiDiCommand(deviceUid, data, commands);
        }
        if (mdcReaderThread != null) {
            mdcReaderThread.sendTwoWayCommand(data, commands);
        }
    }

    @Override
    public void stopOpenBtr() {
        // Only the local primary manager supports this, so with any other source the call does
        // nothing.
        if (threadLocalPrimaryMng != null) {
            threadLocalPrimaryMng.stopOpenBtr();
        }
    }

    public boolean isUdpStarted() {
        // False when UDP was not enabled at init() time.
        return threadUdp != null && threadUdp.isReceptionStarted();
    }
}
