package com.bridetra.metering.izar.parameters.parameter;

import java.util.Optional;
import java.util.function.Function;

/**
 * A keyed store of values that can be wrapped to read and write the same entries with other key or
 * value types.
 */
public interface Table<K, V> {

    /**
     * An empty result means there is no value under the key.
     */
    Optional<V> get(K key);

    void persist(final K key, final V value);

    /**
     * Replaces the value under the key with the updater's result; a missing key is handled by the
     * implementation.
     */
    default void updateValueWith(final K key, final Function<V, V> updater) {
        TableKt.updateValueWith(this, key, updater);
    }

    /**
     * creates a new table with different key type - all keys are changed by the given keyMapper {@link Function}
     *
     * @param keyMapper     the {@link Function} that converts a key of the new table into a key of this table
     * @param <NK>          the new key type
     * @return the new table
     */
    default <NK> Table<NK, V> mapKey(Function<NK, K> keyMapper) {
        return TableKt.mapKey(this, keyMapper);
    }

    /**
     * creates a new table with different value type - all values are changed by the given functions
     *
     * @param toNew         the {@link Function} that transforms the values
     * @param fromNew       the {@link Function} that converts to the current values (the inverse of {@code toNew})
     * @param <NV>          the new value type
     * @return the new table
     */
    default <NV> Table<K, NV> mapValue(final Function<V, NV> toNew, final Function<NV, V> fromNew) {
        return TableKt.mapValue(this, toNew, fromNew);
    }
}
