/*
 * Handles a GET request by getting translation data for the JVM's default locale from the shared
 * CommonUiApiImpl instance, and passing it to the inherited generateJSonResponse to build the HTTP
 * response.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.common;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.AbstractGetNanolet;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal.CommonUiApiImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal.RequestContext;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.router.RouterNanoHTTPD;

import java.util.Locale;
import java.util.Map;

public final class TranslateNanolet extends AbstractGetNanolet {

	@Override
	public NanoHTTPD.Response get(final RouterNanoHTTPD.UriResource uriResource, final Map<String, String> urlParams,
			final NanoHTTPD.IHTTPSession session) {
		// The locale comes from Locale.getDefault() and not from the request, so every client gets
		// the same language; the session is not read.
		final RequestContext context = new RequestContext(Locale.getDefault(), urlParams);
		return generateJSonResponse(CommonUiApiImpl.INSTANCE.getTranslationData(context));
	}

}
