/*
 * Static helpers that the table parameter types route their operations to. Key and value mapping
 * wrap the given parameter in a decorator that adapts each table it loads. Input creation hands
 * out a HeadlessInput, and storing a table throws UnsupportedOperationException on every call.
 */
package com.bridetra.metering.izar.parameters.parameter;

import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.miniui.headless.HeadlessInput;
import com.bridetra.metering.izar.parameters.KeyValueStorage;
import com.bridetra.metering.izar.parameters.SafeParameter;

import java.util.Collection;
import java.util.function.Function;

@SuppressWarnings("UnusedDeclaration")
public abstract class TableParameterKt<K, V> implements SafeParameter<Table<K, V>> {

    public static <K, V, NK> TableParameter<NK, V> mapKey(final TableParameter<K, V> me,
                                                          final Function<NK, K> keyMapper) {
        // The wrapper keeps a reference to me and loads nothing here, so each later load reflects
        // whatever me loads at that time.
        return new KeyMappedTableParameter<>(me, keyMapper);
    }

    public static <K, V, NV> TableParameter<K, NV> mapValue(final TableParameter<K, V> me,
                                                            final Function<V, NV> toNew, final Function<NV, V> fromNew) {
        // The wrapper keeps a reference to me, and conversion happens only when the tables it
        // loads are read or written.
        return new ValueMappedTableParameter<>(me, toNew, fromNew);
    }

    public static <K, V, R> SafeParameter<R> map(final TableParameter<K, V> me, final Function<R, Table<K, V>> toValue,
                                                 final Function<Table<K, V>, R> fromValue) {
        throw new UnsupportedOperationException("not implemented");
    }

    public static <K, V> TableParameter<K, V> withInput(final TableParameter<K, V> me,
                                                        final Function<Panel, OptionsInput<Table<K, V>>> inputFactory) {
        return me;
    }

    public static <K, V> TableParameter<K, V> withPossibleValues(
            final TableParameter<K, V> me, final Collection<Table<K, V>> possibleValues) {
        return me;
    }

    public static <K, V> OptionsInput<Table<K, V>> createInputOn(final TableParameter<K, V> me, final Panel container) {
        // A new input is created on each call, so two calls never share one.
        return new HeadlessInput<>();
    }

    public static <K, V> void storeTo(final TableParameter<K, V> me, final KeyValueStorage storage,
                                      final Table<K, V> value) {
        throw new UnsupportedOperationException("table does not support modifications");
    }
}
