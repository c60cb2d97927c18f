/*
 * Settings panel for the receiver used to reach meters: the user picks one of three receiver
 * types, enters or searches a Bluetooth MAC, reads firmware versions, updates RDC Motion firmware
 * and, for a TW MDC, changes device passwords, the Wi-Fi password and the BT PIN. load builds the
 * whole node tree and ends with reset, which copies the stored CommunicationParameter into the
 * controls; the type selection listener then shows or hides controls. onOpen must come after load
 * because it hands contentNode, bottomController and keyboardPanel to the manager. apply writes
 * the selection back after isRestartRequired compares it with the stored MDC flag. Device calls
 * run on ThreadUtils worker threads and return to the UI through Platform.runLater or
 * UiThreadUtil, and every MDC call opens a new connection from the stored DeviceSecurityParameter
 * through getAppLayerMdc.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumBtrOhType;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.FirmwareUpdateRdcMotionRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.AbstractDialogToolFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogSearchDevice;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.MacAdressTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.IOException;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Serves the settings manager through the ISettingsPanel lifecycle, and DialogSearchDevice through
 * onDeviceSelected, which copies the chosen module's address into the MAC field.
 */
public final class PanelReceiver implements ISettingsPanel, DialogSearchDevice.ISearchDeviceListener {

	private static final String BUTTON_STD_LIGHT = "button-std-light";

	/**
	 * Style class shared by the panel's own keyboard area and by the keyboard areas built inside
	 * each password popup.
	 */
	private static final String KEYBOARD_PANEL = "keyboard-panel";

	private static final Logger LOG = LoggerFactory.getLogger(PanelReceiver.class);

	/**
	 * Stays null until onOpen; back() relies on it.
	 */
	private ISettingsManager manager;

	/**
	 * Holds exactly the three items added in load; its selection drives control visibility and
	 * which flags apply() stores.
	 */
	private IzarComboBox<EnumBtrOhType> receiverType;

	private Label bluetoothLabel;

	/** MAC of BTR */
	private MacAdressTextField btrAddrMac;

	/**
	 * Root node built by load; isRestartRequired treats null as "panel never built" and skips its
	 * check.
	 */
	private BorderPane contentNode;

	/**
	 * Keyboard area under the bottom controller; onOpen fills it with the hex-digit keyboard for
	 * MAC entry.
	 */
	private VBox keyboardPanel;

	private Button showFwButton;

	private Button searchButton;

	/**
	 * Shown only while the RDC Motion Bluetooth receiver is selected.
	 */
	private TouchButton updateFirmware;

	/**
	 * This and the next four MDC buttons are shown only while the TW MDC receiver is selected.
	 */
	private TouchButton mdcFwupgrade;

	private TouchButton mdcWifi;

	private TouchButton mdcBTpin;

	private TouchButton mdcChangePW;

	private TouchButton mdcAdminPW;

	/**
	 * Shown when TW MDC is selected and no MDC password is stored; changeDialog hides it after a
	 * user password change succeeds.
	 */
	private HBox warningNoPasswordForMdcSet;

	private BottomDefaultController bottomController;
	
	/**
	 * Set in load; both password popups build their message boxes with it, so they need load to
	 * have run.
	 */
	private AbstractDialogToolFactory factory;

	@Override
	public boolean apply() throws IOException {
		// Must run before setConfig: it compares the selection with the still-stored isMdcTW flag,
		// and after saving the two would always match, so the restart dialog would never appear.
		isRestartRequired();
		ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
		CommunicationParameter params = settings.getConfig(new CommunicationParameter());
		params.setAddrBtrType(receiverType.getSelectedItem().getPhyLayer());
		// trimToEmpty turns null into "" and drops surrounding blanks, so a cleared field is
		// stored as an empty MAC.
		params.setAddrBtrMac(StringUtils.trimToEmpty(btrAddrMac.getText()));
		// Both flags come from the one selection, so at most one of them is saved as true; reset
		// depends on that when it picks the item back.
		params.setRdcMotion(receiverType.getSelectedItem() == EnumBtrOhType.RECEIVER_DM_RDC_MOTION_BT);
		params.setMdcTW(receiverType.getSelectedItem() == EnumBtrOhType.RECEIVER_TW_MDC);
		settings.setConfig(params);
		return true;
	}

	@Override
	public void back() {
		manager.showSettingsHome();
	}

	public void handButtonFwAction() {
		// The MAC and type are read on the calling thread and only these copies reach the worker,
		// so the worker never reads the controls.
		String macAddress = btrAddrMac.getText();
		boolean rdcMotion = receiverType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION;
		boolean isMdc = receiverType.getSelectedItem() == EnumBtrOhType.RECEIVER_TW_MDC;
		// Worker thread: an MDC is asked through its application layer, any other receiver through
		// the primary module service; the result is shown in a dialog on the FX thread.
		final Thread thread = ThreadUtils.INSTANCE.createThread(() -> {

			// Starts empty so that every failure path ends in the "no version" message box.
			String firmwareVersion = "";
			if (isMdc) {
                try {
                    // A failure here is caught by the outer catch and leaves the version empty.
                    IApplicationlayerMdc appLayerMdc = getAppLayerMdc();
                    ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
                    boolean goOn = true;
                    // Retries getFirmwareVersion until it succeeds or the password popup returns
                    // false; each LoginException asks for a new MDC password, and the loop ends
                    // with an empty version if the user declines.
                    while (goOn) {
						try {
							firmwareVersion = appLayerMdc.getFirmwareVersion();
							break;
						} catch (LoginException e) {
							BorderPane borderPane = new BorderPane();
							ConfigurationGridPane configGridpane = new ConfigurationGridPane();
							borderPane.setCenter(configGridpane);
							Label newPasswordLable = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
									EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD));
							TouchPasswordField passwordField = new TouchPasswordField(false);
							configGridpane.add(newPasswordLable, 0, 0);
							configGridpane.add(passwordField, 1, 0);

							final VBox keyBoard = new VBox();
							keyBoard.getStyleClass().add(KEYBOARD_PANEL);
							borderPane.setBottom(keyBoard);
							// keyboard binding
							passwordField.focusedProperty().addListener((value, oldValue, newValue) -> {
								if (Boolean.TRUE.equals(newValue)) {
									keyBoard.setVisible(true);
									keyBoard.setManaged(true);
									KeyBoardUtils.INSTANCE.showKeyboard(keyBoard, EnumKeyboardFormat.COMPACT);

								} else {
									keyBoard.setVisible(false);
									keyBoard.setManaged(false);
								}
							});

							// The popup's return value decides whether the loop retries with the
							// entered password or stops.
							goOn = threadPopupHandler.showPopup(passwordField,
									I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
											EnumLangData.TOUR_ENTER_MDC_PASSWORD),
									"", true, borderPane);

							if (goOn) {
								try {
									// If reading the settings fails, the app layer keeps its old
									// password for the retry; if only the save fails, the app
									// layer already has the new password and the retry uses it.
									String password = passwordField.getText();
									// store in settings
									DeviceSecurityParameter config = ServicesImpl.INSTANCE.getSettingsService()
											.getConfig(new DeviceSecurityParameter());
									config.setMdcPassword(password);
									appLayerMdc.getParams().setPassword(password);
									ServicesImpl.INSTANCE.getSettingsService().setConfig(config);
								} catch (IOException ex) {
									LOG.error(ex.getMessage(), ex);
								}
							}
						}
                    }

                } catch (Exception e) {
                    LOG.error(e.getMessage(), e);
                }
			} else {
				// Only the Bluetooth layer gets a physical layer and address set; the module type
				// follows the RDC Motion check made before the thread started.
				final PrimaryModule module = new PrimaryModule();
				if (receiverType.getSelectedItem().getPhyLayer() == EnumPhysicalLayer.BLUETOOTH) {
					module.setPhysicalLayer(EnumPrimaryPhysicalLayer.BT);
					module.setAddress(macAddress);
				}

				if (rdcMotion) {
					module.setType(EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION);
				} else {
					module.setType(EnumPrimaryModuleType.RECEIVER_DM_BTR);
				}
				try {
					// An IOException is logged at debug level only and leaves the version empty.
					firmwareVersion = PrimaryModuleService.INSTANCE.getDefaultPrimaryModuleMngService().getFirmwareVersion(module);
				} catch (IOException ex) {
					LOG.debug(ex.getMessage(), ex);
				}
			}
			// Copied into an effectively final variable so the runLater lambda can capture it.
			final String firmware = firmwareVersion;
			// The message boxes are built on the FX thread, whichever branch produced the version.
			Platform.runLater(() -> {
				if (StringUtils.isEmpty(firmware)) {
					final String message =  I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumSettingsLangData.COM_NO_VERSION);
					// With no version the same localized text serves as both title and message.
					ViewManager.INSTANCE.showOKMessageBox(message, message, null);
				} else {
					ViewManager.INSTANCE.showOKMessageBox(
							I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
									EnumI18nSettings.FURTHER_INFORMATION_OPTO_DESC),
							firmware, null);
				}
			});
		});
		thread.start();
	}
	
	public void handleSearchButtonAction() {
		// The search is limited to the selected item's primary module type; a chosen device comes
		// back through onDeviceSelected.
		DialogSearchDevice dialog = new DialogSearchDevice(receiverType.getSelectedItem().getPrimaryType(), this);
		dialog.exeucte();
	}

	@Override
	public boolean isAllowed(final ILicenseHelperService service) {
		return true;
	}

	@Override
	public void load() throws IOException {
		contentNode = new BorderPane();
		final VBox topVBox = new VBox();
		contentNode.setTop(topVBox);
		topVBox.getStyleClass().add("light-content-color");
		topVBox.setAlignment(Pos.CENTER_LEFT);
		topVBox.setPadding(new Insets(7.0, 20.0, 7.0, 20.0));
		topVBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
				EnumI18nSettings.SETTINGS_RECEIVER_TITLE)));
		
		final ScrollPane centerScroll = new ScrollPane();
		BorderPane center = new BorderPane();
		contentNode.setCenter(centerScroll);
		final VBox centerVBox = new VBox();
		center.setCenter(centerVBox);
		centerScroll.setContent(center);
		centerVBox.getStyleClass().add("light-content");
		centerVBox.setSpacing(10.0);
		centerVBox.setPadding(new Insets(10.0, 10.0, 10.0, 10.0));
		centerScroll.setFitToWidth(true);
		centerScroll.setFitToHeight(true);
		final GridPane gridPane = new GridPane();
		centerVBox.getChildren().add(gridPane);

		gridPane.setHgap(10.0);
		gridPane.setVgap(10.0);
		// Only the first column is constrained: at least 100 pixels wide and 40 percent of the
		// grid width.
		final ColumnConstraints constraints = new ColumnConstraints();
		constraints.setMinWidth(100.0);
		constraints.setPercentWidth(40);
		gridPane.getColumnConstraints().add(constraints);

		// receiver type selection
		final Label receiverLab = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.COM_RECEIVER_TYPE));
		receiverLab.setId("receiverTypeLabel");
		receiverLab.setWrapText(true);
		GridPane.setColumnIndex(receiverLab, 0);
		GridPane.setRowIndex(receiverLab, 0);
		gridPane.getChildren().add(receiverLab);
		receiverLab.setWrapText(true);

		receiverType = new IzarComboBox<>();
		receiverType.setId("receiverType");

		receiverType.addItems(EnumBtrOhType.RECEIVER_DM_BTR_BT);
		receiverType.addItems(EnumBtrOhType.RECEIVER_DM_RDC_MOTION_BT);
		receiverType.addItems(EnumBtrOhType.RECEIVER_TW_MDC);
		gridPane.getChildren().add(receiverType);
		GridPane.setColumnIndex(receiverType, 1);
		GridPane.setRowIndex(receiverType, 0);

		// Visibility rules. Example: RDC Motion shows the MAC row, search and firmware update, and
		// hides the MDC buttons and the warning; TW MDC hides the MAC row and search, shows the
		// MDC buttons, and shows the warning only when the stored MDC password is empty. Each
		// setVisible has a matching setManaged so hidden controls leave no gap.
		receiverType.selectedItemProperty().addListener((value, oldValue, newValue) -> {
			boolean isMdc = newValue == EnumBtrOhType.RECEIVER_TW_MDC;
			boolean isMotion = newValue == EnumBtrOhType.RECEIVER_DM_RDC_MOTION_BT;
			bluetoothLabel.setVisible(!isMdc);
			bluetoothLabel.setManaged(!isMdc);
			btrAddrMac.setVisible(!isMdc);
			btrAddrMac.setManaged(!isMdc);
			updateFirmware.setVisible(isMotion);
			updateFirmware.setManaged(isMotion);
			searchButton.setVisible(!isMdc);
			searchButton.setManaged(!isMdc);
			// If reading the settings fails, the error is logged and the warning keeps its
			// previous state.
			try {
				DeviceSecurityParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
				boolean noMdcPasswordSet = isMdc && StringUtils.isEmpty(config.getMdcPassword());
				warningNoPasswordForMdcSet.setVisible(noMdcPasswordSet);
				warningNoPasswordForMdcSet.setManaged(noMdcPasswordSet);
			} catch (IOException ex) {
				LOG.error(ex.getMessage());
			}
			mdcFwupgrade.setVisible(isMdc);
			mdcWifi.setVisible(isMdc);
			mdcBTpin.setVisible(isMdc);
			mdcChangePW.setVisible(isMdc);
			mdcAdminPW.setVisible(isMdc);
			mdcFwupgrade.setManaged(isMdc);
			mdcWifi.setManaged(isMdc);
			mdcBTpin.setManaged(isMdc);
			mdcChangePW.setManaged(isMdc);
			mdcAdminPW.setManaged(isMdc);
		});

		// bluetooth address
		bluetoothLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.COM_ADDR_TYPE_BT));
		bluetoothLabel.setWrapText(true);
		gridPane.add(bluetoothLabel, 0, 1);

		btrAddrMac = new MacAdressTextField(false);
		btrAddrMac.setId("macAddr");
		// Validity is recomputed on every edit; an empty field counts as valid, so a MAC is not
		// mandatory.
		btrAddrMac.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> value, final String oldValue, final String newValue) {
				btrAddrMac.validProperty().set(btrAddrMac.isEmptyOrValid());
			}

		});
		gridPane.add(btrAddrMac, 1, 1);

		// Scan button
		searchButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumLangData.BUTTON_SEARCH));
		searchButton.setMaxWidth(Double.MAX_VALUE);
		searchButton.setWrapText(true);
		searchButton.setId("actionSearch");
		searchButton.getStyleClass().add(BUTTON_STD_LIGHT);
		searchButton.setOnMouseClicked(event -> {
			handleSearchButtonAction();
		});
		final ImageView imv = new ImageView();
		final Image img = ImageLoader.getImage("/icon/search.png");
		imv.setImage(img);
		searchButton.setGraphic(imv);
		centerVBox.getChildren().add(searchButton);
		
		// warning no password for MDC set
		warningNoPasswordForMdcSet = new HBox();
		warningNoPasswordForMdcSet.setSpacing(10);
		warningNoPasswordForMdcSet.setPadding(new Insets(10));
		warningNoPasswordForMdcSet.setAlignment(Pos.CENTER);
		centerVBox.getChildren().add(warningNoPasswordForMdcSet);
		warningNoPasswordForMdcSet.setVisible(false);
		warningNoPasswordForMdcSet.setManaged(false);
		warningNoPasswordForMdcSet.getStyleClass().add("status-info-warn");
		Label warningNoUserPwd = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_NO_USER_PWD_SET));
		warningNoUserPwd.setId("warningNoUserPwd");
		warningNoUserPwd.setWrapText(true);
		final ImageView imgWarn = new ImageView();
		imgWarn.setFitHeight(32);
		imgWarn.setFitWidth(32);
		ImageLoader.loadSvgImage(imgWarn, "/images/home/warning");
		imgWarn.setId("imgWarn");

		// button - show fw info
		showFwButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.COM_SHOW_FW));
		showFwButton.setMaxWidth(Double.MAX_VALUE);

		showFwButton.setId("actionFwVersion");
		showFwButton.getStyleClass().add(BUTTON_STD_LIGHT);
		showFwButton.setOnMouseClicked(event -> {
			handButtonFwAction();
		});
		showFwButton.setWrapText(true);
		centerVBox.getChildren().add(showFwButton);
		
		// Opens the RDC Motion firmware file chooser through runFwUpdateMotion.
		updateFirmware = new TouchButton();
		updateFirmware.setMaxWidth(Double.MAX_VALUE);
		updateFirmware.setWrapText(true);
		updateFirmware.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.RDC_MOTION_UPDATE_FW_BTN));
		updateFirmware.getStyleClass().add(BUTTON_STD_LIGHT);
		updateFirmware.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				runFwUpdateMotion();
			}
		});
		centerVBox.getChildren().add(updateFirmware);

		warningNoPasswordForMdcSet.getChildren().addAll(imgWarn, warningNoUserPwd);

		/** button - MDC firmware upgrade */
		mdcFwupgrade = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.MDC_FW_UPGRADE));
		mdcFwupgrade.setMaxWidth(Double.MAX_VALUE);
		mdcFwupgrade.setId("mdcFwupgrade");
		centerVBox.getChildren().add(mdcFwupgrade);
		mdcFwupgrade.getStyleClass().add(BUTTON_STD_LIGHT);
		// Opens the admin password popup in non-change mode; its OK button calls fwUpgrade
		// directly instead of opening a second dialog.
		mdcFwupgrade.setOnAction(event -> {
			handlePasswordPopup(EnumSettingsLangData.MDC_FW_UPGRADE, false);

			try {
				final IFsDialogUtil fsDialogUtil = UtilityHelper.INSTANCE.getFsDialogUtil();
				fsDialogUtil.chooseFile(ControllerHelper.INSTANCE.getMainController().getWindow(), 
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_FW_UPGRADE), 
						null, FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, file -> { 
			
						});
			} catch (IOException e) {
				LOG.error("Could not load file!", e);
			}
		});

		/** button - MDC change wifi */
		mdcWifi = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.MDC_CHANGE_WIFI));
		mdcWifi.setMaxWidth(Double.MAX_VALUE);
		mdcWifi.setId("mdcWifi");
		centerVBox.getChildren().add(mdcWifi);
		mdcWifi.getStyleClass().add(BUTTON_STD_LIGHT);
		// Change mode: the admin password entered first is passed to changeDialog as
		// currentAdminPassword. The next three buttons use the same path.
		mdcWifi.setOnAction(event -> {
			handlePasswordPopup(EnumSettingsLangData.MDC_CHANGE_WIFI, true);
		});
		mdcWifi.setDisable(true);

		/** button - MDC change BTPin */
		mdcBTpin = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.MDC_CHANGE_BTPIN));
		mdcBTpin.setMaxWidth(Double.MAX_VALUE);
		mdcBTpin.setId("mdcBTpin");
		centerVBox.getChildren().add(mdcBTpin);
		mdcBTpin.getStyleClass().add(BUTTON_STD_LIGHT);
		mdcBTpin.setOnAction(event -> {
			handlePasswordPopup(EnumSettingsLangData.MDC_CHANGE_BTPIN, true);
		});
		mdcBTpin.setDisable(true);

		/** button - MDC change devicePW */
		mdcChangePW = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.MDC_CHANGE_USERPWD));
		mdcChangePW.setMaxWidth(Double.MAX_VALUE);

		mdcChangePW.setId("mdcChangePW");
		centerVBox.getChildren().add(mdcChangePW);
		mdcChangePW.getStyleClass().add(BUTTON_STD_LIGHT);
		mdcChangePW.setOnAction(event -> {
			handlePasswordPopup(EnumSettingsLangData.MDC_CHANGE_USERPWD, true);
		});
		mdcChangePW.setDisable(true);

		mdcAdminPW = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.MDC_CHANGE_ADMINPWD));
		mdcAdminPW.setMaxWidth(Double.MAX_VALUE);
		mdcAdminPW.setId("mdcAdminPW");
		centerVBox.getChildren().add(mdcAdminPW);
		mdcAdminPW.getStyleClass().add(BUTTON_STD_LIGHT);
		mdcAdminPW.setOnAction(event -> {
			handlePasswordPopup(EnumSettingsLangData.MDC_CHANGE_ADMINPWD, true);
		});
		mdcAdminPW.setDisable(true);

		// Must be set before any popup opens, which is why onOpen and the buttons depend on load.
		factory = DefaultDialogToolFactoryImpl.INSTANCE;
		bottomController = new BottomDefaultController();
		VBox bottom = new VBox();
		bottom.getChildren().add(bottomController);

		// Filled only in onOpen, with the hex-digit keyboard used for MAC entry.
		keyboardPanel = new VBox();
		keyboardPanel.getStyleClass().add(KEYBOARD_PANEL);
		bottom.getChildren().add(keyboardPanel);
		contentNode.setBottom(bottom);

		// Loads the stored values and, through the selection listener, sets the initial
		// visibility.
		reset();
	
	}

	@Override
	public void onClose(final ISettingsManager manager) {
		reset();
	}

	@Override
	public void onDeviceSelected(PrimaryModule module, EnumPrimaryModuleType type) {
		if (module != null) {
			btrAddrMac.setTextAndFormat(module.getAddress());
		}
	}

	@Override
	public void onOpen(final ISettingsManager manager) {
		this.manager = manager;
		manager.setCurrentUiNode(contentNode);
		bottomController.setSettingsPanel(this);
		KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT_DIGITS_HEX);
		btrAddrMac.requestFocus();			
	}

	@Override
	public void reset() {
		try {
			ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
			CommunicationParameter params = settings.getConfig(new CommunicationParameter());
			if (params.getAddrBtrType() == EnumPhysicalLayer.BLUETOOTH) {
				btrAddrMac.setTextAndFormat(params.getAddrBtrMac());
			} else {
				btrAddrMac.setText("");
			}

			boolean isRdcMotion = params.isRdcMotion();
			boolean isMdc = params.isMdcTW(); 
			if (isRdcMotion) {
				receiverType.setSelectedItem(EnumBtrOhType.RECEIVER_DM_RDC_MOTION_BT);
			} else if (isMdc) {
				receiverType.setSelectedItem(EnumBtrOhType.RECEIVER_TW_MDC);
			} else {
				receiverType.setSelectedItem(EnumBtrOhType.RECEIVER_DM_BTR_BT);
			}
		} catch (IOException ex) {
			// Only the message is logged; the controls keep whatever they held before.
			LOG.error(ex.getMessage());
		}
	}

	@Override
	public boolean backToMainPanel() {
		return false;
	}

	/**
	 * Builds the connection settings from the MAC field as it stands (the value apply() has not
	 * necessarily saved yet), fixed to Bluetooth and the RDC Motion protocol, with the stored read
	 * sleep time. The chosen file then goes to a FirmwareUpdateRdcMotionRunner inside a modal
	 * progress dialog.
	 */
	private void runFwUpdateMotion() {
		try {
			CommunicationParameter comParams = ServicesImpl.INSTANCE.getSettingsService()
					.getConfig(new CommunicationParameter());

			ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
			settings.setPhysicalAddress(btrAddrMac.getText());
			settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
			settings.setProtocolLayer(EnumProtocolLayer.BTR_RDC_MOTION);
			settings.setCommunicationLayer(EnumCommunicationLayer.NONE);
			// The sleep time is the only value taken from the stored communication settings.
			settings.setSleepTime(comParams.getSleepTimeRead());
			settings.setBufferSize(99999);

			final IFsDialogUtil fsDialogUtil = UtilityHelper.INSTANCE.getFsDialogUtil();
			fsDialogUtil.chooseFile(ControllerHelper.INSTANCE.getMainController().getWindow(), "Choose FW", "*.img",
					FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, new IFsDialogCallback() {

						@Override
						public void newFileSelect(File newFile) {
							// A null file, meaning no selection, starts no update.
							if (newFile != null) {
								final FirmwareUpdateRdcMotionRunner runner = new FirmwareUpdateRdcMotionRunner(newFile, settings);
								final IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner);
								dialog.execute();
							}
						}
					}, "*.img", "seimg", ".secimg");
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}

	/**
	 * Shows a modal asking for the MDC admin password; OK closes it first. In change mode the
	 * password is forwarded to changeDialog; otherwise only MDC_FW_UPGRADE triggers a device call,
	 * and every other title does nothing. Cancel closes the modal through
	 * handleCancelButtonAction.
	 */
	public void handlePasswordPopup(final EnumSettingsLangData data, final boolean changePopup) {
		final EnumSettingsLangData title = data;
		final GridPane gridPane = new GridPane();
		gridPane.setAlignment(Pos.CENTER);
		gridPane.setHgap(10);
		gridPane.setVgap(10);
		gridPane.setId("gridPane");
		gridPane.setPadding(new Insets(25, 25, 25, 25));

		// The label asks for the admin password, whatever title was passed.
		EnumSettingsLangData lableText = EnumSettingsLangData.MDC_ENTER_ADMIN_PWD;

		// enter admin password
		final Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", lableText));
		passwordLabel.setId("passwordLabel");
		gridPane.getChildren().add(passwordLabel);
		GridPane.setColumnIndex(passwordLabel, 0);
		GridPane.setRowIndex(passwordLabel, 1);

		// input password text field
		final TouchPasswordField passwordField = new TouchPasswordField(true);
		passwordField.setId("passwordField");
		gridPane.getChildren().add(passwordField);
		GridPane.setColumnIndex(passwordField, 0);
		GridPane.setRowIndex(passwordField, 2);
		passwordField.setPrefWidth(200);

		// The field counts as valid only while it holds text.
		passwordField.validProperty().bind(passwordField.textProperty().isNotEmpty());

		ButtonDesc okButtonDesc = ButtonDesc.createOkButton(event -> {
			ControllerHelper.INSTANCE.getMainController().closeModal();
			if (changePopup) {
				// Deferred with runLater so the second modal opens after the closeModal call above
				// has been handled.
				Platform.runLater(() -> changeDialog(title, passwordField.getText()));
			} else {
				try {
					// Unlike changeDialog, this call runs inside the button handler itself, not on
					// a worker thread; errors are only logged.
					IApplicationlayerMdc applicationLayerMdc = getAppLayerMdc();
					switch (title) {
					case MDC_FW_UPGRADE:
						applicationLayerMdc.fwUpgrade(null, passwordField.getText());
						break;
					default:
					}
				} catch (Exception e) {
					LOG.error(e.getMessage(), e);
				}
			}
		});
		final AbstractMessageBox messageBox = factory.createMessageBox(okButtonDesc,
				ButtonDesc.createCancelButton(event -> handleCancelButtonAction()));
		messageBox.getButton(okButtonDesc);
		final BorderPane borderPane = new BorderPane();
		// pane for dialogs

		borderPane.setCenter(gridPane);
		messageBox.setContent(borderPane);
		VBox.setVgrow(borderPane, Priority.ALWAYS);

		final VBox keyBoard = new VBox();
		keyBoard.getStyleClass().add(KEYBOARD_PANEL);
		borderPane.setBottom(keyBoard);
		// keyboard binding
		passwordField.focusedProperty().addListener((value, oldValue, newValue) -> {
			if (Boolean.TRUE.equals(newValue)) {
				keyBoard.setVisible(true);
				keyBoard.setManaged(true);
				KeyBoardUtils.INSTANCE.showKeyboard(keyBoard, EnumKeyboardFormat.COMPACT);
			} else {
				keyBoard.setVisible(false);
				keyBoard.setManaged(false);
			}
		});
		// The modal's title is the localized text of the passed key.
		ControllerHelper.INSTANCE.getMainController().showModal(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", title), messageBox.getNode(), false);
	}

	/**
	 * Asks for a new value twice and, on OK, sends it with the admin password to the MDC on a
	 * worker thread. The confirm field is valid only while its text equals the first field's, for
	 * example "abc" and "abd" make it invalid, and then OK does nothing and the dialog stays open.
	 * For the BT PIN the confirm row is hidden and skipped.
	 */
	public void changeDialog(EnumSettingsLangData data, final String currentAdminPassword) {
		final EnumSettingsLangData title = data;
		final GridPane gridPane = new GridPane();
		gridPane.setAlignment(Pos.CENTER);
		gridPane.setHgap(10);
		gridPane.setVgap(10);
		gridPane.setId("gridPane");
		gridPane.setPadding(new Insets(25, 25, 25, 25));

		// change password
		final Label passwordLabel;
		if(title == EnumSettingsLangData.MDC_CHANGE_BTPIN ) {
			// set password
			passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.MDC_CHANGE_BTPIN));
		} else {
			// set password
			passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.USR_PWD_PASSWORD));			
		}
		
		passwordLabel.setId("passwordLabel");
		gridPane.getChildren().add(passwordLabel);
		GridPane.setColumnIndex(passwordLabel, 0);
		GridPane.setRowIndex(passwordLabel, 1);

		// input password text field
		final TouchPasswordField passwordField = new TouchPasswordField(true);
		passwordField.setId("passwordField");
		gridPane.getChildren().add(passwordField);
		GridPane.setColumnIndex(passwordField, 1);
		GridPane.setRowIndex(passwordField, 1);
		passwordField.setPrefWidth(200);
		passwordField.validProperty().bind(passwordField.textProperty().isNotEmpty());

		// change confirm password label
		final Label confirmPasswordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.USR_PWD_PASSWORD_CONFIRM));
		confirmPasswordLabel.setId("confirmPasswordLabel");
		gridPane.getChildren().add(confirmPasswordLabel);
		GridPane.setColumnIndex(confirmPasswordLabel, 0);
		GridPane.setRowIndex(confirmPasswordLabel, 2);

		// input confirm text field
		final TouchPasswordField txtFieldConfirm = new TouchPasswordField(true);
		txtFieldConfirm.setId("txtFieldConfirm");
		gridPane.getChildren().add(txtFieldConfirm);
		GridPane.setColumnIndex(txtFieldConfirm, 1);
		GridPane.setRowIndex(txtFieldConfirm, 2);
		txtFieldConfirm.setPrefWidth(200);

		// is same password in both textfield
		txtFieldConfirm.textProperty().addListener((value, oldValue, newValue) -> {
			if (StringUtils.equals(txtFieldConfirm.getText(), passwordField.getText())) {
				txtFieldConfirm.validProperty().set(true);
			} else {
				txtFieldConfirm.validProperty().set(false);
			}
		});

		// is same password in both textfield
		passwordField.textProperty().addListener((value, oldValue, newValue) -> {
			if (StringUtils.equals(txtFieldConfirm.getText(), passwordField.getText())) {
				txtFieldConfirm.validProperty().set(true);
			} else {
				txtFieldConfirm.validProperty().set(false);
			}
		});

		// The forced true is overwritten as soon as the PIN is typed, because the listener
		// compares the empty confirm text with it; for example typing "1234" marks the confirm
		// invalid again, which is why the OK check also tests for the BT PIN title.
		if(title == EnumSettingsLangData.MDC_CHANGE_BTPIN) {
			confirmPasswordLabel.setVisible(false);
			txtFieldConfirm.setVisible(false);
			confirmPasswordLabel.setManaged(false);
			txtFieldConfirm.setManaged(false);
			txtFieldConfirm.validProperty().set(true); //valid property of first password field enough!
		}
		
		ButtonDesc okButtonDesc = ButtonDesc.createOkButton(event -> {
			final Thread thread = ThreadUtils.INSTANCE.createThread(() -> {
				// The check runs on the worker thread, using the validity the listeners last set.
				if (passwordField.validProperty().get() && (txtFieldConfirm.validProperty().get() || title == EnumSettingsLangData.MDC_CHANGE_BTPIN)) {
					String newPasswordValue = passwordField.getText();
					try {
						IApplicationlayerMdc applicationLayerMdc = getAppLayerMdc();
						switch (title) {
						case MDC_CHANGE_WIFI:
							applicationLayerMdc.setWifiPwd(newPasswordValue, currentAdminPassword);
							break;
						case MDC_CHANGE_BTPIN:
							applicationLayerMdc.setBtPin(newPasswordValue, currentAdminPassword);
							break;
						case MDC_CHANGE_USERPWD:
							applicationLayerMdc.setUserPassword(newPasswordValue, currentAdminPassword);
							// Only the user password is also stored locally, so later
							// getAppLayerMdc connections log in with it; the warning is hidden on
							// the UI thread.
							DeviceSecurityParameter config = ServicesImpl.INSTANCE.getSettingsService()
									.getConfig(new DeviceSecurityParameter());
							config.setMdcPassword(newPasswordValue);
							ServicesImpl.INSTANCE.getSettingsService().setConfig(config);
							
							UiThreadUtil.INSTANCE.runInUi(() -> {
								warningNoPasswordForMdcSet.setVisible(false);
								warningNoPasswordForMdcSet.setManaged(false);
							});
							
							break;
						case MDC_CHANGE_ADMINPWD:
							applicationLayerMdc.setAdminPassword(newPasswordValue, currentAdminPassword);
							break;
						default:

						}
						// Reached only when the device call and any local save have not thrown; on
						// failure the dialog stays open.
						ControllerHelper.INSTANCE.getMainController().closeModal();
					} catch (LoginException ex) {
						// A LoginException shows the failure popup on the UI thread; any other
						// exception is only logged.
						UiThreadUtil.INSTANCE.runInUi(() -> loginFailPopup(title));
						LOG.error("Login failed.", ex);
					}catch (Exception e) {
						LOG.error("Could not set password.", e);
					}
				}
			});
			thread.start();
		});
		final AbstractMessageBox messageBox = factory.createMessageBox(okButtonDesc,
				ButtonDesc.createCancelButton(event -> handleCancelButtonAction()));
		messageBox.getButton(okButtonDesc);
		final BorderPane borderPane = new BorderPane();
		borderPane.setCenter(gridPane);
		messageBox.setContent(borderPane);
		VBox.setVgrow(borderPane, Priority.ALWAYS);

		final VBox keyBoard = new VBox();
		keyBoard.getStyleClass().add(KEYBOARD_PANEL);
		borderPane.setBottom(keyBoard);
		// keyboard binding
		passwordField.focusedProperty().addListener((value, oldValue, newValue) -> {
			if (Boolean.TRUE.equals(newValue)) {
				keyBoard.setVisible(true);
				keyBoard.setManaged(true);
				KeyBoardUtils.INSTANCE.showKeyboard(keyBoard, EnumKeyboardFormat.COMPACT);
			} else {
				keyBoard.setVisible(false);
				keyBoard.setManaged(false);
			}
		});
		txtFieldConfirm.focusedProperty().addListener((value, oldValue, newValue) -> {
			if (Boolean.TRUE.equals(newValue)) {
				keyBoard.setVisible(true);
				keyBoard.setManaged(true);
				KeyBoardUtils.INSTANCE.showKeyboard(keyBoard, EnumKeyboardFormat.COMPACT);
			} else {
				keyBoard.setVisible(false);
				keyBoard.setManaged(false);
			}
		});

		ControllerHelper.INSTANCE.getMainController().showModal(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", title), messageBox.getNode(), false);
	}
	
	/**
	 * OK closes two modals, the failure box and the change dialog under it, and then reopens the
	 * admin password popup in change mode with the same title, so the user starts again from the
	 * admin password.
	 */
	private void loginFailPopup(final EnumSettingsLangData data) {
		final EnumSettingsLangData title = data;
		final GenericMessageBox box = new GenericMessageBox(false,
				new ButtonDesc((event) -> {
					ControllerHelper.INSTANCE.getMainController().closeModal();
					ControllerHelper.INSTANCE.getMainController().closeModal();
					UiThreadUtil.INSTANCE.runLater(() -> handlePasswordPopup(title, true));
				}, "button-ok", EnumLangData.BUTTON_OK));
		
		// Message and title are looked up by plain string keys, not enum constants.
		box.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "LOGIN_FAIL_DIALOG_MESSAGE"));
		ControllerHelper.INSTANCE.getMainController().showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "LOGIN_FAIL_DIALOG_TITLE"), box.getNode(), false);
	}

	/**
	 * Each call builds a new application layer from the MDC address and password stored at that
	 * moment, with the MDC SSL context, so a password saved just before is used by the next call.
	 */
	private IApplicationlayerMdc getAppLayerMdc() throws Exception {
		DeviceSecurityParameter deviceSecurityParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
		ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();
		communicationSettings.setIpAdress(deviceSecurityParameter.getMdcAddress());
		communicationSettings.setPassword(deviceSecurityParameter.getMdcPassword());
		IConnectionFactoryService connFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
		IApplicationlayerMdc applicationLayerMdc = connFactory.createAppLayer(IApplicationlayerMdc.class, null,
				communicationSettings);
		applicationLayerMdc.setSslContecxt(ServicesImpl.INSTANCE.getSslContextService()
				.getSslContext(ISslContextService.EnumSslContextType.MDC, null, null));
		return applicationLayerMdc;
	}

	/**
	 * Skipped before load, when the controls do not yet exist. A restart is asked for only when
	 * the MDC choice differs from the stored flag: switching between BTR and RDC Motion needs
	 * none, but moving to or from TW MDC does.
	 */
	private void isRestartRequired() {
		if (contentNode != null) {
			try {
				final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
				final CommunicationParameter communicationParameter = configService
						.getConfig(new CommunicationParameter());

				boolean isMdcSelected = receiverType.getSelectedItem() == EnumBtrOhType.RECEIVER_TW_MDC;
				boolean isRestartRequired = isMdcSelected != communicationParameter.isMdcTW();

				if (isRestartRequired) {
					final GenericMessageBox box = new GenericMessageBox(true,
							new ButtonDesc((event) -> {
								// Restart now sets the restart flag before exiting; restart later
								// only closes the dialog, and apply() then saves the settings
								// anyway.
								ControllerHelper.INSTANCE.getMainController().setRestart(true);

								ExitApplicationController.INSTANCE.performExit();
							}, "button-started", EnumSettingsLangData.RESTART_NOW),
							new ButtonDesc((event) -> {
								ControllerHelper.INSTANCE.getMainController().closeModal();
							}, "button-started", EnumSettingsLangData.RESTART_LATER));

					box.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumSettingsLangData.RESTART_REQUIRED_DIALOG_MESSAGE));
					ControllerHelper.INSTANCE.getMainController().showModal(
							I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
									EnumSettingsLangData.RESTART_REQUIRED_DIALOG_TITLE),
							box.getNode(), false);
				}

			} catch (final IOException ex) {
				// Failing to read the settings only logs a warning and shows no dialog.
				LOG.warn("Cannot get settings service.", ex);
			}
		}
	}

	/**
	 * Shared cancel action of both password popups: closes the modal and then refreshes the help
	 * section.
	 */
	public void handleCancelButtonAction() {
		ControllerHelper.INSTANCE.getMainController().closeModal();	
		ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
	}

}
