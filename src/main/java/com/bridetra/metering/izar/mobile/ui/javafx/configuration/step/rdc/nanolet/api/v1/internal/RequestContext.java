package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal;

import java.util.Locale;
import java.util.Map;

/**
 * A processing context that stores information about the current request
 * <p>
 * This class may be used to define user specific information like locale, user
 * preferences, access rights, etc.
 */
public final class RequestContext {

	/**
	 * The no-argument constructor leaves both fields null. getTranslationData dereferences the
	 * locale, so it must be set first.
	 */
	private Locale locale;

	private Map<String, String> queryParameters;

	public RequestContext() {
	}

	public RequestContext(final Locale locale, final Map<String, String> queryParameters) {
		this.locale = locale;
		// Stores the map reference without copying it, so later changes by the caller show up
		// here.
		this.queryParameters = queryParameters;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(final Locale locale) {
		this.locale = locale;
	}

	public Map<String, String> getQueryParameters() {
		return queryParameters;
	}

	public void setQueryParameters(final Map<String, String> queryParameters) {
		this.queryParameters = queryParameters;
	}

}
