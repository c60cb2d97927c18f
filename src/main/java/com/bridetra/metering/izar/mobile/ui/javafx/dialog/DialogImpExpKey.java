/*
 * Shows a modal dialog where the user types a hex key for import or export, with an optional
 * message and a caller callback. exeucte builds the layout and opens it with a hex keyboard. OK
 * stays disabled while the field is empty. OK first decodes the key and hands it to the
 * IKeyChangeListener, then calls the callback's clickOnOK; Cancel closes the dialog and then calls
 * clickOnCancel.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.FormattedHexTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DialogImpExpKey {
	
	/** The immutable log for this class. */
    private static final Logger LOG = LoggerFactory.getLogger(DialogImpExpKey.class);
    /**
     * Help section name handed to the main controller when the dialog is shown.
     */
    private static final String DIALOG_CONTEXT = "dialogImpExpKey";

    private final AbstractDialogToolFactory factory;
	private final IKeyChangeListener listener;
	/**
	 * Assigned in exeucte; the OK handler reads key, so exeucte must run before
	 * handleOkButtonAction.
	 */
	private FormattedHexTextField key;
	private Button okButton;
	
	public DialogImpExpKey(final AbstractDialogToolFactory factory, final IKeyChangeListener listener){
		this.factory = factory;
		this.listener = listener;		
	}
	
	/**
	 * Passing null for the message makes the dialog show the default new-key text.
	 */
	public void exeucte(final IMessageBoxCallBack callback, final Enum<? extends Enum<?>> titleEnum){
		exeucte(callback, titleEnum, null);
	}
	
	/**
	 * The title and any given message are looked up under the fixed common i18n path. The callback
	 * is called with no null check, so it must be non-null before a button is pressed.
	 */
	public void exeucte(final IMessageBoxCallBack callback, 
						final Enum<? extends Enum<?>> titleEnum, 
						final Enum<? extends Enum<?>> messageEnum){
		
		final VBox node = new VBox();
        node.setPadding(new Insets(25));
        // Both branches below overwrite this initial value.
        String windowMessage = "";
        if (messageEnum == null){
        	windowMessage = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_CRYPT_NEW_KEY);	
        } else {
        	windowMessage = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", messageEnum);
        }
        final Label generatedKey = new Label(windowMessage);
        node.getChildren().add(generatedKey);
        
        key = new FormattedHexTextField(16, false);
        key.setId("key");
        key.setMinWidth(260);
        node.getChildren().add(key);
  
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", titleEnum);
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.setHelpSection(DIALOG_CONTEXT);        
        generatedKey.setWrapText(true);

        // The handler runs before the callback, so the listener has the key and the modal is
        // closed by the time clickOnOK is called.
        final ButtonDesc okButtonDesc = ButtonDesc.createOkButton(event -> {
        	handleOkButtonAction();
        	callback.clickOnOK();});
        
        // Cancel closes the modal before clickOnCancel; the listener is not notified.
        final AbstractMessageBox messageBox = factory.createMessageBox(okButtonDesc, ButtonDesc.createCancelButton(event -> {
			handleCancelButtonAction();
			callback.clickOnCancel();}));
        
        okButton = messageBox.getButton(okButtonDesc);
        okButton.setDisable(true);
        messageBox.setContent(node);

        // Only emptiness gates OK. Every change sets the field back to valid, and content validity
        // is never checked here.
        key.textProperty().addListener((observable, oldValue, newValue) -> {
        	key.validProperty().set(true);
            if (key.getText().isEmpty()) {
                okButton.setDisable(true);
            } else {
                okButton.setDisable(false);
            }
        });

        // On handheld screens the label width matches the field's minimum width of 260.
        if (ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD) {
            generatedKey.setPrefWidth(260);
        }

        // The modal is shown first, then the hex digit keyboard is attached to it.
        mainController.showModal(title, messageBox.getNode(),false);
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS_HEX);
	}

	/**
	 * notify listener if Ok button of dialog is pressed.
	 */
	public void handleOkButtonAction() {
        // The modal closes before the listener runs; decoding or listener failures are logged and
        // not rethrown, so clickOnOK still follows.
        ControllerHelper.INSTANCE.getMainController().closeModal();
        try {
        	listener.onKeySet(HexString.getByteArray(key.getHexValue()));
        } catch (final Exception exc) {
        	LOG.error("Cannot call listener.", exc); //$NON-NLS-1$
        }
    }
	
	/**
	 * Only closes the modal; the caller's cancel callback is called by the button handler.
	 */
	public void handleCancelButtonAction() {
	      ControllerHelper.INSTANCE.getMainController().closeModal();
	}
	/**
	 * Listener that is notified when a key is set.
	 */
	public interface IKeyChangeListener
	{
	    /**
	     * Receives the bytes decoded from the field's hex value.
	     */
	    void onKeySet(final byte[] key);
	}
}
