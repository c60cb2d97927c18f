/*
 * Wraps a Locale so that its text form is a label written in that locale's own language, while
 * Lombok bases equality and hashing on the wrapped locale. toString builds "Language (Country,
 * Script)", drops empty parts, and capitalizes the first character.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import java.util.Locale;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Wrapper for {@link Locale}.
 */
@lombok.EqualsAndHashCode
public final class LocaleWrapper {

    @lombok.Getter
    private final Locale locale;

    /**
     * Default constructor.
     *
     * @param locale
     *            The locale to use.
     */
    public LocaleWrapper(final Locale locale) {
        this.locale = locale;
    }

    @Override
    public String toString() {
        final String displayLanguage = this.locale.getDisplayLanguage(this.locale);
        final String displayCountry = this.locale.getDisplayCountry(this.locale);
        final String displayScript = this.locale.getDisplayScript(this.locale);
        final StringBuilder buffer = new StringBuilder();
        buffer.append(displayLanguage);

        boolean needClose = false;
        // The parentheses are opened only when country or script is non-empty. A locale with
        // language and country gives "Language (Country)", and one with only a script gives
        // "Language (Script)".
        if (!StringUtils.isAllEmpty(displayCountry, displayScript)) {
            buffer.append(" (");
            needClose = true;
            if (StringUtils.isNotEmpty(displayCountry)) {
                buffer.append(displayCountry);
                if (StringUtils.isNotEmpty(displayScript)) {
                    buffer.append(", ").append(displayScript);
                }
            } else {
                buffer.append(displayScript);
            }
        }

        if (needClose) {
            buffer.append(')');
        }
        // Capitalizing matters because some languages name themselves in lowercase, for example
        // French gives "français".
        return StringUtils.capitalize(buffer.toString());
    }

}
