/*
 * Holds the chosen values and the allowed values as two lists of V; unlike the single-selection
 * variant, it declares no setter for the selection.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api;

import java.util.List;

/**
 * Model object 'Multi Selection Parameter Value': any number of values selected out of a list of possible
 * values.
 *
 * @param <V> type of the values
 */
public interface IMultiSelectionParameterValue<V> extends IParameterValue {

    List<V> getSelection();

    List<V> getPossibleValues();
}
