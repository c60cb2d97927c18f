/*
 * Reads plain parameters as an Optional and safe ones directly; storeTo writes into a
 * KeyValueStorage.
 */
package com.bridetra.metering.izar.parameters;

import java.util.Optional;

public interface ParameterValues {
    <T> Optional<T> get(Parameter<T> parameter);

    <T> T get(SafeParameter<T> safeParameter);

    void storeTo(KeyValueStorage storage);
}
