package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.value;

/**
 * Interface for value enter dialogs.
 */
public interface IValueEnterDialog<T>
{
	/**
	 * Request to the dialog to execute and enter a value, return it, after await for the user to update necessary data.
	 * Can launch validation and eventual errors.
	 * 
	 * @return the value entered.
	 */
	T awaitValue();

	/**
	 * Execute the dialog directly with a preset value.
	 * 
	 * @param preSetValue
	 *            the value.
	 * 
	 * @see #awaitValue()
	 */
	void execute( T preSetValue );
}
