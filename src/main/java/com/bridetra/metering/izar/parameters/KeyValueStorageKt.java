/*
 * Builds a view over a KeyValueStorage that runs each key through a function before delegating
 * load and store to the wrapped store.
 */
package com.bridetra.metering.izar.parameters;

import java.util.Optional;
import java.util.function.Function;

// Shared implementation of KeyValueStorage.mapKey.
public class KeyValueStorageKt {
    /**
     * The raw Function's result is cast to String, so a transformation returning anything else
     * throws ClassCastException on load or store.
     */
    static public KeyValueStorage mapKey(KeyValueStorage storage, Function keyTransformation) {
        KeyValueStorage self = storage;
        return new KeyValueStorage() {
            @Override
            public Optional<String> load(String key) {
                return self.load((String)keyTransformation.apply(key));
            }

            @Override
            public void store(String key, String value) {
                self.store((String)keyTransformation.apply(key), value);
            }

            @Override
            public void copyTo(KeyValueStorage destination) {
                // Copying is delegated whole to the wrapped store, without applying
                // keyTransformation.
                self.copyTo(destination);
            }

            @Override
            public KeyValueStorage mapKey(Function keyTransformation) {
                // Wrapping this view means the newest transformation runs first; for example, with
                // f prepending "a." and g prepending "b.", mapKey(f).mapKey(g) turns key "x" into
                // "b.x" and then into "a.b.x".
                return KeyValueStorageKt.mapKey(this, keyTransformation);
            }
        };
    }
}
