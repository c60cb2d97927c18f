/*
 * Shows two modal password dialogs: one exports the application database to a chosen directory,
 * the other imports it from one, and each reports the outcome as a notification on the main
 * controller. Each public method builds a grid with a password field and wraps it in a
 * GenericMessageBox. The OK handler closes the modal, opens a directory chooser, and in the
 * chooser callback passes the chosen file and the typed password to the tour service. Import then
 * reads all tours and starts one TourLoadThread per tour. The class keeps no mutable state and is
 * reached through INSTANCE.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourLoadThread;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;

import javax.crypto.AEADBadTagException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogDbImpExport {
    /**
     * Resource paths of the status icons, rendered at 24x24 for success and failure notifications.
     */
    private static final String IMAGES_STATUS_ELT_ALARM = "/images/status/elt-alarm";
    private static final String IMAGES_STATUS_ELT_DONE = "/images/status/elt-done";
    /**
     * Bundle prefix passed to every I18nManager lookup in this class.
     */
    private static final String COMMON_I18_PREFIX = "/i18n/mobile/common/common";
    final static Logger LOG = LoggerFactory.getLogger( DialogDbImpExport.class );
    

    
    /**
     * Single shared instance; the private constructor below prevents others.
     */
    public final static DialogDbImpExport INSTANCE = new DialogDbImpExport();
    
	private DialogDbImpExport(){}
    
    /**
     * Builds and shows the export modal, then returns at once. The export itself runs later, in
     * the OK handler and then the directory-chooser callback, so no result is returned to the
     * caller.
     */
    public void doExport(final Window dialogOwner) {

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();

        GridPane grid = new GridPane();
        grid.setPadding(new Insets(10));
        grid.setVgap(10);
        grid.setHgap(10);

        // The privacy warning sits in row 0 and spans both columns, so the label and field in row
        // 1 align beneath it.
        Label warnText = new Label(I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumSettingsLangData.WARNING_MESSAGE_PRIVACY_DATA));
        warnText.setWrapText(true);
        grid.add(warnText,0,0);
        GridPane.setColumnSpan(warnText, 2);

        Label passwLabel = new Label(I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD));
        passwLabel.setWrapText(true);
        grid.add(passwLabel,0,1);

        // The callback reads this field only after the modal has closed, so the lambda keeps the
        // field reachable and its text stays readable.
        final TouchTextField passwordField = new TouchTextField(true);
        grid.add(passwordField,1,1);

        ButtonDesc createOkButtonDesc = ButtonDesc.createOkButton(e -> {

            // The password modal is closed before the chooser opens, so only one dialog is in
            // front at a time.
            mainController.closeModal();

            // choose out file
            try {
                // An IOException from opening the chooser is only logged below; the user gets no
                // notification in that case.
                UtilityHelper.INSTANCE.getFsDialogUtil().chooseDirectory(
                        dialogOwner, I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumSettingsLangData.FTP_DRIECTORY),
                        null, new IFsDialogCallback() {
                            @Override
                            public void newFileSelect(File file) {
                                File result = file;
                                
                                
                                // A null selection ends the callback with no export and no
                                // notification.
                                if (result == null) { return; }
                                // export
                                try {
                                	// The directory and the current password text go straight to
                                	// the service. Only PersistencyException is caught here; any
                                	// other exception leaves the callback.
                                	ServicesImpl.INSTANCE.getTourService().dbExportToFile(result, passwordField.getText());
                                    
                                	String message = I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumTourLangData.TOUR_EXPORT_FINISHED_SUCCESSFULLY);
                                	Image icon = ImageLoader.getSvgImage(IMAGES_STATUS_ELT_DONE, new BoundingBox(0, 0, 24, 24));
                                	// A success notification is added only after dbExportToFile
                                	// returns normally.
                                	mainController.addNotification(icon, message);
                                	
                                } catch(PersistencyException ex) {
                                    // The failure is logged with its stack trace and also shown to
                                    // the user as an alarm notification.
                                    LOG.error("Cannot create exports.", ex);
                                    
                                	String message = I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumTourLangData.EXPORT_FAILURE_TITLE);
                                	Image icon = ImageLoader.getSvgImage(IMAGES_STATUS_ELT_ALARM, new BoundingBox(0, 0, 24, 24));
                                	mainController.addNotification(icon, message);
                                }
                            }
                        });
            } catch (IOException ex) {
                LOG.error("Cannot choose directory.", ex);
            }

        });

        GenericMessageBox genericMessageBox = new GenericMessageBox(
                false,
                createOkButtonDesc,
                ButtonDesc.createCancelButton(e -> { mainController.closeModal(); }));
        
        
        // OK is only enabled once a password has been entered
        Button okButton = genericMessageBox.getButton(createOkButtonDesc);
        // The binding is live: clearing the field after typing disables OK again, and typing any
        // character re-enables it.
        okButton.disableProperty().bind(passwordField.textProperty().isEmpty());
        
        genericMessageBox.setContent(grid);
        // The modal must be shown before the keyboard call, which applies the compact on-screen
        // keyboard to the modal now on screen.
        mainController.showModal(I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumSettingsLangData.DATA_STORAGE_UI), genericMessageBox.getNode(), false);
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }

    /**
     * Same flow as doExport, but it calls the import service. Unlike export, this dialog has no
     * privacy warning and the OK button is not bound to the field.
     */
    public void doImport(final Window dialogOwner) {
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();

        GridPane grid = new GridPane();
        grid.setPadding(new Insets(10));
        grid.setVgap(10);
        grid.setHgap(10);

        Label passwLabel = new Label(I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD));
        passwLabel.setWrapText(true);
        // Only row 1 is filled, so grid row 0 stays empty.
        grid.add(passwLabel,0,1);

        final TouchTextField passwordField = new TouchTextField(true);
        grid.add(passwordField,1,1);

        ButtonDesc createOkButtonDesc = ButtonDesc.createOkButton(e -> {
            mainController.closeModal();

            try {
                
                UtilityHelper.INSTANCE.getFsDialogUtil().chooseDirectory(
                        dialogOwner, I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumSettingsLangData.FTP_DRIECTORY),
                        null, new IFsDialogCallback() {
                            @Override
                            public void newFileSelect(File file) {
                                File result = file;
                                
                                // A null selection skips the import and shows no notification.
                                if (result != null) {
                                    try {
                                    
                                        // The password is used to decrypt the file. A decryption
                                        // tag mismatch surfaces as AEADBadTagException and is
                                        // reported below as a wrong password, separately from
                                        // persistence failures.
                                        ServicesImpl.INSTANCE.getTourService().dbImportFromFile(result, passwordField.getText());
                                        
                                        // reload all tours of the imported db
                                        try {
                                            // The tours are re-read after the import so they can
                                            // be reloaded. Any failure in this block is only
                                            // logged, and the success notification below is still
                                            // shown.
                                            List<Tour> allTours = ServicesImpl.INSTANCE.getTourService().getAllTours(false, false);
                                            
                                            // start the load thread for each tour in a thread instance
                                            for (Tour tour : allTours) {
                                                // One thread is started per tour and none is joined,
                                                // so loading may still be running when the
                                                // notification appears. For example, three tours
                                                // start three threads.
                                                TourLoadThread tourLoadThread = new TourLoadThread(tour);
                                                tourLoadThread.start();
                                            }
                                            
                                        } catch (Exception ex) {
                                            LOG.error("Cannot load tours." , ex);
                                        } 
                                        
                                        

                                        // Reached whenever dbImportFromFile returns normally, even
                                        // if reloading the tours failed.
                                        String message = I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumTourLangData.TOUR_IMPORT_OUTPUT);
                                        Image icon = ImageLoader.getSvgImage(IMAGES_STATUS_ELT_DONE, new BoundingBox(0, 0, 24, 24));
                                        ControllerHelper.INSTANCE.getMainController().addNotification(icon, message);
                                    } catch(PersistencyException ex) {
                                        LOG.error("Cannot create exports.", ex);
                                        
                                        String message = I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumTourLangData.TOUR_IMPORT_FAILURE_TITLE);
                                        Image icon = ImageLoader.getSvgImage(IMAGES_STATUS_ELT_ALARM, new BoundingBox(0, 0, 24, 24));
                                        ControllerHelper.INSTANCE.getMainController().addNotification(icon, message);
                                    } catch (AEADBadTagException ex) {
                                        // Both the log entry and the user notification treat a
                                        // failed authentication tag as a wrong password.
                                        LOG.error("Wrong password.", ex);
                                        
                                        String message = I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumTourLangData.WRONG_PASSWORD);
                                        Image icon = ImageLoader.getSvgImage(IMAGES_STATUS_ELT_ALARM, new BoundingBox(0, 0, 24, 24));
                                        ControllerHelper.INSTANCE.getMainController().addNotification(icon, message);
                                    }
                                }
                            }
                        });
            } catch(IOException ex) {
                // As in export, a failure to open the chooser is only logged.
                LOG.error("Cannot choose directory.", ex);
            }
        });
        
        GenericMessageBox genericMessageBox = new GenericMessageBox(
                false,
                createOkButtonDesc, 
                ButtonDesc.createCancelButton(e -> { mainController.closeModal(); }));
        
        
        genericMessageBox.getButton(createOkButtonDesc);
        
        genericMessageBox.setContent(grid);
        // The import modal uses the same title and the same show-then-keyboard order as export.
        mainController.showModal(I18nManager.INSTANCE.getMessage(COMMON_I18_PREFIX, EnumSettingsLangData.DATA_STORAGE_UI), genericMessageBox.getNode(), false);
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }
	
}
