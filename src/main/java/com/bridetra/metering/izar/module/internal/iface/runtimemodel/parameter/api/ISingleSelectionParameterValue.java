/*
 * Pairs a settable selection of type V with a getter-only list of possible values; nothing in this
 * interface checks that the selection is one of them.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api;

import java.util.List;

/**
 * Model object 'Single Selection Parameter Value': one value selected out of a list of possible values.
 *
 * @param <V> type of the values
 */
public interface ISingleSelectionParameterValue<V> extends IParameterValue, IParameterWithUnit {

    V getSelection();

    void setSelection(V value);

    List<V> getPossibleValues();
}
