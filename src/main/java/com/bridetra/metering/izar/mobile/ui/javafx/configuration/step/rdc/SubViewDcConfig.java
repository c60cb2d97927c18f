/*
 * Shows a web page in an embedded browser, served by a local HTTP server that runs only while this
 * workflow step is active. When the step is entered, it fetches the session's DC configuration
 * connection, sets which workflow actions are enabled, starts the server, stores the connection in
 * the shared DcUiApiImpl instance and loads the page from the server's port. When the step is
 * left, it stops the server and clears the field before the base class runs its own leave logic.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal.DcUiApiImpl;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigConnection;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepName
public final class SubViewDcConfig extends AbstractStep {

    private static final String HELPSECTION = "configuration";

    private static final Logger LOG = LoggerFactory.getLogger(SubViewDcConfig.class);

    private EmbeddedServer server;

    private final WebView browser;


    public SubViewDcConfig() {
        this.browser = new WebView();
    }

    @Override
    public void enter(final Map<String, String> args) {

        // The connection is looked up by session key and type, then handed to DcUiApiImpl further
        // down.
        final IDcConfigConnection conn = getSessionObject("netDcConn", IDcConfigConnection.class);

        // Each lookup may return null when the workflow defines no such action. While this step is
        // shown, reboot and upgrade are disabled and write and reload are enabled.
        AbstractWorkflowAction action = getAction("rebootDcAction");
        if (action != null) {
            action.getDisableProperty().set(true);
        }

        action = getAction("upgradeDcAction");
        if (action != null) {
            action.getDisableProperty().set(true);
        }

        action = getAction("writeDcConfigAction");
        if (action != null) {
            action.getDisableProperty().set(false);
        }

        action = getAction("reloadDcConfigAction");
        if (action != null) {
            action.getDisableProperty().set(false);
        }

        // A new server is created on each enter and stopped in leave. It must be started before
        // getListeningPort is read below, because the port is only chosen by the OS when the
        // server starts.
        server = new EmbeddedServer();
        try {
            server.start();
        } catch (IOException ex) {
            LOG.error("Cannot start the local server", ex);
        }

        DcUiApiImpl.INSTANCE.setConn(conn);

        WebEngine webEngine = browser.getEngine();

        int port = server.getListeningPort();
        LOG.info("Starting demon on port {}", port);
        webEngine.setJavaScriptEnabled(true);
        // The host name matches the name the server binds to, and the port is the one read just
        // above.
        webEngine.load("http://localhost:" + port);


    }

    @Override
    public Node getCenter() {
        return browser;
    }

    @Override
    public boolean isScrollContainerNeeded() {
        return false;
    }

    @Override
    public Node getHeader() {
        return null;
    }

    @Override
    public Node getLeftBar() {
        return null;
    }


    @Override
    public String getStepHelpSection() {
        return HELPSECTION;
    }

    public void handleWriteDcConfigAction(final AbstractWorkflowAction action) {
        final IDcConfigConnection conn = getSessionObject("netDcConn", IDcConfigConnection.class);

    }

    @Override
    public void leave() {
        // The null check means that a second leave, or a leave without a prior enter, skips the
        // stop. Setting the field to null afterwards keeps the next enter from reusing a stopped
        // server.
        if (server != null) {
            LOG.info("Stopping HTTP server");
            server.stop();
            server = null;
        }

        // forward call to super
        super.leave();
    }

}
