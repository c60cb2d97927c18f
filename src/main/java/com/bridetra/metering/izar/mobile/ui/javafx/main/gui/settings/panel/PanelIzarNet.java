/*
 * Shows the device's IZAR.NET registration state and offers the actions that change it: online
 * registration, offline registration through request and response files, repairing the broker
 * connection, unregistering, and exporting a capabilities update file. doInit builds a grid of
 * read-only labels and subscribes to IZAR_NET config changes, and reset refills those labels from
 * IzarNetParameter on the UI thread. The text of the url label is the state shared across the
 * panel: setStatus picks the connected or disconnected icon from it, and onDisplay binds every
 * menu button's enablement to whether it is empty. For offline registration, the dialog from
 * createOfflineActivationDialog leads either to handleCreateRequestFile, which writes
 * password-encrypted .req and .req2 files, or to handleResponseFile, which decrypts a .res or
 * .res2 file with the device key pair and performs the registration. doInit must run before
 * onDisplay, because the bindings read the url label that doInit creates.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.RegisterRequestV1;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.RegisterResponseV1;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils.RequestUtils;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils.ResponseUtils;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumG5Connection;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceKeyService;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.IMqttResponseManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.G5OfflineRegistionHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.AppUiManager;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.g5.IzarNetRegistrationController;
import com.bridetra.metering.izar.mobile.ui.javafx.g5.RegistrationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageResponse;

import izar.apache.commons.io.FileUtils;
import izar.apache.commons.net.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PublicKey;
import java.util.Properties;

import javafx.application.Platform;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

//CSOFF: IFCHeader
/**
 * JavaFX implementation of settings panel for IZAR.NET.
 */
public final class PanelIzarNet extends AbstractSettingsPanel implements ISettingsService.IChangeConfigListener {
	/** LOG. **/
	private static final Logger LOG = LoggerFactory.getLogger(PanelIzarNet.class);
	/**
	 * Root pane returned by getPanelNode; it is created in doInit, so it is null until the panel
	 * is initialised.
	 */
	private FlowPane node;
	private ImageView statusIcon;
	private Label statusLabel;
	private Label deviceUid;
	private Label fingerprint;
	/**
	 * Shows the broker URL. Its text being empty means "not registered" for setStatus and for the
	 * button bindings in onDisplay.
	 */
	private Label url;
	private Label alias;
	
	public PanelIzarNet() {
		super(true);
	}
	
	/**
	 * The panel has no editable inputs, only labels, so there is nothing to apply; every change
	 * happens through the menu actions.
	 */
	@Override
	public boolean apply() {
		return true;
	}
	
	/**
	 * Erstellt die dialog für eine offline Registrierung.
	 * @return MessageBox
	 */
	public GenericMessageBox createOfflineActivationDialog() {
		// Each of the three buttons closes this modal first, so the dialogs opened by
		// handleCreateRequestFile or handleResponseFile replace it and are not stacked on top of
		// it.
		GenericMessageBox genericMessageBox = new GenericMessageBox(false, 
				new ButtonDesc(event -> {
						ControllerHelper.INSTANCE.getMainController().closeModal();
						handleCreateRequestFile();
					},
					"button-started", 
					EnumSettingsLangData.NET_REGISTER_CREATE_REQ),
				new ButtonDesc(event -> {
						ControllerHelper.INSTANCE.getMainController().closeModal();
						handleResponseFile();
					}, 
					"button-started",
					EnumSettingsLangData.NET_REGISTER_IMPORT_RESP),
				new ButtonDesc(event -> {
						ControllerHelper.INSTANCE.getMainController().closeModal();
					}, 
					"button-cancel",
					EnumSettingsLangData.BUTTON_CANCEL));
		BorderPane border = new BorderPane();
		Label header = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.LICENSES_OFFLINE_TEXT));
		BorderPane.setAlignment(header, Pos.CENTER);
		border.setTop(header);
		border.setPadding(new Insets(5, 20, 40, 20));
		// The body lists three step texts. Each label gets its own ImageView because a JavaFX node
		// can have only one parent, while the single bullet Image can be shared by all of them.
		final VBox vBox = new VBox();
		final Image image = ImageLoader.getImage("enumeration_point.png");
		vBox.setFillWidth(true);
		final Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.NET_REGISTER_FIRST_STEP));
		label.setGraphic(new ImageView(image));
		vBox.getChildren().add(label);
		final Label label2 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.NET_REGISTER_SECOND_STEP));
		label2.setWrapText(true);
		// Only the second step wraps, at 750 pixels, so it can break into several lines; the first
		// and third stay on one line.
		label2.setMaxWidth(750);
		label2.setGraphic(new ImageView(image));
		vBox.getChildren().add(label2);
		final Label label3 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.NET_REGISTER_THIRD_STEP));
		vBox.getChildren().add(label3);
		label3.setGraphic(new ImageView(image));
		border.setCenter(vBox);
		genericMessageBox.setContent(border);
		return genericMessageBox;
	}
	
	@Override
	protected void doInit() throws IOException {
		node = new FlowPane();
		node.setHgap(10);
		node.setVgap(10);
		node.setPadding(new Insets(30, 30, 30, 30));
		BlockWidget widgetIzarNet = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.NET_SETTINGS_TITLE));
		widgetIzarNet.setPrefWidth(500);
		widgetIzarNet.setId("widgetIzarNet");
		node.getChildren().add(widgetIzarNet);

		final GridPane grid = new GridPane();
		widgetIzarNet.setCenter(grid);
		grid.setId("grid");
		grid.setAlignment(Pos.TOP_CENTER);
		grid.setHgap(10);
		grid.setVgap(10);
		grid.setPadding(new Insets(15, 15, 15, 15));
		
		statusIcon = new ImageView();
		grid.getChildren().add(statusIcon);
		GridPane.setColumnIndex(statusIcon, 0);
		GridPane.setRowIndex(statusIcon, 0);
		// Column 0 holds only the icon, and spanning rows 0 to 4 keeps it beside all five text
		// rows.
		GridPane.setRowSpan(statusIcon, 5);
		statusIcon.setId("statusIcon");
		statusIcon.setSmooth(true);
		statusIcon.setPreserveRatio(true);
		statusIcon.setFitHeight(96);

		statusLabel = new Label();
		grid.getChildren().add(statusLabel);
		statusLabel.setId("statusLabel");
		GridPane.setColumnIndex(statusLabel, 1);
		GridPane.setRowIndex(statusLabel, 0);
		// The status text spans the caption column and the value column, while rows 1 to 4 put a
		// caption in column 1 and its value in column 2.
		GridPane.setColumnSpan(statusLabel, 2);
	
		final Label deviceUidLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.DEVICE_UID));
		grid.getChildren().add(deviceUidLabel);
		deviceUidLabel.setId("deviceUidLabel");
		GridPane.setColumnIndex(deviceUidLabel, 1);
		GridPane.setRowIndex(deviceUidLabel, 1);

		deviceUid = new Label();
		grid.getChildren().add(deviceUid);
		deviceUid.setId("deviceUid");
		GridPane.setColumnIndex(deviceUid, 2);
		GridPane.setRowIndex(deviceUid, 1);
		
		final Label fingerprintLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.NET_SERVER_FINGERPRINT));
		grid.getChildren().add(fingerprintLabel);
		fingerprintLabel.setId("fingerprintLabel");
		GridPane.setColumnIndex(fingerprintLabel, 1);
		GridPane.setRowIndex(fingerprintLabel, 2);

		fingerprint = new Label();
		grid.getChildren().add(fingerprint);
		GridPane.setColumnIndex(fingerprint, 2);
		GridPane.setRowIndex(fingerprint, 2);
		fingerprint.setId("fingerprint");
		
		final Label urlLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.NET_URL));
		grid.getChildren().add(urlLabel);
		urlLabel.setId("urlLabel");
		GridPane.setColumnIndex(urlLabel, 1);
		GridPane.setRowIndex(urlLabel, 3);

		url = new Label();
		grid.getChildren().add(url);
		url.setId("url");
		GridPane.setColumnIndex(url, 2);
		GridPane.setRowIndex(url, 3);
		
		final Label aliasLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
				EnumSettingsLangData.NET_ALIAS));
		grid.getChildren().add(aliasLabel);
		aliasLabel.setId("aliasLabel");
		GridPane.setColumnIndex(aliasLabel, 1);
		GridPane.setRowIndex(aliasLabel, 4);

		alias = new Label();
		grid.getChildren().add(alias);
		alias.setId("alias");
		GridPane.setColumnIndex(alias, 2);
		GridPane.setRowIndex(alias, 4);

		size(node);
		// After this call, every IZAR_NET config change calls onChangeConfig, which runs reset to
		// refresh the labels.
		ServicesImpl.INSTANCE.getSettingsService().addChangeConfigListener(EnumConfigPart.IZAR_NET, this);
		
		// Three constraints match the three grid columns. Only the caption column gets a minimum
		// width of 90, so the captions are not squeezed when the values are long.
		ColumnConstraints col1 = new ColumnConstraints();
		ColumnConstraints col2 = new ColumnConstraints();
		ColumnConstraints col3 = new ColumnConstraints();
		col2.setMinWidth(90);
		grid.getColumnConstraints().addAll(col1, col2, col3);
		// Must come after every label above is created, because reset and setStatus write into
		// them.
		reset();
	}
	
	@Override
	public EnumSettingsLangData getDescription() {
		return EnumSettingsLangData.NET_DESC;
	}
	
	@Override
	public String getHelpSection() {
		return "IZAR_Net";
	}
	
	@Override
	public javafx.scene.image.Image getIcon() {
		return ImageLoader.getImage("settings/mdm.png");
	}
	
	@Override
	public EnumSettingsLangData getPanelI18nName() {
		return EnumSettingsLangData.NET_TITLE;
	}
	
	@Override
	public Pane getPanelNode() {
		return node;
	}
	
	@Override
	public EnumSubScreenUID getSubScreen() {
		return EnumSubScreenUID.SETTINGS_IZARNET;
	}
	
	/**
     * 
     * handle the register IZAR.NET server action.
     */
	public void handleButtonRegAction() {
		// Starts an online registration for the target device. The alias is trimmed, so a null
		// alias becomes "". The repair flag is false and no URL is passed. A failed config read is
		// only logged and the user sees no message.
		try {
			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			IzarNetParameter izarNetParams = configService.getConfig(new IzarNetParameter());
		    String deviceUidStr = configService.getTargetDevice().getDeviceId();
		    String aliasStr = StringUtils.trimToEmpty(izarNetParams.getAlias());
		    IDeviceKeyService deviceKeyService = ServicesImpl.INSTANCE.getDeviceKeyService();
			IzarNetRegistrationController reg = new IzarNetRegistrationController(
	    			deviceKeyService.getDeviceKeyPairs(), 
	    			configService.getDcType(),
	    			false,
	    			null); 
	    	reg.start(deviceUidStr, aliasStr);
		} catch (IOException ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}
	
	/**
     * 
     * handle the repair MQTT broker connection.
     */
	private void handleButtonRepair() {
		// Same as handleButtonRegAction except for the last two arguments: the repair flag is true
		// and the URL comes from ImpExpParameter through getNetUrl, which can be null if that read
		// failed.
		try {
			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			IzarNetParameter izarNetParams = configService.getConfig(new IzarNetParameter());
		    String deviceUidStr = configService.getTargetDevice().getDeviceId();
		    String aliasStr = StringUtils.trimToEmpty(izarNetParams.getAlias());
		    IDeviceKeyService deviceKeyService = ServicesImpl.INSTANCE.getDeviceKeyService();
			IzarNetRegistrationController reg = new IzarNetRegistrationController(
					deviceKeyService.getDeviceKeyPairs(), 
	    			configService.getDcType(),
	    			true, 
	    			getNetUrl()); 
	    	reg.start(deviceUidStr, aliasStr);
		} catch (IOException ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}
	/**
	 * Liest die Izar.NET url aus den Einstellungen.
	 * @return  url
	 */
	private String getNetUrl() {
		// Returns null rather than throwing when the import/export settings cannot be read, so
		// callers must accept a null URL.
		String ret = null;
		try {
			final ImpExpParameter impExpParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
			ret = impExpParameter.getIzarNetUrl();
		} catch (IOException ex) {
			LOG.error(ex.getMessage(), ex);
		}
		return ret;
	}
	/**
	 * 
     * handle the offline registration to Izar.NET
	 */
	public void handleButtonRegOfflineAction() {
		// Only opens the modal; the actual work starts from that dialog's buttons.
		GenericMessageBox genericMessageBox = createOfflineActivationDialog();
		ControllerHelper.INSTANCE.getMainController().showModal(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_OFFLINE_TITLE), 
				genericMessageBox.getNode(), true);
	}

	/**
     * 
     * handle unregister server action.
     */
	public void handleButtonUnregAction() {
		// Asks for confirmation first. Cancel leaves everything unchanged, and OK shows a progress
		// modal and then starts the unregistration.
		ControllerHelper.INSTANCE.getMainController()
			.showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_UNREGISTER),
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_UNREGISTER_ASK),
					new IMessageBoxCallBack() {
						@Override
						public void clickOnCancel() {
							// Cancel was clicked. Do nothing
						}
						@Override
						public void clickOnOK() {
							// OK was clicked. Do process
							UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().showModalProgressIndicator(
									I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_UNREGISTER), 
									I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_CLEAR_TITLE)));
							// The modal is closed by a listener on this property. A JavaFX change
							// listener fires only when the value really changes, so the modal
							// closes once the value moves away from false; setting false again
							// would not close it.
							BooleanProperty booleanProperty = new SimpleBooleanProperty(false);
							// The listener is attached before performUnregister receives the
							// property, so a change made during that call is not missed.
							booleanProperty.addListener((observable, oldValue, newValue) -> ControllerHelper.INSTANCE.getMainController().closeModal());
							RegistrationUtils.INSTANCE.performUnregister(booleanProperty);
						}
					});
	}

	/** 
     * 
     * handle the creation of the offline request file.
     */
	public void handleCreateRequestFile() {
		// A null directory means the chooser was cancelled and nothing happens. Otherwise the
		// device id, alias and public key are read right away, but the files are written only when
		// the password dialog is confirmed.
		IFsDialogUtil dialogUtil = null;
		try {
		     dialogUtil = UtilityHelper.INSTANCE.getFsDialogUtil();
			dialogUtil.chooseDirectory(AppUiManager.INSTANCE.getPrimaryStage().getScene().getWindow(), 
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
							EnumSettingsLangData.NET_REGISTER_REQ_TITLE),
					FilesParameter.EnumDirectoryContext.TOUR_EXPORT,
					targetDirectory -> {
		                // directory was chosen
		                if (targetDirectory != null) {
		                    try {
		                    	ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
		                    	IzarNetParameter paramNet = settingsService.getConfig(new IzarNetParameter());
		                    	// The .req file uses this single key pair's public key, while the
		                    	// .req2 file below is built from the full getDeviceKeyPairs set.
		                    	PublicKey publicKey = ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPair().getPublic();
		                    	final String deviceId = settingsService.getTargetDevice().getDeviceId();
		                    	final TouchPasswordField passField = new TouchPasswordField(false);
		                    	passField.setId("passField");
		                    	final ButtonDesc createOkButton = ButtonDesc.createOkButton(event -> {
											ControllerHelper.INSTANCE.getMainController().closeModal();
											try {
												RegisterRequestV1 request = RequestUtils.INSTANCE.createRequest(deviceId, paramNet.getAlias(), publicKey);
												// The password is read when OK is clicked, not when
												// the dialog is built, so it is whatever the user
												// typed last.
												byte[] requestData = RequestUtils.INSTANCE.encryptRequest(request, passField.getText());
												String requestFilePath = targetDirectory.getAbsolutePath()
														+ File.separator + deviceId + ".req";
												FileUtils.writeByteArrayToFile(new File(requestFilePath), requestData);
												// The two empty strings and the fixed MDC type are
												// used for the .req2 file, whatever DC type the
												// settings hold; online registration uses
												// configService.getDcType() instead.
												ByteArrayOutputStream requestV1 = IzarNetRegistrationController.createRequestV1(
														"", "", paramNet.getAlias(),
														ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPairs(),
														DmEnumDcType.MDC, deviceId);
												byte[] encryptRequest = G5OfflineRegistionHelper.encryptRequest(requestV1, passField.getText());
												final String reqV2Path = targetDirectory.getAbsolutePath()
														+ File.separator + deviceId + ".req2";
												File reqV2 = new File(reqV2Path);
												ServicesImpl.INSTANCE.getFileUtils().createFile(reqV2);
                                                FileUtils.writeByteArrayToFile(reqV2, encryptRequest);
												// Shown only after both files are written. If the
												// second write fails, the .req file is left without
												// its .req2 partner, and the error is only logged.
												showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
														EnumSettingsLangData.LICENSES_OFFLINE_REQUEST_FILE_CREATED_TITLE),
														I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
																EnumSettingsLangData.NET_STATUS_OK_EXPORTED));
                                            } catch (IOException | GeneralSecurityException e) {
												LOG.error("Cannot create registration files.", e);
											}
									});
									final GenericMessageBox enterPassswordDialog = new GenericMessageBox(true,
											createOkButton,
											ButtonDesc.createCancelButton(event -> ControllerHelper.INSTANCE.getMainController().closeModal()));
									enterPassswordDialog.setContent(passField);
									// OK stays disabled while the password field is empty, so this
									// button never encrypts with an empty password.
									enterPassswordDialog.getButton(createOkButton).disableProperty().bind(passField.lengthProperty().isEqualTo(0));
	                      			// The modal is posted through runLater instead of being shown
	                      			// directly from the chooser callback, the same way
	                      			// showOkMessageInUiThread posts its messages.
	                      			UiThreadUtil.INSTANCE.runLater(() -> {
	                      				ControllerHelper.INSTANCE.getMainController().showModal(
	                      						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD),
	                      						enterPassswordDialog.getNode(), false);
	                      			});
								} catch (IOException e) {
									// Reached when the config or the device key cannot be read
									// before the password dialog; the user sees the error with the
									// exception message on a second line.
									LOG.error("Cannot update license.", e);
									showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
											EnumSettingsLangData.LICENSES_ERROR_TITLE),
											I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
													EnumSettingsLangData.NET_REGISTER_CANNOT_CREATE_REQ) + "\n" + e.getMessage());
								}
		                    }
		                }
		            );
		        } catch (IOException e) {
					// Only logged: if the directory chooser cannot be obtained, the user gets no
					// feedback.
					LOG.error("Cannot load native directory chooser.", e);
				}
	}
	/**
     * 
     * import the offline registration response file and register the device with its content.
     */
    protected void handleResponseFile() {
    	// Accepts *.res and *.res2 files; a null file means the chooser was cancelled and only a
    	// warning is logged.
    	try {
		    IFsDialogUtil fsDialogUtil = UtilityHelper.INSTANCE.getFsDialogUtil();
		    fsDialogUtil.chooseFile(AppUiManager.INSTANCE.getPrimaryStage().getScene().getWindow(), 
		    		I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_RESP_TITLE),
		    		"Izar Registration Response file (*.res, *.res2)", null, 
		    		updateFile -> {
		                try {
		                	if (updateFile == null) {
		    		    		LOG.warn("Cancel file chooser.");
		    		    	} else {
		    		    		KeyPair keyPair = ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPair();
		    		    		final G5DeviceKeyPairs deviceKeyPairs = ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPairs();
		    		    		ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
		                    	IzarNetParameter paramNet = settingsService.getConfig(new IzarNetParameter());
		                    	String psk = "";
		    		    		// The file format is chosen by name suffix alone: "a.res2" takes
		    		    		// the second branch here, and any other name, such as "a.res", is
		    		    		// decrypted as a version 1 response.
		    		    		if (updateFile.getName().endsWith("res2")) {
		    		    			DmMessageResponse decryptResponse = G5OfflineRegistionHelper.decryptResponse(FileUtils.readFileToByteArray(updateFile), keyPair);
		    		    			// The registration info is Base64 text holding XML, which is
		    		    			// decoded and parsed into a DmMessageResponse. The alias comes
		    		    			// from the local settings and the customer id from the
		    		    			// handshake part. psk stays "" in this branch, so every .res2
		    		    			// import leads to the error log below.
		    		    			try (InputStream input = new ByteArrayInputStream(Base64.decodeBase64(decryptResponse.getRegisterResponseOk().getRegistrationInfo()))) {
		    	                		DmMessageResponse resp = DefaultSerializerDeserializer.getPojoFromXML(DmMessageResponse.class, input);
		    	                		IzarNetRegistrationController.performRegistration(resp, deviceKeyPairs, paramNet.getAlias(), decryptResponse.getHandCheckResponse().getCustomerUid());
		    	                	}
		    		    		} else { 
		    		    			RegisterResponseV1 decryptResponse = ResponseUtils.INSTANCE.decryptResponse(FileUtils.readFileToByteArray(updateFile), keyPair);
		    		    			// Version 1 responses carry their own alias, customer id and
		    		    			// PSK, so the alias saved on the server is used here instead
		    		    			// of the local one.
		    		    			try (InputStream input = new ByteArrayInputStream(Base64.decodeBase64(decryptResponse.getG5RegistrationInfo()))) {
		    	                		DmMessageResponse resp = DefaultSerializerDeserializer.getPojoFromXML(DmMessageResponse.class, input);
		    	                		IzarNetRegistrationController.performRegistration(resp, deviceKeyPairs, decryptResponse.getAlias(), decryptResponse.getCustomerId());
		    	                		psk= decryptResponse.getPsk();
		    	                	} 
		    		    		}
		    		    		// A non-empty PSK is hex-decoded, and the same bytes are stored as
		    		    		// both the TDP and the MDP AES key before the settings are saved.
		    		    		// A malformed hex string throws HexStringException and lands in
		    		    		// the catch below.
		    		    		if (StringUtils.isNotEmpty(psk)) {
		    		    			final ImpExpParameter impExpParams = settingsService.getConfig(new ImpExpParameter());
		    		    			final byte[] pskBytes = HexString.getByteArray(psk);
		    		    			impExpParams.setPskAesTdp(pskBytes);
		    		    			impExpParams.setPskAesMdp(pskBytes);
		    		    			settingsService.setConfig(impExpParams);
		    		    		} else {
		    		    			LOG.error("Psk is NULL. Cannot set psk aes key. But you will be registered. ");
		    		    		}
		    		    		// The labels are refreshed here in the same way as in reset, using
		    		    		// the paramNet object read before the registration ran.
		    		    		deviceUid.setText(ServicesImpl.INSTANCE.getSettingsService().getTargetDevice().getDeviceId());
		    		    		alias.setText(paramNet.getAlias());
			    		    	StringBuilder sb = new StringBuilder();
								// Only signing keys are listed, one per line, as the key type with
								// underscores turned into spaces, a space, then the fingerprint. A
								// type printing as "A_B" gives the line "A B <fingerprint>".
								// trimToEmpty then drops the final newline.
								for(G5DeviceKeyPairDesc desc : paramNet.getClientKeys().getKeys()) {
									if(desc.isUsageSign()){
										sb.append(desc.getKeyType().toString().replace('_', ' ')).append(' ').append(FingerPrintUtils.INSTANCE.getFingerPrint(desc.getPublicKey())).append('\n');
									}
								}
								fingerprint.setText(StringUtils.trimToEmpty(sb.toString()));
								url.setText(paramNet.getBrokerUrl());
			    		    	// Called after url is set, because setStatus decides from that
			    		    	// label's text.
			    		    	setStatus();
			    				showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
			    						EnumSettingsLangData.LICENSES_OFFLINE_REQUEST_FILE_CREATED_TITLE),
										I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_STATUS_OK));
		    		    	}
		                } catch (HexStringException | IOException | GeneralSecurityException e) {
							LOG.error("Cannot update license.", e);
							showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
									EnumSettingsLangData.LICENSES_ERROR_TITLE),
									I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
											EnumSettingsLangData.NET_REGISTER_CANNOT_IMPORT) + "\n" + e.getMessage());
						}
		    		}, "*.res", "*.res2");
		} catch (IOException e) {
			LOG.error("Cannot open native file chooser.", e);
		}
    }

	@Override
	public EnumAllowedFlag isAllowed(final ILicenseHelperService licenseService) throws IOException {
		final IzarNetParameter params = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
		final EnumAllowedFlag ret;
		if (params.getG5connection() == EnumG5Connection.PC_CONNECTOR) {
			ret = EnumAllowedFlag.DISABLED;
		} else {
			ret = licenseService.isFeatureEnabled(Feature.MOBILE_READING) ?  
				EnumAllowedFlag.ACTIVATED : EnumAllowedFlag.DISABLED;
		}
		return ret;
	}

	@Override
	public boolean isDirty() {
		// Always clean, valid and without restart, because the panel holds no pending edits: its
		// actions write the settings directly.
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
	public void onChangeConfig(EnumConfigPart part, Properties properties) {
		// Reset has to be called from UI thread
		Platform.runLater(() -> {
			reset();
		});
	}

	@Override
	public void onDisplay(AbstractScreen screen) {
		// Adds five buttons, after a separator, under the NET_TITLE group. This uses the url
		// label, so doInit must already have run.
		screen.addSeparatorToMenu();
		NavigationButton buttonRegister = screen.addToMenu(EnumSettingsLangData.NET_TITLE.name(),
				EnumSettingsLangData.NET_REGISTER, "/images/settings/g5-register", EnumNavigationButtonClass.SUCCESS,
				(MouseEvent event) -> handleButtonRegAction());
		buttonRegister.setId("buttonReg");
		NavigationButton buttonRegisterOffline = screen.addToMenu(EnumSettingsLangData.NET_TITLE.name(),
				EnumSettingsLangData.NET_OFFLINE_REGISTRATION, "/images/settings/g5-register-offline", EnumNavigationButtonClass.SUCCESS,
				(MouseEvent event) -> handleButtonRegOfflineAction());
		buttonRegisterOffline.setId("buttonRegOffline");
		NavigationButton buttonRepair = screen.addToMenu(EnumSettingsLangData.NET_TITLE.name(),
				EnumSettingsLangData.REPAIR_CONNECTION, "/images/config/RDC-type-xml_inv", EnumNavigationButtonClass.ERROR,
				(MouseEvent event) -> handleButtonRepair());
		buttonRepair.setId("buttonRepair");
		NavigationButton buttonUnregister = screen.addToMenu(EnumSettingsLangData.NET_TITLE.name(),
				EnumSettingsLangData.NET_UNREGISTER, "/images/settings/g5-unregister", EnumNavigationButtonClass.ERROR,
				(MouseEvent event) -> handleButtonUnregAction());
		buttonUnregister.setId("buttonUnreg");
		NavigationButton buttonUpdateCapas = screen.addToMenu(EnumSettingsLangData.NET_TITLE.name(),
				EnumSettingsLangData.NET_OFFLINE_CAPAS, "/images/settings/g5-register-offline", EnumNavigationButtonClass.DEFAULT,
				(MouseEvent event) -> handleButtonUpdateCapasAction());
		buttonUpdateCapas.setId("buttonUpdateCapas");
		// The capabilities button is visible only when the G5_OFFLINE_CAPAS toggle is active, but
		// its enablement is still bound below.
		buttonUpdateCapas.setVisible(EnumFeatureToggle.G5_OFFLINE_CAPAS.isActive());

		// reset stores the trimmed URL, so a missing URL becomes "" and counts as not registered.
		// While not registered, only the two register buttons are enabled. Once the URL is
		// non-empty, repair, unregister and update capabilities are enabled and both register
		// buttons are disabled.
		BooleanBinding notRegBinding = url.textProperty().isEqualTo("");
		buttonUpdateCapas.disableProperty().bind(notRegBinding);
		buttonUnregister.disableProperty().bind(notRegBinding);
		buttonRepair.disableProperty().bind(notRegBinding);
		buttonRegisterOffline.disableProperty().bind(notRegBinding.not());
		buttonRegister.disableProperty().bind(notRegBinding.not());
		screen.refresh(I18nManager.INSTANCE.getLocale());
	}
	
	private void handleButtonUpdateCapasAction() {
		// The notification icon is loaded at 24 by 24 before the chooser opens, and the directory
		// chooser is given no directory context.
		try {
			final IFsDialogUtil util = UtilityHelper.INSTANCE.getFsDialogUtil();
			final Image icon = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));
			util.chooseDirectory(node.getScene().getWindow(), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_TARGET_DIRECTORY),
					null, result -> {
						if (result == null) {
							LOG.warn("Cancel directory chooser.");
							return;
						}
						final IMqttResponseManager dcConnectionService = ServicesImpl.INSTANCE.getDcConnectionService();
						// The file name is device id, underscore, current milliseconds, then
						// ".capas". Device "ABC" at millisecond 123 gives ABC_123.capas, so
						// repeated exports do not reuse a name unless they fall in the same
						// millisecond.
						final StringBuilder fileName = new StringBuilder().append(ServicesImpl.INSTANCE.getSettingsService().getTargetDevice().getDeviceId());
						fileName.append("_");
						fileName.append(System.currentTimeMillis());
						fileName.append(".capas");
						dcConnectionService.saveRegisterUpdateFile(new File(result, fileName.toString()));
						// The notification is posted to the UI thread and appears after
						// saveRegisterUpdateFile returns.
						UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().addNotification(icon, I18nManager.INSTANCE.getMessage(
								"/i18n/mobile/common/common", EnumSettingsLangData.REGISTRATION_CAPAS_UPDATE)));
					});
		} catch (final IOException e) {
			LOG.error("Cannot create update capas file.", e);
		}
	}

	@Override
	public void reset() {
		// Every value is read fresh from the settings, and null URLs and aliases are turned into
		// "". If the read fails, the error is logged and all labels keep their previous text.
		try {
			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
		    IzarNetParameter izarNetParams = configService.getConfig(new IzarNetParameter());
		    url.setText(StringUtils.trimToEmpty(izarNetParams.getBrokerUrl()));
		    alias.setText(StringUtils.trimToEmpty(izarNetParams.getAlias()));
		    deviceUid.setText(configService.getTargetDevice().getDeviceId());
		    deviceUid.setWrapText(true);
		    StringBuilder sb = new StringBuilder();
			for(G5DeviceKeyPairDesc desc : izarNetParams.getClientKeys().getKeys()) {
				if (desc.isUsageSign()) {
					sb.append(desc.getKeyType().toString().replace('_', ' ')).append(' ').append(FingerPrintUtils.INSTANCE.getFingerPrint(desc.getPublicKey())).append('\n');
				}
			}
			fingerprint.setText(StringUtils.trimToEmpty(sb.toString()));
		    fingerprint.setWrapText(true);
		    // Last, because setStatus reads the url label set just above.
		    setStatus();
	    } catch(IOException ex) {
	    	LOG.error("Cannot reset params.", ex);
	    }
	}

	private void setStatus() {
		final javafx.scene.image.Image image;
		final String status;
		// The status reflects only whether a broker URL is configured, not a live connection. ""
		// gives the disconnected icon and the "no connection" text, and any non-empty URL gives
		// the connected icon and the OK text.
		if (StringUtils.isEmpty(url.getText())) {
	    	image = ImageLoader.getImage("status/disconnected-izar-at-net_inv.png");
	    	status = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
	    			EnumSettingsLangData.NET_STATUS_NO_CONNECTION);
	    } else {
	    	image = ImageLoader.getImage("status/connected-izar-at-net.png");
	    	status = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
	    			EnumSettingsLangData.NET_STATUS_OK);
	    }
		statusIcon.setImage(image);
	    statusLabel.setText(status);
	}
	
	/**
	 * Zeigt eine ok messagebox.
	 * @param header title der messagebox
	 * @param content inhalt der messagebox
	 */
	private void showOkMessageInUiThread(String header, String content) {
		// Posted with runLater so it can be called from file chooser callbacks. The null callback
		// means closing the box triggers nothing else.
		UiThreadUtil.INSTANCE.runLater(() -> {
			ControllerHelper.INSTANCE.getMainController().showOKMessageBox(header, content, null);
		});
	}

	@Override
	public boolean isScrollWanted() {
		return true;
	}	
}
//CSON: IFCHeader
