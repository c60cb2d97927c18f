/*
 * Store of string values under string keys; it can copy into another store, and mapKey returns a
 * view that renames keys.
 */
package com.bridetra.metering.izar.parameters;

import java.util.Optional;
import java.util.function.Function;

public interface KeyValueStorage {

    Optional<String> load(String key);

    void store(String key, String value);

    void copyTo(KeyValueStorage destination);

    default KeyValueStorage mapKey(Function<String, String> keyTransformation) {
        return KeyValueStorageKt.mapKey(this, keyTransformation);
    }
}
