/*
 * Wraps another storage so that values are kept Base64-encoded there. store turns the value into
 * UTF-8 bytes and encodes them, and load decodes the bytes and rebuilds the string. Keys pass
 * through unchanged.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Optional;

/**
 * Base64 {@link KeyValueStorage} for String type storage (e.g. JsonStorage, Properties ...).
 */
public final class Base64ValueStorage implements KeyValueStorage {

    private final KeyValueStorage delegate;

    public Base64ValueStorage(final KeyValueStorage delegate) {
        this.delegate = delegate;
    }

    @Override
    public Optional<String> load(final String keyName) {
        // A missing key stays an empty Optional, but a held value that is not valid Base64 makes
        // the decoder throw IllegalArgumentException.
        final Optional<String> stringOptional = delegate.load(keyName);
        return stringOptional
                .map(Base64.getDecoder()::decode)
                .map(bytes -> new String(bytes, StandardCharsets.UTF_8));
    }

    @Override
    public void store(final String keyName, final String valueToStore) {
        delegate.store(keyName, Base64.getEncoder().encodeToString(valueToStore.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void copyTo(final KeyValueStorage other) {
        // Entries reach the other storage in the encoded form the delegate holds.
        delegate.copyTo(other);
    }
}
