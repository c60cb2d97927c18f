/*
 * Keeps values as members of a minimal-json JsonObject. load returns empty for an absent member,
 * and copyTo passes each member's name and string value to the other storage.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;
import com.eclipsesource.json.JsonObject;

import java.util.Optional;
import java.util.stream.StreamSupport;

public final class JsonStorage implements KeyValueStorage {

        private final JsonObject json;

        public JsonStorage(final JsonObject json) {
            this.json = json;
        }

        public JsonStorage() {
            this(new JsonObject());
        }

        @Override
        public Optional<String> load(final String keyName) {
            // Passing null as the default turns an absent member into an empty Optional.
            final String stringValue = this.json.getString(keyName, null);
            return Optional.ofNullable(stringValue);
        }

        @Override
        public void store(final String keyName, final String valueToStore) {
            // add appends a member and does not replace an earlier member of the same name.
            this.json.add(keyName, valueToStore);
        }

        @Override
        public void copyTo(final KeyValueStorage other) {
            StreamSupport.stream(this.json.spliterator(), false)
                    .forEach(m -> other.store(m.getName(), m.getValue().asString()));
        }

        @Override
        public String toString() {
            return this.json.toString();
        }
    }
