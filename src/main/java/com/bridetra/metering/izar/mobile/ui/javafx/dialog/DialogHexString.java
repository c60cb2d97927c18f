/*
 * Shows a modal dialog where the user enters a hex value, either an AES key or an initialization
 * vector, and can fill the field with random bytes. exeucte builds the layout, wires the buttons
 * and the text listener, then opens the modal with a hex keyboard. The OK button stays disabled
 * until the field holds valid, non-empty text. OK closes the modal and passes the decoded bytes to
 * the IKeyChangeListener, while Cancel only closes it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.FormattedHexTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import javax.crypto.KeyGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public final class DialogHexString {

	/** The immutable log for this class. */
    private static final Logger LOG = LoggerFactory.getLogger(DialogHexString.class);
    /**
     * Help section name handed to the main controller each time the dialog is shown.
     */
    private static final String DIALOG_CONTEXT = "dialogImpKeyInitVector";

    private final AbstractDialogToolFactory factory;
	private final IKeyChangeListener listener;
	/**
	 * Set by exeucte; the generate, OK and text handlers read these fields, so exeucte must run
	 * before any of them.
	 */
	private TouchButton generateBtn;
	private FormattedHexTextField input;
	private Button okButton;
	/**
	 * Used only for initialization vectors; generateKey creates its own SecureRandom for the key
	 * generator.
	 */
	private final SecureRandom randomSecureRandom;
	
	public DialogHexString(final AbstractDialogToolFactory factory, final IKeyChangeListener listener){
		randomSecureRandom = new SecureRandom();
		this.factory = factory;
		this.listener = listener;		
	}
	
	/**
	 * isKey chooses what the generate button produces: true gives an AES key, false gives an
	 * initialization vector. Both the label text and the title are looked up under the i18n path
	 * that belongs to their enum.
	 */
	public void exeucte(final Enum<? extends Enum<?>> titleEnum, 
						final Enum<? extends Enum<?>> textEnum, 
						final boolean isKey){
		
		final VBox node = new VBox();
        node.setPadding(new Insets(25));

        final Label generatedKey = new Label(I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(textEnum),textEnum));
        node.getChildren().add(generatedKey);
        
        node.setSpacing(5.0);
        node.setAlignment(Pos.CENTER);
        input = new FormattedHexTextField(16, false);
        input.setId("key");
        input.setMinWidth(260);
        node.getChildren().add(input);
        
        generateBtn = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.GENERATE_AES_KEY));
        generateBtn.getStyleClass().add("button-std-light");
        if (isKey){
        	generateBtn.setOnAction(event -> generateKey());
        } else {
        	 generateBtn.setOnAction(event -> generateInitVector());	
        }
        node.getChildren().add(generateBtn);
        
        final String title = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(titleEnum), titleEnum);
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.setHelpSection(DIALOG_CONTEXT);
        generatedKey.setWrapText(true);

        // OK starts disabled because the field starts empty; the text listener below enables it.
        final ButtonDesc okButtonDesc = ButtonDesc.createOkButton(event -> handleOkButtonAction());
        final AbstractMessageBox messageBox = factory.createMessageBox(okButtonDesc, ButtonDesc.createCancelButton(event -> handleCancelButtonAction()));
        okButton = messageBox.getButton(okButtonDesc);
        okButton.setDisable(true);
        messageBox.setContent(node);

        // Runs on every text change: empty or invalid text disables OK and marks the field
        // invalid, otherwise OK is enabled.
        input.textProperty().addListener((observable, oldValue, newValue) -> {
            input.validProperty().set(true);
            if (!input.isValid() || StringUtils.isEmpty(input.getText())) {
                okButton.setDisable(true);
                input.validProperty().set(false);
            } else {
                okButton.setDisable(false);
            }
        });

        // On handheld screens the label width matches the field's minimum width of 260, so wrapped
        // text lines up with the input.
        if (ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD) {
            generatedKey.setPrefWidth(260);
        }

        // The modal is shown first, then the hex digit keyboard is attached to it.
        mainController.showModal(title, messageBox.getNode(),false);
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS_HEX);
	}

	private void generateInitVector() {
        // 16 random bytes, the same length as the 128-bit AES key below.
        final byte[] iv = new byte[16];
        randomSecureRandom.nextBytes(iv);
        input.setTextAndFormat(new HexString(iv).toString());
    }

	private void generateKey(){
		try {
	        // A 128-bit AES key encodes to 16 bytes. If AES is not available, the error is logged
	        // and the field keeps its current text.
	        final KeyGenerator keyGen = KeyGenerator.getInstance("AES");
	        final SecureRandom rnd = new SecureRandom();
	        keyGen.init(128, rnd);
	        final byte[] encoded = keyGen.generateKey().getEncoded();
            input.setTextAndFormat(new HexString(encoded).toString());
        } catch (final NoSuchAlgorithmException e) {
        	LOG.error("Cannot generate key.", e); //$NON-NLS-1$
        }
	}
	
	/**
	 * notify listener if Ok button of dialog is pressed.
	 */
	public void handleOkButtonAction() {
        // The modal closes before the listener runs, so it is closed even if decoding or the
        // listener throws; such failures are only logged.
        ControllerHelper.INSTANCE.getMainController().closeModal();
        try {
        	listener.onKeySet(HexString.getByteArray(input.getHexValue()));
        } catch (final Exception exc) {
        	LOG.error("Cannot call listener.", exc); //$NON-NLS-1$
        }
    }
	
	/**
	 * Closes the dialog without notifying the listener.
	 */
	public void handleCancelButtonAction() {
	      ControllerHelper.INSTANCE.getMainController().closeModal();
	}
	
	/**
	 * Listener that is notified when an AES key or initialization vector is set.
	 */
	public interface IKeyChangeListener
	{
	    /**
	     * Receives the bytes decoded from the field's hex value.
	     */
	    void onKeySet(final byte[] key);
	}
}
