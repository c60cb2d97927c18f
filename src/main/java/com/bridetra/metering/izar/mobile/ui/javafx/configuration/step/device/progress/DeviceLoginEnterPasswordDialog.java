/*
 * Builds a modal dialog for typing a hexadecimal password, shows it through the main controller,
 * and blocks a waiting caller until the user confirms or cancels. The constructor fixes the length
 * limit, 32 characters when the role concept flag is set and 16 otherwise, and enforces it both by
 * filtering typed keys and by trimming any longer text. execute fills the field and schedules the
 * modal, and awaitValue then waits on a one-shot latch. The apply and cancel handlers store the
 * text or null in passwordString, close the modal and release the latch.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IPressedKeyCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.value.IValueEnterDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.HexTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.concurrent.CountDownLatch;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common dialog for entering opto head password.
 */
@KeepClassMemberNames
@KeepName
public class DeviceLoginEnterPasswordDialog implements IValueEnterDialog<String> {
    /**
     * Length limit used when the role concept flag is false.
     */
    private static final int MAX_LENGTH_OPTO = 16;
    /**
     * Length limit used when the role concept flag is true.
     */
    private static final int MAX_LENGTH_SITP = 32;

    private static final Logger LOG = LoggerFactory.getLogger(DeviceLoginEnterPasswordDialog.class);
    /**
     * Count of one, released by either the apply or the cancel handler; once released it stays
     * open, so any later awaitValue returns at once with the stored result.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Result handed to awaitValue: the field text after apply, null after cancel. It is written
     * before countDown, and the latch makes that write visible to the waiting thread.
     */
    private String passwordString;

    private final AnchorPane rootNode = new AnchorPane();
    @FXML
    private final HexTextField passwordHexTextField;

    /**
     * Constructor.
     */
    public DeviceLoginEnterPasswordDialog(final boolean isRoleConceptEnabled) {
        rootNode.setPrefHeight(500);
        rootNode.setPrefWidth(500);

        Label lbpassword = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_LABEL_ENTER_OPTO_PASSWORD));
        rootNode.getChildren().add(lbpassword);
        AnchorPane.setLeftAnchor(lbpassword, 20.0);
        AnchorPane.setTopAnchor(lbpassword, 20.0);
        AnchorPane.setRightAnchor(lbpassword, 20.0);

        passwordHexTextField = new HexTextField(true);
        passwordHexTextField.setId("passwordHexTextField");
        rootNode.getChildren().add(passwordHexTextField);
        AnchorPane.setLeftAnchor(passwordHexTextField, 20.0);
        AnchorPane.setTopAnchor(passwordHexTextField, 50.0);
        AnchorPane.setRightAnchor(passwordHexTextField, 20.0);
        passwordHexTextField.setPrefHeight(50);

        HBox hbButtons = new HBox();
        rootNode.getChildren().add(hbButtons);
        hbButtons.setAlignment(Pos.CENTER);
        hbButtons.setSpacing(80);
        AnchorPane.setBottomAnchor(hbButtons, 20.0);
        AnchorPane.setLeftAnchor(hbButtons, 20.0);
        AnchorPane.setRightAnchor(hbButtons, 20.0);

        TouchButton cancelButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_CANCEL));
        cancelButton.setId("cancelButton");
        hbButtons.getChildren().add(cancelButton);
        cancelButton.setPrefWidth(150);
        cancelButton.getStyleClass().addAll("button-cancel", "clickable");
        cancelButton.setOnAction(event -> handleCancelButtonAction());

        TouchButton applyButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_OK));
        applyButton.setId("applyButton");
        hbButtons.getChildren().add(applyButton);
        applyButton.setPrefWidth(150);
        applyButton.getStyleClass().addAll("button-ok", "clickable");
        applyButton.setOnAction(event -> handleApplyButtonAction());

        HBox.setHgrow(applyButton, Priority.ALWAYS);

        // show keypad
        this.passwordHexTextField.addEventFilter(TouchEvent.TOUCH_PRESSED, new EventHandler<TouchEvent>() {
            @Override
            public void handle(TouchEvent event) {
                // The on-screen hex keypad is requested only when the main controller reports it
                // is not in full UI mode.
                if (!ControllerHelper.INSTANCE.getMainController().isFullUI()) {
                    ControllerHelper.INSTANCE.getMainController().showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS_HEX);
                }
            }
        });

        // limit text enter
        final int maxLength = (isRoleConceptEnabled ? MAX_LENGTH_SITP : MAX_LENGTH_OPTO);
        // Consumes a typed hex character once the field already holds maxLength characters: with a
        // limit of 16 and 16 characters present, typing "a" is dropped. Characters that are not
        // hex pass this filter without a length check.
        this.passwordHexTextField.addEventFilter(KeyEvent.KEY_TYPED, new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                if (event.getCharacter().matches("[A-Fa-f0-9]")) {
                    String oldText = passwordHexTextField.getText();
                    if (oldText != null && oldText.length() >= maxLength) {
                        event.consume();
                    }
                }
            }
        });

        // Covers text that bypasses key typing, such as setText or paste: a 20-character value
        // with a limit of 16 is cut to its first 16. The set fires this listener again with 16
        // characters, which passes unchanged.
        this.passwordHexTextField.textProperty().addListener((value, oldValue, newValue) -> {
            if (newValue != null && newValue.length() > maxLength) {
                passwordHexTextField.textProperty().set(newValue.substring(0, maxLength));
            }
        });
    }

    @Override
    public void execute(String initialValue) {
        // A longer initial value is trimmed to maxLength by the text listener.
        this.passwordHexTextField.setText(initialValue);
        IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.setHelpSection("loginEnterPassword");
        // The modal is shown on the UI thread, and the Enter and Escape keys take the same paths
        // as the apply and cancel buttons.
        UiThreadUtil.INSTANCE.runLater(() -> mainController.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_ENTER_OPTO_PASSWORD), rootNode, false, new IPressedKeyCallBack() {
            @Override
            public void onActionPressEnter() {
                handleApplyButtonAction();
            }

            @Override
            public void onActionPressEscape() {
                handleCancelButtonAction();
            }
        }));
    }

    @Override
    public String awaitValue() {
        try {
            // Blocks until apply or cancel counts the latch down. Because that happens only from
            // the dialog's own handlers, this must not run on the thread that processes those
            // events.
            latch.await();
        }
        catch (InterruptedException e) {
            // The interrupt flag is restored and the current passwordString is returned, which is
            // null if neither handler has run yet.
            Thread.currentThread().interrupt();
            LOG.error("Thread interrupted", e);
        }

        return passwordString;
    }

    /**
     * Handles click on apply button.
     */
    public final void handleApplyButtonAction() {
        // The text is read before the modal closes and before the latch lets the waiter read
        // passwordString.
        passwordString = passwordHexTextField.getText();

        ControllerHelper.INSTANCE.getMainController().closeModal();
        latch.countDown();

        if (LOG.isDebugEnabled()) {
            LOG.debug("Dialog closed with password entered.");
        }
    }

    /**
     * Handles click on cancel button.
     */
    public final void handleCancelButtonAction() {
        // Null is how the waiting caller tells a cancel from a confirmed, possibly empty,
        // password.
        passwordString = null;

        ControllerHelper.INSTANCE.getMainController().closeModal();
        latch.countDown();

        LOG.debug("Dialog cancelled");
    }
}
