/*
 * Shows the offline license dialog and runs its two actions: writing a license request file into a
 * chosen folder, and applying a license file the user picks. handleButtonOfflineUpdateAction
 * builds the dialog and opens it as a modal through the main controller. Each action button closes
 * that modal before it opens a directory or file chooser. The chooser callbacks call the license
 * helper service and report the outcome through showOkMessageInUiThread. The caller's CallBack is
 * told only about a successful license update.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.IOException;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PanelLicenseHelper{

    private static final Logger LOG = LoggerFactory.getLogger(PanelLicenseHelper.class);
    
    /**
     * The class holds no per-call state of its own, so this one instance is shared by every
     * caller.
     */
    public static final PanelLicenseHelper INSTANCE = new PanelLicenseHelper();
    
    private PanelLicenseHelper(){
    }
    
    /**
     * offlineRequestMode decides whether the request-file button is enabled; the navigation bar is
     * refreshed with the current locale after the modal is shown.
     */
    public void handleButtonOfflineUpdateAction(final CallBack callback, boolean offlineRequestMode){
        GenericMessageBox msgBox = createOfflineActivationDialog(callback,offlineRequestMode);
        IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_TITLE),msgBox.getNode(), false);
        NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
    }
    
    /**
     * Builds a box with three buttons: create request file, apply license file and cancel; every
     * button closes the modal first and then starts its action.
     */
    private GenericMessageBox createOfflineActivationDialog(final CallBack callback, boolean offlineRequestMode) {
        IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        // Create the custom dialog.
        BorderPane border = new BorderPane();
        Label header = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_TEXT));
        BorderPane.setAlignment(header, Pos.CENTER);
        border.setTop(header);
        VBox vb = new VBox();
        // One image is shared by both text lines through separate ImageView nodes, because a
        // JavaFX node can have only one parent in the scene graph.
        Image point = ImageLoader.getImage("enumeration_point.png");

        Label requestText = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_REQUEST));
        requestText.setGraphic(new ImageView(point));
        requestText.setWrapText(true);
        vb.getChildren().add(requestText);

        Label updateText = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_ENTER_LICENSE_FILE));
        updateText.setWrapText(true);
        vb.getChildren().add(updateText);
        updateText.setGraphic(new ImageView(point));

        border.setCenter(vb);

        // Kept in a variable so that the Button created for it can be looked up in the message box
        // later and disabled.
        final ButtonDesc buttonCreateRequest = new ButtonDesc(e -> {
            mainController.closeModal();
            handleOfflineCreateRequestFile();
        }, "button-started", EnumSettingsLangData.LICENSES_CREATE_TITLE);

        GenericMessageBox msgBox = new GenericMessageBox(false,buttonCreateRequest, new ButtonDesc(e -> {
            mainController.closeModal();
            offlineLicensing(callback);
        }, "button-started", EnumSettingsLangData.LICENSES_ONLINE_ACTIVATION_BUTTON),
        new ButtonDesc(e -> mainController.closeModal(), "button-cancel",EnumSettingsLangData.BUTTON_CANCEL));
        
        msgBox.setContent(border);
        if (!mainController.isFullUI()) {
            msgBox.convertButtonBar();
        }
        // Without offline request mode the create-request button stays visible but disabled, so
        // only apply and cancel can be used.
        if (!offlineRequestMode) {
            Button btn = msgBox.getButton(buttonCreateRequest);
            btn.setDisable(true);
        }
        return msgBox;
    }

    private void handleOfflineCreateRequestFile() {
        try {
            IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            // The chooser passes its result to the lambda, and a null folder leaves everything
            // unchanged.
            UtilityHelper.INSTANCE.getFsDialogUtil().chooseDirectory(
                    mainController.getWindow(),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_CREATE_TITLE),
                    null, (File fod) -> {
                        try {
                            if (fod != null) {
                                // The request file name is fixed, so an existing izar.lreq is
                                // deleted first; if the delete fails this is only logged and
                                // creation is still tried.
                                File fo = new File(fod, "izar.lreq");
                                if (fo.exists()) {
                                    if (fo.delete()) {
                                        LOG.info("Delete old request file.");
                                    } else {
                                        LOG.info("Could NOT delete old request file.");
                                    }
                                }
                                // Content is written and success is shown only when createFile
                                // returns true; when it returns false the user sees no message.
                                if (ServicesImpl.INSTANCE.getFileUtils().createFile(fo)) {
                                    ServicesImpl.INSTANCE.getLicenseHelperService().createRequestLicensingContent(fo);
                                    showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_REQUEST_FILE_CREATED_TITLE),
                                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_REQUEST_FILE_CREATED));
                                }
                            }
                        } catch (Exception e) {
                            // Any failure inside the callback, including one from the license
                            // service, is logged and shown as the localized text followed by the
                            // exception message on a new line.
                            LOG.error("Cannot update license.", e);
                            showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_TITLE),
                                    new StringBuilder().append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_CANNOT_CREATE_REQUEST_FILE)).append("\n").append(e.getMessage())
                                            .toString());
                        }
                    });
        } catch (IOException e) {
            // Reached when opening the directory chooser throws IOException; it is reported the
            // same way as a failure inside the callback.
            LOG.error("Cannot update license.", e);
            showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_TITLE), new StringBuilder().append(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_CANNOT_CREATE_REQUEST_FILE)).append("\n").append(e.getMessage())
                    .toString());
        }
    }

    private void offlineLicensing(CallBack callback) {
        try {
            IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            
            UtilityHelper.INSTANCE.getFsDialogUtil().chooseFile(
                    mainController.getWindow(),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_UPDATE_TITLE),
                    null, null, (File fo) -> {
                        // A null file from the chooser is ignored.
                        if (fo != null) {
                            try {
                                // A false result is reported with the unknown-ticket message and
                                // the callback is not called.
                                boolean success = ServicesImpl.INSTANCE.getLicenseHelperService().requestLicensingOffline(fo);
                                if (success) {
                                    showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ACTIVATED_TITLE),
                                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ACTIVATED_HEADER));
                                    callback.result(true);
                                } else {
                                    showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_TITLE),
                                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_UNKNOWN_TICKET_NUMBER));
                                }
                            } catch (Exception e) {
                                LOG.error("Cannot update license.", e);
                                showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_TITLE),
                                        new StringBuilder().append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_CANNOT_UPDATE_FILE))
                                                .append("\n").append(e.getMessage()).toString());
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches any exception from opening the file chooser, which is broader than the
            // IOException caught around the directory chooser.
            LOG.error("Cannot update license.", e);
            showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_TITLE), new StringBuilder().append(I18nManager.INSTANCE
                    .getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_CANNOT_UPDATE_FILE)).append("\n").append(e.getMessage()).toString());
        }
    }

    /**
     * Looks up the main controller at once, then defers showOKMessageBox through
     * UiThreadUtil.runLater instead of calling it directly.
     */
    public void showOkMessageInUiThread(final String header, final String msg) {
        IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        UiThreadUtil.INSTANCE.runLater(() -> {
            mainController.showOKMessageBox(header, msg, null);
        });
    }

    /**
     * Receives the outcome of applying a license file; the shown code calls it only with true.
     */
    public interface CallBack{
        void result(boolean isUpdated);
    }
}
