/*
 * Exports a device's log tables, a map from log name to rows of string cells, either through a
 * modal dialog or straight into a metering-point attachment. execute picks the path from
 * isDirectPush. With direct push it builds the dialog, offers Excel and CSV and presets the last
 * export directory. Otherwise it saves an Excel attachment at once and reports the outcome. In the
 * dialog, OK runs the chosen connector off the UI thread, either writing files or sending a saved
 * attachment, and handleExportResult then shows the result; the message-box buttons and Cancel
 * count down the latch so a waiting thread can resume.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.IUiThreadService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITourExportProblem;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.TransformAbstractReadingDataToMeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export.CsvExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export.MicrosoftExcelV2007ExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.AbstractDialogToolFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DataExportItem;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumDialogMessages;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.io.FilenameUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class DialogLogExport {

    /**
     * Used as the node id of the export-mode combo box.
     */
    private static final String EXPORT_MODE = "exportMode";

    /**
     * Matched against both a connector's name and a DataExportItem's toString, so the file
     * connector is recognised only when its name is exactly this text.
     */
    private static final String FILE_EXPORT = "File export";

    private static final String IZAR_NET = "IZAR@NET";

    /**
     * Calling equals on the constant makes a null connector name give false instead of throwing.
     */
    private static boolean isFileConnector(IDataExportConnector conn) {
        return FILE_EXPORT.equals(conn.getName());
    }

    private static boolean isIzarNetConnector(IDataExportConnector conn) {
        return IZAR_NET.equals(conn.getName());
    }

    private static final Logger LOG = LoggerFactory.getLogger(DialogLogExport.class);

    /**
     * Padding in pixels applied to all four sides of the dialog grid.
     */
    private static final int insets = 25;

    /**
     * Key is the log name, which also becomes part of each CSV file name; value is the table rows,
     * each a list of cell strings. The same map feeds the Excel and CSV writers.
     */
    private final Map<String, List<List<String>>> data;

    private final AbstractDialogToolFactory factory;

    private final IDeviceHandle devicehandle;
    /**
     * May be null; releaseLatch checks for that before counting down.
     */
    private final CountDownLatch latch;
    private final ITaskController controller;
    /**
     * The dialog widgets stay null until initDialogWidgets runs, so chooseDirectory,
     * handleOkButtonAction and exportLogToFile only work on the direct-push path.
     */
    private IzarComboBox<DataExportItem> exportMode;
    private IzarComboBox<EnumExpProviderFormat> exportFormat;

    private TouchTextField exportDirectory;
    private Label exportDirectoryLabel;
    private Button chooseDirectory;
    private Label exportFormatLabel;

    private final EnumDeviceOperation logOperation;
    /**
     * True selects the interactive dialog; false saves the Excel attachment immediately without
     * asking.
     */
    private final boolean isDirectPush;
    /**
     * When null, the non-dialog path looks the metering point up from the device handle instead.
     */
    private final MeteringPointBean selectedMeteringPointBean;

    public DialogLogExport(IDeviceHandle devicehandle, Map<String, List<List<String>>> data,
            EnumDeviceOperation logOperation, CountDownLatch latch,
            AbstractDialogToolFactory factory, ITaskController controller,
            boolean isDirectPush, MeteringPointBean selectedMeteringPointBean) {
        super();
        this.data = data;
        this.factory = factory;
        this.devicehandle = devicehandle;
        this.latch = latch;
        this.controller = controller;
        this.logOperation = logOperation;
        this.isDirectPush = isDirectPush;
        this.selectedMeteringPointBean = selectedMeteringPointBean;
    }

    /**
     * Once the count reaches zero, countDown does nothing, so the several callbacks that call this
     * can each do so without harm.
     */
    final void releaseLatch() {
        if (this.latch != null && this.latch.getCount() > 0) {
            this.latch.countDown();
        }
    }

    /**
     * Either opens the export dialog or, when isDirectPush is false, saves the log straight away
     * on the calling thread and posts the result message to the UI thread.
     */
    public void execute() {

        if (isDirectPush) {

            // The widgets must exist before the format items are added and the bindings below are
            // made.
            AbstractMessageBox messageBox = this.initDialogWidgets();

            String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.LOG_MEMORY_EXPORT_TITLE);
            ControllerHelper.INSTANCE.getMainController().showModal(title, messageBox.getNode(), false);
            this.exportFormat.getItems().add(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007);
            this.exportFormat.getItems().add(EnumExpProviderFormat.CSV);
            // Excel is added first, so it is the preselected format.
            this.exportFormat.selectFirst();

            // A single format leaves nothing to choose, so the combo box is disabled in that case.
            if (this.exportFormat.getItems().size() < 2) {
                this.exportFormat.disableProperty().set(true);
            }

            // Binding managed to visible makes hidden controls give up their grid space when
            // manageVisibleComponents hides them for IZAR@NET.
            this.chooseDirectory.managedProperty().bind(this.chooseDirectory.visibleProperty());
            this.exportDirectoryLabel.managedProperty().bind(this.exportDirectoryLabel.visibleProperty());
            this.exportDirectory.managedProperty().bind(this.exportDirectory.visibleProperty());
            this.exportFormatLabel.managedProperty().bind(this.exportFormatLabel.visibleProperty());
            this.exportFormat.managedProperty().bind(this.exportFormat.visibleProperty());

            // Fills the directory field with the path saved for the logs-export context.
            this.initComboboxes();

            // On Android the path cannot be typed, so it comes only from the saved setting or the
            // directory chooser.
            if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
                this.exportDirectory.setEditable(false);
            }
        } else {
            // Stays false unless every step below completes.
            boolean exportSuccessfull = false;
            try {
                MeteringPoint meteringPoint;
                // A selected metering point bean takes precedence over a lookup by device handle.
                if (this.selectedMeteringPointBean == null) {
                    meteringPoint = TransformAbstractReadingDataToMeteringPoint.INSTANCE.getMeteringPoint(this.devicehandle);
                } else {
                    meteringPoint = this.selectedMeteringPointBean.getMeteringPoint();
                }
                createAndSaveAttachment(meteringPoint, this.devicehandle.getDeviceIdentification(), this.logOperation, this.data);

                exportSuccessfull = true;
            } catch (Exception e) {
                LOG.error("Could not perform export", e);
            }

            // Copied to an effectively final variable so the lambda can capture it.
            final boolean success = exportSuccessfull;
            final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            // The message box is built on the UI thread; the latch is released only when the user
            // answers it.
            UiThreadUtil.INSTANCE.runLater(() -> {
                if (success) {
                    mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.LOG_MEMORY_EXPORT_TITLE),
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.LOG_MEMORY_SAVED),
                            DialogLogExport.this.factory.create(new IMessageBoxCallBack() {
                                @Override
                                public void clickOnOK() {
                                    // OK closes the modal and then releases the latch.
                                    ControllerHelper.INSTANCE.getMainController().closeModal();
                                    releaseLatch();
                                }

                                @Override
                                public void clickOnCancel() {
                                    releaseLatch();
                                }
                            }));
                } else {
                    mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.LOG_MEMORY_EXPORT_TITLE),
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.LOG_MEMORY_SAVING_FAILED),
                            DialogLogExport.this.factory.create(new IMessageBoxCallBack() {
                                @Override
                                public void clickOnOK() {
                                    ControllerHelper.INSTANCE.getMainController().closeModal();
                                    releaseLatch();
                                }

                                @Override
                                public void clickOnCancel() {
                                    releaseLatch();
                                    releaseLatch();
                                }
                            }));
                }
            });
        }
    }

    /**
     * Builds the grid of labels, combos, directory field and chooser button, wires the listeners,
     * fills the export modes from the available connectors and wraps everything in a message box
     * with OK and Cancel.
     */
    private final AbstractMessageBox initDialogWidgets() {
        GridPane gridPane = new GridPane();

        gridPane.setAlignment(Pos.CENTER);
        gridPane.setHgap(10.0);
        gridPane.setVgap(10.0);
        gridPane.setPadding(new Insets(DialogLogExport.insets, DialogLogExport.insets, DialogLogExport.insets, DialogLogExport.insets));

        Label labelExportMode = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.EXPORT_MODE));
        gridPane.getChildren().add(labelExportMode);

        this.exportMode = new IzarComboBox<>();
        gridPane.getChildren().add(this.exportMode);
        this.exportMode.setId(DialogLogExport.EXPORT_MODE);
        this.exportMode.setPrefWidth(200.0);

        this.exportDirectoryLabel = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.EXPORT_TOUR_TARGET_DIR));
        this.exportDirectoryLabel.setId("exportDirectoryLabel");
        gridPane.getChildren().add(this.exportDirectoryLabel);
        this.exportDirectoryLabel.setVisible(true);

        this.exportDirectory = new TouchTextField(true);
        this.exportDirectory.setId("exportDirectory");
        gridPane.getChildren().add(this.exportDirectory);
        this.exportDirectory.setVisible(true);
        this.exportDirectory.setPrefWidth(200.0);

        this.chooseDirectory = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.EXPORT_TOUR_DIR));
        this.chooseDirectory.setId("chooseDirectory");
        gridPane.getChildren().add(this.chooseDirectory);
        this.chooseDirectory.setVisible(true);

        this.exportFormatLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.EXPORT_FORMAT));

        this.exportFormatLabel.setId("exportFormatLabel");
        gridPane.getChildren().add(this.exportFormatLabel);
        this.exportFormat = new IzarComboBox<>();
        this.exportFormat.setId("exportFormat");
        gridPane.getChildren().add(this.exportFormat);

        // The full UI uses three columns: row 0 mode, row 1 directory label, field and button, row
        // 2 format.
        if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
            GridPane.setColumnIndex(labelExportMode, 0);
            GridPane.setRowIndex(labelExportMode, 0);
            GridPane.setColumnIndex(this.exportMode, 1);
            GridPane.setRowIndex(this.exportMode, 0);

            GridPane.setColumnIndex(this.exportDirectoryLabel, 0);
            GridPane.setRowIndex(this.exportDirectoryLabel, 1);
            GridPane.setColumnIndex(this.exportDirectory, 1);
            GridPane.setRowIndex(this.exportDirectory, 1);
            GridPane.setColumnIndex(this.chooseDirectory, 2);
            GridPane.setRowIndex(this.chooseDirectory, 1);

            GridPane.setColumnIndex(this.exportFormatLabel, 0);
            GridPane.setRowIndex(this.exportFormatLabel, 2);
            GridPane.setColumnIndex(this.exportFormat, 1);
            GridPane.setRowIndex(this.exportFormat, 2);

        } else {
            // The compact layout stacks each label above its control across two columns in rows 0
            // to 5, with the directory field in column 0 and the chooser button in column 1 of row
            // 3.
            labelExportMode.setPrefWidth(200.0);
            GridPane.setColumnSpan(labelExportMode, 2);
            GridPane.setRowIndex(labelExportMode, 0);
            GridPane.setColumnSpan(this.exportMode, 2);
            GridPane.setRowIndex(this.exportMode, 1);

            GridPane.setColumnSpan(this.exportDirectoryLabel, 2);
            GridPane.setRowIndex(this.exportDirectoryLabel, 2);
            GridPane.setRowIndex(this.exportDirectory, 3);
            GridPane.setColumnIndex(this.chooseDirectory, 1);
            GridPane.setRowIndex(this.chooseDirectory, 3);
            GridPane.setColumnSpan(this.exportFormatLabel, 2);
            GridPane.setRowIndex(this.exportFormatLabel, 4);
            GridPane.setColumnSpan(this.exportFormat, 2);
            GridPane.setRowIndex(this.exportFormat, 5);
            this.exportFormat.setPrefWidth(200.0);
        }
        // Registered before the items are added, so selecting the default connector below already
        // sets which controls are visible.
        this.exportMode.selectedItemProperty().addListener((value, oldItem, newItem) -> manageVisibleComponents(newItem));

        ButtonDesc okButtonDesc = ButtonDesc.createOkButton(event -> DialogLogExport.this.handleOkButtonAction());
        this.chooseDirectory.setOnAction(event -> chooseDirectory());

        ObservableList<DataExportItem> exportItems = this.exportMode.getItems();

        // Without a config service the mode combo stays empty, and OK then does nothing because no
        // item is selected.
        if (ServicesImpl.INSTANCE.getConfigService() != null) {
            for (IDataExportConnector connector : ServicesImpl.INSTANCE.getConfigService().listXppExportService()) {
                // Connectors that report themselves unavailable are not offered.
                if (connector.isAvailable()) {
                    exportItems.add(new DataExportItem(connector));
                }
            }
        }

        // The first available connector becomes the default mode.
        if (!exportItems.isEmpty()) {
            DataExportItem defaultItem = exportItems.get(0);
            this.exportMode.select(defaultItem);
        }

        AbstractMessageBox messageBox;
        messageBox = this.factory.createMessageBox(okButtonDesc, ButtonDesc.createCancelButton(event -> DialogLogExport.this.handleCancelButtonAction()));

        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(gridPane);

        messageBox.setContent(borderPane);
        // Asks a VBox parent to give the border pane any spare height.
        VBox.setVgrow(borderPane, Priority.ALWAYS);

        // Status box; it is built but not added to the dialog.
        VBox vbTaskStatus = new VBox();
        vbTaskStatus.setPadding(new Insets(10));
        Label lbPictureTransfer = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumDialogMessages.AD_PICTURE_UPLOAD_TEXT));
        lbPictureTransfer.setAlignment(Pos.CENTER);
        lbPictureTransfer.prefWidthProperty().bind(vbTaskStatus.widthProperty());
        vbTaskStatus.getChildren().add(lbPictureTransfer);

        return messageBox;
    }

    /**
     * Opens a directory chooser owned by the dialog's window and writes the choice into the
     * directory field's text property. It needs the format combo to be in a scene, so it only
     * works while the dialog is shown; an IOException is only logged.
     */
    @FXML
    public void chooseDirectory() {
        try {
            UtilityHelper.INSTANCE.getFsDialogUtil().chooseDirectory(
                    this.exportFormat.getScene().getWindow(),
                    "",
                    FilesParameter.EnumDirectoryContext.LOGS_EXPORT,
                    this.exportDirectory.textProperty());
        } catch (IOException ex) {
            LOG.error("Problem to open/handle directory chooser.", ex);
        }
    }

    /**
     * With no selected mode nothing happens and the dialog stays open. Otherwise a progress
     * indicator is shown and the export runs asynchronously. The AtomicBoolean starts false and is
     * shared between the worker and the callbacks, which all end in handleExportResult.
     */
    public void handleOkButtonAction() {
        DataExportItem connector = this.exportMode.getSelectedItem();

        if (connector != null) {
            IDataExportConnector conn = connector.getConnector();
            AtomicBoolean exportSuccessfull = new AtomicBoolean();

            // This indicator stays up until handleExportResult calls closeModal.
            ControllerHelper.INSTANCE.getMainController().showModalProgressIndicator(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_EXPORT_TITLE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.PLEASE_WAIT));

            UiThreadUtil.INSTANCE.runAsync(() -> {
                try {
                    // A connector named neither file export nor IZAR@NET leaves the flag false, so
                    // the error message is shown.
                    if (isFileConnector(conn)) {
                        exportSuccessfull.set(DialogLogExport.this.exportLogToFile());
                    } else if (isIzarNetConnector(conn)) {
                        exportSuccessfull.set(DialogLogExport.this.exportLogToIzarNet(conn));
                    }
                } catch (IOException | ImpExpException | GeneralSecurityException | PersistencyException e) {
                    exportSuccessfull.set(false);
                    LOG.error("Could not perform export due to exception", e);
                }
            }, new IUiThreadService.IUiThreadCallback() {

                @Override
                public void onException(Runnable dispatchedRunnable, Exception exception) {
                    LOG.error("Could not perform export due to exception", exception);
                    // Besides the message box, the failure is also recorded on the task
                    // controller.
                    DialogLogExport.this.controller.setErrorMessage(
                            com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.EXCEL_EXPORT_FAILED);
                    handleExportResult(exportSuccessfull);
                }

                @Override
                public void onError(Runnable dispatchedRunnable, Throwable throwable) {
                    LOG.error("Could not perform export due to error", throwable);
                    DialogLogExport.this.controller.setErrorMessage(
                            com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.EXCEL_EXPORT_FAILED);
                    handleExportResult(exportSuccessfull);
                }

                @Override
                public void onSuccess(Runnable dispatchedRunnable) {
                    handleExportResult(exportSuccessfull);
                }
            });
        }
    }

    /**
     * closeModal is called directly, and the result message box is then posted with runLater. Both
     * buttons of either message box close the modal and release the latch, so the waiting caller
     * resumes whatever the outcome.
     */
    private void handleExportResult(AtomicBoolean exportSuccessfull) {
        IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.closeModal();

        UiThreadUtil.INSTANCE.runLater(() -> {
            // Read after the worker has finished, because every caller is an async-completion
            // callback.
            if (exportSuccessfull.get()) {
                mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.LOG_MEMORY_EXPORT_TITLE),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_EXPORT_FINISHED_SUCCESSFULLY),
                        DialogLogExport.this.factory.create(new IMessageBoxCallBack() {
                            @Override
                            public void clickOnOK() {
                                mainController.closeModal();
                                releaseLatch();
                            }

                            @Override
                            public void clickOnCancel() {
                                mainController.closeModal();
                                releaseLatch();
                            }
                        }));

            } else {
                mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.LOG_MEMORY_EXPORT_TITLE),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_EXPORT_FINISHED_WITH_ERROR),
                        DialogLogExport.this.factory.create(new IMessageBoxCallBack() {
                            @Override
                            public void clickOnOK() {
                                mainController.closeModal();
                                releaseLatch();
                            }

                            @Override
                            public void clickOnCancel() {
                                mainController.closeModal();
                                releaseLatch();
                            }
                        }));
            }
        });
    }

    /**
     * Leaves without exporting: closes the dialog, refreshes the help section and releases the
     * latch.
     */
    public void handleCancelButtonAction() {
        ControllerHelper.INSTANCE.getMainController().closeModal();
        ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
        releaseLatch();
    }

    /**
     * Only presets the directory field from the saved FilesParameter path for the logs-export
     * context. On IOException the field keeps its current text.
     */
    private void initComboboxes() {
        ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
        try {
            FilesParameter filesParameter = settingsService.getConfig(new FilesParameter());
            String lastExportPath = filesParameter.getPath(FilesParameter.EnumDirectoryContext.LOGS_EXPORT);
            this.exportDirectory.setText(lastExportPath);
        } catch (IOException ex) {
            LOG.error("Cannot load one of the two configurations.", ex);
        }
    }

    /**
     * Builds the meter id, the log name with spaces turned into underscores and upper-cased, and
     * the time formatted as yyyyMMdd-HHmmss, joined by underscores and ending in ".csv". For meter
     * "123" and log "day values" the name starts "123_DAY_VALUES_". A null meter id is appended as
     * the text "null".
     */
    private String generateCsvFileName(DateTimePoint dtp, String meterId, String logName) {
        final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMdd-HHmmss"); //$NON-NLS-1$
        // Using the point's own calendar formats the time in that calendar's time zone rather than
        // the formatter's default one.
        datetimeFormat.setCalendar(dtp.toCalendar());

        StringBuilder csvFilename = new StringBuilder()
                .append(meterId)
                .append('_')
                .append(logName.replace(' ', '_').toUpperCase())
                .append('_')
                .append(datetimeFormat.format(new Date(dtp.getTimeInMillis())))
                .append(".csv"); //$NON-NLS-1$
        return csvFilename.toString();
    }

    /**
     * Joins the serial number or SPDE address from DeviceLogUtils, the log name and the current
     * epoch milliseconds, ending in ".xlsx". The milliseconds keep repeated exports of the same
     * log apart unless they fall in the same millisecond.
     */
    private static String generateExcelFileName(IDeviceIdentification deviceId, EnumDeviceOperation logOperation) {
        return new StringBuilder()
                .append(DeviceLogUtils.INSTANCE.getSerialNumberOrSpde(deviceId))
                .append('_')
                .append(DeviceLogUtils.INSTANCE.getLogName(logOperation))
                .append('_')
                .append(System.currentTimeMillis())
                .append(".xlsx") //$NON-NLS-1$
                .toString();
    }

    /**
     * Compares the item's text with the two connector names; any other mode leaves visibility as
     * it was, and a null item matches neither.
     */
    private void manageVisibleComponents(DataExportItem newValue) {
        String selectedString = newValue == null ? "" : newValue.toString(); //$NON-NLS-1$
        if (FILE_EXPORT.equals(selectedString)) {
            this.exportDirectoryLabel.setVisible(true);
            this.exportDirectory.setVisible(true);
            this.chooseDirectory.setVisible(true);
            this.exportFormatLabel.setVisible(true);
            this.exportFormat.setVisible(true);
        } else if (IZAR_NET.equals(selectedString)) {
            this.exportDirectoryLabel.setVisible(false);
            this.exportDirectory.setVisible(false);
            this.chooseDirectory.setVisible(false);
            this.exportFormat.setVisible(false);
            this.exportFormatLabel.setVisible(false);
        }
    }

    /**
     * Writes all tables into one in-memory Excel workbook and stores the bytes as a
     * LOG_MEMORY_XLSX attachment of the metering point. The direct-save path and the IZAR@NET path
     * both use it, and it returns the stored attachment.
     */
    private static MetaDataAttachment createAndSaveAttachment(MeteringPoint meteringPoint, IDeviceIdentification deviceIdentification,
            EnumDeviceOperation logOperation, Map<String, List<List<String>>> data) throws IOException {
        IMetaDataAttachmentStorageService metaDataAttachmentStorageService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();

        try (ByteArrayOutputStream exportStream = new ByteArrayOutputStream()) {
            MicrosoftExcelV2007ExportProvider.INSTANCE.exportTableLog(exportStream, data);
            byte[] result = exportStream.toByteArray();

            return metaDataAttachmentStorageService.createAndSaveAttachment(
                    meteringPoint,
                    generateExcelFileName(deviceIdentification, logOperation),
                    null,
                    EnumMetaDataAttachmentType.LOG_MEMORY_XLSX,
                    result);
        }
    }

    /**
     * Writes the log into the chosen directory in the selected format and reports success only if
     * the last file written exists. The serial number, falling back to the SPDE address, is used
     * only in CSV names; Excel names get their id from DeviceLogUtils.
     */
    private boolean exportLogToFile() throws IOException {
        String meterSerialNumber = this.devicehandle.getDeviceIdentification().get(EnumDeviceDataKey.SERIAL_NUMBER);
        if (meterSerialNumber == null) {
            meterSerialNumber = this.devicehandle.getDeviceIdentification().get(EnumDeviceDataKey.SPDE_ADDRESS);
        }

        StringBuilder pathnameBuilder = new StringBuilder();
        // The trailing separator marks the text as a directory. For example "/data/logs" becomes
        // "/data/logs\", separatorsToSystem turns it into "/data/logs/" on Linux, and getFullPath
        // keeps all of it; without the separator getFullPath would drop "logs" as a file name.
        pathnameBuilder.append(this.exportDirectory.getText()).append('\\');
        String pathname = FilenameUtils.separatorsToSystem(pathnameBuilder.toString());

        File pathFile = new File(FilenameUtils.getFullPath(pathname));
        File targetFile = null;
        // The result of mkdirs is not used; the exists check accepts both a newly created and an
        // already present directory.
        pathFile.mkdirs();
        if (pathFile.exists()) {
            switch (this.exportFormat.getSelectedItem()) {
                case XML_MICROSOFT_EXCEL_2007:
                    String fileName = generateExcelFileName(this.devicehandle.getDeviceIdentification(), this.logOperation);
                    targetFile = new File(pathFile, FilenameUtils.getName(fileName));
                    try (OutputStream fileOutputStream = ServicesImpl.INSTANCE.getFileUtils().getOutputStream(targetFile, null)) {
                        MicrosoftExcelV2007ExportProvider.INSTANCE.exportTableLog(fileOutputStream, this.data);
                    }

                    break;
                case CSV:

                    // Writes one CSV file per log entry, each with its own timestamp. targetFile
                    // ends up as the last file written, and an empty map leaves it null, which
                    // gives false.
                    for (Map.Entry<String, List<List<String>>> entry : this.data.entrySet()) {
                        DateTimePoint currentTime = new DateTimePoint(System.currentTimeMillis(), TimeZone.getDefault());
                        String currentLogName = entry.getKey();
                        String csvFilename = generateCsvFileName(currentTime, meterSerialNumber, currentLogName);
                        LOG.debug("Exporting to CSV file: {}", csvFilename);
                        targetFile = new File(pathFile, FilenameUtils.getName(csvFilename));
                        try (OutputStream fileOutputStream = ServicesImpl.INSTANCE.getFileUtils().getOutputStream(targetFile, null)) {
                            // Cells are separated by semicolons.
                            CsvExportProvider.INSTANCE.exportLogToCsv(entry.getValue(), fileOutputStream, ';');
                        }
                    }

                    break;
                default:
                    break;
            }
        }

        return targetFile != null && targetFile.exists();
    }

    /**
     * Saves the log as an Excel attachment on a metering point built from the device, then has the
     * connector export that attachment by its UUID. Success needs no reported problems and a
     * result of exactly 1.
     */
    private boolean exportLogToIzarNet(IDataExportConnector conn)
            throws IOException, ImpExpException, GeneralSecurityException, PersistencyException {
        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        // A fresh metering point is built from the device; the stored one below is read only for
        // its storage id.
        MeteringPoint meteringPoint = TransformAbstractReadingDataToMeteringPoint.INSTANCE.createMeteringPoint(this.devicehandle);

        final MeteringPoint fetchedMP = TransformAbstractReadingDataToMeteringPoint.INSTANCE.getMeteringPoint(this.devicehandle);
        String storageId = StringUtils.EMPTY;
        if (fetchedMP != null) {
            storageId = fetchedMP.getMeterStorageId();
        }

        // The storage id is copied only when one exists, so an unknown device keeps whatever the
        // new metering point carries.
        if (StringUtils.isNotEmpty(storageId)) {
            meteringPoint.setMeterStorageId(storageId);
        }

        MetaDataAttachment savedAttachment = createAndSaveAttachment(meteringPoint, this.devicehandle.getDeviceIdentification(), this.logOperation,
                this.data);
        List<EnumExpProviderFormat> supported = conn.getSupportedProviderNames();

        // Uses the provider for the connector's first supported format; with none, null is passed
        // on.
        IDataExportProvider provider = supported.isEmpty() ? null : configService.getDataExportProvider(supported.get(0));

        List<ITourExportProblem> problems = new ArrayList<>(1);
        int result = conn.exportAsXppFromUuids(new ArrayList<>(), Collections.singletonList(savedAttachment.getUuid()), null, 0L, provider, problems);

        // Any problem the connector reports counts as failure, whatever the returned count.
        if (!problems.isEmpty()) {
            return false;
        }

        return result == 1;
    }
}
