/*
 * Response helpers shared by the route handlers: an HTML page that carries an error status, and a
 * JSON body for a successful reply.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet;

import com.bridetra.izar.config.web.ui.common.bean.IJsonSerializable;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.router.RouterNanoHTTPD;

public abstract class AbstractNanolet implements RouterNanoHTTPD.UriResponder
{
	protected final NanoHTTPD.Response generateError(final NanoHTTPD.Response.IStatus status, final String desc)
	{
		// desc is placed between the h3 tags exactly as given.
		return NanoHTTPD.newFixedLengthResponse(status, "text/html",
				"<html><body><h3>" + desc + "</h3></body></html>");
	}

	protected final NanoHTTPD.Response generateJSonResponse(final IJsonSerializable data)
	{
		// The status is always 200 OK, and the body is whatever the object's toJSon() result
		// prints as.
		return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json",
				data.toJSon().toString());
	}
}
