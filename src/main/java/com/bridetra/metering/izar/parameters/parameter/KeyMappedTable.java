/*
 * A view of another table under a different key type, where each key is converted by keyMapper
 * before it reaches the wrapped table and values pass through unchanged. The view holds no entries
 * itself.
 */
package com.bridetra.metering.izar.parameters.parameter;

import java.util.Optional;
import java.util.function.Function;

class KeyMappedTable<K, V, NK> implements Table<NK, V> {
    private final Table<K, V> self;
    /**
     * Converts a key of this view into a key of the wrapped table; keys that map to the same K
     * share one entry.
     */
    private final Function<NK, K> keyMapper;

    KeyMappedTable(final Table<K, V> self, final Function<NK, K> keyMapper) {
        this.self = self;
        this.keyMapper = keyMapper;
    }

    @Override
    public Optional<V> get(NK key) {
        return self.get(keyMapper.apply(key));
    }

    @Override
    public void persist(NK key, V value) {
        self.persist(keyMapper.apply(key), value);
    }

    @Override
    public <K2> Table<K2, V> mapKey(Function<K2, NK> nextKeyMapper) {
        // Chaining wraps this view again, so a key goes through nextKeyMapper first and then
        // keyMapper.
        return TableKt.mapKey(this, nextKeyMapper);
    }

    @Override
    public <NV> Table<NK, NV> mapValue(Function<V, NV> toNew, Function<NV, V> fromNew) {
        return TableKt.mapValue(this, toNew, fromNew);
    }

    @Override
    public void updateValueWith(NK key, Function<V, V> updater) {
        TableKt.updateValueWith(this, key, updater);
    }
}
