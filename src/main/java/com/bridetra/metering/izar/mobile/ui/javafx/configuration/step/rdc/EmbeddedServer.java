package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.ResourceNanolet;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.RootNanolet;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.common.TranslateNanolet;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.dc.DcConfigNanolet;

import fi.iki.elonen.router.RouterNanoHTTPD;

/**
 * Embedded HTTP server listening on a free local port. The fi.iki.elonen.router implementation is used to
 * map the request paths to the nanolets.
 */
public final class EmbeddedServer extends RouterNanoHTTPD {


    public EmbeddedServer() {
        // Port 0 makes the OS choose a free port, so the real port is only known after start() and
        // must be read back with getListeningPort(). Bound to the loopback name that SubViewDcConfig
        // loads the page from, so the server is not reachable from other hosts.
        super("localhost", 0);
        addMappings();
    }

    @Override
    public void addMappings() {
        setNotImplementedHandler(NotImplementedHandler.class);
        setNotFoundHandler(Error404UriHandler.class);
        addRoute("/", RootNanolet.class);
        // Scripts and theme files share one nanolet; the regex suffix needs at least one character
        // after the folder name.
        addRoute("/scripts/(.)+", ResourceNanolet.class);
        addRoute("/theme/(.)+", ResourceNanolet.class);
        addRoute("/api/v1/common/translate", TranslateNanolet.class);
        addRoute("/api/v1/dc/config", DcConfigNanolet.class);
    }

}
