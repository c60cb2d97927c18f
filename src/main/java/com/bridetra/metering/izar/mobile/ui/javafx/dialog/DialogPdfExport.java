/*
 * Builds and shows a modal dialog where the user picks a target directory and a logo image for a
 * PDF export of readout data. The fields are prefilled from the stored import/export settings, and
 * the chosen paths are saved back to them. exeucte lays out the grid in one of two layouts,
 * depending on whether the main controller reports the full UI. It wires the choose buttons to
 * chooseDirectory and chooseFile. On OK it snapshots four chart panes and the meter status widget
 * through scale, then starts a background thread that saves the paths, calls the PDF creator and
 * posts a success or failure message back to the UI thread. gridPane, exportDirectory and
 * exportLogo are only assigned inside exeucte, so the choosers, handleOkButtonAction and the
 * getters rely on it having run first.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog to export the shown readouts
 *
 */
public class DialogPdfExport {

    /** the help section */
    private static final String DIALOG_CONTEXT = "dialogPdfExport";

    /** the common i18n bundle */
    private static final String I18N_COMMON = "/i18n/mobile/common/common";

    /** the logger */
    private final static Logger LOG = LoggerFactory.getLogger(DialogPdfExport.class);

    /** matching via these extensions to PDF picture */
    private static String[] filter = {"*.JPG", "*.PNG", "*.TIFF", "*.SVG"};    

    /** the grid pane */
    private GridPane gridPane;

    /** the control which is bound to the target export directory */
    private TouchTextField exportDirectory;

    /** the control which is bound to the target logo */
    private TouchTextField exportLogo;

    /** the mapping between layout pane and real pdf parts */
    private ReadOutWidget radioReadOutWidget = new ReadOutWidget(false);
    
    /** FInd tn tour start time */
    private String startTime;
    
    /** FInd tn tour end time */
    private String endTime;
    
    /** factory to create dialogs */
    private AbstractDialogToolFactory factory;

    /**
     * @return the exportDirectory
     */
    public TouchTextField getExportDirectory() {
        // Null until exeucte has built the dialog.
        return exportDirectory;
    }

    /**
     * Constructor
     */
    public DialogPdfExport() {
        // Leaves factory null and keeps the default ReadOutWidget(false); exeucte dereferences
        // factory, so a dialog that is to be shown needs the four-argument constructor.
        super();
    }

    /**
     * Constructor
     * @param factory the factory to create new dialogs
     * @param startTime the find tn tour start time
     * @param endTime the find tn tour end time
     * @param widget the map which contains currently all readout information
     */
    public DialogPdfExport(AbstractDialogToolFactory factory, String startTime, String endTime, final ReadOutWidget widget) {
        // The two times and the widget are handed unchanged to the PDF creator when OK is pressed.
        // The factory builds both the dialog's message box and the later result message.
        this.startTime = startTime;
        this.endTime = endTime;
        this.radioReadOutWidget = widget;
        this.factory = factory;        
    }

    /**
     * @return the exportLogo
     */
    public TouchTextField getExportLogo() {
        // Null until exeucte has built the dialog.
        return exportLogo;
    }

    /**
     * Choose the directory to write the files to
     *
     * @param field the textfield to update with the selected path
     */
    public void chooseDirectory(final TouchTextField field) {
        try {
            // The chooser is owned by the dialog's window, so gridPane must already be in a shown
            // scene. The chosen path is written straight into the field's text property, which
            // also re-evaluates the exportDirectory validity binding.
            UtilityHelper.INSTANCE.getFsDialogUtil().chooseDirectory(
                    gridPane.getScene().getWindow(),
                    "",
                    FilesParameter.EnumDirectoryContext.PDF_LIVE_CHECK_EXPORT,
                    field.textProperty()
            );
        } catch (IOException e) {
            // The failure is only logged, and no message is shown to the user.
            LOG.error("Problem to open/handle directory chooser.", e);
        }
    }

    /**
     * Choose the input logo image
     *
     * @param field the textfield to update with the selected path
     */
    public void chooseFile(final TouchTextField field) {
        // Reuses the logo label text with the literal, case-sensitive substring " directory"
        // removed. A translation that lacks that exact English text passes through unchanged.
        final String imageFileMsg = I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_TARGET_LOGO_DIR).replace(" directory", "");
        try {
            // open the filechooser
            UtilityHelper.INSTANCE.getFsDialogUtil().chooseFile(
                    gridPane.getScene().getWindow(),
                    "",
                    imageFileMsg,
                    FilesParameter.EnumDirectoryContext.PDF_LIVE_CHECK_IMPORT_LOGO,
                    field.textProperty(),
                    filter
            );
        } catch (IOException e) {
            // The failure is only logged; the field keeps whatever text it had.
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * Execute the creation of PDF
     */
    public void exeucte() {

        // Full UI puts label, field and button side by side in columns 0 to 2, one row per item
        // (rows 1 and 2). The compact branch stacks each label above its field and button, using
        // rows 0 to 3.
        if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {

            gridPane = new GridPane();
            gridPane.setAlignment(Pos.CENTER);
            gridPane.setHgap(10);
            gridPane.setVgap(10);
            gridPane.setId("gridPane");
            gridPane.setPadding(new Insets(25, 25, 25, 25));

            final Label exportDirectoryLabel = new Label(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_TARGET_DIR)
            );
            exportDirectoryLabel.setId("exportDirectoryLabel");
            gridPane.getChildren().add(exportDirectoryLabel);
            GridPane.setColumnIndex(exportDirectoryLabel, 0);
            GridPane.setRowIndex(exportDirectoryLabel, 1);

            exportDirectory = new TouchTextField(true);
            exportDirectory.setId("exportDirectory");
            gridPane.getChildren().add(exportDirectory);
            GridPane.setColumnIndex(exportDirectory, 1);
            GridPane.setRowIndex(exportDirectory, 1);
            exportDirectory.setPrefWidth(200);
            // The field counts as valid only while its text is non-empty, the same condition the
            // OK handler checks before exporting.
            exportDirectory.validProperty().bind(exportDirectory.textProperty().isNotEmpty());

            final TouchButton chooseDirectory = new TouchButton(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_DIR)
            );
            chooseDirectory.setId("chooseDirectory");
            gridPane.getChildren().add(chooseDirectory);
            GridPane.setColumnIndex(chooseDirectory, 2);
            GridPane.setRowIndex(chooseDirectory, 1);

            // register on action
            chooseDirectory.setOnAction((final ActionEvent event) -> {
                chooseDirectory(exportDirectory);
            });

            final Label exportLogoLabel = new Label(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_TARGET_LOGO_DIR)
            );
            exportLogoLabel.setId("exportLogoLabel");
            gridPane.getChildren().add(exportLogoLabel);
            GridPane.setColumnIndex(exportLogoLabel, 0);
            GridPane.setRowIndex(exportLogoLabel, 2);

            // Unlike the directory field, the logo field gets no validity binding, so an empty
            // logo path is accepted.
            exportLogo = new TouchTextField(false);
            exportLogo.setId("exportLogo");
            gridPane.getChildren().add(exportLogo);
            GridPane.setColumnIndex(exportLogo, 1);
            GridPane.setRowIndex(exportLogo, 2);
            exportLogo.setPrefWidth(200);

            final TouchButton chooseLogo = new TouchButton(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_DIR)
            );
            chooseLogo.setId("chooseLogo");
            gridPane.getChildren().add(chooseLogo);
            GridPane.setColumnIndex(chooseLogo, 2);
            GridPane.setRowIndex(chooseLogo, 2);

            // register on action
            chooseLogo.setOnAction((final ActionEvent event) -> {
                chooseFile(exportLogo);
            });

        } else {

            // Same spacing and padding as the full layout, but this grid gets no id.
            gridPane = new GridPane();
            gridPane.setAlignment(Pos.CENTER);
            gridPane.setHgap(10);
            gridPane.setVgap(10);
            gridPane.setPadding(new Insets(25, 25, 25, 25));

            final Label exportDirectoryLabel = new Label(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_TARGET_DIR)
            );
            exportDirectoryLabel.setId("exportDirectoryLabel");
            gridPane.getChildren().add(exportDirectoryLabel);
            // The label spans columns 0 and 1, so it sits above both the field and the button in
            // row 1.
            GridPane.setColumnSpan(exportDirectoryLabel, 2);
            GridPane.setRowIndex(exportDirectoryLabel, 0);
            GridPane.setColumnIndex(exportDirectoryLabel, 0);

            exportDirectory = new TouchTextField(true);
            exportDirectory.setId("exportDirectory");
            gridPane.getChildren().add(exportDirectory);
            GridPane.setColumnIndex(exportDirectory, 0);
            GridPane.setRowIndex(exportDirectory, 1);
            exportDirectory.setPrefWidth(200);
            exportDirectory.validProperty().bind(exportDirectory.textProperty().isNotEmpty());

            final TouchButton chooseDirectory = new TouchButton(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_DIR)
            );
            chooseDirectory.setId("chooseDirectory");
            gridPane.getChildren().add(chooseDirectory);
            GridPane.setColumnIndex(chooseDirectory, 1);
            GridPane.setRowIndex(chooseDirectory, 1);

            // register on action
            chooseDirectory.setOnAction((final ActionEvent event) -> {
                chooseDirectory(exportDirectory);
            });

            // The label takes row 2, and the logo field and its button go below it in row 3.
            final Label exportLogoLabel = new Label(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_TARGET_LOGO_DIR)
            );
            exportLogoLabel.setId("exportLogoLabel");
            gridPane.getChildren().add(exportLogoLabel);
            GridPane.setColumnIndex(exportLogoLabel, 0);
            GridPane.setRowIndex(exportLogoLabel, 2);

            exportLogo = new TouchTextField(false);
            exportLogo.setId("exportLogo");
            gridPane.getChildren().add(exportLogo);
            GridPane.setColumnIndex(exportLogo, 0);
            GridPane.setRowIndex(exportLogo, 3);

            exportLogo.setPrefWidth(200);

            final TouchButton chooseLogo = new TouchButton(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.EXPORT_TOUR_DIR));
            chooseLogo.setId("chooseLogo");
            gridPane.getChildren().add(chooseLogo);
            GridPane.setColumnIndex(chooseLogo, 1);
            GridPane.setRowIndex(chooseLogo, 3);

            // register on action
            chooseLogo.setOnAction((final ActionEvent event) -> {
                chooseFile(exportLogo);
            });

        }
        // With an empty directory field the handler does nothing at all. No export starts, and
        // closeModal is not reached from this handler.
        final ButtonDesc okButtonDesc = ButtonDesc.createOkButton((final ActionEvent event) -> {

            if (!exportDirectory.getText().isEmpty()) {
                
                // The snapshots are taken here on the event thread, because JavaFX node snapshots
                // must run on the FX application thread. scale returns null for an invisible pane,
                // so any of these images may reach the PDF creator as null.
                Image flowChart = scale(this.radioReadOutWidget.getFlowChartBlock());
                Image valueChart = scale(this.radioReadOutWidget.getValueChartBlock());
                Image delayChart = scale(this.radioReadOutWidget.getDelayChartBlock());
                Image signalChart = scale(this.radioReadOutWidget.getSignalChartBlock());
                
                this.radioReadOutWidget.getMeterStatusWidget().getWidth();
                Image errorSnapshot = this.scale(this.radioReadOutWidget.getMeterStatusWidget());
                
                // The work runs on a thread named PdfCreatorThread. It first persists the two
                // paths, then creates the PDF. Only the result message is posted back through
                // runInUi, because it touches the scene graph.
                ThreadUtils.INSTANCE.createThread(() -> {
                    handleOkButtonAction();
                    // export data to pdf
                    if (ServicesImpl.INSTANCE.getPdfCreator().createPDFExport(startTime, endTime, radioReadOutWidget, flowChart, valueChart, delayChart, signalChart, errorSnapshot)) {
                        UiThreadUtil.INSTANCE.runInUi(() -> {
                            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.PDF_EXPORT_DIALOG_TITLE),
                                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.READOUT_PDF_SUCESSFULLY),
                                    factory.create()
                            );
                        });
                        
                    } else {
                        UiThreadUtil.INSTANCE.runInUi(() -> {
                            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                                   I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.PDF_EXPORT_DIALOG_TITLE),
                                   I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.READOUT_PDF_FAILURE),
                                   factory.create()                                     
                            );                               
                        });
                        
                    }
                    
                }, "PdfCreatorThread").start();
                
                // Runs right after the thread is started, so the dialog closes before the export
                // finishes. The outcome appears later as a separate message box.
                ControllerHelper.INSTANCE.getMainController().closeModal();
            }

        });

        // The Cancel button only closes the modal and refreshes the help section; nothing is
        // saved.
        final AbstractMessageBox messageBox = factory.createMessageBox(
                okButtonDesc, 
                
                ButtonDesc.createCancelButton((final ActionEvent event) -> {
                    handleCancelButtonAction();
                })
        );
        messageBox.getButton(okButtonDesc);

        final BorderPane borderPane = new BorderPane();
        borderPane.setCenter(gridPane);

        messageBox.setContent(borderPane);
        // Lets the border pane take spare vertical space when its parent is a VBox.
        VBox.setVgrow(borderPane, Priority.ALWAYS);

        try {
            // Prefills both fields from the stored settings. If loading fails, the error is logged
            // and the directory field stays empty and invalid, so OK does nothing until a
            // directory is chosen.
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            final ImpExpParameter config = settingsService.getConfig(new ImpExpParameter());

            // set initial data from service
            exportDirectory.setText(config.getFilePathPdf());
            exportLogo.setText(config.getLogoPathPdf());

        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        }

        final String title = I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.PDF_EXPORT_DIALOG_TITLE);
        // The help section is switched to this dialog's context before it is shown. The cancel
        // path calls refreshHelpSection after closing.
        ControllerHelper.INSTANCE.getMainController().setHelpSection(DIALOG_CONTEXT);
        ControllerHelper.INSTANCE.getMainController().showModal(title, messageBox.getNode(), false);

    }

    /**
     * Handle the event of cancel button
     */
    public void handleCancelButtonAction() {
        // Do nothing, only close the dialog
        ControllerHelper.INSTANCE.getMainController().closeModal();
        // Called after closeModal, so the refresh happens once the dialog is gone.
        ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
    }

    /**
     * Handle the event of the ok button
     */
    public void handleOkButtonAction() {

        try {
            // Loads the current settings and overwrites only the two PDF paths, so every other
            // import/export value is written back as it was loaded. From the OK handler this runs
            // on PdfCreatorThread, before createPDFExport is called.
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            final ImpExpParameter config = settingsService.getConfig(new ImpExpParameter());

            // save data back to service
            config.setFilePathPdf(exportDirectory.getText());
            config.setLogoPathPdf(exportLogo.getText());
            settingsService.setConfig(config);

        } catch (IOException e) {
            // The error is only logged. The calling thread still goes on to createPDFExport.
            LOG.error("Cannot save imp/exp parameter.", e);
        }

    }
    
    /**
     * We want to create a snapshot of a ui chart but keep the standard dimension of
     * the chart. Therefore we snapshot the pane an scale down the width / height
     * and create a snapshot for the PDF creation
     * 
     * @param pane the pane to scale
     * @return the scaled snapshot, or null if the pane is not visible
     */
    public Image scale(Pane pane) {
        
        // An invisible pane yields null instead of a snapshot.
        if(pane.isVisible()) {
            // the image view
            ImageView imageView = new ImageView(pane.snapshot(null, null));
                         
            // shrink until it fits into 560 x 320
            double widthChart = pane.getWidth();
            double heightChart = pane.getHeight();
            
            // Shrinks both sides by 1.01 per step until they fit in 560 x 320, which keeps the
            // aspect ratio and never enlarges a pane that already fits. For example, 800 x 300
            // needs 36 steps (1.01^36 is about 1.431), giving about 559.1 x 209.7.
            while(widthChart > 560 || heightChart > 320) {
                widthChart = (widthChart / 1.01);
                heightChart = (heightChart / 1.01);
            }
            
            // The fit sizes shrink the view of the full-size snapshot, and snapshotting the view
            // produces the smaller image. The target image uses the int-truncated sizes, so 559.1
            // x 209.7 becomes 559 x 209.
            imageView.setFitWidth(widthChart);
            imageView.setFitHeight(heightChart);
            
            // the snapshot
            WritableImage writableImage = new WritableImage((int) widthChart, (int) heightChart);

            // return the snapshot
            return imageView.snapshot(new SnapshotParameters(), writableImage);
        }
        // Callers pass this null on to the PDF creator as the image for that part.
        return null;
    }

}
