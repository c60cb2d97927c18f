/*
 * Shared implementations behind Table's default methods: key and value mapping return wrapper
 * views over the given table, and empty() hands out a table with no entries.
 */
package com.bridetra.metering.izar.parameters.parameter;

import java.util.function.Function;

public class TableKt<K, V> {

    public static <K1, K2, V> Table<K2, V> mapKey(final Table<K1, V> self, final Function<K2, K1> keyMapper) {
        return new KeyMappedTable<>(self, keyMapper);
    }

    public static <K, V1, V2> Table<K, V2> mapValue(Table<K, V1> self, Function<V1, V2> toNew, Function<V2, V1> fromNew) {
        return new ValueMappedTable<>(self, toNew, fromNew);
    }

    public static <K, V> void updateValueWith(final Table<K, V> self, final K key, final Function<V, V> updater) {
        // Read, update, write back: a missing key, or an updater that returns null, leaves the
        // table untouched because Optional.map then yields empty.
        self.get(key)
                .map(updater)
                .ifPresent((v) -> self.persist(key, v));
    }

    public static <K, V> Table<K, V> empty() {
        return new EmptyTable<>();
    }
}
