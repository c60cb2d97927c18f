/*
 * Runs a file chooser for the device import context, limited by a filter description and filter
 * statements, and hands the chosen file, or an IOException, to a thread waiting on the
 * CountDownLatch. Once the latch opens, the caller should check getException, because getResult is
 * null when the dialog call threw.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import javafx.stage.Window;

public class FileDialogRunnableSelectFile implements Runnable {

	private final CountDownLatch latch;
	private final Window ownerWindow;
	private IOException exception;
	private File result;
	private boolean running;
	private final String title;
	private final String filterDescription;
	private final String[] filterStatements;

	public FileDialogRunnableSelectFile(final CountDownLatch latch, final String title, final String filterDescription,
			final String[] filterStatements, final Window ownerWindow) {
		this.latch = latch;
		this.title = title;
		this.filterDescription = filterDescription;
		this.filterStatements = filterStatements;
		this.ownerWindow = ownerWindow;
	}

	public File getResult() {
		return result;
	}

	public IOException getException() {
		return exception;
	}

	@Override
	public void run() {
		running = true;
		try {
			// chooseFile is called again on each pass until its callback has stored a file and
			// cleared running.
			while (running) {
				UtilityHelper.INSTANCE.getFsDialogUtil().chooseFile(ownerWindow, title, filterDescription,
						FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, new IFsDialogCallback() {

							@Override
							public void newFileSelect(final File file) {
								result = file;
								running = false;
							}
						}, filterStatements);
			}
		} catch (final IOException e) {
			this.exception = e;
		} finally {
			// The latch is counted down whether the dialog returned or threw, so the waiting
			// thread never blocks after run ends.
			latch.countDown();
		}
	}
}
