/*
 * Builds Localizable messages that share the bundle name fixed at construction, pairing it with
 * each call's key and arguments.
 */
package org.glassfish.tyrus.core.l10n;

/**
 * Factory class to create Localizable messages
 *
 */
public class LocalizableMessageFactory {

    private final String _bundlename;


    public LocalizableMessageFactory(final String bundlename) {
        _bundlename = bundlename;
    }

    /**
     * Each call returns a new LocalizableMessage; with no arguments given, args is an empty array
     * rather than null.
     */
    public Localizable getMessage(final String key, final Object... args) {
        return new LocalizableMessage(_bundlename, key, args);
    }
}
