package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import javafx.stage.Window;

/**
 * Shows a save dialog and reports the chosen file or the IOException through getters; run always
 * counts the latch down once when it ends, so a waiting thread reads the results afterwards.
 */
public class FileDialogRunnableSaveFile implements Runnable {

    /*
     * Parameters
     */
    private final CountDownLatch latch;
    private final String title;
    private final String defaultName;
    private final String filterDescription;
    private final String[] filterStatements;
    private final Window ownerWindow;

    /*
     * File save reference.
     */
    private File result;

    /*
     * Exception object.
     */
    private IOException exception;

    /*
     * Running state.
     */
    private boolean running;

    /**
     * <p>
     * This class displays a file dialog. The user selects the path, name, and type of a file, and hits the
     * Save button.
     * </p>
     * <p>
     * This runnable keeps reopening the dialog until a file is actually selected.
     * </p>
     *
     * @param latch To count down when the runnable has finished.
     * @param title The title of the dialog.
     * @param defaultName The default file name.
     * @param filterDescription The name of the filter.
     * @param filterStatements The filter statements.
     * @param ownerWindow The owner window.
     */
    public FileDialogRunnableSaveFile(final CountDownLatch latch,
                                      final String title,
                                      final String defaultName,
                                      final String filterDescription,
                                      final String[] filterStatements,
                                      final Window ownerWindow) {
        super();
        this.latch             = latch;
        this.title             = title;
        this.defaultName       = defaultName;
        this.filterDescription = filterDescription;
        this.filterStatements  = filterStatements;
        this.ownerWindow       = ownerWindow;
    }

    /**
     * Returns the selected file.
     *
     * @return The selected file.
     */
    public File getResult() {
        // Null until a file was selected; read it only after the latch is released.
        return result;
    }

    /**
     * Returns the exception.
     *
     * @return An exception object on error.
     */
    public IOException getException() {
        return exception;
    }

    @Override
    /**
     * {@inheritDoc}
     *
     * @see java.lang.Runnable#run()
     */
    public void run() {
        this.running = true;
        try {
            // Only newFileSelect clears running, so saveFile is repeated until a file is reported
            // or an IOException ends the loop.
            while (this.running) {
                UtilityHelper.INSTANCE.getFsDialogUtil().saveFile(ownerWindow,
                                                                  title,
                                                                  defaultName,
                                                                  filterDescription,
                                                                  FilesParameter.EnumDirectoryContext.DEVICE_EXPORT,
                                                                  new IFsDialogCallback() {

                                                                      @Override
                                                                      public void newFileSelect(final File file) {
                                                                          // The result is stored before running is cleared, so
                                                                          // the loop never exits without it.
                                                                          result = file;
                                                                          running = false;
                                                                      }
                                                                  },
                                                                  filterStatements);
            }
        } catch (IOException e) {
            // An IOException ends the loop; the result then keeps its prior value, normally null.
            exception = e;
        } finally {
            // In finally, so a thread awaiting the latch is released even on an unchecked
            // exception.
            latch.countDown();
        }
    }
}
