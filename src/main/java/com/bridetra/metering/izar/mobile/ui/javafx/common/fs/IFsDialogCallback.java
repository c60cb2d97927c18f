package com.bridetra.metering.izar.mobile.ui.javafx.common.fs;

import java.io.File;

/**
 * The Interface IFsDialogCallback.
 */
public interface IFsDialogCallback {

	/**
	 * New file select.
	 *
	 * @param file
	 *            the file
	 */
	void newFileSelect(File file);
}
