/*
 * Holds nothing: load always returns an empty Optional, store discards the value and copyTo writes
 * nothing. This makes it the idle delegate of DynamicallyDelegatedStorage.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.util.Optional;

public final class NullStorage implements KeyValueStorage {

        @Override
        public Optional<String> load(final String keyName) {
            return Optional.empty();
        }

        @Override
        public void store(final String keyName, final String valueToStore) {
            // do nothing
        }

        @Override
        public void copyTo(final KeyValueStorage other) {
            // do nothing
        }

        @Override
        public String toString() {
            return "nullstorage";
        }
    }
