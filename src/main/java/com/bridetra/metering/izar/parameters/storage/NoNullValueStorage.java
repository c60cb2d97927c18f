/*
 * Passes everything to its delegate except a store whose value is null. That store is skipped and
 * only noted in the debug log, so any earlier value for the key stays in place.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NoNullValueStorage implements KeyValueStorage {

    private static final Logger LOGGER = LoggerFactory.getLogger(NoNullValueStorage.class);

    private final KeyValueStorage delegate;

    public NoNullValueStorage(final KeyValueStorage delegate) {
        this.delegate = delegate;
    }

    @Override
    public Optional<String> load(final String keyName) {
        return delegate.load(keyName);
    }

    @Override
    public void store(final String keyName, final String valueToStore) {
        // Only the value is checked here, so a null key still reaches the delegate.
        if (valueToStore == null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Null value for '{}' is not stored", keyName);
            }
        } else {
            delegate.store(keyName, valueToStore);
        }
    }

    @Override
    public void copyTo(final KeyValueStorage other) {
        delegate.copyTo(other);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
