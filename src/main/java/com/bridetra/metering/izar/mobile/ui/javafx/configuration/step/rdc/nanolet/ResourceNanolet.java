/*
 * Serves static web UI files from the classpath for GET requests. The URI's extension picks the
 * MIME type and a pattern that the URI must match; the URI is then mapped to a classpath path. A
 * match with a present resource is streamed back with status 200. A match with no resource gives
 * 404, and any other URI, including an unknown extension, gives 403.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.router.RouterNanoHTTPD;

import java.io.InputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceNanolet extends AbstractGetNanolet
{
	private static final Logger LOG = LoggerFactory.getLogger(ResourceNanolet.class);

	@Override
	public NanoHTTPD.Response get(final RouterNanoHTTPD.UriResource uriResource, final Map<String, String> urlParams,
			final NanoHTTPD.IHTTPSession session)
	{
		final String uri = session.getUri();

		String internalUrl = null;
		String mimeType = "text/html";
		boolean findIt = false;
		if (uri.endsWith(".css"))
		{
			mimeType = "text/css";
			// The name must contain no slash or dot, so only stylesheets directly under /theme
			// pass.
			findIt = uri.matches("/theme/[^/.]*.css");
			internalUrl = "/izar/config/webui" + uri;
		}
		else if (uri.endsWith(".svg"))
		{
			mimeType = "image/svg+xml";
			findIt = uri.matches("/theme/images/[^.]*.svg");
			// Dropping the first six characters removes "/theme", so "/theme/images/logo.svg" is
			// loaded from "/images/logo.svg"; the same holds for the GIF and JPEG branches.
			internalUrl = uri.substring(6);
		}
		else if (uri.endsWith(".gif"))
		{
			mimeType = "image/gif";
			findIt = uri.matches("/theme/images/[^.]*.gif");
			internalUrl = uri.substring(6);
		}
		else if (uri.endsWith(".jpg"))
		{
			mimeType = "image/jpeg";
			findIt = uri.matches("/theme/images/[^.]*.jpg");
			internalUrl = uri.substring(6);
		}
		else if (uri.endsWith(".js"))
		{
			mimeType = "application/javascript";
			findIt = uri.matches("/scripts/[^/]*.js");
			internalUrl = "/izar/config/webui" + uri;
		}

		// internalUrl is still null here when the extension matched none of the branches.
		LOG.debug("Serve {} {}", internalUrl, findIt);
		NanoHTTPD.Response result = null;
		if (findIt)
		{
			// The leading slash makes the lookup absolute on the classpath, not relative to this
			// class's package.
			final InputStream io = this.getClass().getResourceAsStream(internalUrl);
			if (io == null)
			{
				LOG.warn("Resource not found {}", internalUrl);
				result = this.generateError(NanoHTTPD.Response.Status.NOT_FOUND, "Not found.");
			}
			else
			{
				result = NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, mimeType, io);
			}

		}
		else
		{
			result = this.generateError(NanoHTTPD.Response.Status.FORBIDDEN, "Bad requested.");
		}
		return result;
	}
}
