/*
 * Shows a modal form for retrying a picture upload and runs the retry on a worker thread. The
 * address, user and password fields are filled from the stored import/export settings. Retry
 * closes the form, shows a progress modal and lets a worker check the connection. If the check
 * fails, the form is rebuilt with the values just tried. Otherwise the exporter uploads the whole
 * picture map and an OK box reports success or error. The three fields live as long as the
 * controller, so edits survive each round, and all UI changes from the worker go through runLater.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.bean.utils.UploadPhotoViaRestUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumDialogMessages;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uploads pictures to IZAR@NET when the stored connection did not answer: the user checks or
 * corrects address, user and password and tries again, or cancels.
 */
public final class PictureUploadController {

    private static final Logger LOG = LoggerFactory.getLogger(PictureUploadController.class);

    private static final String I18N_COMMON = "/i18n/mobile/common/common";

    private final IDataExportConnector exportConnector;

    /**
     * Passed unchanged to exportPicture on every attempt; this controller never reads or alters
     * it.
     */
    private final Map<MeteringPoint, List<File>> pictures;

    /**
     * The fields are created once and put into each newly built grid, so text typed before a
     * failed attempt is still there when the form comes back.
     */
    private final TouchTextField urlField = new TouchTextField(true);

    private final TouchTextField userField = new TouchTextField(true);

    private final TouchPasswordField passwordField = new TouchPasswordField(true);

    /**
     * @param exportConnector the connector that uploads
     * @param pictures the pictures of each metering point
     */
    public PictureUploadController(final IDataExportConnector exportConnector, final Map<MeteringPoint, List<File>> pictures) {
        this.exportConnector = exportConnector;
        this.pictures = pictures;
        // Node ids let CSS selectors and scene lookups find these fields.
        urlField.setId("pictureUploadUrl");
        userField.setId("pictureUploadUser");
        passwordField.setId("pictureUploadPassword");
    }

    /**
     * Shows the connection data, filled with the stored ones.
     */
    public void start() {
        // If the settings cannot be read, the error is only logged and the fields keep their
        // current text, so the dialog still opens.
        try {
            final ImpExpParameter parameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
            urlField.setText(parameter.getIzarNetUrl());
            userField.setText(parameter.getIzarNetUser());
            passwordField.setText(parameter.getIzarNetPwd());
        } catch (final IOException e) {
            LOG.error("Cannot load the IZAR@NET connection data.", e);
        }
        showStep();
    }

    private void showStep() {
        // A new message box and grid are built on every call, but they hold the same field
        // instances, which carry the previous input.
        final GenericMessageBox messageBox = createActionBar();
        messageBox.setHeaderText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumDialogMessages.HEADER_NO_CONNECTION));
        final GridPane grid = new GridPane();
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(10));
        grid.addRow(0, new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.NET_URL)), urlField);
        grid.addRow(1, new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.USR_PWD_USER)), userField);
        grid.addRow(2, new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.USR_PWD_PASSWORD)), passwordField);
        messageBox.setContent(grid);
        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.PICTURE_EXPORT_TITLE), messageBox.getNode(), false);
    }

    private GenericMessageBox createActionBar() {
        // Cancel just closes the modal, and the retry button runs actionNext.
        return new GenericMessageBox(false,
                new ButtonDesc(this::actionCancel, ButtonDesc.STYLE_CANCEL, EnumLangData.BUTTON_CANCEL),
                new ButtonDesc(this::actionNext, ButtonDesc.STYLE_OK, EnumLangData.BUTTON_RETRY));
    }

    private void actionCancel(final ActionEvent event) {
        ControllerHelper.INSTANCE.getMainController().closeModal();
    }

    /**
     * Tries the entered connection; when it answers, the pictures are uploaded and the result is
     * shown, otherwise the connection data are shown again.
     */
    private void actionNext(final ActionEvent event) {
        // The values are read on the FX thread before the modal closes, so the worker only gets
        // plain strings and never touches the controls.
        final String url = urlField.getText();
        final String user = userField.getText();
        final String password = passwordField.getText();
        ControllerHelper.INSTANCE.getMainController().closeModal();
        // The progress modal stays open until upload closes it on either path.
        ControllerHelper.INSTANCE.getMainController().showModalProgressIndicator(
                I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.PICTURE_EXPORT_TITLE),
                I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumLangData.PLEASE_WAIT));
        // The connection check and upload can block on the network, so they run off the FX thread.
        ThreadUtils.INSTANCE.createThread(() -> upload(url, user, password)).start();
    }

    private void upload(final String url, final String user, final String password) {
        // On a failed check nothing is uploaded, and nothing is written to the settings here.
        final boolean reachable = new UploadPhotoViaRestUtil(url, user, password).checkIzarConnection();
        if (!reachable) {
            // Closes the progress modal and shows the form again on the FX thread, with the values
            // just tried still in the fields.
            UiThreadUtil.INSTANCE.runLater(() -> {
                ControllerHelper.INSTANCE.getMainController().closeModal();
                showStep();
            });
            return;
        }
        boolean success = false;
        // Any exception from the exporter is logged and counted as failure, so the user always
        // gets a result box and the progress indicator never stays open.
        try {
            success = exportConnector.exportPicture(pictures, url, user, password);
        } catch (final Exception e) {
            LOG.error("Cannot export pictures.", e);
        }
        final String message = I18nManager.INSTANCE.getMessage(I18N_COMMON, success
                ? EnumTourLangData.PICTURE_EXPORT_FINISHED_SUCCESSFULLY : EnumTourLangData.PICTURE_EXPORT_FINISHED_WITH_ERROR);
        // Closes the progress modal and shows the result; OK and Cancel both close the box, and no
        // further step follows.
        UiThreadUtil.INSTANCE.runLater(() -> {
            ControllerHelper.INSTANCE.getMainController().closeModal();
            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.PICTURE_EXPORT_TITLE), message,
                    new IMessageBoxCallBack() {
                        @Override
                        public void clickOnOK() {
                            ControllerHelper.INSTANCE.getMainController().closeModal();
                        }

                        @Override
                        public void clickOnCancel() {
                            ControllerHelper.INSTANCE.getMainController().closeModal();
                        }
                    });
        });
    }
}
