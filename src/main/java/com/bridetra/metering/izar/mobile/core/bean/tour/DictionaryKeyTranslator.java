package com.bridetra.metering.izar.mobile.core.bean.tour;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryContext;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import thirdparty.org.apache.commons.lang3.StringUtils;

/** Utility class translating the dictionary tokens using the I18n bundles
 *
 */
public final class DictionaryKeyTranslator {

    // The I18N prefix where the context translations are held
    private static final String I18N_PREFIX = "/i18n/dictionaryContext/dictionaryContext";

    // Singleton
    public static final DictionaryKeyTranslator INSTANCE = new DictionaryKeyTranslator();

    /**
     * Constructor
     */
    private DictionaryKeyTranslator() {
        // Nothing to do
    }

    /**
     * Translates the dictionary key
     *
     * @param key
     *                the key to translate
     * @return the translation
     */
    public String translate(@Nonnull final EnumDictionaryKey key) {
        // Uses the I18nManager's current locale, with no context prefix.
        return this.translate(I18nManager.INSTANCE.getLocale(), key, false);
    }

    /**
     * Translates the dictionary key
     *
     * @param key
     *                the key to translate
     * @param withContext
     *                when set prefix the key translation with the context of the key
     * @return the translation
     */
    public String translate(@Nonnull final EnumDictionaryKey key, final boolean withContext) {
        return this.translate(I18nManager.INSTANCE.getLocale(), key, withContext);
    }

    /**
     * Translates the dictionary key
     *
     * @param withContext
     *                when set prefix the key translation with the context of the key
     * @param key
     *                the key to translate
     * @param locale
     *                the locale used for translation
     * @return the translation
     */
    public String translate(@Nullable final Locale locale, @Nonnull final EnumDictionaryKey key, final boolean withContext) {
        // The context comes from the key itself. Use the four-argument overload to translate under
        // a different context.
        return this.translate(locale, key, withContext, key.getContext());
    }

    /**
     * Translates the dictionary key
     *
     * @param withContext
     *                when set prefix the key translation with the given context
     * @param key
     *                the key to translate
     * @param locale
     *                the locale used for translation
     * @param context
     *                the specific context not related to key used in the translation
     * @return the translation
     */
    public String translate(@Nullable final Locale locale, @Nonnull final EnumDictionaryKey key, final boolean withContext, @Nullable final EnumDictionaryContext context) {
        // Bundle messages are expected to look like "Context - Name". The code below uses the " -
        // " separator to split off the name part.
        final String message = I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", key.getI18NKey());
        String res;
        if (!withContext) {
            // Only returns key name and not full context + key name
            res = StringUtils.contains(message, " - ") ? message.split(" - ")[1] : message;
        } else {
            final StringBuilder builder = new StringBuilder();
            // With no context, the full message is returned unchanged, even if it already carries
            // its own context part.
            if (context == null) {
                // Translate Key value
                builder.append(message);
            } else {
                // Translate Context value
                builder.append(I18nManager.INSTANCE.getMessage(locale, I18N_PREFIX, context.name()));
                builder.append(" - ");
                // substringAfter returns everything after the first " - ", or "" when there is
                // none. In that case the whole message is used. So "A - B - C" becomes "<context>
                // - B - C", and "B" becomes "<context> - B".
                builder.append(StringUtils.defaultIfEmpty(StringUtils.substringAfter(message, " - "), message));
            }
            res = builder.toString();
        }
        return res;
    }

    /**
     * @param locale
     *                specify the locale to be used
     * @param valueFor
     *                the key to translate, may be null
     * @param index
     *                historic index value
     * @return the translated value in the given locale according to the {@code valueFor} parameter, prefixed with the historic
     *            context and the index, or null when {@code valueFor} is null.
     */
    public String translateDueDate(@Nonnull final Locale locale, @Nullable final EnumDictionaryKey valueFor, final int index) {
        // can not specify a context with a null EnumDictionaryKey
        String ret = null;
        // With no key there is nothing to translate, so the method returns null rather than a
        // context-only label.
        if (valueFor != null) {
            final String message = I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", valueFor.getI18NKey());
            // Translate Context value
            final StringBuilder builder = new StringBuilder();
            builder.append(I18nManager.INSTANCE.getMessage(locale, I18N_PREFIX, EnumDictionaryContext.HISTORIC_X.name()));
            builder.append(' ');
            // Example: index 3 gives "<HISTORIC_X text> 3 - <name part>". The index is inserted as
            // given, with no range check.
            builder.append(Integer.toString(index));
            builder.append(" - ");
            builder.append(StringUtils.defaultIfEmpty(StringUtils.substringAfter(message, " - "), message));

            ret = builder.toString();
        }
        return ret;
    }

    /**
     * @param locale
     *                specify the locale to be used
     * @param index
     *                historic index value
     * @return the translated value in the given locale according to the Timestamp parameter. Context will reflect the selected index.
     *
     */
    public String translateDueDateTimeStamp(@Nonnull final Locale locale, final int index) {
        // Looks the message up by the enum constant name, not by getI18NKey(), so the bundle entry
        // must be keyed by that name.
        final String message = I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_TIMESTAMP.name());
        // Translate Context value
        final StringBuilder builder = new StringBuilder();
        builder.append(I18nManager.INSTANCE.getMessage(locale, I18N_PREFIX, EnumDictionaryContext.HISTORIC_X.name()));
        builder.append(' ');
        builder.append(Integer.toString(index));
        builder.append(" - ");
        builder.append(StringUtils.defaultIfEmpty(StringUtils.substringAfter(message, " - "), message));

        return builder.toString();
    }

}
