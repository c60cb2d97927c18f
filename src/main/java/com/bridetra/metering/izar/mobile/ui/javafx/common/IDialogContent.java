package com.bridetra.metering.izar.mobile.ui.javafx.common;

import javafx.scene.control.Button;

/**
 * The Interface IDialogContent.
 */
public interface IDialogContent {

	/**
	 * Sets the ok button.
	 * 
	 * @param okButton the new ok button
	 */
	void setOkButton(Button okButton);
}
