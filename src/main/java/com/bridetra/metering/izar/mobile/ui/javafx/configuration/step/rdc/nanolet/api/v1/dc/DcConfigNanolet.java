/*
 * Handles a GET request by reading the data collector configuration from the shared DcUiApiImpl
 * instance and passing the resulting bean to the inherited generateJSonResponse.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.dc;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.AbstractGetNanolet;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal.DcUiApiImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal.RequestContext;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.router.RouterNanoHTTPD;

import java.util.Locale;
import java.util.Map;

public class DcConfigNanolet extends AbstractGetNanolet {

	@Override
	public NanoHTTPD.Response get(final RouterNanoHTTPD.UriResource uriResource, final Map<String, String> urlParams,
			final NanoHTTPD.IHTTPSession session) {
		// DcUiApiImpl.INSTANCE must already hold a connection set through setConn, because
		// getDcConfig uses it directly; the default locale is used whatever the request asks for.
		final RequestContext context = new RequestContext(Locale.getDefault(), urlParams);
		return generateJSonResponse(DcUiApiImpl.INSTANCE.getDcConfig(context));
	}

}
