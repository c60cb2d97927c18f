/*
 * Splits one key space over two storages by key prefix. A key that starts with the prefix goes,
 * with the prefix removed, to the sub storage, and any other key goes unchanged to the main
 * storage.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.util.Optional;

public final class PrefixedSubStorage implements KeyValueStorage {

    private final String prefix;
    private final KeyValueStorage subStorage;
    private final KeyValueStorage mainStorage;

    public PrefixedSubStorage(final String prefix, final KeyValueStorage subStorage,
            final KeyValueStorage mainStorage) {
        this.mainStorage = mainStorage;
        this.prefix = prefix;
        this.subStorage = subStorage;
    }

    @Override
    public Optional<String> load(final String keyName) {
        // With prefix "dev.", the key "dev.id" loads "id" from the sub storage, while "id" loads
        // from the main storage. An empty prefix sends every key to the sub storage.
        return keyName.startsWith(this.prefix)
                ? this.subStorage.load(keyName.substring(prefix.length()))
                : this.mainStorage.load(keyName);
    }

    @Override
    public void store(final String keyName, final String valueToStore) {
        if (keyName.startsWith(this.prefix)) {
            this.subStorage.store(keyName.substring(prefix.length()), valueToStore);
        } else {
            this.mainStorage.store(keyName, valueToStore);
        }
    }

    @Override
    public void copyTo(final KeyValueStorage other) {
        throw new UnsupportedOperationException("not implemented");
    }
}
