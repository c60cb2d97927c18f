/*
 * Forwards every call to a delegate that can be swapped at run time. It starts with a NullStorage
 * and is reset to one, so until setDynamicDelegate is called, loads return empty and stores are
 * dropped.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.util.Optional;

public final class DynamicallyDelegatedStorage implements KeyValueStorage {

    private KeyValueStorage dynamicDelegate = new NullStorage();

    public void setDynamicDelegate(final KeyValueStorage dynamicDelegate) {
        // Values stored in an earlier delegate are not carried over to the new one.
        this.dynamicDelegate = dynamicDelegate;
    }

    public void resetDynamicDelegate() {
        this.dynamicDelegate = new NullStorage();
    }

    @Override
    public Optional<String> load(final String keyName) {
        return dynamicDelegate.load(keyName);
    }

    @Override
    public void store(final String keyName, final String valueToStore) {
        dynamicDelegate.store(keyName, valueToStore);
    }

    @Override
    public void copyTo(final KeyValueStorage other) {
        dynamicDelegate.copyTo(other);
    }
}
