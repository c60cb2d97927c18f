/*
 * A view of another table under a different value type: values read are converted with toNew,
 * values written are converted back with fromNew, and keys pass through unchanged.
 */
package com.bridetra.metering.izar.parameters.parameter;

import java.util.Optional;
import java.util.function.Function;

class ValueMappedTable<K, V, NV> implements Table<K, NV> {
    private final Table<K, V> self;
    private final Function<V, NV> toNew;
    private final Function<NV, V> fromNew;

    ValueMappedTable(
            final Table<K, V> self,
            final Function<V, NV> toNew, final Function<NV, V> fromNew) {
        this.self = self;
        this.toNew = toNew;
        this.fromNew = fromNew;
    }

    @Override
    public Optional<NV> get(K key) {
        // A missing key stays empty, and so does a value for which toNew returns null.
        return self.get(key).map(toNew);
    }

    @Override
    public void persist(K key, NV value) {
        // With toNew as Integer::toString and fromNew as Integer::parseInt, persisting "42" stores
        // 42 in the wrapped table, and get then returns "42".
        self.persist(key, fromNew.apply(value));
    }

    @Override
    public <NK> Table<NK, NV> mapKey(Function<NK, K> keyMapper) {
        return TableKt.mapKey(this, keyMapper);
    }

    @Override
    public <V2> Table<K, V2> mapValue(Function<NV, V2> nextToNew, Function<V2, NV> nextFromNew) {
        return TableKt.mapValue(this, nextToNew, nextFromNew);
    }

    @Override
    public void updateValueWith(K key, Function<NV, NV> updater) {
        // Runs through this view's get and persist, so the updater sees and returns converted
        // values.
        TableKt.updateValueWith(this, key, updater);
    }
}
