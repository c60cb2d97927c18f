/*
 * Keeps key-value pairs in a map. load wraps a missing key as an empty Optional, and copyTo
 * replays every entry into the other storage's store.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class InMemoryStorage implements KeyValueStorage, Serializable {

        private final Map<String, String> storage;

        public InMemoryStorage(final Map<String, String> storage) {
            // The given map is used as it is, so stores show up in it and outside changes to it
            // show up in loads.
            this.storage = storage;
        }

        public InMemoryStorage() {
            this(new HashMap<>());
        }

        @Override
        public Optional<String> load(final String keyName) {
            final String value = this.storage.get(keyName);
            return Optional.ofNullable(value);
        }

        @Override
        public void store(final String keyName, final String valueToStore) {
            this.storage.put(keyName, valueToStore);
        }

        @Override
        public void copyTo(final KeyValueStorage other) {
            // Entries follow the map's iteration order, which is unspecified for the default
            // HashMap.
            this.storage.forEach(other::store);
        }

        @Override
        public String toString() {
            return this.storage.toString();
        }
    }
