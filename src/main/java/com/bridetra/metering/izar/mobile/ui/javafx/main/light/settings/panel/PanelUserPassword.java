/*
 * Lets users add, edit and delete logins in a touch settings panel, and shows them in a list with
 * an icon for each profile. load() builds the layout, fills the list from the login service and
 * sets which buttons are enabled from the profile of the user who was logged in at load time; a
 * selection listener then updates them. The add and edit buttons open a modal form through
 * loginview(), and the shared update flag tells that form and checkListofAdmins() which mode is
 * active. Saving the first login, or deleting the logged-in user's own login, goes through a
 * restart dialog that persists the change and exits the application. onOpen() must run before
 * back(), because it stores the settings manager.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ILoginService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The panel keeps one list view for its whole life, and every handler reads and changes its items
 * directly.
 */
public final class PanelUserPassword implements ISettingsPanel {

    /**
     * CSS style class names shared by the buttons and the list cells.
     */
    private static final String BUTTON_CLICKABLE = "clickable";
    private static final String BUTTON_OK = "button-ok";

    private static final Logger LOG = LoggerFactory.getLogger(PanelUserPassword.class);

    /**
     * Each cell update overwrites this field with a new view, so it only ever holds the graphic
     * made most recently.
     */
    ImageView iconuser;

    private BorderPane contentNode;

    private TouchButton btnRegister;

    /**
     * The admin label and checkbox are rebuilt each time loginview() opens the form, and
     * editAdminBox() and the save handler read them from these fields.
     */
    private Label useradmin;

    private CheckBox chboxAdmin;

    private final ListView<Login> logins = new TouchListView<>();

    private ISettingsManager manager;

    /**
     * Read once in load() and never refreshed, so a login added later does not count as logged in
     * until the panel is loaded again.
     */
    private Login loggedInUser;

    /**
     * True while the edit form is open and false while the add form is open; the username check,
     * the save handler and checkListofAdmins() all read it.
     */
    private boolean update;

    public BorderPane getContentNode() {
        return this.contentNode;
    }

    @Override
    public boolean apply() {
        // There are no pending values to apply, because each change is persisted as soon as it is
        // made.
        return true;
    }

    @Override
    public void back() {
        // Uses the manager stored by onOpen(), so calling it before onOpen() fails.
        this.manager.showSettingsHome();
    }

    @Override
    public boolean isAllowed(ILicenseHelperService service) {
        return true;
    }

    @Override
    public void load() throws IOException {

        // Taken before the buttons are built, because the choice of which buttons start enabled
        // depends on this user's profile.
        this.loggedInUser = ServicesImpl.INSTANCE.getLoginService().getLoggedInUser();
        this.contentNode = new BorderPane();

        final VBox vBoxTop = new VBox();
        vBoxTop.setPadding(new Insets(10, 20, 10, 20));
        vBoxTop.setAlignment(Pos.CENTER_LEFT);
        vBoxTop.getStyleClass().add("light-content-color");
        final Label labelHeadline = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.USR_PWD_TITLE));
        vBoxTop.getChildren().add(labelHeadline);
        this.contentNode.setTop(vBoxTop);

        final VBox vBoxContent = new VBox();

        vBoxContent.setPadding(new Insets(10));
        vBoxContent.getStyleClass().add("light-content");
        final BlockWidget widgetUserPassword = new BlockWidget();
        widgetUserPassword.setId("widgetUserPasswordLight");

        this.contentNode.setCenter(vBoxContent);

        this.logins.setId("loginListView");
        this.logins.getStyleClass().add("listview-with-border");
        this.logins.getStyleClass().add("izarList");

        vBoxContent.getChildren().add(this.logins);

        widgetUserPassword.setId("widgetUserPassword");
        // Binding managed to visible makes a hidden widget take no layout space.
        widgetUserPassword.managedProperty().bind(widgetUserPassword.visibleProperty());
        widgetUserPassword.setPrefWidth(500);

        // Add the Buttons
        this.btnRegister = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.BUTTON_ADD));
        this.btnRegister.setId("registerButton");
        final ObservableList<String> styleClass = this.btnRegister.getStyleClass();
        styleClass.addAll(BUTTON_OK, BUTTON_CLICKABLE);
        this.btnRegister.setPrefWidth(500);
        // The mode flag is set before the form opens, because the form's username listener reads
        // it.
        this.btnRegister.setOnMouseClicked(handler -> {
            update = false;
            handleAddNewLogin();
        });
        final TouchButton btnEdit = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.BUTTON_EDIT));
        btnEdit.setId("editButton");
        final ObservableList<String> styleClass1 = btnEdit.getStyleClass();
        styleClass1.addAll(BUTTON_OK, BUTTON_CLICKABLE);
        btnEdit.setPrefWidth(500);
        btnEdit.setOnMouseClicked(handler -> {
            update = true;
            handleEditLogin();
        });

        final TouchButton btnDelete = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.BUTTON_DELETE));
        btnDelete.setId("deleteButton");
        final ObservableList<String> styleClass2 = btnDelete.getStyleClass();
        styleClass2.addAll("button-cancel", BUTTON_CLICKABLE);

        btnDelete.setPrefWidth(500);
        btnDelete.setOnMouseClicked(handler -> {
            // Pressing delete with no row selected does nothing.
            final Login removeLogin = this.logins.getSelectionModel().getSelectedItem();
            if (removeLogin == null) {
                return;
            }
            // Logins are compared by user name here. Deleting your own login needs a restart, so
            // the popup performs the removal; any other login is removed at once.
            if (removeLogin.getUser().equals(this.loggedInUser.getUser())) {
                this.showRestartPopup(removeLogin, false);
            }
            else {
                this.logins.getItems().remove(removeLogin);
                this.handleDeleteLogin(removeLogin);
            }

            // Only edit is disabled when the list becomes empty; the delete button keeps its state
            // until the selection changes.
            if (this.logins.getItems().isEmpty()) {
                btnEdit.setDisable(true);

            }

        });


        final VBox vBoxBottom = new VBox();

        vBoxBottom.setPadding(new Insets(10));
        vBoxBottom.getStyleClass().add("light-content");

        vBoxBottom.setSpacing(5);
        final ObservableList<Node> children = vBoxBottom.getChildren();
        children.addAll(this.btnRegister, btnEdit, btnDelete);
        this.contentNode.setBottom(vBoxBottom);

        // If the logins cannot be read, the error is logged and the list stays empty, which then
        // disables edit and delete below for admins.
        try {
            final ILoginService loginService = ServicesImpl.INSTANCE.getLoginService();
            if (loginService != null) {
                this.logins.getItems().addAll(loginService.getLogins());
                this.setLoginIcon();
            }
        }
        catch (final PersistencyException e) {
            LOG.error("Cannot load logins from db.", e);
        }

        // No logged-in user (for example before any login exists): only adding is allowed.
        if (this.loggedInUser == null) {
            btnDelete.setDisable(true);
            btnEdit.setDisable(true);
            this.btnRegister.setDisable(false);

        }
        else if (this.loggedInUser.getUserProfile() == EnumUserProfile.SIMPLE_USER) {
            btnDelete.setDisable(true);
            btnEdit.setDisable(false);
            this.btnRegister.setDisable(true);
        }
        else {
            // Any other profile gets edit and delete whenever the list has at least one entry.
            final boolean addOrDisableDelete = this.logins.getItems().isEmpty();
            btnDelete.setDisable(addOrDisableDelete);
            btnEdit.setDisable(addOrDisableDelete);
            this.btnRegister.setDisable(false);
        }

        this.logins.getSelectionModel().selectedItemProperty().addListener(
                (value, oldLogin, newLogin) -> {
                    final Login selectedLogin = newLogin;
                    if (this.loggedInUser != null) {

                        // Here the logged-in user is compared with the whole Login by equals, but
                        // the branch below for other profiles compares only user names.
                        if (this.loggedInUser.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {

                            if (this.loggedInUser.equals(selectedLogin)) {
                                // checkListofAdmins() returns false only when there are two or
                                // more admins, or when there is exactly one admin, no other users
                                // and the add mode flag is set; otherwise delete stays disabled,
                                // so a sole admin among simple users cannot be removed.
                                btnDelete.setDisable(this.checkListofAdmins(this.logins.getItems()));

                            }
                            else {
                                final boolean addOrDisableDeleteTouch = this.logins.getItems().isEmpty();
                                btnDelete.setDisable(addOrDisableDeleteTouch);

                                // Selecting a different admin applies the same rule about keeping
                                // an admin; selecting a simple user leaves delete enabled whenever
                                // the list is not empty.
                                if (selectedLogin != null
                                        && selectedLogin.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
                                    btnDelete.setDisable(this.checkListofAdmins(this.logins.getItems()));
                                }
                                btnEdit.setDisable(false);
                            }

                        }
                        else if (selectedLogin != null
                                && StringUtils.equals(selectedLogin.getUser(), this.loggedInUser.getUser())) {
                            btnEdit.setDisable(false);
                            this.btnRegister.setDisable(true);
                            btnDelete.setDisable(true);
                        }
                        else {
                            // A non-admin who selects anyone else gets every button disabled.
                            btnDelete.setDisable(true);
                            btnEdit.setDisable(true);
                            this.btnRegister.setDisable(true);
                        }

                    }
                    else {
                        // With no logged-in user, adding is blocked once any login exists, so only
                        // the first account can be created this way.
                        if (!this.logins.getItems().isEmpty()) {
                            this.btnRegister.setDisable(true);
                        }
                    }
                });

        // reset() has no body, so this call has no effect.
        this.reset();
    }

    private void setLoginIcon() {
        // Installs a new cell factory each time it is called; the save handler calls it again so
        // the cells pick up a changed profile.
        this.logins.setCellFactory((view) -> new ListCell<Login>() {

            @Override
            public void updateItem(Login login, boolean empty) {

                iconuser = new ImageView();
                // The graphic is created and sized on every update, so reused cells never keep an
                // old image.
                super.updateItem(login, empty);
                iconuser.setFitHeight(60);
                iconuser.setFitWidth(60);
                if (empty) {
                    setText(null);
                    setGraphic(null);

                }
                else {
                    // The check stops the style class being added again each time a cell is
                    // reused.
                    if (!getStyleClass().contains(BUTTON_CLICKABLE)) {
                        getStyleClass().add(BUTTON_CLICKABLE);
                    }
                    // Only the two known profiles get an image; a login with any other profile
                    // shows its name with an empty image view.
                    if (login.getUserProfile() == EnumUserProfile.SIMPLE_USER) {
                        iconuser.setImage(ImageLoader.getSvgImage("/images/settings/login",
                                new BoundingBox(0, 0, 60, 60)));
                    }
                    else {
                        if (login.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
                            iconuser.setImage(ImageLoader.getSvgImage("/images/settings/admin",
                                    new BoundingBox(0, 0, 60, 60)));
                        }
                    }
                    setText(login.getUser());
                    setGraphic(iconuser);
                }

            }
        });

    }

    @Override
    public void onClose(ISettingsManager manager) {
        this.reset();

    }

    @Override
    public void onOpen(ISettingsManager manager) {

        this.manager = manager;

        // Selects every row equal to the logged-in user, which also fires the selection listener
        // so the buttons reach their final state before the content is shown.
        for (int i = 0; i < this.logins.getItems().size(); i++) {
            final Login login = this.logins.getItems().get(i);
            if (this.loggedInUser != null) {
                if (this.selectCurrentLogin(this.loggedInUser, login)) {
                    this.logins.getSelectionModel().select(i);
                }
            }
        }

        this.manager.setCurrentUiNode(this.contentNode);
    }

    public boolean selectCurrentLogin(Login currentLogin, Login login) {

        // Relies on Login.equals, so the outcome depends on how Login defines equality.
        return currentLogin.equals(login);
    }

    public void handleAddNewLogin() {

        // A null login makes loginview() build the add form.
        Login login = null;

        this.loginview(login);

    }

    public void handleEditLogin() {

        // With no selection this passes null, so the form opens in add mode even though the flag
        // says edit.
        this.loginview(this.logins.getSelectionModel().selectedItemProperty().get());

    }

    public void handleDeleteLogin(Login removeLogin) {

        // The row is removed from the list before persistence, so it stays gone from the view even
        // if the service call below fails.
        this.logins.getItems().remove(removeLogin);
        try {
            final ILoginService loginService = ServicesImpl.INSTANCE.getLoginService();

            loginService.removeLogin(removeLogin);

            boolean existsAdminUser = false;

            // Re-reads the stored logins after the removal to see whether any admin is left.
            for (final Login elt : loginService.getLogins()) {
                if (EnumUserProfile.SYSTEM_ADMIN == elt.getUserProfile()) {
                    existsAdminUser = true;
                    break;
                }
            }
            if (!existsAdminUser) {
                try {
                    final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
                    final GeneralParameter config = settingsService.getConfig(new GeneralParameter());
                    // When no admin remains, the inactivity time in the general settings is set to
                    // 0 and written back.
                    config.setInactivityTime(0);
                    settingsService.setConfig(config);

                }
                catch (IOException e) {

                    LOG.error("Cannot load and update general properties.", e);
                }

            }

        }
        catch (final PersistencyException e) {
            LOG.error("Cannot load login service.", e);

        }

    }

    public void loginview(Login login) {

        final BlockWidget widgetEdit = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.USR_PWD_GRP_TITLE));
        widgetEdit.setId("widgetUserPassword");
        widgetEdit.setPrefWidth(500);
        // The widget starts hidden and collapsed because its managed flag follows its visibility.
        widgetEdit.managedProperty().bind(widgetEdit.visibleProperty());
        widgetEdit.setVisible(false);

        final GridPane grid = new GridPane();
        widgetEdit.setCenter(grid);

        grid.setAlignment(Pos.TOP_CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(15));

        final Label userLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.USR_PWD_USER));
        userLabel.setId("userLabel");

        GridPane.setColumnIndex(userLabel, 0);
        GridPane.setRowIndex(userLabel, 1);
        grid.getChildren().add(userLabel);

        final TouchTextField userTextfield = new TouchTextField(false);
        userTextfield.setId("userTextfield");

        GridPane.setColumnIndex(userTextfield, 1);
        GridPane.setRowIndex(userTextfield, 1);
        userTextfield.setPrefWidth(200);
        userTextfield.setMinWidth(200);
        userTextfield.setMaxWidth(200);
        grid.getChildren().add(userTextfield);

        // Handle duplicate user.
        userTextfield.textProperty().addListener((value, oldValue, changedValue) -> {
            final String newValue = changedValue;
            userTextfield.validProperty().set(true);

            if (!this.update) {

                if (!StringUtils.isEmpty(newValue)) {
                    for (final Login elt : this.logins.getItems()) {

                        if (newValue.equals(elt.getUser())) {
                            userTextfield.validProperty().set(false);
                            break;
                        }
                    }

                }
                else {
                    userTextfield.validProperty().set(false);
                }
            }

        });

        final Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.USR_PWD_PASSWORD));
        passwordLabel.setId("passwordLabel");
        GridPane.setColumnIndex(passwordLabel, 0);
        GridPane.setRowIndex(passwordLabel, 2);
        grid.getChildren().add(passwordLabel);

        final TouchPasswordField pwdField = new TouchPasswordField(true);
        pwdField.setId("pwdField");
        GridPane.setColumnIndex(pwdField, 1);
        GridPane.setRowIndex(pwdField, 2);

        // The password is valid as soon as it is not empty; there is no length or content rule.
        pwdField.validProperty().bind(pwdField.textProperty().isNotEmpty());

        grid.getChildren().add(pwdField);

        final Label passwordLabelConfirm = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.USR_PWD_PASSWORD_CONFIRM));
        passwordLabelConfirm.setId("passwordLabelConfirm");

        GridPane.setColumnIndex(passwordLabelConfirm, 0);
        GridPane.setRowIndex(passwordLabelConfirm, 3);
        grid.getChildren().add(passwordLabelConfirm);

        final TouchPasswordField confirmPwdField = new TouchPasswordField(true);
        confirmPwdField.setId("confirmPwdField");
        GridPane.setColumnIndex(confirmPwdField, 1);
        GridPane.setRowIndex(confirmPwdField, 3);
        grid.getChildren().add(confirmPwdField);

        this.useradmin = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.USR_PWD_ADMIN));
        this.useradmin.setId("useradmin");

        GridPane.setColumnIndex(this.useradmin, 0);
        GridPane.setRowIndex(this.useradmin, 4);
        grid.getChildren().add(this.useradmin);

        this.chboxAdmin = new CheckBox();
        this.chboxAdmin.setId("chboxAdmin");
        GridPane.setColumnIndex(this.chboxAdmin, 1);
        GridPane.setRowIndex(this.chboxAdmin, 4);
        grid.getChildren().add(this.chboxAdmin);

        // Declared as Object and copied into a final variable below so the save lambda can capture
        // it; it is cast back to Login wherever it is used.
        Object loginElt = null;

        if (login == null) {
            loginElt = new Login();
            userTextfield.setText("");
            userTextfield.setEditable(true);
            userTextfield.requestFocus();
            userTextfield.validProperty().set(false);

            // With no logged-in user or no logins listed, the admin box is forced on and locked,
            // so the first account is always an admin.
            if (this.loggedInUser == null || this.logins.getItems().isEmpty()) {
                this.chboxAdmin.setSelected(true);
                this.chboxAdmin.setDisable(true);
            }
            else {
                this.chboxAdmin.setSelected(false);
                this.chboxAdmin.setDisable(false);

            }

        }
        else {
            // Edit mode changes the selected Login object itself, so the row in the list already
            // shows the changes before they are persisted.
            loginElt = login;
            userTextfield.setText(((Login) loginElt).getUser());

            // editAdminBox() reads the logged-in user's profile, so this path expects a logged-in
            // user.
            this.editAdminBox((Login) loginElt);
            userTextfield.setEditable(false);

            pwdField.requestFocus();
            userTextfield.validProperty().set(true);

            // When an admin is edited, the checkbox is locked by the same rule as the delete
            // button, so the last admin cannot remove their own admin role.
            if (login.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
                this.chboxAdmin.setDisable(this.checkListofAdmins(this.logins.getItems()));
            }

        }

        final TouchButton btnSave = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.BUTTON_OK));
        btnSave.setPrefWidth(500);
        btnSave.getStyleClass().add("button-ok");

        // Save is enabled only while the name, the password and the confirmation are all valid.
        btnSave.disableProperty().bind(
                userTextfield.validProperty().and(pwdField.validProperty().and(confirmPwdField.validProperty())).not());

        final Object finalLoginElt = loginElt;

        btnSave.setOnMouseClicked(event -> {
            try {

                ((Login) finalLoginElt).setNewPassword(confirmPwdField.getText());
                ((Login) finalLoginElt).setUser(userTextfield.getText());
                if (this.chboxAdmin.isSelected()) {
                    ((Login) finalLoginElt).setUserProfile(EnumUserProfile.SYSTEM_ADMIN);
                }
                else {
                    ((Login) finalLoginElt).setUserProfile(EnumUserProfile.SIMPLE_USER);

                }
                // Reinstalls the cell factory so the edited row's icon follows the new profile.
                this.setLoginIcon();

                // First case : New user without any previous user registered
                if (ServicesImpl.INSTANCE.getLoginService().getLogins().isEmpty()) {
                    this.showRestartPopup((Login) finalLoginElt, true);

                }
                else {
                    ServicesImpl.INSTANCE.getLoginService().setLogin((Login) finalLoginElt);
                    if (!this.update) {
                        // Only new logins are appended; an edited Login is already in the list.
                        this.logins.getItems().add((Login) finalLoginElt);
                        if (this.loggedInUser == null) {
                            this.btnRegister.setDisable(true);
                        }
                        this.logins.getSelectionModel().select((Login) finalLoginElt);
                    }
                    ControllerHelper.INSTANCE.getMainController().closeModal();

                }

            }
            catch (PersistencyException | NoSuchAlgorithmException e) {
                String msg = e.getMessage();
                LOG.error(msg, e);

            }
        });

        final TouchButton btnCancel = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.BUTTON_CANCEL));
        btnCancel.setPrefWidth(500);
        btnCancel.getStyleClass().add("button-cancel");
        btnCancel.setOnMouseClicked(event -> {

            ControllerHelper.INSTANCE.getMainController().closeModal();
        });

        final HBox hBox = new HBox();
        hBox.setPadding(new Insets(10));
        hBox.setSpacing(5);

        final ObservableList<Node> children = hBox.getChildren();
        children.addAll(btnSave, btnCancel);

        widgetEdit.setBottom(hBox);

        // Bound after both password fields exist: the confirmation is valid only if it is not
        // empty and equals the password, and it is checked again on every keystroke in either
        // field.
        confirmPwdField.validProperty().bind(confirmPwdField.textProperty().isNotEmpty().and(
                confirmPwdField.textProperty().isEqualTo(pwdField.textProperty())));

        final IMainController controller = ControllerHelper.INSTANCE.getController(IMainController.class);

        // The form widget was created hidden; the modal and the compact on-screen keyboard are
        // then shown on the main controller.
        controller.showModal("Login", widgetEdit, false);
        controller.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);

    }

    /**
     * Returns true, meaning disable, except when there are two or more admins, or when the update
     * flag is false and the list holds exactly one admin and no other users. Examples: 2 admins
     * and 3 users gives false; 1 admin and 2 users gives true; 1 admin alone gives true in edit
     * mode and false in add mode; 0 admins gives true.
     */
    private boolean checkListofAdmins(ObservableList<Login> list) {

        int numberAdmin = 0;
        int numberUser = 0;
        for (Login login : list) {

            if (login.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
                numberAdmin++;
            }
            else {
                // Every profile other than system admin counts as a user.
                numberUser++;
            }
        }

        if (numberAdmin > 1) {
            return false;
        }
        else if (this.update && numberAdmin == 1 && numberUser == 0) {
            return true;
        }
        else {
            return numberAdmin != 1 || numberUser != 0;
        }

    }

    private void editAdminBox(Login login) {

        final Login loginElt = login;

        // Only an admin may change the admin role, and the checkbox is locked for everyone else;
        // that lock applies even to an admin editing themselves, unless the caller changes it
        // again afterwards.
        if (this.loggedInUser.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {

            this.chboxAdmin.setDisable(false);
            this.useradmin.setDisable(false);
        }
        else {
            this.chboxAdmin.setDisable(true);
            this.useradmin.setDisable(true);
        }

        if (loginElt.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
            this.chboxAdmin.setSelected(true);
        }
        else {
            this.chboxAdmin.setSelected(false);
        }

    }

    @Override
    public void reset() {
    }

    protected void showRestartPopup(final Login login, final boolean addLogin) {

        // The change is applied only when the user chooses to restart, so cancelling leaves the
        // login list and the store unchanged.
        final EventHandler<ActionEvent> handler = event -> {
            if (addLogin) {
                // Adds the row before persisting; if setLogin fails, the error is logged and the
                // application still exits.
                this.logins.getItems().add(login);
                try {
                    ServicesImpl.INSTANCE.getLoginService().setLogin(login);
                }
                catch (PersistencyException e) {
                    String msg = e.getMessage();
                    LOG.error(msg, e);
                }
            }
            else {
                this.handleDeleteLogin(login);
            }

            // The restart flag is set before exiting, so the main controller is marked for a
            // restart when the exit runs.
            ControllerHelper.INSTANCE.getMainController().setRestart(true);
            ExitApplicationController.INSTANCE.performExit();

        };
        final ButtonDesc restartNow = new ButtonDesc(handler, "button-started", EnumSettingsLangData.RESTART_NOW);
        final ButtonDesc buttonReturn =
                new ButtonDesc(event -> {

                    // Two modals are closed: this dialog and the one under it, which on the save
                    // path is the login form.
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    ControllerHelper.INSTANCE.getMainController().closeModal();

                }, "button-started", EnumSettingsLangData.BUTTON_CANCEL);

        final GenericMessageBox genericMessageBox = new GenericMessageBox(true, restartNow, buttonReturn);
        genericMessageBox.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.RESTART_REQUIRED_DIALOG_MESSAGE));

        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.RESTART_REQUIRED_DIALOG_TITLE),
                genericMessageBox.getNode(), false);

    }

    @Override
    public boolean backToMainPanel() {
        // Back from this panel returns to the settings home through back() and does not go to the
        // main panel.
        return false;

    }
}
