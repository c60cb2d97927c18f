/*
 * Reads the device's stored log history on a background thread and passes it to a viewer. open
 * keeps the viewer and starts a thread that creates a session, builds and opens the communication
 * layer, logs in and calls startLogging. startLogging sends one stream request, then blocks on a
 * semaphore until the stream ends or fails, and the layer is closed in a finally block. Incoming
 * PDUs are buffered and decoded in batches into one string per batch. The fields are shared
 * between the worker thread and the listener callbacks.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.LogGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.LogResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.StreamPduParserImpl;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.websocket.ClientEndpoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link ILogConnection} reading the log history via the ASN1 protocol.
 */
@ClientEndpoint
public final class LogConnImplASN1_History implements ILogConnection {

    /**
     * Logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(LogConnImplASN1_History.class);

    /**
     * Created on the worker thread inside open. close only closes it once it has been set.
     */
    private IConnectionManager<PDU, PDU> layer;

    /**
     * Receives status lines, decoded log text, and end, login-failure and lost-connection notices.
     */
    private ILogConnection.ILogViewer logViewer;

    private final ConfigBeanDc remoteHostDesc;

    /**
     * counter counts every package received and is never reset. responseBuffer holds the PDUs not
     * yet decoded since the last flush.
     */
    private int counter;
    private final List<PDU> responseBuffer;

    @Override
    public ConfigBeanDc getRemoteHostDesc() {
        return this.remoteHostDesc;
    }

    public LogConnImplASN1_History(final ConfigBeanDc remoteHostDesc) {
        counter = 0;
        responseBuffer = new ArrayList<>();
        this.remoteHostDesc = remoteHostDesc;
    }

    /**
     * Only IOException from the layer is caught here. Any other exception propagates, which is why
     * open's finally wraps the call in its own catch.
     */
    @Override
    public void close() throws Exception {
        try {
            if (layer != null) {
                layer.close();
            }
        } catch (IOException e) {
            LOG.error("Cannot close layer.", e);
        }
    }

    /**
     * Each buffered PDU is decoded as a LogResponseTelegram, and PDUs that read rejects are
     * skipped. The log strings are joined without a separator. Clearing the buffer afterwards
     * makes each PDU appear in only one flush. An empty buffer yields an empty string.
     */
    private String getCurrentLogString() {
        final StringBuilder buffer = new StringBuilder();
        for (final PDU singlePDU : responseBuffer) {
            final LogResponseTelegram response = new LogResponseTelegram();
            if (response.read(singlePDU)) {
                buffer.append(response.getLogString());
            }
        }
        responseBuffer.clear();
        return buffer.toString();

    }

    @Override
    public void open(ILogConnection.ILogViewer viewer) {
        this.logViewer = viewer;

        // Connecting, logging in and streaming all happen on this new thread, so open returns at
        // once.
        ThreadUtils.INSTANCE.createThread(new Runnable() {

            @Override
            public void run() {

                final Ti2Session session = Ti2SessionManager.INSTANCE.createSession();

                NetDcDevice addr = remoteHostDesc.toNetDcDevice();
                // The cast is unchecked: because of type erasure, the generic PDU types are not
                // verified at runtime.
                layer = (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(addr, new DummyTaskController());
                try {
                    layer.open(-1);
                    logViewer.onNewLine("Connected to RDC with IP + " + addr.getIp());
                } catch (IOException e) {
                    logViewer.onNewLine("Could not connect to the device");
                    LOG.error("Error on read log", e);
                }

                try {
                    // A DeviceException or LoginException from login or streaming is reported as a
                    // login failure. An IOException is reported as a lost connection.
                    RdcLoginUtils.INSTANCE.login(layer, session);
                    logViewer.onNewLine("Successfully logged in");
                    startLogging(session);
                } catch (DeviceException | LoginException e) {
                    LOG.info(e.getMessage());
                    logViewer.onLoginFailed();
                } catch (IOException e) {
                    LOG.error("Error on read log", e);
                    logViewer.onConnectionLost(e);
                } finally {
                    try {
                        // Runs after a normal stream end and after each caught failure, so the
                        // layer is closed in every one of these cases.
                        close();
                    } catch (Exception e) {
                        LOG.warn("Error in the stream", e);
                    }
                }
            }
        }).start();
    }

    private void startLogging(final Ti2Session session) throws IOException {

        // The semaphore starts with zero permits, so acquire below blocks until onStreamError or
        // onStreamEnd releases one. This keeps the worker thread inside startLogging, so the
        // finally close in open cannot run while the stream is active.
        final Semaphore semaphore = new Semaphore(0);

        LogGetTelegram logGetTelegram = new LogGetTelegram();
        layer.sendStreamReqAsync(logGetTelegram.write(session), new StreamPduParserImpl(logGetTelegram),
                new IConnectionManager.IStreamRequestListener<PDU>() {
            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#onStreamNewPackage(java.lang.Object, java.lang.Integer, java.lang.Integer)
             */
            @Override
            public void onStreamNewPackage(final PDU request, final Integer packageSize, final Integer allPackageLength) {
                // Example: with 250 packages, flushes happen at counts 100 and 200, and packages
                // 201 to 250 stay buffered until onStreamEnd.
                responseBuffer.add(request);
                counter++;
                // Send every 100 packages to the UI, the rest is flushed on stream end
                if (counter % 100 == 0) {
                    logViewer.onNewLine(getCurrentLogString());
                }
            }

            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#onStreamError(java.lang.Object, java.io.IOException)
             */
            @Override
            public void onStreamError(final PDU request, final IOException e) {
                logViewer.onConnectionLost(e);
                LOG.error("On stream error.", e);
                semaphore.release();
            }

            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#onStreamEnd()
             */
            @Override
            public void onStreamEnd() {
                // The remaining buffered text is sent before the end notice, so the viewer has the
                // whole log when it learns the stream is over.
                logViewer.onNewLine(getCurrentLogString());
                logViewer.onStreamEnd();
                semaphore.release();
            }

            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#isReadingCancelled()
             */
            @Override
            public boolean isReadingCancelled() {
                // The stream is never cancelled from this side. Timeouts are not ignored here,
                // unlike in the live-log reader.
                return false;
            }

            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#isIgnoreTimeouts()
             */
            @Override
            public boolean isIgnoreTimeouts() {
                return false;
            }
        });

        try {
            // Blocks until a callback releases the permit. On interrupt, a permit is released and
            // the thread's interrupt flag is restored, and the method returns normally so the
            // caller's finally still closes the layer.
            semaphore.acquire();
        } catch (InterruptedException e) {
            LOG.error("Interrupted exception.", e);
            semaphore.release();
            Thread.currentThread().interrupt();
        }

    }
}
