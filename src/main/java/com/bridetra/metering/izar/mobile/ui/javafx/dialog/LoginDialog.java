/*
 * Builds the relogin prompt and shows it as a modal: a user name field and a password field in a
 * grid, placed inside a GenericMessageBox with an OK button and a finish button. OK passes both
 * typed values to the login service. On success it sets the caller's property to true and closes
 * the modal. On failure it reveals a hidden error row and leaves the dialog open. The finish
 * button exits the application. The nodes are built on the calling thread, and only the showing of
 * the modal goes through UiThreadUtil.runInUi.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.loginscreen.EnumLoginScreenMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.BooleanProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public final class LoginDialog {

    /**
     * Both methods are static and use no instance state, so nothing depends on this instance; the
     * private constructor keeps it the only one.
     */
    public static final LoginDialog INSTANCE = new LoginDialog();

    private LoginDialog() {

    }

    /**
     * reenteredLogin is only ever set to true, and only after a successful login; a failed attempt
     * or the finish button leaves it unchanged.
     */
    public static void showLogin(final BooleanProperty reenteredLogin) {
        final GridPane grid = new GridPane();
        grid.getStyleClass().add("gridlogin");
        grid.setAlignment(Pos.CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(25, 25, 25, 25));

        // row starts at 1 and is pre-incremented before each later add, so the user name goes on
        // row 1, the password on row 2 and the error box on row 3; row 0 stays empty.
        int row = 1;
        final Label userNameLbl = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLoginScreenMessage.LOGIN_USER_NAME));
        grid.add(userNameLbl, 0, row);
        final TouchTextField userTextField = new TouchTextField(false);
        userTextField.setId("userText");
        grid.add(userTextField, 1, row);

        final Label passwordLbl = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLoginScreenMessage.LOGIN_PASSWORD));
        grid.add(passwordLbl, 0, ++row);
        final TouchPasswordField passwordTextField = new TouchPasswordField(true);
        passwordTextField.setId("passwordText");
        grid.add(passwordTextField, 1, row);

        final Label invalidLogin = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLoginScreenMessage.LOGIN_INVALID));
        invalidLogin.setId("invalidLogin");
        HBox.setHgrow(invalidLogin, Priority.ALWAYS);
        final HBox invalidBox = new HBox();
        invalidBox.getChildren().add(invalidLogin);
        invalidBox.getStyleClass().add("invalidLogin");
        invalidBox.setAlignment(Pos.CENTER);
        // The error box spans three columns so it can be centred under both the labels and the
        // fields.
        grid.add(invalidBox, 0, ++row);
        GridPane.setColumnSpan(invalidBox, 3);
        // An invisible JavaFX node still takes part in layout, so the dialog keeps the same size
        // when the error row appears.
        invalidBox.setVisible(false);
        // The OK handler reads both fields when it is clicked, so it always uses the current input
        // rather than values captured at build time.
        final GenericMessageBox genericMessageBox = new GenericMessageBox(false,
                ButtonDesc.createOkButton(event -> LoginDialog.handlePressedClickedActionInLogin(userTextField.getText(),
                        passwordTextField.getText(), invalidBox, reenteredLogin)),
                new ButtonDesc(event -> {
                    // Exit is requested before the cancel is logged, so the log line depends on
                    // performExit returning.
                    ControllerHelper.INSTANCE.getController(IExitApplicationController.class).performExit();
                    ActivityLogger.INSTANCE.message("Canceled relogin.");
                }, "button-cancel", EnumLangData.BUTTON_FINISH));
        // Because of this binding, OK stays disabled while either field is empty, so the login
        // service is never called with an empty user name or password from this dialog.
        genericMessageBox.getOkButton().disableProperty()
                .bind(userTextField.textProperty().isEmpty().or(passwordTextField.textProperty().isEmpty()));
        genericMessageBox.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLoginScreenMessage.LOGIN_AGAIN));
        genericMessageBox.getContentVBox().getChildren().add(grid);
        UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_INACTIVE),
                genericMessageBox.getNode(), false));
    }

    /**
     * The login call runs synchronously inside the button's event handler. Once shown, the error
     * row is never hidden again, so it stays visible on any later attempt until the modal closes.
     */
    private static void handlePressedClickedActionInLogin(final String user, final String password,
                                                          final HBox invalidLogin,
                                                          final BooleanProperty reenteredLogin) {
        final boolean login = ServicesImpl.INSTANCE.getLoginService().login(user, password);
        if (login) {
            // login is true in this branch, so this is the same as set(true).
            reenteredLogin.set(login);
            ControllerHelper.INSTANCE.getMainController().closeModal();
            ActivityLogger.INSTANCE.message("User {} successfully relogged in.", user);
        } else {
            invalidLogin.setVisible(true);
        }
    }
}
