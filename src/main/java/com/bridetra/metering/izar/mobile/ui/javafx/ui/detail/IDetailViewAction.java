package com.bridetra.metering.izar.mobile.ui.javafx.ui.detail;

import javafx.beans.binding.BooleanExpression;

/**
 * Detail view action.
 *
 * @param <T> Type.
 *
 */
public interface IDetailViewAction<T extends Enum<T>> {

	/**
	 * Get the HMI label.
	 *
	 * @return Label.
	 */
	public T getLabel();

	/** Execute the action. */
	public void onAction();

	/**
	 * Get a boolean to dis/enable the action.
	 *
	 * @return Logical condition.
	 */
	public BooleanExpression isDisabled();

	/**
	 * Get a boolean to show/hide the action.<br>
	 *
	 * @return Logical condition.
	 */
	public BooleanExpression isVisible();

	/**
	 * Get svg resource name.
	 *
	 * @return Resource path (as viewBox element ID path).
	 */
	public String getSvgResource();
}
