/*
 * Implements MutableParameterValues directly on a KeyValueStorage. Each parameter writes and reads
 * its own value in that storage, so this class holds no state beyond the storage reference.
 */
package com.bridetra.metering.izar.parameters.values;

import com.bridetra.metering.izar.parameters.KeyValueStorage;
import com.bridetra.metering.izar.parameters.MutableParameterValues;
import com.bridetra.metering.izar.parameters.Parameter;
import com.bridetra.metering.izar.parameters.SafeParameter;

import java.io.Serializable;
import java.util.Optional;

public final class DirectValues implements MutableParameterValues, Serializable {

    private final KeyValueStorage storage;

    public DirectValues(KeyValueStorage storage) {
        this.storage = storage;
    }

    @Override
    public <T> DirectValues set(Parameter<T> parameter, T value) {
        parameter.storeTo(storage, value);
        return this;
    }

    @Override
    public <T> DirectValues set(SafeParameter<T> parameter, T value) {
        parameter.storeTo(storage, value);
        return this;
    }

    @Override
    public <T> Optional<T> get(Parameter<T> parameter) {
        // Plain Parameter reads return an Optional, while SafeParameter reads return the value
        // directly; what comes back for an absent key is up to each parameter's loadFrom.
        return parameter.loadFrom(storage);
    }

    @Override
    public <T> T get(SafeParameter<T> parameter) {
        return parameter.loadFrom(storage);
    }

    @Override
    public void storeTo(KeyValueStorage target) {
        // Uses the storage's own copyTo, so the storage, not any parameter, decides what reaches
        // the target.
        storage.copyTo(target);
    }

    @Override
    public String toString() {
        return storage.toString();
    }

}
