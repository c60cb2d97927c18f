/*
 * Builds the fixed sets of locales known to the application, and the configuration folder path,
 * once at class load through two static initializers that run in source order. Each wider locale
 * set is a copy of the narrower one plus extra entries, then wrapped read-only. getLocale maps a
 * user string onto one of those locales, falling back to UK. The formatter factories ignore the
 * sets and build fresh short date, time and number formats for the locale currently held by
 * I18nManager.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.local;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import thirdparty.org.apache.commons.lang3.LocaleUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Supported Locale
 *
 */
public final class SupportedLocale {

	/**
	 * Configuration folder path: on an ARM os.arch it is the root-level "izar" folder plus
	 * "Config", e.g. "/izar/Config" with a "/" separator; otherwise it is the user data directory
	 * from the system property followed by "Config".
	 */
	public static final String PREFERENCE_PATH;
	static {
		final StringBuilder builder = new StringBuilder();
		final String dataDir;

		// trimToEmpty keeps a missing os.arch property from throwing, and any architecture string
		// containing "arm" selects the fixed folder.
		if (StringUtils.trimToEmpty(System.getProperty("os.arch")).indexOf("arm") >= 0)
		{
			dataDir = File.separator + "izar";
		}
		else
		{
			dataDir = System.getProperty("com.evnevan.user.data.dir");
		}
		PREFERENCE_PATH = builder.append(dataDir).append(File.separator).append("Config").toString();
	}

	/**
	 * Locale.UK is en_GB, which the second static block puts in every set, so the fallback of
	 * getLocale is always a supported locale.
	 */
	public final static Locale DEFAULT_LOCALE = Locale.UK;

	/**
	 * Available locales for communication between core and UI itself.
	 */
	public final static Set<Locale> SUPPORTED_LOCALE_INTERN;
	/**
	 * Available locales for the online help of the core
	 */
	public final static Set<Locale> SUPPORTED_LOCALE_4_HELP;
	/**
	 * All supported Locales that can be set by User. 
	 */
	public final static Set<Locale> SUPPORTED_LOCALE_CHOICE;
	/**
	 * All supported Locales.
	 */
	public final static Set<Locale> SUPPORTED_LOCALE;

	/**
	 * This static method returns a ready-to-use locale.
	 * 
	 * @param localeParam
	 * @return locale
	 */
	public static Locale getLocale(final String localeParam) {
		// Matching is on Locale.toString() ignoring case, so "EN_gb" finds en_GB, while null,
		// blank or unknown input such as "xx" falls back to DEFAULT_LOCALE.
		final String locale = StringUtils.trimToEmpty(localeParam);
		Locale currentLocale = null;
		for (final Locale loc : SUPPORTED_LOCALE) {
			if (loc.toString().equalsIgnoreCase(locale)) {
				currentLocale = loc;
				break;
			}
		}
		// No match found
		if (currentLocale == null) {
			currentLocale = DEFAULT_LOCALE;
		}
		return currentLocale;
	}

	public static DateFormat getDateTimeFormatterShort() {
		// Each factory returns a new instance for the current I18nManager locale, so a caller can
		// change or use it without affecting other callers.
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, I18nManager.INSTANCE.getLocale());
	}
	
	public static DateFormat getDateFormatterShort() {
		return DateFormat.getDateInstance(DateFormat.SHORT, I18nManager.INSTANCE.getLocale());
	}
	
	public static DateFormat getTimeFormatterShort() {
		return DateFormat.getTimeInstance(DateFormat.SHORT, I18nManager.INSTANCE.getLocale());
	}
	
	public static NumberFormat getNumberFormatter(final int minDigits, final int maxDigits) {
		final NumberFormat nFormatter = NumberFormat.getInstance(I18nManager.INSTANCE.getLocale());
		// With min 2 and max 4 under a UK locale, 3.14159 becomes "3.1416" and 12345.6 becomes
		// "12345.60", with no thousands separators because grouping is turned off.
		nFormatter.setMaximumFractionDigits(maxDigits);
		nFormatter.setMinimumFractionDigits(minDigits);
		nFormatter.setGroupingUsed(false);
		return nFormatter;
	}

	static {
		// ----------------------- Core language settings -----------------------//
		// Warning: the Locale is defined the following way : "language_COUNTRY"
		// Where the country must be in upper case!
		Set<Locale> supported = new HashSet<Locale>();
		supported.add(LocaleUtils.toLocale("de"));
		supported.add(LocaleUtils.toLocale("en_GB"));
		supported.add(LocaleUtils.toLocale("fr"));
		
		// The core set holds only de, en_GB and fr.
		SUPPORTED_LOCALE_INTERN = Collections.unmodifiableSet(supported);
		
		// A new copy is taken before each set is wrapped or widened, because the read-only wrapper
		// still reads the set it wraps and later additions would otherwise show through it.
		supported = new HashSet<Locale>(supported);
		SUPPORTED_LOCALE_4_HELP = Collections.unmodifiableSet(supported);
		
		// ----------------------- UI language settings -----------------------//
		// Warning: the Locale is defined the following way : "language_COUNTRY"
		// Where the country must be in upper case!
		supported = new HashSet<Locale>(supported);

		supported.add(LocaleUtils.toLocale("ar"));
		supported.add(LocaleUtils.toLocale("sq"));
		supported.add(LocaleUtils.toLocale("bg"));
		supported.add(LocaleUtils.toLocale("bs"));
		supported.add(LocaleUtils.toLocale("cs"));
		supported.add(LocaleUtils.toLocale("da"));
		final Locale localeENUS = LocaleUtils.toLocale("en_US");
		supported.add(localeENUS);
		supported.add(LocaleUtils.toLocale("es"));
		supported.add(LocaleUtils.toLocale("el"));
		supported.add(LocaleUtils.toLocale("fi"));
		supported.add(LocaleUtils.toLocale("hr"));
		supported.add(LocaleUtils.toLocale("hu"));
		supported.add(LocaleUtils.toLocale("it"));
		supported.add(LocaleUtils.toLocale("mk"));
		supported.add(LocaleUtils.toLocale("nl"));
		supported.add(LocaleUtils.toLocale("pl"));
		supported.add(LocaleUtils.toLocale("pt"));
		supported.add(LocaleUtils.toLocale("ro"));
		supported.add(LocaleUtils.toLocale("ru"));
		supported.add(LocaleUtils.toLocale("sk"));
		supported.add(LocaleUtils.toLocale("sl"));
		supported.add(LocaleUtils.toLocale("sq"));
		supported.add(LocaleUtils.toLocale("sr"));
		supported.add(LocaleUtils.toLocale("sv"));
		supported.add(LocaleUtils.toLocale("tr"));
		supported.add(LocaleUtils.toLocale("uk"));
		supported.add(LocaleUtils.toLocale("uz"));
		supported.add(LocaleUtils.toLocale("zh"));
		
		// External locales
		supported.addAll(I18nManager.INSTANCE.getExternalLocales());

		// Drop the plain "en" locale when "en_US" is available.
		if (supported.contains(localeENUS)) {
			// en_US was added just above, so this removal always runs and strips a plain "en" that
			// could only have come from the external locales.
			supported.remove(LocaleUtils.toLocale("en"));
		}

		SUPPORTED_LOCALE_CHOICE = Collections.unmodifiableSet(supported);
		
		supported = new HashSet<Locale>(SUPPORTED_LOCALE_CHOICE);
		// SUPPORTED_LOCALE is a separate copy with the same content as the user-choice set, and it
		// is the set that getLocale searches.
		SUPPORTED_LOCALE = Collections.unmodifiableSet(supported);
	}

	private SupportedLocale()
	{
	}
}
