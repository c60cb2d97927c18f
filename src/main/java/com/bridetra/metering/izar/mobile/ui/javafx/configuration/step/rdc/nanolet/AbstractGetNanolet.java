/*
 * Base for handlers that answer only GET. PUT, POST, DELETE and every other method are final here
 * and each returns 405 Method Not Allowed with a short HTML message built by generateError. A
 * subclass therefore implements only get, and cannot reopen the other methods by overriding.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.router.RouterNanoHTTPD;

import java.util.Map;

public abstract class AbstractGetNanolet extends AbstractNanolet
{
	@Override
	public final NanoHTTPD.Response put(final RouterNanoHTTPD.UriResource uriResource,
			final Map<String, String> urlParams, final NanoHTTPD.IHTTPSession session)
	{
		return this.generateError(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED,
				"Bad requested. (No PUT on this resource)");
	}

	@Override
	public final NanoHTTPD.Response post(final RouterNanoHTTPD.UriResource uriResource,
			final Map<String, String> urlParams, final NanoHTTPD.IHTTPSession session)
	{
		return this.generateError(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED,
				"Bad requested. (No POST on this resource)");
	}

	@Override
	public final NanoHTTPD.Response delete(final RouterNanoHTTPD.UriResource uriResource,
			final Map<String, String> urlParams, final NanoHTTPD.IHTTPSession session)
	{
		return this.generateError(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED,
				"Bad requested. (No DELETE on this resource)");
	}

	/**
	 * Receives any HTTP method that the router does not hand to get, put, post or delete, and
	 * rejects it the same way.
	 */
	@Override
	public final NanoHTTPD.Response other(final String method, final RouterNanoHTTPD.UriResource uriResource,
			final Map<String, String> urlParams, final NanoHTTPD.IHTTPSession session)
	{
		return this.generateError(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED, "Bad requested.");
	}
}
