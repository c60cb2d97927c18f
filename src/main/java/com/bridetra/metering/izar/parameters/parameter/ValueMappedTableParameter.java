/*
 * A table parameter whose loaded tables present another parameter's values under a new type.
 * loadFrom loads through the wrapped parameter and wraps the result with Table.mapValue, so reads
 * convert values with toNew, writes convert them back with fromNew, and keys are untouched. Input
 * creation, storing, mapping and building variants go through TableParameterKt, and addTo connects
 * the input to MutableParameterValues through SafeParameterKt.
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

class ValueMappedTableParameter<K, V, NV> implements TableParameter<K, NV> {

    private final TableParameter<K, V> self;
    private final Function<V, NV> toNew;
    /**
     * Inverse of toNew. The loaded view applies it on each persist, so a pair that does not
     * round-trip changes the values written through the view.
     */
    private final Function<NV, V> fromNew;

    ValueMappedTableParameter(final TableParameter<K, V> self, final Function<V, NV> toNew,
                              final Function<NV, V> fromNew) {
        this.self = self;
        this.toNew = toNew;
        this.fromNew = fromNew;
    }

    @Override
    public Table<K, NV> loadFrom(final KeyValueStorage storage) {
        // Conversion happens on each access rather than once, so a value held in the wrapped table
        // goes through toNew every time it is read.
        return self.loadFrom(storage).mapValue(toNew, fromNew);
    }

    @Override
    public OptionsInput<Table<K, NV>> addTo(final Panel container, final MutableParameterValues values) {
        // Bound to this parameter, so edited tables are kept in values under this value-mapped
        // parameter rather than under the wrapped one.
        return SafeParameterKt.addTo(this, container, values);
    }

    @Override
    public OptionsInput<Table<K, NV>> createInputOn(final Panel container) {
        return TableParameterKt.createInputOn(this, container);
    }

    @Override
    public <R> SafeParameter<R> map(final Function<R, Table<K, NV>> toValue,
                                    final Function<Table<K, NV>, R> fromValue) {
        return TableParameterKt.map(this, toValue, fromValue);
    }

    @Override
    public <NK> TableParameter<NK, NV> mapKey(final Function<NK, K> keyMapper) {
        // Mapping keys afterwards wraps this parameter, so a loaded table converts the key first
        // and then converts the value it finds through toNew.
        return TableParameterKt.mapKey(this, keyMapper);
    }

    @Override
    public <V2> TableParameter<K, V2> mapValue(final Function<NV, V2> nextToNew, final Function<V2, NV> nextFromNew) {
        // Chained value mappings stack: a read applies toNew and then nextToNew, and a write
        // applies nextFromNew and then fromNew.
        return TableParameterKt.mapValue(this, nextToNew, nextFromNew);
    }

    @Override
    public void storeTo(final KeyValueStorage storage, final Table<K, NV> value) {
        TableParameterKt.storeTo(this, storage, value);
    }

    @Override
    public TableParameter<K, NV> withInput(final Function<Panel, OptionsInput<Table<K, NV>>> inputFactory) {
        return TableParameterKt.withInput(this, inputFactory);
    }

    @Override
    public TableParameter<K, NV> withPossibleValues(final Collection<Table<K, NV>> possibleValues) {
        return TableParameterKt.withPossibleValues(this, possibleValues);
    }
}
