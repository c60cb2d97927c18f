package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.value.ObservableBooleanValue;

/**
 * A boolean binding which becomes <code>true</code> if all boolean values are <code>true</code>.
 */
public final class ValidityBinding extends BooleanBinding {

	/** Initial capacity of the value list. */
	private static final int INITIAL_SIZE = 20;

	/** The list with boolean values. */
	private final List<ObservableBooleanValue> booleanValues = new ArrayList<>(INITIAL_SIZE);

	/**
	 * Adds an observable boolean value.
	 * 
	 * @param value
	 *            The value.
	 */
	public void addObservable(final ObservableBooleanValue value) {
		booleanValues.add(value);
		// Binding makes this invalidate and recompute whenever any added value changes. Duplicates
		// are not filtered.
		super.bind(value);
	}

	@Override
	protected boolean computeValue() {
		// With no values added the result is true. The loop stops at the first false value.
		boolean result = true;

		for (ObservableBooleanValue booleanValue : booleanValues) {
			if (!booleanValue.get()) {
				result = false;
				break;
			}
		}
		return result;
	}
}
