/*
 * A table parameter that presents another parameter's tables under a new key type. loadFrom loads
 * through the wrapped parameter and wraps the result with Table.mapKey, so each lookup or write on
 * the loaded table converts its key through keyMapper. Input creation, storing, mapping and
 * building variants go through the static helpers in TableParameterKt, the same ones
 * TableParameter's defaults call, and addTo connects the input to MutableParameterValues through
 * SafeParameterKt.
 */
package com.bridetra.metering.izar.parameters.parameter;

import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.parameters.KeyValueStorage;
import com.bridetra.metering.izar.parameters.MutableParameterValues;
import com.bridetra.metering.izar.parameters.SafeParameter;
import com.bridetra.metering.izar.parameters.SafeParameterKt;

import java.util.Collection;
import java.util.function.Function;

class KeyMappedTableParameter<K, V, NK> implements TableParameter<NK, V> {

    private final TableParameter<K, V> self;
    /**
     * Turns a key of the new type into one the wrapped parameter's tables understand; it runs on
     * each get or persist of a loaded table, not at load time.
     */
    private final Function<NK, K> keyMapper;

    KeyMappedTableParameter(final TableParameter<K, V> self, final Function<NK, K> keyMapper) {
        this.self = self;
        this.keyMapper = keyMapper;
    }

    @Override
    public Table<NK, V> loadFrom(final KeyValueStorage storage) {
        // Writes through the returned view reach the table the wrapped parameter loaded, after the
        // key is converted.
        return self.loadFrom(storage).mapKey(keyMapper);
    }

    @Override
    public OptionsInput<Table<NK, V>> addTo(final Panel container, final MutableParameterValues values) {
        // Bound to this parameter, so edited values are stored in values under this key-mapped
        // parameter rather than under the wrapped one.
        return SafeParameterKt.addTo(this, container, values);
    }

    @Override
    public OptionsInput<Table<NK, V>> createInputOn(final Panel container) {
        return TableParameterKt.createInputOn(this, container);
    }

    @Override
    public <R> SafeParameter<R> map(final Function<R, Table<NK, V>> toValue,
                                    final Function<Table<NK, V>, R> fromValue) {
        return TableParameterKt.map(this, toValue, fromValue);
    }

    @Override
    public <K2> TableParameter<K2, V> mapKey(final Function<K2, NK> nextKeyMapper) {
        // Chaining stacks another wrapper around this one, so a loaded table converts keys with
        // nextKeyMapper and then keyMapper before reaching the original table.
        return TableParameterKt.mapKey(this, nextKeyMapper);
    }

    @Override
    public <NV> TableParameter<NK, NV> mapValue(final Function<V, NV> toNew, final Function<NV, V> fromNew) {
        return TableParameterKt.mapValue(this, toNew, fromNew);
    }

    @Override
    public void storeTo(final KeyValueStorage storage, final Table<NK, V> value) {
        TableParameterKt.storeTo(this, storage, value);
    }

    @Override
    public TableParameter<NK, V> withInput(final Function<Panel, OptionsInput<Table<NK, V>>> inputFactory) {
        return TableParameterKt.withInput(this, inputFactory);
    }

    @Override
    public TableParameter<NK, V> withPossibleValues(final Collection<Table<NK, V>> possibleValues) {
        return TableParameterKt.withPossibleValues(this, possibleValues);
    }
}
