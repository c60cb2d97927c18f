/*
 * Shows a log memory chart for the log operation stored in the workflow session and exports
 * snapshots of it as PNG files. enter builds the chart widget from the session's operation result
 * and binds the back action, both export actions and the medium selector to one lock property.
 * When asked to, it also runs a full export on a background thread. Both export handlers ask for a
 * directory through a dialog run on the UI thread and block on a latch until it answers. They
 * build a file name from device, log and medium, snapshot the chart on the UI thread and report
 * the result with a toast.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory;

import com.bridetra.metering.izar.mobile.core.bean.services.IUiThreadService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.widget.LogMemoryChartWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.BoundingBox;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Screen view to display log memory chart.
 */
@KeepName
public final class SubViewLogMemoryChart extends AbstractStep {
    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(SubViewLogMemoryChart.class);

    /**
     * Main view node.
     */
    private LogMemoryChartWidget mainNode;

    /**
     * UI lock property.
     */
    private final SimpleBooleanProperty lockUiProperty = new SimpleBooleanProperty();

    /**
     * Reads the selected log operation from the session under "historyLogSelected", so that key
     * must be set before this step is entered.
     */
    @Override
    public void enter(final Map<String, String> params) {
        final EnumDeviceOperation logMemoryOperation = super.getSessionObject("historyLogSelected",
                EnumDeviceOperation.class);
        // The operation result is stored under a key that DeviceLogUtils derives from the
        // operation, so both session entries must agree for the widget to get data.
        final IDeviceOperationResult resultLog = super
                .getSessionObject(DeviceLogUtils.INSTANCE.getSessionKey(logMemoryOperation),
                        IDeviceOperationResult.class);
        final LogMemoryChartWidget mediumParameterWidget = new LogMemoryChartWidget(resultLog);
        this.mainNode = mediumParameterWidget;

        final AbstractWorkflowAction backAction = getAction("back");
        final AbstractWorkflowAction exportChartAction = getAction("exportSelectedChart");
        final AbstractWorkflowAction exportChartAllAction = getAction("exportAllChart");

        // Binding every control to the single lock property lets handleExportAllChart disable them
        // all at once while it cycles through media, and re-enable them with one set.
        backAction.getDisableProperty().bind(this.lockUiProperty);
        exportChartAction.getDisableProperty().bind(this.lockUiProperty);
        exportChartAllAction.getDisableProperty().bind(this.lockUiProperty);
        mediumParameterWidget.getMediumComboBox().disableProperty().bind(this.lockUiProperty);

        // Export actions are made visible only on this step; their disable state still follows the
        // lock property.
        exportChartAction.getVisibleProperty().set(true);
        exportChartAllAction.getVisibleProperty().set(true);

        // Export all charts when requested by the caller
        if (params.containsKey("withExport") && params.get("withExport").equals("true")) {
            // handleExportAllChart sleeps between media and waits on UI tasks and the directory
            // latch, so it runs on its own thread, started only after enter has returned.
            UiThreadUtil.INSTANCE.runLater(() -> new Thread(() -> {
                // The action argument is unused by the handler, so null is passed.
                handleExportAllChart(null);

                // Go back
                UiThreadUtil.INSTANCE.runInUi(() -> backAction.execute());
            }).start());
        }
    }

    @Override
    public Node getCenter() {
        return this.mainNode;
    }

    /**
     * Builds the header key as "LOG_" plus the operation's enum name, so an operation named X
     * gives the key "LOG_X".
     */
    @Override
    public Node getHeader() {
        // Get operation name from session
        final EnumDeviceOperation logMemoryOperation = super.getSessionObject("historyLogSelected",
                EnumDeviceOperation.class);

        // name the translation key
        final String translationKey = new StringBuilder().append("LOG_" //$NON-NLS-1$
        ).append(logMemoryOperation.name()).toString();

        // valueOf throws IllegalArgumentException when no constant matches the key; that case
        // falls through to the fallback label.
        try {
            // The translation key is found
            final EnumConfigUiLangData translationEnum = EnumConfigUiLangData.valueOf(translationKey);
            final String translation = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    translationEnum);

            // Title is found if translation not blank
            if (StringUtils.isNotBlank(translation)) {
                return new Label(translation);
            }
        } catch (final IllegalArgumentException e) {
            // Nothing to do
        }

        // Translation key not found or translation is blank
        SubViewLogMemoryChart.LOG.warn("No translation found for key {}.", translationKey); //$NON-NLS-1$

        // The raw key is shown when no translation exists or it is blank, so the header is never
        // empty.
        return new Label(translationKey);
    }

    @Override
    public Node getLeftBar() {
        return null;
    }

    @Override
    public String getStepHelpSection() {
        return null;
    }

    /**
     * Export the selected medium chart.
     *
     * @param action the callback action.
     */
    public void handleExportSelectedChart(final AbstractWorkflowAction action) {
        // The directory prompt comes first; on cancel or a blank path it returns null and nothing
        // is exported or reported.
        final File targetDirectory = SubViewLogMemoryChart.selectDirectory(getCenter().getScene().getWindow());
        if (targetDirectory != null) {
            // Get log card name (in session)
            final EnumDeviceOperation logMemoryOperation = super.getSessionObject("historyLogSelected",
                    EnumDeviceOperation.class);

            // Get device id (in session)
            final IDeviceHandle deviceHandle = super.getSessionObject("devicehandle", IDeviceHandle.class);
            final IDeviceIdentification deviceIdentification = deviceHandle.getDeviceIdentification();

            // Get selected medium
            final String mediumName = this.mainNode.getMediumComboBox().getSelectedItem();

            // Build the picture file name
            final String targetFileName = SubViewLogMemoryChart.getFileName(deviceIdentification, logMemoryOperation,
                    mediumName);

            // Export selected chart
            final boolean status = SubViewLogMemoryChart.export(this.mainNode.getValueChart(), targetDirectory,
                    targetFileName);
            if (status) {
                SubViewLogMemoryChart.successMessage();
            } else {
                SubViewLogMemoryChart.errorMessage();
            }
        }
    }

    /**
     * Export all medium chart.
     *
     * @param action the callback action.
     */
    public void handleExportAllChart(final AbstractWorkflowAction action) {
        // Unlike the single-chart export, a missing directory here is only logged, with no toast.
        final File targetDirectory = SubViewLogMemoryChart.selectDirectory(getCenter().getScene().getWindow());
        if (targetDirectory == null) {
            SubViewLogMemoryChart.LOG.info("Target directory is null"); //$NON-NLS-1$
        } else {
            try {
                // load list of medium log to export chart pictures
                final List<String> media = new ArrayList<>();
                // Copying the items gives the loop a fixed list, independent of the selection
                // changes made while it runs.
                media.addAll(this.mainNode.getMediumComboBox().getItems());

                // Save selected Medium
                final IntegerProperty selectedIndex = new SimpleIntegerProperty();
                // Waiting here ensures the original index is saved and the UI is locked before the
                // first selection change.
                UiThreadUtil.INSTANCE.runInUiAndWait(() -> {
                    // Save selected index
                    selectedIndex.set(SubViewLogMemoryChart.this.mainNode.getMediumComboBox().getSelectedIndex());

                    // Lock UI
                    SubViewLogMemoryChart.this.lockUiProperty.set(true);
                });

                int count = 0;
                int successful = 0;

                // Each medium is selected on the UI thread and the loop waits for that to finish
                // before snapshotting.
                for (final String mediumName : media) {
                    // Select medium
                    UiThreadUtil.INSTANCE.runInUiAndWait(
                            () -> SubViewLogMemoryChart.this.mainNode.getMediumComboBox().setSelectedItem(mediumName));

                    // Wait for chart update
                    try {
                        // The 100 ms pause gives the chart time to redraw for the new medium; on
                        // interruption the flag is restored and the loop continues.
                        Thread.sleep(100);
                    } catch (final InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }

                    // Get log card name (in session)
                    final EnumDeviceOperation logMemoryOperation = super.getSessionObject(
                            "historyLogSelected",
                            EnumDeviceOperation.class);

                    // Get device id (in session)
                    final IDeviceHandle deviceHandle = super.getSessionObject("devicehandle", IDeviceHandle.class);

                    final String targetFileName = SubViewLogMemoryChart.getFileName(deviceHandle.getDeviceIdentification(), logMemoryOperation, mediumName);
                    // The snapshot is taken of the chart node shared by all media, so it reflects
                    // whichever medium was last selected.
                    final boolean status = SubViewLogMemoryChart.export(this.mainNode.getValueChart(), targetDirectory,
                            targetFileName);

                    // All media must export for a success toast: with 3 media and 2 files written,
                    // count is 3 and successful 2, so the error toast is shown. An empty list
                    // gives 0 and 0, which shows the success toast.
                    count++;
                    if (status) {
                        successful++;
                    }
                }

                // Restore selection
                UiThreadUtil.INSTANCE
                        .runInUi(() -> SubViewLogMemoryChart.this.mainNode.getMediumComboBox()
                                .selectIndex(selectedIndex.get() >= 0 ? selectedIndex.get() : 0));

                if (count == successful) {
                    SubViewLogMemoryChart.successMessage();
                } else {
                    SubViewLogMemoryChart.errorMessage();
                }
            } finally {
                // Unlocking in finally re-enables the controls even if an exception leaves the
                // loop early.
                UiThreadUtil.INSTANCE.runInUi(() -> this.lockUiProperty.set(false));
            }
        }
    }

    /**
     * Selects the directory to export selected picture.
     *
     * @param window  the window owner.
     * @return the chosen directory, null if none.
     */
    private static File selectDirectory(final Window window) {
        // The property serves as a mutable holder that the dialog callback lambda can write the
        // chosen path into.
        final StringProperty pathName = new SimpleStringProperty();

        // synchronize directory chooser call with latch
        final CountDownLatch latch = new CountDownLatch(1);

        UiThreadUtil.INSTANCE.runInUiAndWait(() -> {
            try {
                UtilityHelper.INSTANCE.getFsDialogUtil().chooseDirectory(window, StringUtils.EMPTY,
                        FilesParameter.EnumDirectoryContext.LOGS_EXPORT, file -> {
                    // A null file, such as a cancelled dialog, leaves pathName unset, which is
                    // later turned into a null result.
                    if (file != null) {
                        pathName.set(file.getPath());
                    }
                    latch.countDown();
                });
            } catch (final IOException e) {
                SubViewLogMemoryChart.LOG.error("Error on directory selection", e); //$NON-NLS-1$
                SubViewLogMemoryChart.errorMessage();
                // Release the waiting caller, no directory was chosen
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (final InterruptedException e) {
            // On interruption the flag is restored and the method continues with whatever path, if
            // any, has been set.
            Thread.currentThread().interrupt();
        }

        final File file;
        // isBlank covers both an unset null path and an empty or whitespace path.
        if (StringUtils.isBlank(pathName.get())) {
            SubViewLogMemoryChart.LOG.info("Pathname is blank"); //$NON-NLS-1$
            file = null;
        } else {
            file = new File(pathName.getValue());
        }

        return file;
    }

    /**
     * Retrieves the picture file name.
     *
     * @param deviceIdentification   the device identification information.
     * @param logMemoryOperation     the log memory operation.
     * @param mediumName             the medium name.
     * @return the picture file name.
     */
    private static String getFileName(final IDeviceIdentification deviceIdentification,
            final EnumDeviceOperation logMemoryOperation, final String mediumName) {
        // Example: serial "123", log name "L" and medium "Heat / Cold" lose their spaces to
        // "Heat/Cold", then the slash becomes "_". The result is "123_L_Heat_Cold_<millis>.png",
        // and the timestamp separates repeated exports of the same chart.
        final StringBuilder pictureFileName = new StringBuilder();

        // Append medium name
        final String medium = mediumName.replace(" ", StringUtils.EMPTY).replace('/', '_');

        pictureFileName.append(DeviceLogUtils.INSTANCE.getSerialNumberOrSpde(deviceIdentification)).append('_'
        ).append(DeviceLogUtils.INSTANCE.getLogName(logMemoryOperation)).append('_'
        ).append(medium).append('_'
        ).append(Long.toString(System.currentTimeMillis())).append(".png"); //$NON-NLS-1$

        return pictureFileName.toString();
    }

    /**
     * Exports the chart snap shot to a picture file into selected directory.
     *
     * @param node            the requested node image.
     * @param targetDirectory the output directory.
     * @param pictureFileName the picture file name.
     * @return true/false following success status of export
     */
    private static boolean export(final Node node, final File targetDirectory, final String pictureFileName) {
        // The snapshot is written on the UI thread via runInUiAndWait, and the callback records
        // the outcome in the result property.
        final File targetFile = new File(targetDirectory, pictureFileName);

        // A new SimpleBooleanProperty starts as false, so an export with no success callback
        // reports failure.
        final BooleanProperty result = new SimpleBooleanProperty();

        UiThreadUtil.INSTANCE.runInUiAndWait(() -> DeviceLogUtils.INSTANCE.exportSnapshotToFile(node, targetFile), new IUiThreadService.IUiThreadCallback() {

            @Override
            public void onException(final Runnable runnable, final Exception e) {
                SubViewLogMemoryChart.LOG.error("Error on picture {} export", pictureFileName, e); //$NON-NLS-1$
                result.set(false);
            }

            @Override
            public void onError(final Runnable runnable, final Throwable t) {
                SubViewLogMemoryChart.LOG.error("Error on picture {} export", pictureFileName, t); //$NON-NLS-1$
                result.set(false);
            }

            @Override
            public void onSuccess(final Runnable runnable) {
                SubViewLogMemoryChart.LOG.info("Successfull exported chart picture {}", pictureFileName); //$NON-NLS-1$
                result.set(true);
            }
        });

        // Returns the value a callback set by the time runInUiAndWait returned, or false
        // otherwise.
        return result.get();
    }

    /**
     * Displays an error message toast.
     */
    private static void errorMessage() {
        // Failure toast: the alarm icon is loaded as a 24 by 24 SVG and shown with the localized
        // save-failed message through the main controller.
        final Image icon = ImageLoader.getSvgImage("/images/status/elt-alarm", new BoundingBox(0, 0, 24, 24));
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.TOAST_SAVE_PICTURE_FAILED);
        ControllerHelper.INSTANCE.getMainController().addNotification(icon, message);
    }

    /**
     * Displays a successful message toast.
     */
    private static void successMessage() {
        // Success toast: same as the failure one but with the done icon and the save-finished
        // message.
        final Image icon = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.TOAST_SAVE_PICTURE_FINISHED);
        ControllerHelper.INSTANCE.getMainController().addNotification(icon, message);
    }
}
