package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml;

import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.websocket.ClientEndpoint;
import javax.websocket.CloseReason;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;

import org.glassfish.tyrus.client.ClientManager;
import org.glassfish.tyrus.client.SslEngineConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@ClientEndpoint
public final class LogConnImplWebSocket implements ILogConnection {

    /**
     * realization log stream command
     */
    private static final String LOG_STREAM = "/log/stream";
    /**
     * constant logger instance
     */
    private static final Logger LOG = LoggerFactory.getLogger(LogConnImplWebSocket.class);
    /**
     * regular expression http url
     */
    private static final Pattern REST_HTTP_PATTERN = Pattern.compile("^http://([^/]+)/.*$");
    /**
     * regular expression https url
     */
    private static final Pattern REST_HTTPS_PATTERN = Pattern.compile("^https://([^/]+)/.*$");
    /**
     * the remote device
     */
    private final ConfigBeanDc remoteHostDesc;
    private Session session;
    private ILogViewer logViewer;

    /**
     * Creates {@link LogConnImplWebSocket} with specified device.
     *
     * @param dc- device
     */
    public LogConnImplWebSocket(final ConfigBeanDc dc) {
        remoteHostDesc = dc;
    }

    /**
     * @return the configuration of existing rdc;.
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection#getRemoteHostDesc()
     */
    @Override
    public final ConfigBeanDc getRemoteHostDesc() {
        return remoteHostDesc;
    }

    /** {@inheritDoc} */
    @Override
    public void close() {
        try {
            if (session != null) {
                session.close();
            }
        } catch (IOException ioe) {
            LOG.error("Cannot close session.", ioe);
        }
    }

    /**
     * executed on session close.
     *
     * @param session- current {@link Session}.
     * @param reason- {@link CloseReason}.
     */
    @OnClose
    public void onClose(final Session session, final CloseReason reason) {
        LOG.info("Session {} close because of {}.", session.getId(), reason);
        logViewer.onConnectionLost(null);
    }

    /**
     * executed on error.
     *
     * @param session- current {@link Session}.
     * @param e- {@link Throwable}.
     */
    @OnError
    public void onError(final Session session, final Throwable e) {
        LOG.error("Error on {}.", session.getId(), e);
    }

    /**
     * executed on message receiving.
     *
     * @param message- message receiving.
     * @param session- current {@link Session}.
     */
    @OnMessage
    public void onMessage(final String message, final Session session) {
        logViewer.onNewLine(message);
    }

    /**
     * executed on open session.
     *
     * @param session- current {@link Session}.
     */
    @OnOpen
    public void onOpen(final Session session) {
        LOG.info("Connected ... {}", session.getId());
    }

    /**
     * opens connection.
     *
     * @param logViewer- {@link ILogViewer}.
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection#open(com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection.ILogViewer)
     */
    @Override
    public void open(final ILogViewer logViewer) {
        close();

        this.logViewer = logViewer;
        try {
            String restUrl = remoteHostDesc.getUrl();
            String uri = null;
            Matcher matcherHttp = REST_HTTP_PATTERN.matcher(restUrl);
            if (matcherHttp.matches()) {
                uri = "ws://" + matcherHttp.group(1) + LOG_STREAM;
            } else {
                Matcher matcherHttps = REST_HTTPS_PATTERN.matcher(restUrl);
                if (matcherHttps.matches()) {
                    uri = "wss://" + matcherHttps.group(1)
                            + LOG_STREAM;
                } else {
                    uri = "wss://" + remoteHostDesc.getIpAddress() + LOG_STREAM;
                }
            }

            ClientManager client = ClientManager.createClient();
            // the device's certificate is checked as on its other connections (the key the user
            // accepted for it, its uid); these skip the host name as well
            var context = ServicesImpl.INSTANCE.getSslContextService().getSslContext(
                    ISslContextService.EnumSslContextType.RDCP, remoteHostDesc.getDeviceUUID(), new DummyTaskController());
            SslEngineConfigurator sslEngine = new SslEngineConfigurator(context, true, false, false);
            sslEngine.setHostVerificationEnabled(false);
            client.getProperties().put("org.glassfish.tyrus.client.sslEngineConfigurator", sslEngine);

            String login = URLEncoder.encode(StringUtils.trimToEmpty(remoteHostDesc.getUserName()), StandardCharsets.UTF_8.name());
            String passwd = URLEncoder.encode(StringUtils.trimToEmpty(remoteHostDesc.getPassword()), StandardCharsets.UTF_8.name());

            var path = new URI(uri + "?login=" + login + "&token=" + passwd);
            session = client.connectToServer(this, path);
        } catch (Exception ex) {
            LOG.error("Cannot open connection.", ex);
            logViewer.onConnectionLost(null);
        }
    }

}
