package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * The Interface IExitApplicationController.
 */
public interface IExitApplicationController {

	/**
	 * Used as both spacing and padding of the exit dialog content. Interface fields are implicitly
	 * public static.
	 */
	final int SPACING = 10;

	/**
	 * Performs the exit processing without confirmation; i.e. does not render a confirmation popup.
	 */
	void performExit();

	/**
	 * Performs the exit processing after displaying a "are you sure to exit"-confirmation popup.
	 */
	void performExitOnConfirmPopup();
}
