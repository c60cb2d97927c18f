/*
 * Runs a directory chooser for the device import context and hands the chosen directory, or an
 * IOException, to a thread waiting on the CountDownLatch. The caller builds it with the latch,
 * runs it, waits on the latch, and then reads getResult and getException.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import javafx.stage.Window;

public class FileDialogRunnableSelectDirectory implements Runnable {

	private final CountDownLatch latch;
	private final Window ownerWindow;
	private IOException exception;
	private File result;
	/**
	 * Set to true by run and cleared only by the callback, so the loop ends once a directory has
	 * been delivered.
	 */
	private boolean running;
	private final String title;

	public FileDialogRunnableSelectDirectory(final CountDownLatch latch, final String title,
			final Window ownerWindow) {
		this.latch = latch;
		this.title = title;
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
			while (running) {
				UtilityHelper.INSTANCE.getFsDialogUtil().chooseDirectory(ownerWindow, title,
						FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, new IFsDialogCallback() {

							@Override
							public void newFileSelect(final File file) {
								result = file;
								running = false;
							}
						});
			}
		} catch (final IOException e) {
			this.exception = e;
		} finally {
			// This sits in finally so the waiting thread is also released after an IOException;
			// getResult is then null.
			latch.countDown();
		}
	}

}
