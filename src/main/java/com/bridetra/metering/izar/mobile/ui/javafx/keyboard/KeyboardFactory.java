package com.bridetra.metering.izar.mobile.ui.javafx.keyboard;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control.KeyboardWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.XmlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.comtel.javafx.xml.layout.Layout;
import org.comtel.javafx.xml.layout.Layouts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keyboard factory.
 */
public final class KeyboardFactory {

	/**
	 * Logger.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(KeyboardFactory.class);

	/**
	 * Default locale to use.
	 */
	private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

	/**
	 * Instance.
	 */
	public static final KeyboardFactory INSTANCE = new KeyboardFactory();

	/**
	 * Cache by locale.
	 */
	private final Map<String, Layouts> cache = new HashMap<>();

	/**
	 * Hidden constructor.
	 */
	private KeyboardFactory() {
		super();
	}

	/**
	 * Create a keyboard.
	 * 
	 * @param locale
	 *            Locale to use.
	 * @param keyboardFormat
	 *            Keyboard format.
	 * @return Keyboard.
	 */
	public KeyboardWidget createKeyboard(final Locale locale, final EnumKeyboardFormat keyboardFormat) {
		final Layouts layouts = loadLayouts(locale);
		if (layouts == null) {
			return null;
		} else {
			final Layout layout = getLayout(layouts, keyboardFormat);
			if (layout == null) {
				return null;
			} else {
				return new KeyboardWidget(layout);
			}
		}
	}

	/**
	 * Get the layout for a format.
	 * 
	 * @param layouts
	 *            XML layouts.
	 * @param keyboardFormat
	 *            Keyboard format.
	 * @return Layout if found, {@code null} otherwise.
	 */
	private Layout getLayout(final Layouts layouts, final EnumKeyboardFormat keyboardFormat) {
		Layout layoutFind = null;
		for (Layout layout : layouts.getLayout()) {
			// Matches the enum constant name exactly and case-sensitively; the first match wins.
			// keyboardFormat must not be null.
			if (keyboardFormat.name().equals(layout.getType())) {
				layoutFind = layout;
				break;
			}
		}

		return layoutFind;
	}

	/**
	 * Load layouts.
	 * 
	 * @param locale
	 *            Locale of the layout to load.
	 * @return Layouts.
	 */
	public Layouts loadLayouts(final Locale locale) {
		// Locale.
		final Locale localeToUse = locale == null ? DEFAULT_LOCALE : locale;
		// The cache key is the language only, so en_US and en_GB share one entry.
		final String localeKey = localeToUse.getLanguage();

		// Search in the cache.
		Layouts layouts = cache.get(localeKey);
		if (layouts == null) {
			try {
				// Not found, load.
				layouts = XmlUtils.INSTANCE.loadLoayouts(localeKey);
				// Only loads that did not throw are cached; a failed language is tried again on
				// the next call.
				cache.put(localeKey, layouts);
			} catch (IOException ex) {
				LOG.warn("Layout cannot load.", ex);

				// Search for the default locale.
				if (!localeToUse.equals(DEFAULT_LOCALE)) {
					// Falls back to the English layouts; the guard stops recursion because the
					// default call never reaches this branch. The result is not cached under the
					// requested key, so each call retries the failed language first.
					layouts = loadLayouts(DEFAULT_LOCALE);
				}
			}
		}

		return layouts;
	}
}
