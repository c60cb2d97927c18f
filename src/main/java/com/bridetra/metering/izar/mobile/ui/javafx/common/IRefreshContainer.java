package com.bridetra.metering.izar.mobile.ui.javafx.common;

import java.util.Locale;

/**
 * The Interface IRefreshContainer.
 */
public interface IRefreshContainer {

	/**
	 * Refreshes the container using translations in the provided locale.
	 * 
	 * @param locale
	 *            the locale used for translation
	 */
	void refresh(Locale locale);
}
