/*
 * Builds and runs a modal dialog that exports the given tours through one of the available export
 * connectors. The user also picks a target directory or FTP server, a file format and picture
 * upload options. exeucte lays out the controls in one of two grid layouts, fills the connector
 * list, restores the last saved choices and shows the modal. The connector combo's listener then
 * keeps the format list and the visible controls in step with the selection. handleOkButtonAction
 * checks the provider and cipher settings, starts performExport on a background thread and saves
 * the choices through storeUploadSettings. performExport writes TPP data and then XPP attachments,
 * closes the progress modal on the UI thread and shows a result box whose OK callback notifies the
 * ITourExportListener.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITourExportProblem;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumDialogMessages;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.binding.BooleanBinding;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Class used to show the dialog used for the data export.
 */
@KeepClassMemberNames
@KeepName
public final class DialogTourExport {
    /**
     * Connector names that decide which widgets are shown and which params are sent:
     * IZAR_INTERFACE_IMPORT and FILE_EXPORT are matched by substring in handleOkButtonAction, and
     * all four are matched by exact text in manageVisibleComponents.
     */
    private final static String IZAR_INTERFACE_IMPORT = "IZAR@INTERFACE";
    private final static String IZAR_NET = "IZAR@NET";
    private final static String FTP_EXPORT = "FTP export";
    private final static String FILE_EXPORT = "File export";

    /**
     * Resource bundle from which every label and message of the dialog is looked up through
     * I18nManager.
     */
    private final static String I18N_BUNDLE = "/i18n/mobile/common/common";

    private final static Logger LOG = LoggerFactory.getLogger(DialogTourExport.class);

    /**
     * Help-section key set while the dialog is open; handleCancelButtonAction refreshes the help
     * section on the way out.
     */
    private final static String DIALOG_CONTEXT = "dialogTourExport";
    /**
     * Notified from the result box's OK callback once an export finishes, with the connector that
     * was used.
     */
    private final ITourExportListener listener;
    /**
     * Creates the message box that hosts the dialog and the callbacks attached to the result
     * boxes.
     */
    private final AbstractDialogToolFactory factory;
    /**
     * Private copy of the tours to export, so later changes to the caller's list do not reach the
     * export.
     */
    private final List<Tour> tours;

    /**
     * Holds one DataExportItem per available connector; its selection drives the format list, the
     * visible widgets and the rule that enables OK.
     */
    private IzarComboBox<DataExportItem> exportMode;
    private Label ftpServerLabel;
    /**
     * FTP target used by the FTP_EXPORT connector; filled from the stored FTPParameters.
     */
    private IzarComboBox<FTPParameter> ftpServer;
    private Label exportDirectoryLabel;
    /**
     * Target directory for file-based connectors; while such a connector is selected, an empty
     * text disables OK.
     */
    private TouchTextField exportDirectory;
    private Button chooseDirectory;
    private GridPane gridPane;
    private Label exportFormatLabel;
    private IzarComboBox<EnumExpProviderFormat> exportFormat;
    /**
     * Always hidden and unmanaged after layout, yet its state is restored from settings, passed as
     * deleteAfterExport and checked by the result callback.
     */
    private CheckBox deleteAfterExport;

    /**
     * Exists only in the compact layout and stays null in the full layout, so every use checks
     * isFullUI first.
     */
    private IzarProgressIndicator exportProgressLight;
    private BorderPane borderPane;
    /**
     * Null until exeucte creates the message box; disableOkButton skips binding while it is null.
     */
    private Button okButton;
    /**
     * Visible only for the IZAR_NET connector; when it is checked there, picture folders are
     * gathered for upload after the export.
     */
    private CheckBox exportPictures;
    /**
     * Server for picture upload, listing the stored FTP servers plus a final entry for the
     * IZAR_NET target that carries only a display name.
     */
    private IzarComboBox<FTPParameter> picFtpServer;

    /**
     * Callback for the screen that opened the dialog, told which connector exported the tours.
     */
    public interface ITourExportListener {
        void onTourExport(IDataExportConnector exportService);
    }

    /**
     * c'tor.
     *
     * @param listener listener to update UI if some tour operation done.
     */
    public DialogTourExport(final List<Tour> tours, final ITourExportListener listener, final AbstractDialogToolFactory factory) {
        this.tours = new ArrayList<>(tours);
        this.listener = listener;
        this.factory = factory;
    }

    /**
     * Creates every control the other methods use, so it has to be called before them. An
     * IOException from loading the FTP settings for the picture upload list propagates to the
     * caller.
     */
    public void exeucte() throws IOException {
        // Full layout: labels go in column 0, inputs in column 1 and the directory button in
        // column 2. The FTP widgets and the directory widgets share row 1, and
        // manageVisibleComponents shows only one of the two groups at a time.
        if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
            gridPane = new GridPane();
            gridPane.setAlignment(Pos.CENTER);
            gridPane.setHgap(10);
            gridPane.setVgap(10);
            gridPane.setId("gridPane");
            gridPane.setPadding(new Insets(25, 25, 25, 25));

            Label exportModeLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_MODE));
            gridPane.getChildren().add(exportModeLabel);
            GridPane.setColumnIndex(exportModeLabel, 0);
            GridPane.setRowIndex(exportModeLabel, 0);

            exportMode = new IzarComboBox<>();
            gridPane.getChildren().add(exportMode);
            exportMode.setId("exportMode");
            GridPane.setColumnIndex(exportMode, 1);
            GridPane.setRowIndex(exportMode, 0);
            exportMode.setPrefWidth(200);

            ftpServerLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_IMPORT_FTP_SERVER));
            ftpServerLabel.setId("ftpServerLabel");
            gridPane.getChildren().add(ftpServerLabel);
            GridPane.setColumnIndex(ftpServerLabel, 0);
            GridPane.setRowIndex(ftpServerLabel, 1);

            ftpServer = new IzarComboBox<>();
            ftpServer.setId("ftpServer");
            gridPane.getChildren().add(ftpServer);
            GridPane.setColumnIndex(ftpServer, 1);
            GridPane.setRowIndex(ftpServer, 1);


            exportDirectoryLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_TOUR_TARGET_DIR));
            exportDirectoryLabel.setId("exportDirectoryLabel");
            gridPane.getChildren().add(exportDirectoryLabel);
            GridPane.setColumnIndex(exportDirectoryLabel, 0);
            GridPane.setRowIndex(exportDirectoryLabel, 1);
            // Directory widgets start hidden; the first manageVisibleComponents call shows them
            // for the file-based connectors.
            exportDirectoryLabel.setVisible(false);

            exportDirectory = new TouchTextField(true);
            exportDirectory.setId("exportDirectory");
            gridPane.getChildren().add(exportDirectory);
            GridPane.setColumnIndex(exportDirectory, 1);
            GridPane.setRowIndex(exportDirectory, 1);
            exportDirectory.setPrefWidth(200);
            exportDirectory.setVisible(false);

            chooseDirectory = new TouchButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_TOUR_DIR));
            chooseDirectory.setId("chooseDirectory");
            gridPane.getChildren().add(chooseDirectory);
            GridPane.setColumnIndex(chooseDirectory, 2);
            GridPane.setRowIndex(chooseDirectory, 1);
            chooseDirectory.setVisible(false);
            chooseDirectory.setOnAction(e -> chooseDirectory());

            exportFormatLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_FORMAT));
            exportFormatLabel.setId("exportFormatLabel");
            gridPane.getChildren().add(exportFormatLabel);
            GridPane.setColumnIndex(exportFormatLabel, 0);
            GridPane.setRowIndex(exportFormatLabel, 2);

            exportFormat = new IzarComboBox<>();
            exportFormat.setId("exportFormat");
            gridPane.getChildren().add(exportFormat);
            GridPane.setColumnIndex(exportFormat, 1);
            GridPane.setRowIndex(exportFormat, 2);

            deleteAfterExport = new CheckBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.DELETE_AFTER_EXPORT));
            deleteAfterExport.setId("deleteAfterExport");
            gridPane.getChildren().add(deleteAfterExport);
            GridPane.setColumnSpan(deleteAfterExport, 2);
            GridPane.setRowIndex(deleteAfterExport, 3);

            exportPictures = new CheckBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_PICTURES));
            exportPictures.setId("exportPictures");
            gridPane.getChildren().add(exportPictures);
            GridPane.setColumnSpan(exportPictures, 2);
            GridPane.setRowIndex(exportPictures, 4);

        } else {
            // Compact layout: each label sits above its input and both span two columns, giving
            // rows 0 to 7 plus the progress indicator in row 9. The FTP and directory groups again
            // share rows 2 and 3.
            gridPane = new GridPane();
            gridPane.setAlignment(Pos.CENTER);
            gridPane.setHgap(10);
            gridPane.setVgap(10);
            gridPane.setPadding(new Insets(25, 25, 25, 25));

            Label exportModeLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_MODE));
            gridPane.getChildren().add(exportModeLabel);
            GridPane.setColumnSpan(exportModeLabel, 2);
            GridPane.setRowIndex(exportModeLabel, 0);
            exportModeLabel.setPrefWidth(200);

            exportMode = new IzarComboBox<>();
            gridPane.getChildren().add(exportMode);
            exportMode.setId("exportMode");
            GridPane.setColumnSpan(exportMode, 2);
            GridPane.setRowIndex(exportMode, 1);
            exportMode.setPrefWidth(200);

            ftpServerLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_IMPORT_FTP_SERVER));
            ftpServerLabel.setId("ftpServerLabel");
            gridPane.getChildren().add(ftpServerLabel);
            GridPane.setColumnSpan(ftpServerLabel, 2);
            GridPane.setRowIndex(ftpServerLabel, 2);

            ftpServer = new IzarComboBox<>();
            ftpServer.setId("ftpServer");
            gridPane.getChildren().add(ftpServer);
            GridPane.setColumnSpan(ftpServer, 2);
            GridPane.setRowIndex(ftpServer, 3);
            ftpServer.setPrefWidth(200);

            exportDirectoryLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_TOUR_TARGET_DIR));
            exportDirectoryLabel.setId("exportDirectoryLabel");
            gridPane.getChildren().add(exportDirectoryLabel);
            GridPane.setColumnSpan(exportDirectoryLabel, 2);
            GridPane.setRowIndex(exportDirectoryLabel, 2);
            exportDirectoryLabel.setVisible(false);

            exportDirectory = new TouchTextField(true);
            exportDirectory.setId("exportDirectory");
            gridPane.getChildren().add(exportDirectory);
            // Only the row is set, so the field takes column 0, next to the button in column 1.
            GridPane.setRowIndex(exportDirectory, 3);
            exportDirectory.setPrefWidth(200);
            exportDirectory.setVisible(false);

            chooseDirectory = new TouchButton(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_TOUR_DIR));
            chooseDirectory.setId("chooseDirectory");
            gridPane.getChildren().add(chooseDirectory);
            GridPane.setColumnIndex(chooseDirectory, 1);
            GridPane.setRowIndex(chooseDirectory, 3);
            chooseDirectory.setVisible(false);
            chooseDirectory.setOnAction(e -> chooseDirectory());

            exportFormatLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_FORMAT));
            exportFormatLabel.setId("exportFormatLabel");
            gridPane.getChildren().add(exportFormatLabel);
            GridPane.setColumnSpan(exportFormatLabel, 2);
            GridPane.setRowIndex(exportFormatLabel, 4);

            exportFormat = new IzarComboBox<>();
            exportFormat.setId("exportFormat");
            gridPane.getChildren().add(exportFormat);
            GridPane.setColumnSpan(exportFormat, 2);
            GridPane.setRowIndex(exportFormat, 5);
            exportFormat.setPrefWidth(200);

            deleteAfterExport = new CheckBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.DELETE_AFTER_EXPORT));
            deleteAfterExport.setId("deleteAfterExport");
            gridPane.getChildren().add(deleteAfterExport);
            GridPane.setColumnSpan(deleteAfterExport, 2);
            GridPane.setRowIndex(deleteAfterExport, 6);

            exportPictures = new CheckBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_PICTURES));
            exportPictures.setId("exportPictures");
            gridPane.getChildren().add(exportPictures);
            GridPane.setColumnSpan(exportPictures, 2);
            GridPane.setRowIndex(exportPictures, 7);

            // The progress indicator is created only in this layout; handleOkButtonAction shows it
            // while the export is being prepared.
            exportProgressLight = new IzarProgressIndicator();
            exportProgressLight.setVisible(false);
            gridPane.getChildren().add(exportProgressLight);
            exportProgressLight.setId("exportProgressLight");
            exportProgressLight.setProgress(0.0);
            GridPane.setColumnIndex(exportProgressLight, 0);
            GridPane.setRowIndex(exportProgressLight, 9);
        }

        // Hidden and unmanaged in both layouts so it takes no grid space; its value still flows
        // through settings and params.
        deleteAfterExport.setVisible(false);
        deleteAfterExport.setManaged(false);

        String title = I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.EXPORT_DIALOG_TITLE);

        ControllerHelper.INSTANCE.getMainController().setHelpSection(DIALOG_CONTEXT);

        // Each new connector selection recomputes visibility and refills the formats. A null
        // selection is only logged and leaves the widgets as they were.
        exportMode.selectedItemProperty().addListener((arg0, arg1, newValue) -> {
            if (newValue == null) {
                LOG.error("Selected export mode is NULL. This is not allowed!");
            } else {
                handleComboBoxAction();
                updateInterface(newValue);
            }
        });
        ObservableList<DataExportItem> exportItems = exportMode.getItems();

        // Only connectors that report themselves available are offered. An unavailable IZAR_NET
        // connector instead posts an alarm notification to the main screen, and other unavailable
        // connectors are skipped silently.
        final Collection<IDataExportConnector> mdpExportServices = ServicesImpl.INSTANCE.getTourService().listMdpExportService();
        for (IDataExportConnector mdpExportConnector : mdpExportServices) {
            if (mdpExportConnector.isAvailable()) {
                exportItems.add(new DataExportItem(mdpExportConnector));
                LOG.debug("Add connector {}.", mdpExportConnector.getName());
            } else if (StringUtils.equals(mdpExportConnector.getName(), IZAR_NET)) {
                ControllerHelper.INSTANCE.getMainController()
                        .addNotification(
                                ImageLoader.getSvgImage("/images/status/elt-alarm", new BoundingBox(0, 0, 24.0, 24.0)),
                                I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_NO_IZARNET_CONNECTION));
            }
        }

        // The OK button handle is taken from the message box so that its disabled state can later
        // be bound per connector.
        ButtonDesc okButtonDesc = ButtonDesc.createOkButton(e -> handleOkButtonAction());
        AbstractMessageBox messageBox = factory.createMessageBox(okButtonDesc, ButtonDesc.createCancelButton(e -> handleCancelButtonAction()));
        okButton = messageBox.getButton(okButtonDesc);


        borderPane = new BorderPane();
        borderPane.setCenter(gridPane);
        messageBox.setContent(borderPane);

        VBox.setVgrow(borderPane, Priority.ALWAYS);

        // Null entries are removed before a default is chosen. If no connector is left, nothing is
        // selected, and OK then does nothing because handleOkButtonAction requires a selection.
        exportItems.removeAll(Collections.singleton(null));
        if (exportItems.isEmpty()) {
            LOG.error("No possible export provider available.");
        } else {
            // The first connector is the default. Formats and visibility are set here directly as
            // well as through the listener, which also fires because the selection changes from
            // null.
            DataExportItem defaultItem = exportItems.get(0);
            exportMode.select(defaultItem);
            updateInterface(defaultItem);
            manageVisibleComponents(defaultItem);
        }

        // Advanced section for picture upload, with a text and a server choice, placed below the
        // grid.
        VBox vBox = new VBox();
        vBox.setPadding(new Insets(10));
        Label label = new Label(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumDialogMessages.AD_PICTURE_UPLOAD_TEXT));
        label.setAlignment(Pos.CENTER);
        label.prefWidthProperty().bind(vBox.widthProperty());
        vBox.getChildren().add(label);
        picFtpServer = new IzarComboBox<>();
        FTPParameters ftpParameters = ServicesImpl.INSTANCE.getSettingsService().getConfig(new FTPParameters());
        ObservableList<FTPParameter> items = picFtpServer.getItems();
        // fillListWithFtpParameter clears the list first, so the IZAR_NET entry has to be appended
        // afterwards.
        fillListWithFtpParameter(ftpParameters, items);

        // Entry standing for the IZAR_NET target, built with only a display name. It is the
        // default pick and the fallback when no upload server name is stored.
        FTPParameter izarNet = new FTPParameter();
        izarNet.setFtpName(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumSettingsLangData.NET_TITLE));
        items.add(izarNet);
        picFtpServer.select(izarNet);
        TitledPane picAdvanced = new TitledPane(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumDialogMessages.AD_PICTURE_UPLOAD_TITLE), vBox);
        vBox.getChildren().add(picFtpServer);
        picAdvanced.setExpanded(false);
        borderPane.setBottom(picAdvanced);
        // The section follows exportPictures: it is hidden and unmanaged when the checkbox is
        // hidden, disabled while the checkbox is unchecked, and sized to the grid's width.
        picAdvanced.managedProperty().bind(picAdvanced.visibleProperty());
        picAdvanced.visibleProperty().bind(exportPictures.visibleProperty());
        picAdvanced.disableProperty().bind(exportPictures.selectedProperty().not());
        picAdvanced.maxWidthProperty().bind(gridPane.widthProperty());
        picAdvanced.prefWidthProperty().bind(gridPane.widthProperty());
        picAdvanced.minWidthProperty().bind(gridPane.widthProperty());

        ControllerHelper.INSTANCE.getMainController().showModal(title, messageBox.getNode(), false);

        // Binding managed to visible makes hidden widgets give up their grid space, so the shared
        // rows show only the visible group.
        chooseDirectory.managedProperty().bind(chooseDirectory.visibleProperty());
        exportDirectoryLabel.managedProperty().bind(exportDirectoryLabel.visibleProperty());
        exportDirectory.managedProperty().bind(exportDirectory.visibleProperty());

        exportFormatLabel.managedProperty().bind(exportFormatLabel.visibleProperty());
        exportFormat.managedProperty().bind(exportFormat.visibleProperty());
        // If any tour came from an XLSX source, a single listener is added that warns when the
        // user switches the format to something else; break keeps it to one listener. A change
        // from null, such as the first selection, does not warn.
        for (Tour tour : tours) {
            if (tour.getSource() == EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007) {
                exportFormat.selectedItemProperty().addListener((arg, old, newValue) -> {
                    if (old != null && newValue != null && newValue != EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007) {
                        UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController()
                                .showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, "DATA_DELETE_DIALOG_TITLE"),
                                        I18nManager.INSTANCE.getMessage(I18N_BUNDLE, "WARN_EXPORT_XLSX_TOUR_AS_TPP"),
                                        null));
                    }
                });
                break;
            }
        }

        ftpServer.managedProperty().bind(ftpServer.visibleProperty());
        ftpServerLabel.managedProperty().bind(ftpServerLabel.visibleProperty());
        // Order matters here. The FTP list must be filled before setLastStoredSettings can select
        // the stored server, and the final handleComboBoxAction applies visibility for whichever
        // connector the stored settings selected.
        initComboboxes();
        setLastStoredSettings(izarNet);
        handleComboBoxAction();

        // On Android the directory field is read-only, so the path can only be set through the
        // chooser.
        if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
            exportDirectory.setEditable(false);
        }
    }

    /**
     * Loads the FTP server list into ftpServer and the last tour-export directory into
     * exportDirectory. If the FTP configuration fails to load, the error is only logged and the
     * directory is not loaded either.
     */
    private void initComboboxes() {
        final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

        try {
            FTPParameters ftpParameters = settingsService.getConfig(new FTPParameters());
            ObservableList<FTPParameter> items = ftpServer.getItems();
            fillListWithFtpParameter(ftpParameters, items);

            FilesParameter filesParameter = settingsService.getConfig(new FilesParameter());
            String lastExportPath = filesParameter.getPath(FilesParameter.EnumDirectoryContext.TOUR_EXPORT);
            exportDirectory.setText(lastExportPath);
        } catch (IOException ex) {
            LOG.error("Cannot load one of the two configurations.", ex);
        }
    }

    /**
     * Restores the choices saved by storeUploadSettings. Nothing is restored unless the stored
     * connector name matches one of the listed connectors.
     */
    private void setLastStoredSettings(FTPParameter izarNet) {
        try {
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

            final ImpExpParameter newSettings = settingsService.getConfig(new ImpExpParameter());
            String expConnectorName = newSettings.getExpConnectorName();
            if (StringUtils.isNotEmpty(expConnectorName)) {
                boolean found = false;
                for (DataExportItem elt : exportMode.getItems()) {
                    if (StringUtils.equals(elt.getConnector().getName(), expConnectorName)) {
                        found = true;
                        // Selecting the connector fires the exportMode listener, which refills and
                        // resets the format list, so the stored format is applied only after this
                        // step.
                        exportMode.select(elt);
                        break;
                    }
                }
                if (found) {
                    deleteAfterExport.setSelected(newSettings.isExpDeleteAfter());
                    boolean expPictures = newSettings.isExpPictures();
                    exportPictures.setSelected(expPictures);
                    // The upload server is restored only when picture export was saved as on. An
                    // empty stored name selects the IZAR_NET entry; a name with no match leaves
                    // the current selection, which is still the IZAR_NET entry set in exeucte.
                    if (expPictures) {
                        String ftpServerName = newSettings.getPicUploadServerName();
                        if (!StringUtils.isEmpty(ftpServerName)) {
                            for (FTPParameter elt : picFtpServer.getItems()) {
                                if (StringUtils.equals(ftpServerName, elt.getFtpName())) {
                                    picFtpServer.select(elt);
                                    break;
                                }
                            }
                        } else {
                            picFtpServer.select(izarNet);

                        }

                    }
                    // A stored name that matches no listed server leaves ftpServer as it was.
                    for (FTPParameter elt : ftpServer.getItems()) {
                        if (StringUtils.equals(newSettings.getFtpServerName(), elt.getFtpName())) {
                            ftpServer.select(elt);
                            break;
                        }
                    }

                    String exportFileFormat = newSettings.getExportFileFormat();
                    if (StringUtils.isNotEmpty(exportFileFormat)) {
                        // Convert the stored code to EnumExpProviderFormat and select it
                        EnumExpProviderFormat providerFromat = EnumExpProviderFormat.getFromCode(exportFileFormat);
                        // Stored V2R1 or V2R3 codes are mapped to XML_HYTERTIARY_V2RX before
                        // selection. The stored code is the enum name() written by
                        // storeUploadSettings.
                        if (providerFromat == EnumExpProviderFormat.XML_HYTERTIARY_V2R1 ||
                                providerFromat == EnumExpProviderFormat.XML_HYTERTIARY_V2R3) {
                            providerFromat = EnumExpProviderFormat.XML_HYTERTIARY_V2RX;
                        }
                        exportFormat.select(providerFromat);
                    }

                }
            }
        } catch (IOException e) {
            LOG.error("Cannot load imp/exp parameter.", e);
        }
    }

    /**
     * Update the interface with respect to the selected item.
     *
     * @param selectedItem selected connector.
     */
    void updateInterface(final DataExportItem selectedItem) {
        // Only delegates to updateProviderChoice; both exeucte and the exportMode listener call
        // it.
        updateProviderChoice(selectedItem);
    }

    /**
     * Rebuilds the format list from the connector's supported formats and picks a default. For
     * example, [XML_HYTERTIARY_V2R1, XML_HYTERTIARY_V2R3, XML_MICROSOFT_EXCEL_2007] becomes [V2R1,
     * EXCEL_2007] with EXCEL_2007 selected, while [V2R3] alone stays as it is and V2R3 is selected
     * as the first item.
     */
    private void updateProviderChoice(final DataExportItem selectedItem) {
        IDataExportConnector connector = selectedItem.getConnector();

        // Copied so that the removal below does not touch the list returned by the connector.
        List<EnumExpProviderFormat> exportFormats = new ArrayList<>(connector.getSupportedProviderNames());

        if (exportFormats.contains(EnumExpProviderFormat.XML_HYTERTIARY_V2R1) &&
                exportFormats.contains(EnumExpProviderFormat.XML_HYTERTIARY_V2R3)) {
            exportFormats.remove(EnumExpProviderFormat.XML_HYTERTIARY_V2R3);
        }

        // Clearing first makes the default choice below start from no selection. An empty list
        // leaves nothing selected.
        exportFormat.clearSelection();
        exportFormat.getItems().setAll(exportFormats);
        if (!exportFormats.isEmpty()) {
            if (exportFormat.getItems().contains(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007)) {
                exportFormat.select(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007);
            } else {
                exportFormat.selectFirst();
            }
        }
    }

    /**
     * Runs on OK. It collects params for the chosen connector, resolves the export provider,
     * refuses the export when a needed cipher key is missing, and starts performExport on a thread
     * named ExportData. Each early failure hides the compact indicator, closes the progress modal
     * and shows an error box. Without a selected connector it does nothing.
     */
    public void handleOkButtonAction() {
        DataExportItem connector = exportMode.getSelectedItem();
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        if (connector != null) {
            final IDataExportConnector conn = connector.getConnector();
            final Map<String, Object> params = new HashMap<>();
            // Keys passed to the connector: deleteAfterExport always, targetDirectory for names
            // containing FILE_EXPORT or IZAR_INTERFACE_IMPORT, ftpParameter for exactly
            // FTP_EXPORT, and expToOneFile, added below, for exactly FILE_EXPORT.
            params.put("deleteAfterExport", deleteAfterExport.isSelected());
            String name = conn.getName();
            if (StringUtils.containsAny(name, FILE_EXPORT, IZAR_INTERFACE_IMPORT)) {
                params.put("targetDirectory", exportDirectory.getText());
            } else if (FTP_EXPORT.equals(conn.getName())) {
                // A null selection is passed as it is; for FTP_EXPORT, OK is disabled while no
                // server is selected.
                FTPParameter ftpParameter = ftpServer.getSelectedItem();
                params.put("ftpParameter", ftpParameter);
            }
            // Opens a modal dialog with loading animation...
            ControllerHelper.INSTANCE.getMainController().showModalProgressIndicator(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                    I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumLangData.PLEASE_WAIT));
            // Only the compact layout has the indicator, so it is shown only when isFullUI is
            // false, and each error path below hides it again.
            if (!ControllerHelper.INSTANCE.getMainController().isFullUI()) {
                exportProgressLight.setVisible(true);
                exportProgressLight.setProgress(-1.0);
            }

            IDataExportProvider provider;
            EnumExpProviderFormat providerSel = exportFormat.getSelectedItem();
            // Without a selected format, the connector's first supported format is used. If the
            // connector supports none, provider stays null and the error path below runs.
            if (providerSel == null) {
                List<EnumExpProviderFormat> supportedProviderNames = conn.getSupportedProviderNames();
                if (supportedProviderNames.isEmpty()) {
                    provider = null;
                } else {
                    provider = configService.getDataExportProvider(supportedProviderNames.get(0));
                }
            } else {
                provider = configService.getDataExportProvider(providerSel);
            }
            if (provider == null) {
                if (!ControllerHelper.INSTANCE.getMainController().isFullUI()) {
                    exportProgressLight.setVisible(false);
                }
                // Closes the progress modal opened above before the error box is queued.
                ControllerHelper.INSTANCE.getMainController().closeModal();
                UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController()
                        .showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                                I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_WITH_ERROR), factory.create()));
            } else {
                try {
                    // Settings are loaded once here, both for the expToOneFile flag and for the
                    // cipher checks.
                    final ImpExpParameter param = configService.getConfig(new ImpExpParameter());
                    if (StringUtils.equals(FILE_EXPORT, exportMode.getSelectedItem().getConnector().getName())) {
                        params.put("expToOneFile", param.isExpToOneFile());
                    }
                    // Refuses the export when all three conditions hold: no pre-shared key is
                    // stored, the connector relies on the application's cipher settings, and the
                    // provider demands a key.
                    if (ArrayUtils.isEmpty(param.getPskAesMdp()) && conn.useCipherParameterOfTheApplication() && provider.isCipherKeyMandatory()) {
                        if (!ControllerHelper.INSTANCE.getMainController().isFullUI()) {
                            exportProgressLight.setVisible(false);
                        }
                        ControllerHelper.INSTANCE.getMainController().closeModal();
                        UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController()
                                .showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                                        I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_CIPHER_ERROR), factory.create()));
                    } else {
                        // A separate check for XLSX: if encrypted XLSX export is configured but no
                        // key is stored, the export is refused.
                        if (provider.getExpProviderFormat() == EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007
                                && ArrayUtils.isEmpty(param.getPskAesMdp()) && param.isEncryptXlsxExport()) {
                            if (!ControllerHelper.INSTANCE.getMainController().isFullUI()) {
                                exportProgressLight.setVisible(false);
                            }
                            ControllerHelper.INSTANCE.getMainController().closeModal();
                            UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController()
                                    .showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                                            I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXCEL_EXPORT_CIPHER_ERROR), factory.create()));
                        } else {
                            // The export runs off the calling thread; performExport closes the
                            // progress modal and reports the result itself.
                            final Thread thrdImport = ThreadUtils.INSTANCE.createThread(() -> performExport(conn, provider, params), "ExportData");
                            thrdImport.start();
                        }
                    }
                } catch (final Exception exc) {
                    // Any exception while loading settings or starting the thread ends in the same
                    // error box as a missing provider.
                    LOG.error(exc.getMessage(), exc);
                    if (!ControllerHelper.INSTANCE.getMainController().isFullUI()) {
                        exportProgressLight.setVisible(false);
                    }
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController()
                            .showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                                    I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_WITH_ERROR), factory.create()));
                }
            }
            // Copy params into settings
            storeUploadSettings();
        }
    }

    /**
     * Runs on the ExportData thread. It picks the result callback, exports TPP data for all tours,
     * then collects and exports XPP attachments, and finally hands the outcome to the UI thread.
     * Problems reported by the connector are gathered in problems and take precedence over the
     * success message.
     */
    private void performExport(final IDataExportConnector connector, final IDataExportProvider provider, final Map<String, Object> params) {
        boolean exportSuccessfull = false;
        IMessageBoxCallBack messageCallBack;
        // Pictures are uploaded through the callback only when the checkbox is both checked and
        // visible, which is the IZAR_NET case, and only if at least one metering point has an
        // image folder.
        if (exportPictures.isSelected() && exportPictures.isVisible()) {
            Map<MeteringPoint, List<File>> pictureMap = getPictureFileToUpload();
            if (pictureMap.isEmpty()) {
                messageCallBack = new MessageBoxCallBack(connector);
            } else {
                messageCallBack = new MessageBoxCallBackPictureExportData(connector, pictureMap, picFtpServer.getSelectedItem());
            }
        } else {
            messageCallBack = new MessageBoxCallBack(connector);
        }

        final List<ITourExportProblem> problems = new ArrayList<>();
        try {
            // TPP
            connector.exportAsTpp(tours, params, 0, provider, problems);
            // XPP
            boolean gpxAsXPP = BooleanUtils.toBoolean((Boolean) params.get("FEATURE_GPX_AS_XPP"));
            // expToOneFile is set only for the FILE_EXPORT connector. When it is true, the
            // attachments of all tours go into one exportAsXppFromUuids call; otherwise each tour
            // gets its own call with only its own attachments.
            if (BooleanUtils.toBoolean((Boolean) params.get("expToOneFile"))) {
                final IMetaDataAttachmentStorageService metaDataAttachmentStorageService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();
                final List<String> uuidList = new ArrayList<>();
                for (final Tour elt : tours) {
                    final List<MetaDataAttachment> metaDataAttachment = metaDataAttachmentStorageService.getAttachments(elt);
                    for (final MetaDataAttachment toExport : metaDataAttachment) {
                        final EnumMetaDataAttachmentStatus status = toExport.getStatus();
                        // Only attachments not yet UPLOADED are exported, and GPS_TRACK_GPX tracks
                        // only when gpxAsXPP is true.
                        if (status != EnumMetaDataAttachmentStatus.UPLOADED &&
                                (toExport.getType() != EnumMetaDataAttachmentType.GPS_TRACK_GPX || gpxAsXPP)) {
                            uuidList.add(toExport.getUuid());
                        }
                    }
                }
                // With nothing to export no XPP call is made, yet the export still counts as
                // successful.
                if (uuidList.isEmpty()) {
                    LOG.info("No meta data to export");
                } else {
                    LOG.info("Export {} meta data objects", uuidList.size());
                    connector.exportAsXppFromUuids(tours, uuidList, params, 0, provider, problems);
                }
            } else {
                // Export attachment for each tour
                final IMetaDataAttachmentStorageService metaDataAttachmentStorageService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();
                final List<String> uuidList = new ArrayList<>();
                for (final Tour elt : tours) {
                    final List<MetaDataAttachment> metaDataAttachment = metaDataAttachmentStorageService.getAttachments(elt);
                    for (final MetaDataAttachment toExport : metaDataAttachment) {
                        final EnumMetaDataAttachmentStatus status = toExport.getStatus();
                        if (status != EnumMetaDataAttachmentStatus.UPLOADED &&
                                (toExport.getType() != EnumMetaDataAttachmentType.GPS_TRACK_GPX || gpxAsXPP)) {
                            uuidList.add(toExport.getUuid());
                        }
                    }
                    if (uuidList.isEmpty()) {
                        LOG.info("No meta data to export");
                    } else {
                        LOG.info("Export {} meta data objects", uuidList.size());
                        connector.exportAsXppFromUuids(Collections.singletonList(elt), uuidList, params, 0, provider, problems);
                    }
                    // The uuid list is reused, so it is cleared to keep the next tour's uuids
                    // apart from this tour's; a tour with no pending attachments makes no call.
                    uuidList.clear();
                }
            }
            // Reached only if no call threw; a thrown exception is logged and leaves success
            // false.
            exportSuccessfull = true;
        } catch (final Exception ex) {
            LOG.warn("Export failed : ", ex);
        } finally {
            // Copied into a final local so that the UI lambda can read it.
            final boolean success = exportSuccessfull;
            final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            // Closed on the FX thread; the wait queues the result dialog after what the close defers.
            UiThreadUtil.INSTANCE.runInUiAndWait(mainController::closeModal);
            UiThreadUtil.INSTANCE.runLater(() -> {
                // Problems win over the success flag, so even a failed export that reported
                // problems shows the problem text. Each problem adds one message from the first
                // rule it matches; a problem that matches no rule adds nothing, so the text can be
                // empty.
                if (!problems.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (ITourExportProblem elt : problems) {
                        if (elt.isOpticalReadout() && elt.isHyTertiaryVersion21()) {
                            sb.append(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_WITHOUT_OPTICAL_READOUT_DATA, elt.getTourName()));
                        } else if (elt.isOpticalReadout() && elt.isTooOldNetIzarNet()) {
                            sb.append(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_WITHOUT_OPTICAL_READOUT_DATA_INTERPRETATION_ON_NET, elt.getTourName()));
                        } else if (elt.isLogMemoryReadout() && elt.isHyTertiaryVersion21()) {
                            sb.append(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_WITHOUT_LOG_MEMORY_DATA, elt.getTourName()));
                        } else if (elt.isLogMemoryReadout() && elt.isTooOldNetIzarNet()) {
                            sb.append(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_WITHOUT_LOG_MEMORY_DATA_INTERPRETATION_ON_NET, elt.getTourName()));
                        } else if (elt.isOpticalReadoutForChilds()) {
                            sb.append(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_WITHOUT_OPTICAL_READOUT_CHILD_BECAUSE_OF_PROTOCOL_VERSION, elt.getTourName()));
                        }
                    }
                    mainController.
                            showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                                    sb.toString(), factory.create(messageCallBack));
                } else if (success) {
                    // check if we exported excel without encrypting it
                    ImpExpParameter expparams = new ImpExpParameter();
                    // If the settings fail to load, the default ImpExpParameter created above is
                    // used for the XLSX check.
                    final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                    try {
                        expparams = configService.getConfig(new ImpExpParameter());
                    } catch (IOException ex) {
                        LOG.error("Could not load export paramters!", ex);
                    }
                    // An unencrypted XLSX export gets its own success text. Both success boxes
                    // carry messageCallBack, so OK reaches the listener.
                    if (!expparams.isEncryptXlsxExport() && provider.getExpProviderFormat() == EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007) {
                        mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                                I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_SUCCESSFULLY_EXCEL_NOT_ENCRYPT),
                                factory.create(messageCallBack));
                    } else {
                        mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                                I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_SUCCESSFULLY),
                                factory.create(messageCallBack));
                    }
                } else {
                    // A failure without problems shows the plain error box, which has no callback,
                    // so the listener is not notified.
                    ControllerHelper.INSTANCE.getMainController()
                            .showOKMessageBox(I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_TITLE),
                                    I18nManager.INSTANCE.getMessage(I18N_BUNDLE, EnumTourLangData.TOUR_EXPORT_FINISHED_WITH_ERROR),
                                    factory.create());

                }
            });
        }
    }

    /**
     * Saves the dialog's current choices into ImpExpParameter for setLastStoredSettings to
     * restore. handleOkButtonAction calls it after the export thread starts or after an error box
     * is queued, so it runs whether or not the export goes ahead. A load failure is only logged,
     * and nothing is saved.
     */
    private void storeUploadSettings() {
        try {
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

            final ImpExpParameter config = settingsService.getConfig(new ImpExpParameter());
            config.setExpConnectorName(exportMode.getSelectedItem().getConnector().getName());
            config.setExpDeleteAfter(deleteAfterExport.isSelected());
            config.setExpPictures(exportPictures.isSelected());
            // An upload server whose hostname is null or empty is saved as an empty name, which
            // setLastStoredSettings restores as the IZAR_NET entry.
            final FTPParameter ftpParameter = picFtpServer.getSelectedItem();
            if (StringUtils.isNotEmpty(ftpParameter.getFtpHostname())) {
                config.setPicUploadServerName(ftpParameter.getFtpName());
            } else {
                config.setPicUploadServerName("");
            }
            final FTPParameter selectedItem = ftpServer.getSelectedItem();
            // When no FTP server or format is selected, the value stored earlier stays in place.
            if (selectedItem != null) {
                config.setFtpServerName(selectedItem.getFtpName());
            }
            final EnumExpProviderFormat expProvFormat = exportFormat.getSelectedItem();
            if (expProvFormat != null) {
                config.setExportFileFormat(expProvFormat.name());
            }
            settingsService.setConfig(config);
        } catch (IOException e) {
            LOG.error("Cannot load imp/exp parameter.", e);
        }
    }

    /**
     * Cancel closes the dialog without saving settings and restores the help section that
     * DIALOG_CONTEXT replaced.
     */
    public void handleCancelButtonAction() {
        ControllerHelper.INSTANCE.getMainController().closeModal();
        ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
    }

    /**
     * Re-applies visibility for the current connector; exeucte also calls it at the end, after the
     * stored settings are restored.
     */
    public void handleComboBoxAction() {
        DataExportItem selectedItem = exportMode.getSelectedItem();
        manageVisibleComponents(selectedItem);
    }

    /**
     * Replaces the list contents with one entry per key of the stored FTP settings, in the key
     * set's iteration order.
     */
    private void fillListWithFtpParameter(final FTPParameters parameters, final ObservableList<FTPParameter> list) {
        list.clear();
        for (String ftp : parameters.getKeySet()) {
            list.add(parameters.getFTPParameter(ftp));
        }
    }

    /**
     * Opens the directory chooser over the dialog's window and writes the chosen path into
     * exportDirectory's text property, which the OK-button binding watches. The chooseDirectory
     * button calls it in both layouts.
     */
    @FXML
    public void chooseDirectory() {
        try {
            UtilityHelper.INSTANCE.getFsDialogUtil().chooseDirectory(exportMode.getScene().getWindow(), "",
                    FilesParameter.EnumDirectoryContext.TOUR_EXPORT, exportDirectory.textProperty());
        } catch (final IOException ex) {
            LOG.error("Problem to open/handle directory chooser.", ex);
        }
    }

    /**
     * Shows the widgets each connector needs and sets the rule for OK, matching the item's
     * toString text against the connector constants. For example, FILE_EXPORT shows directory and
     * format, hides FTP and pictures, and disables OK while the directory is empty. Text that
     * matches no constant, including null mapped to the empty string, leaves everything unchanged.
     */
    private void manageVisibleComponents(DataExportItem selectedItem) {
        String selectedString = (selectedItem == null) ? "" : selectedItem.toString();
        if (FILE_EXPORT.equals(selectedString)) {
            exportDirectoryLabel.setVisible(true);
            exportDirectory.setVisible(true);
            chooseDirectory.setVisible(true);
            ftpServerLabel.setVisible(false);
            ftpServer.setVisible(false);
            exportFormatLabel.setVisible(true);
            exportFormat.setVisible(true);
            exportPictures.setVisible(false);
            disableOkButton(exportDirectory.textProperty().isEmpty());
        } else if (FTP_EXPORT.equals(selectedString)) {
            exportDirectoryLabel.setVisible(false);
            exportDirectory.setVisible(false);
            chooseDirectory.setVisible(false);
            ftpServerLabel.setVisible(true);
            ftpServer.setVisible(true);
            exportFormatLabel.setVisible(true);
            exportFormat.setVisible(true);
            exportPictures.setVisible(false);
            disableOkButton(ftpServer.selectedItemProperty().isNull());
        } else if (IZAR_NET.equals(selectedString)) {
            exportDirectoryLabel.setVisible(false);
            exportDirectory.setVisible(false);
            chooseDirectory.setVisible(false);
            ftpServerLabel.setVisible(false);
            ftpServer.setVisible(false);
            // IZAR_NET needs no input, so any earlier binding is dropped and OK is enabled
            // directly.
            okButton.disableProperty().unbind();
            okButton.setDisable(false);
            okButton.setVisible(true);
            exportFormat.setVisible(false);
            exportFormatLabel.setVisible(false);
            exportPictures.setVisible(true);
        } else if (IZAR_INTERFACE_IMPORT.equals(selectedString)) {
            exportDirectoryLabel.setVisible(true);
            exportDirectory.setVisible(true);
            chooseDirectory.setVisible(true);
            ftpServerLabel.setVisible(false);
            ftpServer.setVisible(false);
            exportFormatLabel.setVisible(false);
            exportFormat.setVisible(false);
            exportPictures.setVisible(false);
            disableOkButton(exportDirectory.textProperty().isEmpty());
        }
    }

    /**
     * Drops any earlier binding before binding OK's disabled state to the new condition. Calls
     * made before exeucte creates the message box find okButton null and do nothing.
     */
    private void disableOkButton(BooleanBinding binding) {
        if (okButton != null) {
            okButton.disableProperty().unbind();
            okButton.disableProperty().bind(binding);
        }
    }

    /**
     * Maps each metering point, children included, to the files in its image folder. Each tour is
     * reloaded from storage with both flags set; if loading fails, the tour's in-memory metering
     * points are used instead. Points without a folder are left out, so an empty map means nothing
     * to upload.
     */
    private Map<MeteringPoint, List<File>> getPictureFileToUpload() {
        Map<MeteringPoint, List<File>> map = new HashMap<>();
        List<MeteringPoint> mPointList = new ArrayList<>();
        for (Tour elt : tours) {
            // The list is reused, so it is cleared for each tour.
            mPointList.clear();
            try {
                Tour tour = ServicesImpl.INSTANCE.getTourService().getTourById(elt.getId(), true, true);
                mPointList.addAll(tour.getMeteringPoint());
            } catch (PersistencyException e) {
                LOG.error("Cannot load full tour with unmounted devices. tour id={}. Export will be done without loading new from db.", elt.getId(), e);
                mPointList.addAll(elt.getMeteringPoint());
            }
            for (MeteringPoint mp : mPointList) {
                // Child devices are collected before their parent, and each one is stored under
                // its own key.
                for (MeteringPoint child : mp.getChildDevices()) {
                    collectImagePath(map, child);
                }
                collectImagePath(map, mp);
            }
        }
        return map;
    }

    private void collectImagePath(Map<MeteringPoint, List<File>> map, MeteringPoint mp) {
        // The folder is named by the device id, or by the serial number when the id is null
        // (StringUtils.defaultString).
        File folder = new File(MeteringPointImagesDirectoryHelper.INSTANCE.getImagePath(StringUtils.defaultString(mp.getMeterDeviceId(), mp.getMeterSerialNumber())));
        // Only existing folders are added, with the files they hold at the time of this call.
        if (folder.exists()) {
            List<File> listOfFiles = Arrays.asList(folder.listFiles());
            map.put(mp, listOfFiles);
        }
    }

    /**
     * Reports the hidden delete checkbox, whose state is set only from the stored settings.
     */
    public boolean isDeleteSelected() {
        return deleteAfterExport.isSelected();
    }

    /**
     * Callback for the result box after success or reported problems; it keeps the connector used
     * so that the listener learns which one it was.
     */
    private class MessageBoxCallBack implements IMessageBoxCallBack {
        private final IDataExportConnector mdpExportConnector;

        public MessageBoxCallBack(IDataExportConnector connector) {
            mdpExportConnector = connector;
        }

        @Override
        public void clickOnOK() {
            // In HANDHELD mode with delete-after-export selected, it goes to the tour screen
            // instead of only closing the modal; the listener is notified in both cases.
            if (ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD && deleteAfterExport.isSelected()) {
                ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.TOUR);
            } else {
                ControllerHelper.INSTANCE.getMainController().closeModal();
            }
            listener.onTourExport(mdpExportConnector);
        }

        @Override
        public void clickOnCancel() {
            // Nothing to do
        }
    }
}
