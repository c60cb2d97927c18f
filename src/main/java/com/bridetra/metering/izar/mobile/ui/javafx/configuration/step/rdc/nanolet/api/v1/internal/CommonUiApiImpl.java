/*
 * Builds a lookup table from default-language text to translated text. It pairs each entry of a
 * base properties resource with the same key in that resource's language-specific sibling, for
 * three fixed resource families. All results go into the map held by one UiTranslationBean, and
 * the single shared instance keeps no mutable state between calls.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal;

import com.bridetra.izar.config.web.ui.common.ICommonUiApi;
import com.bridetra.izar.config.web.ui.common.bean.UiTranslationBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class CommonUiApiImpl implements ICommonUiApi<RequestContext> {

	private static final Logger LOG = LoggerFactory.getLogger(CommonUiApiImpl.class);

	public static final CommonUiApiImpl INSTANCE = new CommonUiApiImpl();

	private static final String I18N_DIR = "/com/bridetra/metering/izar/mobile/ui/javafx/configuration/step/rdc";

	private CommonUiApiImpl() {
	}

	@Override
	public UiTranslationBean getTranslationData(final RequestContext context) {
		final UiTranslationBean result = new UiTranslationBean(context.getLocale().toString());

		final Map<String, String> trs = result.getTranslations();

		final Locale locale = context.getLocale();

		// The order matters because map.put overwrites: if two families have the same default
		// text, the translation from the later family wins.
		extractI18FromResource(trs, locale, I18N_DIR + "/asn1/v1r0/EnumRdcLangData");
		extractI18FromResource(trs, locale, I18N_DIR + "/xml/v2r1/EnumRdcLangData");
		extractI18FromResource(trs, locale, "/com/bridetra/metering/izar/mobile/ui/javafx/includes/EnumLangData");

		return result;
	}

	private void extractI18FromResource(final Map<String, String> map, final Locale locale, final String resource) {
		// Only the language is used, so a locale such as de_DE loads EnumRdcLangData_de.properties
		// and never a country-specific file.
		final String lang = locale.getLanguage();

		try (final InputStream in = getClass().getResourceAsStream(resource + ".properties");
				final InputStream localeIn = getClass()
						.getResourceAsStream(resource + '_' + lang + ".properties")) {
			// If either file is missing, this resource adds nothing; there is no fallback to the
			// base text.
			if (in != null && localeIn != null) {
				final Properties i18nDefault = new Properties();
				i18nDefault.load(in);

				final Properties i18nLocale = new Properties();
				i18nLocale.load(localeIn);

				for (final String key : i18nDefault.stringPropertyNames()) {
					final String trDefault = i18nDefault.getProperty(key);
					final String trLocale = i18nLocale.getProperty(key);
					// Keys that are missing from the language file, or that are empty on either
					// side, are skipped, so untranslated text is absent from the map.
					if (StringUtils.isNoneEmpty(trDefault, trLocale)) {
						map.put(trDefault, trLocale);
					}
				}
			}
		} catch (final IOException ex) {
			// Entries put before the failure stay in the map; the error is logged and the next
			// resource is still read.
			LOG.error("cannot read translation files", ex);
		}

	}

}
