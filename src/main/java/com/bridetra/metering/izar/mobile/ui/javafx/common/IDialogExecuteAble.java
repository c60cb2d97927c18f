package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * The Interface IDialogExecuteAble.
 */
public interface IDialogExecuteAble {

	/**
	 * Returned by IMainController.createModalProgressDialog; calling it runs that dialog.
	 */
	void execute();
}
