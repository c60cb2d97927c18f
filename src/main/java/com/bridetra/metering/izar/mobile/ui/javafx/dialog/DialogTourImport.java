/*
 * Builds and runs a modal dialog that imports tours through one of the available import
 * connectors. execute creates every control, lays them out differently for the full and the
 * compact UI, fills the mode combo and shows the modal, so it must run before any handler here.
 * Picking a mode shows either the FTP server picker or the file path field and chooser, and ties
 * the OK button's disabled state to that input. OK starts a worker thread that calls the
 * connector, which hands each parsed tour back through save, then closes the modal and posts a
 * result box built from the returned statuses.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import static com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData.*;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector.EnumImpStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector.ITourImportSaver;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector.TourImpStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IOSHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.binding.BooleanBinding;
import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.text.TextAlignment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public final class DialogTourImport implements ITourImportSaver {

    private static final Logger LOG = LoggerFactory.getLogger(DialogTourImport.class);

    /**
     * Help key given to the main controller while the dialog is open; handleCancelButtonAction
     * calls refreshHelpSection after closing.
     */
    private static final String DIALOG_CONTEXT = "dialogTourImport";
    /**
     * Connector names that decide which inputs apply and which parameters are sent; they are
     * matched with case-sensitive equals against the connector's getName() or the combo item's
     * toString().
     */
    private static final String FILE_IMPORT = "File import";
    private static final String FTP_IMPORT = "FTP import";
    private static final String IZAR_INTERFACE_IMPORT = "IZAR@INTERFACE";
    /**
     * Keys of the parameter map passed to importAsTdp: the file path for the file and interface
     * modes, the FTPParameter for FTP mode.
     */
    private static final String TARGET_FILE = "targetFile";
    private static final String FTP_PARAMETER = "ftpParameter";

    /**
     * Holds only connectors that reported isAvailable; its selection drives visibility, OK
     * enablement and the parameter map.
     */
    private IzarComboBox<DataImportItem> importMode;
    private IzarComboBox<FTPParameter> ftpServerImport;
    private Label ftpServerLabel;

    private Label importFileLabel;
    private TextField importFile;
    private Button chooseFile;

    private GridPane gridPane;
    private Button okButton;
    private Button cancelButton;
    private IzarProgressIndicator importProgress;

    /**
     * Supplies the dialog's message box in execute and the argument from create() given to each
     * result box after an import.
     */
    private final AbstractDialogToolFactory factory;
    /**
     * Title and text of the summary box. The worker rewrites both for each returned status, so the
     * last status in the list decides them, and the posted lambda reads them when it runs.
     */
    private String importMessage = "";
    private String importTitle = "";

    /**
     * Only stores the factory; no control exists until execute runs.
     */
    public DialogTourImport(final AbstractDialogToolFactory pFactory) {
        this.factory = pFactory;
    }

    public void execute(final IMessageBoxCallBack pCallBack) {
		gridPane = new GridPane();
		gridPane.setId("gridPane");
		gridPane.setAlignment(Pos.CENTER);
		gridPane.setHgap(10);
		gridPane.setVgap(10);
		gridPane.setPadding(new Insets(25, 25, 25, 25));

		final Label labelImportMode = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", IMPORT_MODE));
		gridPane.getChildren().add(labelImportMode);
        labelImportMode.setWrapText(false);
        // Full UI puts labels in column 0 and inputs in column 1 on a shared row. Compact UI gives
        // each label its own row spanning two columns, with its input on the row below.
        if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
			GridPane.setColumnIndex(labelImportMode, 0);
			GridPane.setRowIndex(labelImportMode, 0);
		} else {
			GridPane.setColumnSpan(labelImportMode, 2);
			GridPane.setRowIndex(labelImportMode, 0);
		}

		importMode = new IzarComboBox<>();
		gridPane.getChildren().add(importMode);
		importMode.setId("importMode");

		if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
			importMode.setPrefWidth(200);
			GridPane.setColumnIndex(importMode, 1);
			GridPane.setRowIndex(importMode, 0);
		} else {
			GridPane.setColumnSpan(importMode, 2);
			GridPane.setRowIndex(importMode, 1);
		}

        ftpServerLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EXPORT_IMPORT_FTP_SERVER));
		gridPane.getChildren().add(ftpServerLabel);
        ftpServerLabel.setId("ftpServerLabel");
		// The FTP label and the file label get the same cell (row 1 full, row 2 compact). Only one
		// is shown at a time, because manageVisibleComponents makes their visibility exclusive.
		if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
			GridPane.setColumnIndex(ftpServerLabel, 0);
			GridPane.setRowIndex(ftpServerLabel, 1);
		} else {
			GridPane.setColumnSpan(ftpServerLabel, 2);
			GridPane.setRowIndex(ftpServerLabel, 2);
		}

		ftpServerImport = new IzarComboBox<FTPParameter>();
		gridPane.getChildren().add(ftpServerImport);

        ftpServerImport.setId("ftpServerImport");

		if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
			ftpServerImport.setPrefWidth(200);
			GridPane.setColumnIndex(ftpServerImport, 1);
			GridPane.setRowIndex(ftpServerImport, 1);
			GridPane.setFillWidth(ftpServerImport, true);
		} else {
            ftpServerImport.setPrefWidth(200);
            GridPane.setColumnSpan(ftpServerImport, 2);
			GridPane.setRowIndex(ftpServerImport, 3);
			GridPane.setFillWidth(ftpServerImport, true);
		}

        importFileLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", IMPORT_TOUR_FILE));
		gridPane.getChildren().add(importFileLabel);
        importFileLabel.setId("importFileLabel");

		// The file controls start hidden and appear only once a file-based mode is selected.
		if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
            GridPane.setColumnIndex(importFileLabel, 0);
            GridPane.setRowIndex(importFileLabel, 1);
			importFileLabel.setVisible(false);
			importFileLabel.setPrefWidth(200);
		} else {
			GridPane.setColumnSpan(importFileLabel, 2);
            GridPane.setRowIndex(importFileLabel, 2);
			importFileLabel.setVisible(false);
			importFileLabel.setPrefWidth(200);
		}

		importFile = new TouchTextField(true);
		gridPane.getChildren().add(importFile);
        importFile.setId("importFile");

		// In compact mode the field gets no column index, so it sits in column 0 of row 3, next to
		// the chooser in column 1.
		if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
			importFile.setPrefWidth(200);
            importFile.setMaxWidth(200);
            importFile.setVisible(false);
			GridPane.setColumnIndex(importFile, 1);
            GridPane.setRowIndex(importFile, 1);
        } else {
            GridPane.setRowIndex(importFile, 3);
            importFile.setVisible(false);
        }

        chooseFile = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", CHOOSE_IMPORT_FILE));
		chooseFile.setId("chooseFile");
		gridPane.getChildren().add(chooseFile);
		if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
            chooseFile.setVisible(false);
            GridPane.setColumnIndex(chooseFile, 2);
            GridPane.setRowIndex(chooseFile, 1);
        } else {
            chooseFile.setVisible(false);
            GridPane.setColumnIndex(chooseFile, 1);
            GridPane.setRowIndex(chooseFile, 3);
        }
        // handleChooseFile reads the selected connector without a null check. The button is only
        // visible while a file-based mode is selected, so a selection exists whenever it can be
        // clicked.
        chooseFile.setOnAction(event -> handleChooseFile());

        importProgress = new IzarProgressIndicator();
		gridPane.getChildren().add(importProgress);
        importProgress.setId("importProgress");
        // Progress moves through three values: 0 here, 1 and hidden whenever
        // manageVisibleComponents runs, and -1 and visible while OK's import runs.
        importProgress.setProgress(0d);
		if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
			GridPane.setColumnIndex(importProgress, 1);
			GridPane.setRowIndex(importProgress, 2);
		} else {
			GridPane.setColumnIndex(importProgress, 0);
			GridPane.setRowIndex(importProgress, 4);
		}

		final String importDialogTitle = I18nManager.INSTANCE
				.getMessage("/i18n/mobile/common/common", IMPORT_DIALOG_TITLE);

		ControllerHelper.INSTANCE.getMainController().setHelpSection(DIALOG_CONTEXT);

		// If no connector is available the combo stays empty. The explicit handler call below then
		// passes null to manageVisibleComponents, which hard-disables OK.
		for (final IDataImportConnector importService : ServicesImpl.INSTANCE.getTourService().listTdpImportService()) {
			if (importService.isAvailable()) {
                importMode.getItems().add(new DataImportItem(importService));
			}
		}

        // Cancel closes the modal before notifying the callback. OK notifies the callback only
        // from the worker thread, once the import has finished.
        final ButtonDesc okButtonDesc = ButtonDesc.createOkButton(event -> handleOkButtonAction(pCallBack));
        final ButtonDesc cancelButtonDesc = ButtonDesc.createCancelButton(event -> {
                handleCancelButtonAction();
                pCallBack.clickOnCancel();
            });

		// The button fields are assigned here. The disable helpers do nothing while these fields
		// are null, so every visibility pass that binds OK runs after this point.
		final AbstractMessageBox messageBox = factory.createMessageBox(okButtonDesc, cancelButtonDesc);
		okButton = messageBox.getButton(okButtonDesc);
		cancelButton = messageBox.getButton(cancelButtonDesc);

		messageBox.setContent(gridPane);
        // The first connector is preselected so the dialog opens with a mode active. The listener
        // is added only afterwards, so this selection does not fire it. The explicit handler call
        // then loads the FTP servers or the last path for that default mode.
        ObservableList<DataImportItem> importItems = importMode.getItems();
        if (!importItems.isEmpty()) {
            final DataImportItem defaultItem = importItems.get(0);
            importMode.select(defaultItem);
			manageVisibleComponents(defaultItem);
        }

		importMode.selectedItemProperty().addListener((value, item, item1) -> handleComboBoxActionImport());
        handleComboBoxActionImport();

		ControllerHelper.INSTANCE.getMainController().showModal(importDialogTitle, messageBox.getNode(), false);

        // On Android the path cannot be typed, so it comes from the chooser or the prefilled
        // setting.
        final IOSHelper osHelper = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI();
        if (osHelper != null && osHelper.isAndroid()) {
            importFile.setEditable(false);
        }
    }

    /**
     * Both buttons are disabled so the import cannot start twice or be cancelled mid-run. They are
     * not re-enabled, since the worker always closes the modal when it ends. All the work runs on
     * a separate thread, and UI updates are posted back through runLater.
     */
    public void handleOkButtonAction(final IMessageBoxCallBack pCallBack) {

        importProgress.setVisible(true);
        importProgress.setProgress(-1);

        disableOkButton(true);
        disableCancelButton(true);

        ThreadUtils.INSTANCE.createThread(() -> {
                // wrongCipherConfig is set when an encrypted import has no key configured.
                // importFailed is set only when the wait for the import thread is interrupted.
                // Every other failure leaves the status list empty.
                boolean importFailed = false;
                boolean wrongCipherConfig = false;
                final List<TourImpStatus> tourImportStatus = new ArrayList<>();
                // With no selection, the worker skips straight to closing. The empty status list
                // then produces the "no valid tours" box.
                final DataImportItem connectorItem = importMode.getSelectedItem();
				if (connectorItem != null) {
					try {
                        final IDataImportConnector connector = connectorItem.getConnector();
						LOG.info(
								"Imported with : {}", connector.getName()); //$NON-NLS-1$

						final Map<String, Object> obj = new HashMap<>();
						// A connector other than file, interface or FTP always counts as needing
						// the key. For file modes it depends on the path: "tour.aes" upper-cases
						// to "TOUR.AES" and needs the key, while "tour.xml" does not.
						// Locale.ENGLISH keeps the upper-casing independent of the device locale.
						boolean isModePsk = true;
                        if (StringUtils.equalsAny(connector.getName(), FILE_IMPORT, IZAR_INTERFACE_IMPORT)) {
							final String file = importFile.getText();
							obj.put(TARGET_FILE, file);
							isModePsk = file.toUpperCase(Locale.ENGLISH).endsWith(".AES");

                            final IOSHelper osHelper = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI();
                            // The xlsx test is case-sensitive, so "TOURS.XLSX" is not caught. When
                            // this branch returns, the connector is never called and the failure
                            // box is posted directly.
                            if (osHelper != null && osHelper.isAndroid() && file.endsWith("xlsx")) {
								IzarNetParameter izarNetParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
                                if (izarNetParameter.hasIzarNetConnection()) {
                                    ControllerHelper.INSTANCE.getMainController().closeModal();
                                    UiThreadUtil.INSTANCE.runLater(() -> pCallBack.clickOnOK());
                                    Platform.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TEXT), factory.create()));
                                    // This return ends the whole worker, so the modal is closed
                                    // and clickOnOK is posted before it.
                                    return;
                                }
							}
                        } else if (FTP_IMPORT.equals(connector.getName())) {
                            // The OK binding keeps the button disabled while no server is
                            // selected, so a server is normally present here. FTP imports never
                            // require the key.
                            final FTPParameter ftpParam = ftpServerImport.getSelectedItem();
                            obj.put(FTP_PARAMETER, ftpParam);
                            isModePsk = false;
                        }
						// The import goes ahead when no key is needed or when getPskAesMdp holds
						// at least one element; ArrayUtils.isEmpty treats both null and zero
						// length as empty. Otherwise the connector is skipped and only the cipher
						// error is reported.
						ImpExpParameter config =  ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
                        if (!isModePsk || !ArrayUtils.isEmpty(config.getPskAesMdp())) {
                            // The connector runs on its own thread, and the worker joins it at
                            // once. The join also makes the thread's additions to the shared
                            // status list visible to the worker. If importAsTdp throws, the
                            // exception is logged at debug and nothing is added.
                            final Thread t1 = new Thread(() -> {
                                try {
                                    tourImportStatus.addAll(connector.importAsTdp(obj, DialogTourImport.this));
                                } catch (Exception e) {
                                    LOG.debug("Cannot import tour.", e); //$NON-NLS-1$
                                }
                            });
                            t1.start();
                            try {
                                t1.join();
                            } catch (InterruptedException e) {
                                importFailed = true;
                                t1.interrupt();
                            }
                        } else {
                            wrongCipherConfig = true;
                        }
					} catch (Exception e) {
						LOG.error("Cannot handle ok button.", e); //$NON-NLS-1$
					}
				}

                // closeModal is called from the worker thread, while the callback and each result
                // box are posted to the UI thread.
                ControllerHelper.INSTANCE.getMainController().closeModal();
                UiThreadUtil.INSTANCE.runLater(() -> pCallBack.clickOnOK());

                // Outcomes are checked in priority order: cipher error, then interruption, then
                // the status-based summary.
                if (wrongCipherConfig) {
                    Platform.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_CIPHER_ERROR), factory.create()));
                } else if (importFailed) {
                    Platform.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TEXT), factory.create()));
                } else {
                    if (tourImportStatus.isEmpty()) {
                        Platform.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_NO_VALID_TOURS_FOUND), factory.create()));
                    } else {
                        // Each status becomes one wrapped, centred label with a done or alarm
                        // icon. The error icon is loaded once and shared by all the error labels.
                        final BoundingBox iconSize = new BoundingBox(0, 0, 24, 24);
                        final Image iconeErr = ImageLoader.getSvgImage("/images/status/elt-alarm", iconSize);
                        final List<Node> details = new ArrayList<>();
                        for (TourImpStatus tourStatus : tourImportStatus) {
                            final Label label = new Label();
                            label.setWrapText(true);
                            final EnumTourLangData i18n;
                            // Every branch sets i18n and both summary fields. With statuses [OK,
                            // ERR_DUPLICATE] the box gets the failure title; with [ERR_READ, OK]
                            // it gets the success title.
                            switch (tourStatus.getErrorMessage()) {
                                case OK:
                                    i18n = TOUR_IMPORT_OUTPUT_OK;
                                    final Image iconeOk = ImageLoader.getSvgImage("/images/status/elt-done", iconSize);
                                    label.setGraphic(new ImageView(iconeOk));
                                    importTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_TITLE);
                                    importMessage = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_OUTPUT);
                                    break;
                                case ERR_DB:
                                    i18n = TOUR_IMPORT_OUTPUT_ERR_DB;
                                    label.setGraphic(new ImageView(iconeErr));
                                    importTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TITLE);
                                    importMessage = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TEXT);
                                    break;
                                case ERR_DUPLICATE:
                                    i18n = TOUR_IMPORT_OUTPUT_ERR_DUPLICATE;
                                    label.setGraphic(new ImageView(iconeErr));
                                    importTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TITLE);
                                    importMessage = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TEXT);
                                    break;
                                case ERR_READ:
                                    i18n = TOUR_IMPORT_OUTPUT_ERR_READ;
                                    label.setGraphic(new ImageView(iconeErr));
                                    importTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TITLE);
                                    importMessage = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TEXT);
                                    break;
                                default:
                                    i18n = TOUR_IMPORT_OUTPUT_ERR_DEFAULT;
                                    label.setGraphic(new ImageView(iconeErr));
                                    importTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TITLE);
                                    importMessage = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_IMPORT_FAILURE_TEXT);
                                    break;
                            }
                            final Tour tour = tourStatus.getTour();
                            final String tourName;
                            // A status without a tour still gets a line, showing "?" as the tour
                            // name.
                            if (tour == null) {
                                tourName = "?";
                            } else {
                                tourName = tour.getTourName();
                            }
                            // The localized line takes the file name as its first argument and the
                            // tour name as its second.
                            label.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", i18n, tourStatus.getFileName(), tourName));
                            label.setTextAlignment(TextAlignment.CENTER);
                            label.setMinHeight(200);
                            details.add(label);
                        }
                        // The labels are passed as extra detail nodes after the title, text and
                        // factory product.
                        Platform.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(importTitle, importMessage, factory.create(), details.toArray(new Node[details.size()])));
                    }
                }
            }).start();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EnumImpStatus save(final Tour tour) {
		// The connector calls this once per parsed tour, because the dialog passes itself to
		// importAsTdp; it runs on the import thread. It marks the tour as a favourite, imports it
		// alone as a one-element list with a null second argument, and returns OK. Any exception
		// becomes ERR_DB, logged at debug, so one bad tour does not stop the others.
		EnumImpStatus result;
		try {
			final ITourService tourService = com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl.INSTANCE
					.getTourService();
			tour.setFavorite(true);
			final ArrayList<Tour> list = new ArrayList<>();
			list.add(tour);
			tourService.importTours(list, null);
			result = IDataImportConnector.EnumImpStatus.OK;
		} catch (Exception e) {
		    result = IDataImportConnector.EnumImpStatus.ERR_DB;
			LOG.debug("Cannot save tour.", e); //$NON-NLS-1$
		}
		return result;
	}

    /**
     * Runs once from execute and then on every selection change. It first updates visibility and
     * the OK binding. For FTP it clears and rebuilds the server list from settings on each call,
     * one entry per key, so selecting FTP twice leaves no duplicates. For file mode it prefills
     * the stored tour-import path. The interface mode changes neither input. An IOException from
     * settings is logged, and the inputs keep their previous contents.
     */
    @SuppressWarnings("unused")
    public void handleComboBoxActionImport() {

        final DataImportItem value = importMode.getSelectedItem();
        manageVisibleComponents(value);
        importMode.prefWidthProperty().unbind();
        if (value != null) {
            try {
                final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
                if (FTP_IMPORT.equals(value.toString())) {
                    final FTPParameters ftpParameters = settings.getConfig(new FTPParameters());
                    final ObservableList<FTPParameter> items = ftpServerImport.getItems();
                    items.clear();
                    for (final String ftp : ftpParameters.getKeySet()) {
                        items.add(ftpParameters.getFTPParameter(ftp));
                    }
                } else if (FILE_IMPORT.equals(value.toString())) {
                    final FilesParameter filesParameter = settings.getConfig(new FilesParameter());
					final String lastImportPath = filesParameter
							.getPath(FilesParameter.EnumDirectoryContext.TOUR_IMPORT);
					// A non-empty stored path makes the empty-text binding release the OK button
					// straight away.
					importFile.setText(lastImportPath);
				}
			} catch (IOException e) {
				LOG.error("Cannot load settings.", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Handles the cancel button action.
	 */
	public void handleCancelButtonAction() {
        // Closes the dialog and restores the help section that execute replaced. The callback is
        // notified by the caller afterwards.
        ControllerHelper.INSTANCE.getMainController().closeModal();
        ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
    }

    /**
     * Builds the file chooser's glob set from every provider format the selected connector
     * supports. A format with no provider implementation is logged and skipped. The set drops
     * patterns that repeat when several extension variants are equal.
     */
    public void handleChooseFile() {
        try {
            final String importDialogTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    IMPORT_DIALOG_TITLE);

			final Set<String> filter = new HashSet<>();
            final List<EnumImpProviderFormat> enumImpProviderFormats = importMode.getSelectedItem().getConnector()
                    .getSupportedProviderNames(true);

            for (EnumImpProviderFormat infos : enumImpProviderFormats) {

                final IDataImportProvider providerImpl = ServicesImpl.INSTANCE.getSettingsService()
                        .getDataImportProvider(infos);
                if (null == providerImpl) {
                    LOG.error("provider implementation not found: " + infos);
                    continue;
                }

                // Excel 2007 and FTB22 files are matched by extension alone. Other formats also
                // require "TDP" before the extension: for extension e, the pattern is "*TDP" + e
                // instead of "*" + e.
                String extPrefix = "*";

                if (infos != EnumImpProviderFormat.MICROSOFT_EXCEL_2007 && infos != EnumImpProviderFormat.FTB22) {
                    extPrefix += "TDP";
                }

                // The four flag combinations of getPreferedFileExtension, plus an upper-cased copy
                // of each, give up to eight patterns per provider, so the filter matches the
                // extension in either case.
                final String extSuffixLowerCaseSupposeReadOnly = providerImpl.getPreferedFileExtension(true, true);
                filter.add(extPrefix + extSuffixLowerCaseSupposeReadOnly);

                final String extSuffixLowerCaseSupposeWriteable = providerImpl.getPreferedFileExtension(false, false);
                filter.add(extPrefix + extSuffixLowerCaseSupposeWriteable);

                final String extSuffixUpperCaseSupposeReadOnly = providerImpl.getPreferedFileExtension(false, true);
                filter.add(extPrefix + extSuffixUpperCaseSupposeReadOnly);

                final String extSuffixUpperCaseSupposeWriteable = providerImpl.getPreferedFileExtension(true, false);
                filter.add(extPrefix + extSuffixUpperCaseSupposeWriteable);

                filter.add(extPrefix + providerImpl.getPreferedFileExtension(true, true).toUpperCase(Locale.ENGLISH));
                filter.add(extPrefix + providerImpl.getPreferedFileExtension(false, false).toUpperCase(Locale.ENGLISH));
                filter.add(extPrefix + providerImpl.getPreferedFileExtension(false, true).toUpperCase(Locale.ENGLISH));
                filter.add(extPrefix + providerImpl.getPreferedFileExtension(true, false).toUpperCase(Locale.ENGLISH));

                // A provider may add one extra fallback pattern, which gets the same prefix.
                if (null != providerImpl.getFallbackWildcardExtension()) {
                    filter.add(extPrefix + providerImpl.getFallbackWildcardExtension());
				}
			}
			// The chooser writes the picked path into the field's text property, which the OK
			// binding watches. It opens in the TOUR_IMPORT directory context. A failure is logged
			// by message only.
			UtilityHelper.INSTANCE.getFsDialogUtil().chooseFile(importMode.getScene().getWindow(),
					importDialogTitle,
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", TOUR_DATA_FILE_DESCRIPTION),
					FilesParameter.EnumDirectoryContext.TOUR_IMPORT, importFile.textProperty(),
					filter.toArray(new String[filter.size()]));
		} catch (IOException e) {
			LOG.error(e.getMessage());
		}
	}

    /**
     * Sets OK enablement for a selection. Null hard-disables it. FTP binds it to "no server
     * selected", and file and interface bind it to "path empty". Any other connector name leaves
     * OK in its previous state and hides both input groups. The progress indicator is reset and
     * hidden in every case.
     */
    private void manageVisibleComponents(final DataImportItem item) {
        DataImportItem selectedExportItem = item;
		boolean isFtpVisible = false;
		boolean isFileVisible = false;
		if (selectedExportItem == null) {
			disableOkButton(true);
        } else if (FTP_IMPORT.equals(selectedExportItem.toString())) {
			final BooleanBinding isDisabled = ftpServerImport.selectedItemProperty().isNull();
			disableOkButton(isDisabled);
			isFtpVisible = true;
        } else if (StringUtils.equalsAny(selectedExportItem.toString(), FILE_IMPORT,
                IZAR_INTERFACE_IMPORT)) {
            final BooleanBinding isDisabled = importFile.textProperty().isEmpty();
            disableOkButton(isDisabled);
            isFileVisible = true;
        }
        importProgress.setProgress(1d);
        importProgress.setVisible(false);

        importFileLabel.setVisible(isFileVisible);
        importFile.setVisible(isFileVisible);
        chooseFile.setVisible(isFileVisible);

        ftpServerImport.setVisible(isFtpVisible);
        ftpServerLabel.setVisible(isFtpVisible);
    }

    /**
     * The old binding is removed before the new one is set, so each mode change leaves exactly one
     * observable controlling OK.
     */
    private void disableOkButton(final BooleanBinding binding) {
		if (okButton != null) {
			okButton.disableProperty().unbind();
			okButton.disableProperty().bind(binding);
		}
	}

    /**
     * Unbinding is needed first because JavaFX throws when setting a property that is still bound.
     * The null check covers calls made before execute has assigned the button.
     */
    private void disableOkButton(final boolean value) {
        if (okButton != null) {
            okButton.disableProperty().unbind();
            okButton.setDisable(value);
        }
    }

    /**
     * Same steps as the boolean OK helper. Only handleOkButtonAction disables cancel, so the
     * import cannot be interrupted through the dialog.
     */
    private void disableCancelButton(final boolean value) {
        if (cancelButton != null) {
            cancelButton.disableProperty().unbind();
            cancelButton.setDisable(value);
        }
    }

}
