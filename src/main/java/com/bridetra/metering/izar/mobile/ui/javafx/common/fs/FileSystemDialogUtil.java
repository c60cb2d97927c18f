package com.bridetra.metering.izar.mobile.ui.javafx.common.fs;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import izar.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;

import javafx.beans.property.StringProperty;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class FileSystemDialogUtil.
 */
public final class FileSystemDialogUtil implements IFsDialogUtil {

	// variables ******************************************************************
	/** The Constant FILE_FILTER_EXPRSSION. */
	private static final String FILE_FILTER_EXPRSSION = "*."; //$NON-NLS-1$

	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(FileSystemDialogUtil.class);

	/** The Constant INSTANCE. */
	public static final FileSystemDialogUtil INSTANCE = new FileSystemDialogUtil();


	// constructors ***************************************************************
	/**
	 * Instantiates a new file system dialog util.
	 */
	private FileSystemDialogUtil() {
		// Do nothing
	}


	// operations *****************************************************************
	/**
	 * Choose directory.
	 *
	 * @param ownerWindow
	 *            the owner window
	 * @param title
	 *            the title
	 * @param fileParam
	 *            the file param
	 * @return the file
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private File chooseDirectory(final Window ownerWindow, final String title,
			final FilesParameter.EnumDirectoryContext fileParam) throws IOException {

		final DirectoryChooser directoryChooser = new DirectoryChooser();
		directoryChooser.setTitle(title);

		final FilesParameter filesParameter =
				ServicesImpl.INSTANCE.getSettingsService().getConfig(new FilesParameter());

		// Set last selected one
		if (fileParam != null) {
			final File lastSelectedDir = new File(filesParameter.getPath(fileParam));
			// A stale stored path is ignored, and the dialog picks its own start folder.
			if (lastSelectedDir.exists()) {
				directoryChooser.setInitialDirectory(lastSelectedDir);
			}
		}

		final File targetDirectory = directoryChooser.showDialog(ownerWindow);

		// Save user selected file.
		if (fileParam != null && targetDirectory != null) {
			// The setting is only persisted on a confirmed selection. On cancel the previous path
			// is kept and null is returned.
			filesParameter.setPath(fileParam, targetDirectory.getAbsolutePath());
			ServicesImpl.INSTANCE.getSettingsService().setConfig(filesParameter);
		}
		return targetDirectory;
	}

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
	 * @param filterStatements
	 *            the filter statement
	 * @return the file
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private File saveFile(final Window ownerWindow, final String title, final String defaultName,
			final String filterDescription, final FilesParameter.EnumDirectoryContext fileParam,
			final String... filterStatements) throws IOException {

		File file = null;

		final FilesParameter filesParameter =
				ServicesImpl.INSTANCE.getSettingsService().getConfig(new FilesParameter());

		final FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle(title);

		if (filterStatements != null && filterStatements.length > 0) {

			final ExtensionFilter filter =
					new ExtensionFilter(filterDescription, filterStatements);
			fileChooser.getExtensionFilters().add(filter);

		}

		if (StringUtils.isNotEmpty(filesParameter.getPath(fileParam))) {

			// Set last selected one
			final File lastSelectedFile = new File(filesParameter.getPath(fileParam));
			if (lastSelectedFile.exists()) {
				// The stored path may name a file, because a save stores the full file path. In
				// that case its parent folder is used.
				if (lastSelectedFile.isDirectory()) {
					fileChooser.setInitialDirectory(lastSelectedFile);
				} else {
					fileChooser.setInitialDirectory(lastSelectedFile.getParentFile());
				}

			}
		}

		// Falls back to the home directory when nothing is stored or the stored path no longer
		// exists.
		if (fileChooser.getInitialDirectory() == null) {
			fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
		}

		if (StringUtils.isNotBlank(defaultName)) {
			fileChooser.setInitialFileName(defaultName);
		}

		final File choosedFile = fileChooser.showSaveDialog(ownerWindow);
		// The file stays null unless filterStatements is non-null. An empty varargs call passes an
		// empty array, so it still reaches checkFile.
		if (choosedFile != null && filterStatements != null) {
			file = checkFile(choosedFile, defaultName, filterStatements);
		}

		// Save user selected file.
		if (file != null && StringUtils.isNotEmpty(file.getParent())) {
			// For a directory the parent is stored, while for a regular file its full path is
			// stored. Either form is accepted by the lookup above.
			if (file.isDirectory()) {
				filesParameter.setPath(fileParam, file.getParent());
			} else {
				filesParameter.setPath(fileParam, file.getAbsolutePath());
			}
			ServicesImpl.INSTANCE.getSettingsService().setConfig(filesParameter);
		}

		return file;

	}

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
	 * @param filterStatements
	 *            the filter statement
	 * @return the file
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private File chooseFile(final Window ownerWindow, final String title,
			final String filterDescription, final FilesParameter.EnumDirectoryContext fileParam,
			final String... filterStatements) throws IOException {

		final FilesParameter filesParameter =
				ServicesImpl.INSTANCE.getSettingsService().getConfig(new FilesParameter());

		final FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle(title);

		if (filterDescription != null && filterStatements != null) {
			final ExtensionFilter filter =
					new ExtensionFilter(filterDescription, filterStatements);
			fileChooser.getExtensionFilters().add(filter);
		}

		// Set last selected one
		if (fileParam != null && StringUtils.isNotEmpty(filesParameter.getPath(fileParam))) {
			final File lastSelectedFile = new File(filesParameter.getPath(fileParam));
			if (lastSelectedFile.exists()) {
				// The stored path is treated as a file, so the dialog opens in its parent. A
				// stored directory therefore opens one level up.
				fileChooser.setInitialDirectory(lastSelectedFile.getParentFile());
			}
		}

		if (fileChooser.getInitialDirectory() == null) {
			fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
		}

		final File file = fileChooser.showOpenDialog(ownerWindow);

		// Save user selected file.
		if (fileParam != null && file != null) {
			filesParameter.setPath(fileParam, file.getAbsolutePath());
			ServicesImpl.INSTANCE.getSettingsService().setConfig(filesParameter);
		}

		return file;

	}


	/**
	 * Check file.
	 *
	 * @param file
	 *            the file
	 * @param filterStatements
	 *            the filter statements
	 * @param defaultName
	 *            the default name
	 * @return the file
	 */
	protected File checkFile(final File file, final String defaultName,
			final String... filterStatements) {

		// Check if the returned file complies to user selection
		File result = file;
		// Returns null only when neither a usable chosen file nor a usable default name exists. A
		// name whose base part is blank, such as ".csv", counts as missing.
		if ((result == null || isFileBaseNameEmpty(result.getAbsolutePath()))
				&& isFileBaseNameEmpty(defaultName)) {
			result = null;
		} else {

			// A chosen path with a blank base name, such as "/tmp/.csv", is replaced by the
			// default name. A relative default name resolves against the working directory, not
			// against the folder the user picked.
			if (result == null || isFileBaseNameEmpty(result.getAbsolutePath())) {
				result = new File(defaultName);
				LOG.info("empty file name given, use default: {}.", result.getAbsolutePath());
			}

			final String fileExtension = FilenameUtils.getExtension(result.getAbsolutePath());

			// With no extension and exactly one filter, that filter's extension is appended. For
			// example, "report" with "*.csv" becomes "report.csv". With several filters, or none,
			// an extensionless name is returned unchanged.
			if (StringUtils.isBlank(fileExtension) && filterStatements.length == 1) {
				// Use extension filter generated extension
				final String purgedExtension =
						StringUtils.replace(filterStatements[0], FILE_FILTER_EXPRSSION, "");
				final String newPath =
						result.getAbsolutePath() + String.valueOf('.') + purgedExtension;
				result = new File(newPath);
				LOG.info("New file path is: {}.", result.getAbsolutePath());
			} else if (StringUtils.isNotBlank(fileExtension) && filterStatements.length > 0) {

				boolean found = false;

				for (final String filterStatement : filterStatements) {
					// Every "*." in the statement is removed, not only a leading one.
					final String purgedFileFilterExtension =
							StringUtils.replace(filterStatement, FILE_FILTER_EXPRSSION, "");
					if (StringUtils.equals(fileExtension, purgedFileFilterExtension)) {
						found = true;
						break;
					}
				}

				// With a single filter the extension is appended rather than swapped, so
				// "data.txt" with "*.csv" becomes "data.txt.csv". With several filters a mismatch
				// makes the result null.
				if (!found) {
					// Non matching extension
					if (filterStatements.length == 1) {
						final String purgedExtension =
								StringUtils.replace(filterStatements[0], FILE_FILTER_EXPRSSION, "");
						final String newPath =
								result.getAbsolutePath() + String.valueOf('.') + purgedExtension;
						result = new File(newPath);
					} else {
						result = null;
					}
				}
			}
		}
		return result;
	}


	/**
	 * Checks if is file base name empty.
	 *
	 * @param fileName
	 *            the file name
	 * @return true, if is file base name empty
	 */
	private boolean isFileBaseNameEmpty(final String fileName) {
		// A null name is treated as empty. Otherwise only the part between the last separator and
		// the last dot is tested.
		return fileName == null ? true : StringUtils.isBlank(FilenameUtils.getBaseName(fileName));
	}

	/** 
	 * 
	 * {@inheritDoc}
	 */

	@Override
	public void chooseDirectory(final Window ownerWindow, final String title,
			final FilesParameter.EnumDirectoryContext fileParam, final StringProperty pathname)
					throws IOException {
		final File chooseDirectory = chooseDirectory(ownerWindow, title, fileParam);
		setStringProperty(pathname, chooseDirectory);
	}

	/** 
	 * 
	 * {@inheritDoc}
	 */

	@Override
	public void chooseFile(final Window ownerWindow, final String title,
			final String filterDescription, final FilesParameter.EnumDirectoryContext fileParam,
			final IFsDialogCallback callback, final String... filterStatements)
					throws IOException {
		final File file =
				chooseFile(ownerWindow, title, filterDescription, fileParam, filterStatements);
		// The callback is also invoked with null when the dialog is cancelled.
		callback.newFileSelect(file);
	}

	/** 
	 *
	 * {@inheritDoc}
	 */

	@Override
	public void chooseDirectory(final Window ownerWindow, final String title,
			final FilesParameter.EnumDirectoryContext fileParam, final IFsDialogCallback callback)
					throws IOException {
		final File file = chooseDirectory(ownerWindow, title, fileParam);
		callback.newFileSelect(file);
	}

	/** 
	 * 
	 * {@inheritDoc}
	 */

	@Override
	public void saveFile(final Window ownerWindow, final String title, final String defaultName,
			final String filterDescription, final FilesParameter.EnumDirectoryContext fileParam,
			final IFsDialogCallback callback, final String... filterStatements)
					throws IOException {
		final File file = saveFile(ownerWindow, title, defaultName, filterDescription, fileParam,
				filterStatements);
		callback.newFileSelect(file);
	}


	/** 
	 * 
	 * {@inheritDoc}
	 */

	@Override
	public void saveFile(final Window ownerWindow, final String title, final String defaultName,
			final String filterDescription, final FilesParameter.EnumDirectoryContext fileParam,
			final StringProperty pathname, final String... filterStatements) throws IOException {
		final File chooseDirectory = saveFile(ownerWindow, title, defaultName, filterDescription,
				fileParam, filterStatements);
		setStringProperty(pathname, chooseDirectory);
	}

	/**
	 * Sets the string property.
	 *
	 * @param property
	 *            the pathname
	 * @param file
	 *            the choose directory
	 */
	private void setStringProperty(final StringProperty property, final File file) {
		// On cancel the property keeps its previous value.
		if (file != null) {
			final String path = file.getAbsolutePath();
			if (StringUtils.isNotEmpty(path)) {
				property.set(path);
			}
		}
	}

	/** 
	 * {@inheritDoc}
	 */

	@Override
	public void chooseFile(final Window ownerWindow, final String title,
			final String filterDescription, final FilesParameter.EnumDirectoryContext fileParam,
			final StringProperty pathname, final String... filterStatements) throws IOException {
		final File chooseDirectory =
				chooseFile(ownerWindow, title, filterDescription, fileParam, filterStatements);
		setStringProperty(pathname, chooseDirectory);
	}

	/** 
	 *
	 * {@inheritDoc}
	 */

	@Override
	public void openFile(final String path) {
		try {
			// Errors from starting the process are logged, not rethrown to the caller.
			Runtime.getRuntime().exec("explorer.exe  /select," + path);
		} catch (final Exception ex) {
			LOG.error("Could not open the file explorer!", ex);
		}
	}

}
