/*
 * Defers creating the real storage until first use. load, store and copyTo each call initialize
 * first, which asks the factory once and keeps the result for every later call.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.util.Optional;
import java.util.function.Supplier;

public final class LazyStorage implements KeyValueStorage {

    private final Supplier<KeyValueStorage> delegateFactory;
    private KeyValueStorage delegate;

    public LazyStorage(final Supplier<KeyValueStorage> delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public Optional<String> load(final String keyName) {
        initialize();
        return delegate.load(keyName);
    }

    @Override
    public void store(final String keyName, final String valueToStore) {
        initialize();
        delegate.store(keyName, valueToStore);
    }

    @Override
    public void copyTo(final KeyValueStorage other) {
        initialize();
        delegate.copyTo(other);
    }

    private void initialize() {
        // Locking on this means concurrent first calls create only one delegate. If the factory
        // throws, delegate stays null and the next call tries again.
        synchronized (this) {
            if (delegate == null) {
                delegate = delegateFactory.get();
            }
        }
    }

    @Override
    public String toString() {
        synchronized (this) {
            // Asking for the text never triggers creation of the delegate.
            return delegate == null ? "uninitialized" : delegate.toString();
        }
    }
}
