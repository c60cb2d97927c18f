/*
 * Loads a ResourceBundle by base name, locale and class loader, with i18n as the default name, and
 * falls back to an EmptyBundle when the lookup throws MissingResourceException.
 */
package com.bridetra.metering.izar.parameters.ui;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class ResourceBundles {

    private ResourceBundles() {
    }

    public static ResourceBundle getBundle(Locale locale, ClassLoader classLoader) {
        return getBundle(locale, "i18n", classLoader);
    }

    public static ResourceBundle getBundle(Locale locale, String name, ClassLoader classLoader) {
        try {
            return ResourceBundle.getBundle(name, locale, classLoader);
        } catch (MissingResourceException e) {
            return new EmptyBundle();
        }
    }

    public static class EmptyBundle extends ResourceBundle {

        @Override
        protected Object handleGetObject(String key) {
            // Echoes the key, so getString("title") returns "title" instead of throwing for a
            // missing entry.
            return key;
        }

        @Override
        public Enumeration<String> getKeys() {
            return Collections.emptyEnumeration();
        }

    }

}
