/*
 * Streams the device's live log to a viewer on a background thread. open keeps the viewer and
 * starts a thread that creates a session, builds and opens the communication layer, logs in and
 * calls startLogging. startLogging sends a LogStreamTelegram request and blocks on a semaphore
 * until the stream ends or fails, and the layer is closed in a finally block. Unlike the history
 * reader, each package is decoded and passed on as soon as it arrives, and the layer is asked to
 * ignore timeouts.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.LogResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.LogStreamTelegram;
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
import java.util.concurrent.Semaphore;

import javax.websocket.ClientEndpoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link ILogConnection} streaming the live log via the ASN1 protocol.
 *
 */
@ClientEndpoint
public final class LogConnImplWASN1 implements ILogConnection {

    /**
     * Logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(LogConnImplWASN1.class);

    /**
     * Created on the worker thread inside open. close only closes it once it has been set.
     */
    private IConnectionManager<PDU, PDU> layer;

    /**
     * Receives status lines, one line per decoded log package, and end, login-failure and
     * lost-connection notices.
     */
    private ILogConnection.ILogViewer logViewer;

    private final ConfigBeanDc remoteHostDesc;

    @Override
    public ConfigBeanDc getRemoteHostDesc() {
        return this.remoteHostDesc;
    }

    public LogConnImplWASN1(final ConfigBeanDc remoteHostDesc) {
        this.remoteHostDesc = remoteHostDesc;
    }

    /**
     * Every exception from the layer is caught and logged, so close declares none and open's
     * finally can call it directly.
     */
    @Override
    public void close() {
        try {
            if (layer != null) {
                layer.close();
            }
        } catch (Exception e) {
            LOG.error("Cannot close layer.", e);
        }

    }

    @Override
    public void open(final ILogConnection.ILogViewer viewer) {
        this.logViewer = viewer;

        // Connecting, logging in and streaming all happen on this new thread, so open returns at
        // once.
        ThreadUtils.INSTANCE.createThread(new Runnable() {

            @Override
            public void run() {
                // A new session is created for each open and is used both for login and for
                // writing the stream request.
                final Ti2Session session = Ti2SessionManager.INSTANCE.createSession();

                NetDcDevice addr = remoteHostDesc.toNetDcDevice();
                // The cast is unchecked: because of type erasure, the generic PDU types are not
                // verified at runtime.
                layer = (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(addr, new DummyTaskController());
                try {
                    layer.open(-1);
                    logViewer.onNewLine("Connected to RDC with IP + " + addr.getIp());
                } catch (IOException e) {
                    // viewer is the open parameter, the same object already stored in logViewer.
                    viewer.onNewLine("Could not connect to the device");
                    LOG.error("Error on read log", e);
                }
                try {
                    // A DeviceException or LoginException is reported as a login failure. An
                    // IOException is reported as a lost connection.
                    RdcLoginUtils.INSTANCE.login(layer, session);
                    logViewer.onNewLine("Successfully logged in");
                    startLogging(session);
                } catch (DeviceException | LoginException e) {
                    LOG.info(e.getMessage());
                    logViewer.onLoginFailed();
                } catch (IOException e) {
                    LOG.error("Error on read log", e);
                    viewer.onConnectionLost(e);
                } finally {
                    // Runs after a stream end, a stream error, a login failure or an interrupt, so
                    // the layer is closed in every one of these cases.
                    close();
                }
            }
        }).start();
    }

    private void startLogging(final Ti2Session session) throws IOException {

        // The semaphore starts with zero permits, so acquire below blocks until onStreamError or
        // onStreamEnd releases one. This keeps the finally close in open from running while the
        // stream is active.
        final Semaphore semaphore = new Semaphore(0);

        LogStreamTelegram gettelegramRequest = new LogStreamTelegram();
        layer.sendStreamReqAsync(gettelegramRequest.write(session), new StreamPduParserImpl(gettelegramRequest), new IConnectionManager.IStreamRequestListener<PDU>() {
            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#onStreamNewPackage(java.lang.Object, java.lang.Integer, java.lang.Integer)
             */
            @Override
            public void onStreamNewPackage(final PDU request, final Integer packageSize, final Integer allPackageLength) {
                // There is no buffering or counter here: each PDU that read accepts produces one
                // onNewLine call right away, and rejected PDUs are dropped.
                final LogResponseTelegram response = new LogResponseTelegram();
                if (response.read(request)) {
                    logViewer.onNewLine(response.getLogString());
                }
            }

            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#onStreamError(java.lang.Object, java.io.IOException)
             */
            @Override
            public void onStreamError(final PDU request, final IOException e) {
                logViewer.onConnectionLost(e);
                // Logged at debug level, while the history reader logs the same case as an error.
                LOG.debug("Stream error.", e);
                semaphore.release();
            }

            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#onStreamEnd()
             */
            @Override
            public void onStreamEnd() {
                // Every decoded package was already sent on arrival, so there is nothing left to
                // flush before the end notice.
                logViewer.onStreamEnd();
                semaphore.release();
            }

            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#isReadingCancelled()
             */
            @Override
            public boolean isReadingCancelled() {
                return false;
            }

            /**
             * @see com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager.IStreamRequestListener#isIgnoreTimeouts()
             */
            @Override
            public boolean isIgnoreTimeouts() {
                // Returning true asks the layer to ignore timeouts for this stream, whereas the
                // history reader returns false.
                return true;
            }
        });

        try {
            // Blocks until a callback releases the permit. On interrupt, a permit is released and
            // the interrupt flag is restored, and the method returns so the caller's finally still
            // closes the layer.
            semaphore.acquire();
        } catch (InterruptedException e) {
            LOG.error("Interrupted exception.", e);
            semaphore.release();
            Thread.currentThread().interrupt();
        }

    }

}
