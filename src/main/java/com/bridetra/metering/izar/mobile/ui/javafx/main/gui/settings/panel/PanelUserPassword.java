/*
 * Settings panel that lists the stored logins and lets the user add, edit or remove them,
 * switching between a list block and an edit form. doInit builds both blocks and loads logins from
 * the login service. onDisplay reads the logged-in user, adds Add/Update/Remove buttons to the
 * shared navigation bar, enables them by the user's profile and the current selection, and
 * snapshots that menu so showListView can restore it. showEditView swaps the menu for Cancel and
 * Save, validates the name and the password confirmation, and saves through the login service;
 * saving the first login or removing the logged-in user instead goes through showRestartPopup,
 * which persists the change and exits for a restart.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ILoginService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.MainController;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * User and password configuration panel.
 */
public final class PanelUserPassword extends AbstractSettingsPanel
		implements ISettingsService.IChangeConfigListener {

	private static final Logger LOG = LoggerFactory.getLogger(PanelUserPassword.class);

	/**
	 * Items are the in-memory copy of the stored logins; the Save, Remove and restart-dialog
	 * handlers change this list and the login service together.
	 */
	private final ListView<Login> logins = new TouchListView<Login>();

	private final List<NavigationButton> orgMenuItems = new ArrayList<NavigationButton>();
	/**
	 * Snapshot of the list-view menu taken at the end of onDisplay; showListView rebuilds the
	 * navigation bar from it after the edit view has replaced the menu.
	 */
	private final List<NavigationButton> userListMenuItems = new ArrayList<NavigationButton>();

	private FlowPane node;

	private BlockWidget widgetEdit;
	private BlockWidget widgetUserPassword;

	private TouchTextField userTextfield;
	private TouchPasswordField pwdField;
	private NavigationButton addButton;

	private TouchPasswordField confirmPwdField;

	private CheckBox chboxAdmin;
	private Label useradmin;

	/**
	 * Read from the login service on each onDisplay; stays null when there is no service or it
	 * reports no logged-in user, and the button and admin-checkbox rules branch on that.
	 */
	private Login loggedInUser;

	/**
	 * True when the edit view was opened by Update, false by Add; it turns off the duplicate-name
	 * check, stops Save from appending to the list, and feeds checkListofAdmins.
	 */
	private boolean update;

	/**
	 * Replaced by a fresh ImageView on every cell update, so it only ever holds the icon of the
	 * cell rendered last.
	 */
	ImageView iconuser;

	/**
	 * Constructor.
	 */
	public PanelUserPassword() {
		super(true);
	}

	@Override
	public boolean apply() {
		// Save and Remove write to the login service at once, so there is nothing left for apply
		// to do.
		return true;
	}

	@Override
	protected void doInit() throws IOException {

		widgetEdit = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.USR_PWD_GRP_TITLE));

		widgetUserPassword = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.USR_PWD_GRP_TITLE));

		node = new FlowPane();
		node.setHgap(10);
		node.setVgap(10);
		node.setPadding(new Insets(30, 30, 30, 30));

		widgetUserPassword.setId("widgetUserPassword");
		// Binding managed to visible makes the hidden block give up its space in the FlowPane, so
		// only the list or the edit block takes room at a time.
		widgetUserPassword.managedProperty().bind(widgetUserPassword.visibleProperty());
		widgetUserPassword.setPrefWidth(500);
		node.getChildren().add(widgetUserPassword);

		logins.setId("loginListView");
		logins.getStyleClass().add("listview-with-border");
		logins.getStyleClass().add("izarList");
		VBox vb2 = new VBox();
		widgetUserPassword.setCenter(vb2);
		vb2.setSpacing(20);
		vb2.setPadding(new Insets(30, 10, 10, 10));

		HBox hb2 = new HBox();
		vb2.getChildren().add(hb2);
		hb2.setSpacing(10);
		hb2.setAlignment(Pos.CENTER);

		vb2.getChildren().add(logins);

		widgetEdit.setId("widgetUserPassword");
		widgetEdit.setPrefWidth(500);
		node.getChildren().add(widgetEdit);
		widgetEdit.managedProperty().bind(widgetEdit.visibleProperty());
		// The edit block stays hidden until showEditView shows it and hides the list block.
		widgetEdit.setVisible(false);

		GridPane grid = new GridPane();
		widgetEdit.setCenter(grid);
		grid.setAlignment(Pos.TOP_CENTER);
		grid.setHgap(10);
		grid.setVgap(10);
		grid.setPadding(new Insets(15, 15, 15, 15));

		final Label userLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.USR_PWD_USER));
		userLabel.setId("userLabel");
		GridPane.setColumnIndex(userLabel, 0);
		GridPane.setRowIndex(userLabel, 1);
		grid.getChildren().add(userLabel);

		userTextfield = new TouchTextField(false);
		userTextfield.setId("userTextfield");
		// Starts valid; showEditView resets this for Add, and the text listener recomputes it on
		// each change.
		userTextfield.validProperty().set(true);
		GridPane.setColumnIndex(userTextfield, 1);
		GridPane.setRowIndex(userTextfield, 1);

		userTextfield.setPrefWidth(200);
		userTextfield.setMinWidth(200);
		userTextfield.setMaxWidth(200);

		grid.getChildren().add(userTextfield);

		useradmin = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.USR_PWD_ADMIN));
		useradmin.setId("useradmin");

		GridPane.setColumnIndex(useradmin, 2);
		GridPane.setRowIndex(useradmin, 1);
		grid.getChildren().add(useradmin);

		chboxAdmin = new CheckBox();
		chboxAdmin.setId("chboxAdmin");
		GridPane.setColumnIndex(chboxAdmin, 3);
		GridPane.setRowIndex(chboxAdmin, 1);
		grid.getChildren().add(chboxAdmin);

		final Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.USR_PWD_PASSWORD));
		passwordLabel.setId("passwordLabel");
		GridPane.setColumnIndex(passwordLabel, 0);
		GridPane.setRowIndex(passwordLabel, 2);
		grid.getChildren().add(passwordLabel);

		pwdField = new TouchPasswordField(true);
		pwdField.setId("pwdField");
		GridPane.setColumnIndex(pwdField, 1);
		GridPane.setRowIndex(pwdField, 2);
		// The password counts as valid as soon as it is not empty.
		pwdField.validProperty().bind(pwdField.textProperty().isNotEmpty());
		grid.getChildren().add(pwdField);

		final Label passwordLabelConfirm = new Label(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
						EnumSettingsLangData.USR_PWD_PASSWORD_CONFIRM));
		passwordLabelConfirm.setId("passwordLabelConfirm");
		GridPane.setColumnIndex(passwordLabelConfirm, 0);
		GridPane.setRowIndex(passwordLabelConfirm, 3);
		grid.getChildren().add(passwordLabelConfirm);

		confirmPwdField = new TouchPasswordField(true);
		confirmPwdField.setId("confirmPwdField");
		GridPane.setColumnIndex(confirmPwdField, 1);
		GridPane.setRowIndex(confirmPwdField, 3);
		grid.getChildren().add(confirmPwdField);
		// The confirmation is valid only when it is non-empty and equal to the password, e.g.
		// "abc"/"abc" is valid and "abc"/"ab" is not, so its validity also implies a non-empty
		// password.
		confirmPwdField.validProperty().bind(confirmPwdField.textProperty().isNotEmpty()
				.and(confirmPwdField.textProperty().isEqualTo(pwdField.textProperty())));

		try {
			// Without a login service the list stays empty.
			if (ServicesImpl.INSTANCE.getLoginService() != null) {
				logins.getItems().addAll(ServicesImpl.INSTANCE.getLoginService().getLogins());
			}

			// set the correct icons
			setLoginIcon();
		} catch (PersistencyException e) {
			// On a persistence failure the panel is still built, with whatever items were added
			// before the error.
			LOG.error("Cannot load logins from db.", e);
		}

	}

	/**
	 * sets icon according to the fact if user is admin or not.
	 */
	public void setLoginIcon() {
		// Installing the factory again makes the list rebuild its cells, which is how the Save
		// handler gets icons redrawn after a profile change.
		logins.setCellFactory(listView -> new ListCell<Login>() {
			@Override
			public void updateItem(Login item, boolean empty) {
				// A new ImageView per update is needed because a node can belong to only one cell
				// at a time.
				iconuser = new ImageView();
				super.updateItem(item, empty);
				iconuser.setFitHeight(60);
				iconuser.setFitWidth(60);

				// Cells are reused, so empty ones must clear the text and icon left by an earlier
				// item.
				if (empty) {
					setText(null);
					setGraphic(null);
				} else {
					// The contains check keeps reused cells from collecting the style class more
					// than once.
					if (!this.getStyleClass().contains("clickable")) {
						this.getStyleClass().add("clickable");
					}
					// A profile other than these two leaves the cell with an empty image.
					if (item.getUserProfile() == EnumUserProfile.SIMPLE_USER) {

						iconuser.setImage(ImageLoader.getSvgImage("/images/settings/login", new BoundingBox(0, 0, 60, 60)));

					} else if (item.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {

						iconuser.setImage(ImageLoader.getSvgImage("/images/settings/admin", new BoundingBox(0, 0, 60, 60)));
					}
					setText(item.getUser());
					setGraphic(iconuser);
				}
			}
		});
	}

	/**
	 * The show edit view.
	 * 
	 * @param login
	 *            the login
	 */
	protected void showEditView(final Login login) {

		// The navigation items are captured only on the first call, while the list is still empty.
		if (orgMenuItems.isEmpty()) {
			orgMenuItems.addAll(NavigationBar.INSTANCE.getMenuItems());
		}

		final Login loginElt;

		// A null login means Add: a new Login is created, and the name starts invalid and
		// editable.
		if (login == null) {
			loginElt = new Login();
			userTextfield.setText("");
			userTextfield.validProperty().set(false);
			userTextfield.setEditable(true);
			userTextfield.requestFocus();
			// With no logged-in user or an empty list, the new login is forced to be an admin and
			// the checkbox is locked, so the first account is always an admin.
			if (loggedInUser == null || logins.getItems().isEmpty()) {
				chboxAdmin.setSelected(true);
				chboxAdmin.setDisable(true);
			} else {
				chboxAdmin.setSelected(false);
				chboxAdmin.setDisable(false);
			}

		} else {

			// For Update the name is shown read-only, so a save cannot rename the login, and focus
			// moves to the password.
			loginElt = login;
			userTextfield.setText(loginElt.getUser());
			// editAdminBox reads loggedInUser's profile, so this branch needs a logged-in user;
			// onDisplay disables Update when there is none.
			editAdminBox(loginElt);
			userTextfield.setEditable(false);
			pwdField.requestFocus();
			if (login.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
				// For an edited admin the checkbox lock comes from checkListofAdmins, e.g. with
				// two admins it returns false and the profile can be changed, while with one admin
				// and two users it returns true and stays locked.
				chboxAdmin.setDisable(checkListofAdmins(logins.getItems()));
			}
		}
		// Both password fields are cleared on every opening so earlier input never carries over.
		pwdField.setText("");
		confirmPwdField.setText("");
		widgetEdit.setVisible(true);
		widgetUserPassword.setVisible(false);

		// The list menu is replaced by a separator, Cancel and Save; Cancel goes back to the list
		// without saving anything.
		NavigationBar.INSTANCE.clearMenu();
		NavigationBar.INSTANCE.addSeparatorToMenu();

		NavigationBar.INSTANCE.addToMenu(EnumSettingsLangData.USR_PWD_TITLE.name(), EnumLangData.BUTTON_CANCEL,
				"/images/menu/back", EnumNavigationButtonClass.ERROR, s -> {

					showListView();

				});

		// Every change first marks the name valid; in update mode it stays valid, otherwise an
		// empty name or one equal to an existing user is invalid, e.g. typing "alice" when "alice"
		// exists fails but "alice2" passes.
		userTextfield.textProperty().addListener((observable, oldValue, newValue) -> {
			userTextfield.validProperty().set(true);
			if (update) {
				return;
			}
			if (!StringUtils.isEmpty(newValue)) {
				for (Login elt : logins.getItems()) {
					if (newValue.equals(elt.getUser())) {
						userTextfield.validProperty().set(false);
						break;
					}
				}
			} else {
				userTextfield.validProperty().set(false);
			}
		});

		NavigationButton menuOk = NavigationBar.INSTANCE.addToMenu(EnumSettingsLangData.USR_PWD_TITLE.name(),
				EnumLangData.BUTTON_SAVE, "/images/menu/apply", EnumNavigationButtonClass.SUCCESS, s -> {
					// The confirmation is checked again here even though the disable binding below
					// already blocks Save while it is invalid.
					if (confirmPwdField.validProperty().get() ) {	
						try {
							// A NoSuchAlgorithmException from setting the password is logged
							// below, and the view still returns to the list.
							loginElt.setNewPassword(confirmPwdField.getText());
							loginElt.setUser(userTextfield.getText());
							if (chboxAdmin.isSelected()) {
								loginElt.setUserProfile(EnumUserProfile.SYSTEM_ADMIN);
							} else {
								loginElt.setUserProfile(EnumUserProfile.SIMPLE_USER);
							}
							setLoginIcon();
							// The check uses the stored logins, not the list; when none are stored
							// the login is neither saved nor listed here, and the restart dialog
							// does both.
							if (ServicesImpl.INSTANCE.getLoginService().getLogins().isEmpty()) {
								// when saving first login, restart is required
								showRestartPopup(loginElt, true);
							} else {
								// On update loginElt is the listed object itself, so only the
								// redraw is needed; on add it is appended and selected.
								ServicesImpl.INSTANCE.getLoginService().setLogin(loginElt);
								if (!update) {
									logins.getItems().add(loginElt);
									// Without a logged-in user only one login can be created, so
									// Add is disabled after it.
									if (loggedInUser == null) {
										// without a logged in user no further login can be added
										addButton.setDisable(true);
									}
									// Selecting it fires the selection listener from onDisplay,
									// which recomputes the button states.
									logins.getSelectionModel().select(loginElt);
								}
							}
							logins.requestLayout();

						} catch (NoSuchAlgorithmException e) {
							LOG.error("Cannot set password.", e);
						} catch (PersistencyException e) {
							LOG.error("Cannot store to database.", e);
						}

						// Reached after a save or a logged failure; if the confirmation is invalid
						// nothing happens and the form stays open.
						showListView();
					}
				});

		// Save stays disabled while either the name or the confirmation is invalid.
		menuOk.disableProperty().bind(confirmPwdField.validProperty().not().or(userTextfield.validProperty().not()));

		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
	}

	/**
	 * Returns true to disable the admin control: more than one admin gives false, exactly one
	 * admin and no simple users gives the update flag, and any other mix gives true (e.g. one
	 * admin with three users is true).
	 */
	private boolean checkListofAdmins(ObservableList<Login> list) {
		int numberAdmin = 0;
		int numberUser = 0;
		for (Login login : list) {
			if (login.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
				numberAdmin++;
			} else {
				numberUser++;
			}
		}
		if (numberAdmin > 1) {
			return false;
		} else if (update && numberAdmin == 1 && numberUser == 0) {
			return true;
		} else {
			return numberAdmin != 1 || numberUser != 0;
		}

	}

	/**
	 * Only a logged-in admin may toggle the checkbox, and it starts out reflecting the edited
	 * login's profile; showEditView may override the lock afterwards for admins.
	 */
	private void editAdminBox(Login login) {

		if (loggedInUser.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
			chboxAdmin.setDisable(false);
			useradmin.setDisable(false);
		} else {
			chboxAdmin.setDisable(true);
			useradmin.setDisable(true);
		}
		if (login.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
			chboxAdmin.setSelected(true);
		} else {
			chboxAdmin.setSelected(false);
		}
	}

	/**
	 * The edit block is hidden and the menu is rebuilt from the snapshot taken in onDisplay.
	 */
	private void showListView() {
		widgetEdit.setVisible(false);
		widgetUserPassword.setVisible(true);
		NavigationBar.INSTANCE.clearMenu();
		NavigationBar.INSTANCE.addMenuItems(userListMenuItems);
		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
	}

	@Override
	public EnumSettingsLangData getDescription() {
		return EnumSettingsLangData.USR_PWD_DESC;
	}

	@Override
	public String getHelpSection() {
		return "pwd";
	}

	@Override
	public Image getIcon() {
		return null;
	}

	@Override
	protected void loadSvgIcon(ImageView iv) {
		ImageLoader.loadSvgImage(iv, "/images/settings/login");

	}

	@Override
	public EnumSettingsLangData getPanelI18nName() {
		return EnumSettingsLangData.USR_PWD_TITLE;
	}

	@Override
	public Pane getPanelNode() {
		return node;
	}

	@Override
	public EnumSubScreenUID getSubScreen() {
		return EnumSubScreenUID.SETTINGS_LOGIN;
	}

	@Override
	public EnumAllowedFlag isAllowed(ILicenseHelperService licenseHelper) {
		// The panel is enabled whatever the license helper reports.
		return EnumAllowedFlag.ACTIVATED;
	}

	@Override
	public boolean isDirty() {
		// Changes go straight to the login service, so the panel never holds unsaved state.
		return false;
	}

	@Override
	public boolean isRestartRequired() {
		return false;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void onChangeConfig(EnumConfigPart configPart, Properties props) {
	}

	@Override
	public void onDisplay(AbstractScreen parent) {

		NavigationBar.INSTANCE.addSeparatorToMenu();
		NavigationBar.INSTANCE.addSeparatorToMenu();

		if (ServicesImpl.INSTANCE.getLoginService() != null) {
			// The logged-in user is read again on every display, and the button rules below depend
			// on it.
			loggedInUser = ServicesImpl.INSTANCE.getLoginService().getLoggedInUser();
		}

		addButton = NavigationBar.INSTANCE.addToMenu(EnumSettingsLangData.USR_PWD_TITLE.name(),
				EnumSettingsLangData.MAP_BUTTON_ADD, "/images/action/add", s -> {
					// The flag must be set before showEditView, which reads it through
					// checkListofAdmins, the name listener and Save.
					update = false;
					showEditView(null);
				});

		NavigationButton editButton = NavigationBar.INSTANCE.addToMenu(EnumSettingsLangData.USR_PWD_TITLE.name(),
				EnumSettingsLangData.MAP_BUTTON_UPDATE, "/images/home/edit",
				event -> {
					Login selectedLogin = logins.getSelectionModel().getSelectedItem();
					// Update with no selection does nothing.
					if (selectedLogin == null) {
						return;
					}
					update = true;
					showEditView(selectedLogin);
				});

		NavigationButton removeButton = NavigationBar.INSTANCE.addToMenu(EnumSettingsLangData.USR_PWD_TITLE.name(),
				EnumSettingsLangData.MAP_BUTTON_REMOVE, "/images/menu/tour/delete-tour",
				event -> {
					Login removeLogin = logins.getSelectionModel().getSelectedItem();

					try {
						if (removeLogin != null) {
							// Removing the logged-in user goes through the restart dialog, which
							// removes it from the list and the store; any other login is removed
							// right away.
							if (removeLogin.getUser().equals(loggedInUser.getUser())) {
								showRestartPopup(removeLogin, false);
							} else {
								logins.getItems().remove(removeLogin);
								ServicesImpl.INSTANCE.getLoginService().removeLogin(removeLogin);
							}
							// This runs as soon as the dialog opens, before it is confirmed, so
							// after a self-removal the list is not yet empty.
							if (logins.getItems().isEmpty()) {
								editButton.setDisable(true);
							}
						}
					} catch (PersistencyException e) {
						// removeLogin is non-null here, because the removal that throws only runs
						// after the null check.
						LOG.error("Cannot remove login (name={}) from db.", removeLogin.getUser(), e);
					}
				});

		// Initial states: with no logged-in user only Add is enabled, and only while the list is
		// empty; a simple user gets only Update; an admin gets Remove and Update when the list is
		// non-empty, and always Add.
		if (loggedInUser == null) {
			removeButton.setDisable(true);
			editButton.setDisable(true);
			addButton.setDisable(false);
			if (!logins.getItems().isEmpty()) {
				addButton.setDisable(true);
			}

		} else if (loggedInUser.getUserProfile() == EnumUserProfile.SIMPLE_USER) {
			removeButton.setDisable(true);
			editButton.setDisable(false);
			addButton.setDisable(true);

		} else {

			boolean emptyList = logins.getItems().isEmpty();
			removeButton.setDisable(emptyList);
			editButton.setDisable(emptyList);
			addButton.setDisable(false);
		}

		// update the button states on selection
		logins.getSelectionModel().selectedItemProperty().addListener((observable, oldLogin, newLogin) -> {
			removeButton.setDisable(true);
			if (loggedInUser != null) {
				if (loggedInUser.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {

					if (loggedInUser.equals(newLogin)) {
						removeButton.setDisable(checkListofAdmins(logins.getItems()));
					} else {
						boolean emptyList = logins.getItems().isEmpty();
						removeButton.setDisable(emptyList);
						if (newLogin != null && newLogin.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
							removeButton.setDisable(checkListofAdmins(logins.getItems()));
						}

						editButton.setDisable(false);
					}
				} else if (newLogin != null && StringUtils.equals(newLogin.getUser(), loggedInUser.getUser())) {
					// simple user can edit his own complete profile, but cannot add or remove
					editButton.setDisable(false);
					addButton.setDisable(true);
					removeButton.setDisable(true);
				} else {
					// simple user cannot edit or remove anything apart from own profile, cannot add anything
					removeButton.setDisable(true);
					editButton.setDisable(true);
					addButton.setDisable(true);
				}
			} else {

				// Without a logged-in user, Add stays disabled once any login exists.
				if (!logins.getItems().isEmpty()) {
					addButton.setDisable(true);

				}

			}

		});

		// preselect the logged in user
		for (int i = 0; i < logins.getItems().size(); i++) {
			// Each match fires the selection listener, so the button states end up matching the
			// preselected login.
			if (loggedInUser != null && selectCurrentLogin(loggedInUser, logins.getItems().get(i))) {
				logins.getSelectionModel().select(i);
			}
		}
		// The snapshot is taken after the buttons are added, so showListView restores this
		// complete menu.
		userListMenuItems.clear();
		userListMenuItems.addAll(NavigationBar.INSTANCE.getMenuItems());

		showListView();
	}

	/**
	 * Select current login.
	 * 
	 * @param loggedInLogin
	 *            the loggedin login
	 * @param currentLogin
	 *            the current login
	 * @return true when current login is loggedin login
	 */
	public boolean selectCurrentLogin(Login loggedInLogin, Login currentLogin) {
		
		// The match relies entirely on Login.equals.
		return loggedInLogin.equals(currentLogin);
	}

	@Override
	public void reset() {

	}

	@Override
	public boolean isScrollWanted() {
		return true;
	}

	/**
	 * Shows the restart dialog. Confirming it adds or removes the login and
	 * restarts the application.
	 * 
	 * @param login
	 *            The login to remove or add
	 * @param addLogin
	 *            <code>true</code> if the login was added or <code>false</code>
	 *            if if was removed.
	 */
	protected void showRestartPopup(final Login login, final boolean addLogin) {

		// Confirming applies the pending add or removal, then sets the restart flag and exits,
		// even when persisting failed and was only logged; Cancel closes the modal and changes
		// nothing.
		GenericMessageBox genericMessageBox = new GenericMessageBox(false, new ButtonDesc[] {
				new ButtonDesc(event -> {
					ILoginService loginService = ServicesImpl.INSTANCE.getLoginService();
					if (addLogin) {
						// The list is updated before the save, so it still shows the login if
						// persisting fails.
						logins.getItems().add(login);
						try {
							loginService.setLogin(login);
						} catch (PersistencyException e) {
							LOG.error(e.getMessage(), e);
						}

					}

					else {
						logins.getItems().remove(login);
						try {
							loginService.removeLogin(login);
							// The remaining stored logins are scanned for any admin after the
							// removal.
							boolean existsAdminUser = false;
							for (Login elt : loginService.getLogins()) {
								if (EnumUserProfile.SYSTEM_ADMIN == elt.getUserProfile()) {
									existsAdminUser = true;
									break;
								}
							}

							if (!existsAdminUser) {
								try {
									ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
									GeneralParameter config = settingsService
											.getConfig(new GeneralParameter());
									// When no admin remains, the inactivity time in the general
									// parameters is set to 0 and written back.
									config.setInactivityTime(0);
									settingsService.setConfig(config);
								} catch (IOException e) {
									LOG.error("Cannot load and update general properties.", e);
								}
							}
						} catch (PersistencyException e) {
							LOG.error("Cannot load login service.", e);
						}

					}
					// The restart flag must be set before the exit so the application restarts
					// instead of just closing.
					MainController.INSTANCE.setRestart(true);
					ExitApplicationController.INSTANCE.performExit();

				}, "button-started", EnumSettingsLangData.RESTART_NOW),

				new ButtonDesc(event -> {
					// Cancelling leaves both the list and the store unchanged; for a first login
					// the edit view has already closed, so that login is dropped.
					ControllerHelper.INSTANCE.getMainController().closeModal();
				}, "button-started", EnumSettingsLangData.BUTTON_CANCEL) });

		genericMessageBox.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.RESTART_REQUIRED_DIALOG_MESSAGE));
		ControllerHelper.INSTANCE.getMainController()
				.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
						EnumSettingsLangData.RESTART_REQUIRED_DIALOG_TITLE), genericMessageBox.getNode(), false);
	}

}
