/*
 * A table with no entries, so every lookup yields an empty Optional and writes are dropped;
 * key-mapped and value-mapped views built over it also find nothing.
 */
package com.bridetra.metering.izar.parameters.parameter;

import java.util.Optional;
import java.util.function.Function;

final class EmptyTable<K, V> implements Table<K, V> {

    @Override
    public Optional<V> get(K key) {
        return Optional.empty();
    }

    /**
     * Discarding the value keeps get consistent, because a later lookup of the same key still
     * returns empty.
     */
    @Override
    public void persist(K key, V value) {
    }

    @Override
    public <NK> Table<NK, V> mapKey(Function<NK, K> keyMapper) {
        return TableKt.mapKey(this, keyMapper);
    }

    @Override
    public <NV> Table<K, NV> mapValue(Function<V, NV> toNew, Function<NV, V> fromNew) {
        return TableKt.mapValue(this, toNew, fromNew);
    }

    @Override
    public void updateValueWith(K key, Function<V, V> updater) {
        // Since get is always empty here, the updater is never called.
        TableKt.updateValueWith(this, key, updater);
    }
}
