package com.bridetra.metering.izar.mobile.ui.javafx.common.fs;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter.EnumDirectoryContext;

import java.io.IOException;

import javafx.beans.property.StringProperty;
import javafx.stage.Window;

/**
 * The Interface IFsDialogUtil.
 */
public interface IFsDialogUtil {

	/**
	 * Choose directory.
	 *
	 * @param ownerWindow
	 *            the owner window
	 * @param title
	 *            the title
	 * @param fileParam
	 *            the file param
	 * @param pathname
	 *            the pathname
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	void chooseDirectory(Window ownerWindow, String title, EnumDirectoryContext fileParam,
			StringProperty pathname) throws IOException;

	/**
	 * Choose file.
	 *
	 * @param ownerWindow
	 *            the owner window
	 * @param title
	 *            the title
	 * @param filterDescription
	 *            the filter description
	 * @param fileParam
	 *            the file param
	 * @param pathname
	 *            the pathname
	 * @param filterStatement
	 *            the filter statement
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	void chooseFile(Window ownerWindow, String title, String filterDescription,
			EnumDirectoryContext fileParam, StringProperty pathname, String... filterStatement)
					throws IOException;

	/**
	 * Save file.
	 *
	 * @param ownerWindow
	 *            the owner window
	 * @param title
	 *            the title
	 * @param defaultName
	 *            the default name
	 * @param filterDescription
	 *            the filter description
	 * @param fileParam
	 *            the file param
	 * @param pathname
	 *            the pathname
	 * @param filterStatement
	 *            the filter statement
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	void saveFile(Window ownerWindow, String title, String defaultName, String filterDescription,
			EnumDirectoryContext fileParam, StringProperty pathname, String... filterStatement)
					throws IOException;

	/**
	 * Choose directory.
	 *
	 * @param ownerWindow
	 *            the owner window
	 * @param title
	 *            the title
	 * @param fileParam
	 *            the file param
	 * @param dialogCallback
	 *            the dialog callback
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	void chooseDirectory(Window ownerWindow, String title, EnumDirectoryContext fileParam,
			IFsDialogCallback dialogCallback) throws IOException;

	/**
	 * Choose file.
	 *
	 * @param ownerWindow
	 *            the owner window
	 * @param title
	 *            the title
	 * @param filterDescription
	 *            the filter description
	 * @param fileParam
	 *            the file param
	 * @param dialogCallback
	 *            the dialog callback
	 * @param filterStatement
	 *            the filter statement
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	void chooseFile(Window ownerWindow, String title, String filterDescription,
			EnumDirectoryContext fileParam, IFsDialogCallback dialogCallback,
			String... filterStatement) throws IOException;

	/**
	 * Save file.
	 *
	 * @param ownerWindow
	 *            the owner window
	 * @param title
	 *            the title
	 * @param defaultName
	 *            the default name
	 * @param filterDescription
	 *            the filter description
	 * @param fileParam
	 *            the file param
	 * @param dialogCallback
	 *            the dialog callback
	 * @param filterStatement
	 *            the filter statement
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	void saveFile(Window ownerWindow, String title, String defaultName, String filterDescription,
			EnumDirectoryContext fileParam, IFsDialogCallback dialogCallback,
			String... filterStatement)
					throws IOException;

	/**
	 * Open file.
	 *
	 * @param path
	 *            the path
	 */
	void openFile(String path);
}
