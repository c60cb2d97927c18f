/*
 * A parameter whose value is a Table from keys to values. It adds key and value mapping that yield
 * new table parameters, and routes the SafeParameter operations such as input creation, storing,
 * mapping and building variants to static helpers in TableParameterKt. Implementers still supply
 * loadFrom, and addTo and display come from SafeParameter.
 */
package com.bridetra.metering.izar.parameters.parameter;

import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.parameters.KeyValueStorage;
import com.bridetra.metering.izar.parameters.SafeParameter;

import java.util.Collection;
import java.util.function.Function;

public interface TableParameter<K, V> extends SafeParameter<Table<K,V>> {

    /**
     * The returned parameter converts keys lazily, calling keyMapper once on each get or persist
     * of a loaded table.
     */
    default <NK> TableParameter<NK, V> mapKey(final Function<NK, K> keyMapper) {
        return TableParameterKt.mapKey(this, keyMapper);
    }

    /**
     * fromNew must undo toNew: values read are converted with toNew, and values written are
     * converted back with fromNew before they reach the wrapped table, so a pair that does not
     * round-trip alters what is stored.
     */
    default <NV> TableParameter<K, NV> mapValue(final Function<V, NV> toNew, final Function<NV, V> fromNew) {
        return TableParameterKt.mapValue(this, toNew, fromNew);
    }

    @Override
    default OptionsInput<Table<K, V>> createInputOn(final Panel container) {
        return TableParameterKt.createInputOn(this, container);
    }

    @Override
    default <R> SafeParameter<R> map(final Function<R, Table<K, V>> toValue, final Function<Table<K, V>, R> fromValue) {
        return TableParameterKt.map(this, toValue, fromValue);
    }

    @Override
    default void storeTo(final KeyValueStorage storage, final Table<K, V> value) {
        TableParameterKt.storeTo(this, storage, value);
    }

    @Override
    default TableParameter<K, V> withInput(final Function<Panel, OptionsInput<Table<K, V>>> inputFactory) {
        return TableParameterKt.withInput(this, inputFactory);
    }

    @Override
    default TableParameter<K, V> withPossibleValues(final Collection<Table<K, V>> possibleValues) {
        return TableParameterKt.withPossibleValues(this, possibleValues);
    }
}
