/*
 * Answers every GET on its route with the packaged web UI index.html, whatever the request URI or
 * parameters. If that resource is missing from the classpath, it returns a 404 page instead.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.router.RouterNanoHTTPD;

import java.io.InputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RootNanolet extends AbstractGetNanolet
{
	private static final Logger LOG = LoggerFactory.getLogger(RootNanolet.class);

	@Override
	public NanoHTTPD.Response get(final RouterNanoHTTPD.UriResource uriResource, final Map<String, String> urlParams,
			final NanoHTTPD.IHTTPSession session)
	{
		final String internalUri = "/izar/config/webui/index.html";
		LOG.debug("Serve {}", internalUri);
		final InputStream io = this.getClass().getResourceAsStream(internalUri);
		NanoHTTPD.Response result;
		if (io == null)
		{
			LOG.warn("Resource not found {}", internalUri);
			result = this.generateError(NanoHTTPD.Response.Status.NOT_FOUND, "Not found.");
		}
		else
		{
			// The resource stream goes to a chunked response, so the page is sent as it is read
			// and its length is not needed up front.
			result = NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, "text/html", io);
		}
		return result;
	}
}
