/*
 * Builds a modal password-entry dialog from a wrapping label showing the localized title, a touch
 * text field and OK/Cancel buttons supplied by the factory's message box. Each edit of the field
 * re-runs ValidatorRDC.isValidRDCPassword, which both enables OK and marks the field valid only
 * when the text passes. OK closes the modal, hands the entered text to the listener, then calls
 * the callback's OK; Cancel closes the modal, then calls the callback's cancel. The key and
 * okButton fields are set inside exeucte, so both handlers depend on exeucte having run first.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog to enter password
 */
public final class DialogPassword {

    /**
     * Help-section key handed to the main controller while this dialog is open.
     */
    private static final String DIALOG_CONTEXT = "dialogSetPassword";
    private static final Logger LOG = LoggerFactory.getLogger(DialogPassword.class);

    /**
     * Produces the message box that owns the OK and Cancel buttons.
     */
    private final AbstractDialogToolFactory factory;
    /**
     * Receives the entered text when OK is pressed; it is not called on cancel.
     */
    private final IPasswordChangeListener listener;
    /**
     * Assigned in exeucte and read by handleOkButtonAction, so OK handling relies on exeucte
     * having created it.
     */
    private TouchTextField key;
    private Button okButton;

    /**
     *
     * @param factory dialog factory
     * @param listener listener
     */
    public DialogPassword(final AbstractDialogToolFactory factory, final IPasswordChangeListener listener) {
        this.factory = factory;
        this.listener = listener;
    }

    /**
     * Executes the dialog
     *
     * @param callBack callback
     * @param title titel
     */
    public void exeucte(final IMessageBoxCallBack callBack, final Enum<? extends Enum<?>> title) {

        // create layout
        final VBox node = new VBox();
        node.setPadding(new Insets(25));

        // create label
        final Label generatedKey = new Label(I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(title), title));
        node.getChildren().add(generatedKey);

        // create text field
        this.key = new TouchTextField(true);
        this.key.setId("key");
        this.key.setMinWidth(260);
        node.getChildren().add(this.key);

        // get title
        final String titleText = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(title), title);

        // set help section
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.setHelpSection(DIALOG_CONTEXT);

        generatedKey.setWrapText(true);

        // The order is fixed: the modal closes and the listener gets the password before
        // callBack.clickOnOK runs.
        final ButtonDesc okButtonDesc = ButtonDesc.createOkButton(p_event -> {
            handleOkButtonAction();
            callBack.clickOnOK();
        });

        // The cancel path only closes the modal and then notifies the callback, so the password
        // listener never hears of a cancel.
        final AbstractMessageBox messageBox = this.factory.createMessageBox(okButtonDesc, ButtonDesc.createCancelButton(p_event -> {
            handleCancelButtonAction();
            callBack.clickOnCancel();
        }));

        // create buttons
        this.okButton = messageBox.getButton(okButtonDesc);
        // OK starts disabled because the field starts empty, and only the text listener below
        // enables it.
        this.okButton.setDisable(true);

        messageBox.setContent(node);
        
        // On each change the field is first marked valid and then set invalid only in the failure
        // branch, so the valid flag and the OK button's enabled state always agree with the
        // validator's verdict on the current text.
        key.textProperty().addListener((ObservableValue<? extends String> p_observable, String p_oldValue, String p_newValue) -> {
            key.validProperty().set(true);
            if (ValidatorRDC.isValidRDCPassword(key.getText())) {
                okButton.setDisable(false);
            }
            else {
                okButton.setDisable(true);
                key.validProperty().set(false);
            }
        });

        // add expandable width
        if (ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD) {
            // In handheld mode the label's preferred width matches the field's 260 minimum, so
            // wrapped title text lines up with the field.
            generatedKey.setPrefWidth(260);
        }

        // display dialog
        mainController.showModal(titleText, messageBox.getNode(), false);

        // show keyboard
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS_HEX);
    }


    /**
     * Handles OK button action.
     */
    public void handleOkButtonAction() {
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        // The modal is closed before the listener call, so the dialog disappears even if the
        // listener throws.
        mainController.closeModal();

        // A listener exception is logged and not rethrown, so the OK lambda still goes on to
        // callBack.clickOnOK.
        try {
            this.listener.onPasswordSet(this.key.getText());
        }
        catch (Exception exc) {
            LOG.error("Cannot call listener.", exc);
        }
    }


    /**
     * Handles cancel button action.
     */
    public void handleCancelButtonAction() {
        // Only closes the modal, with no listener call.
        ControllerHelper.INSTANCE.getMainController().closeModal();
    }

    /**
     * As Dialog IF
     */
    public interface IPasswordChangeListener {
        /**
         * Get selected password
         * @param password password
         */
        void onPasswordSet(final String password);
    }
}
