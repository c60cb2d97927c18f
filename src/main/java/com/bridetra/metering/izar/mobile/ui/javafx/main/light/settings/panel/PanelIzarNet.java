/*
 * Builds a settings panel that registers this device with a network service and shows its
 * registration state. load() builds the widget tree and subscribes the panel to IZAR_NET config
 * changes. onOpen hands the tree to the settings manager and calls reset(), which re-reads the
 * stored network parameters and switches the buttons between the unregistered and registered sets.
 * Online register and repair go through IzarNetRegistrationController, and unregister goes through
 * RegistrationUtils. Offline registration writes password-encrypted request files and imports
 * encrypted response files picked with native choosers. load() must run before onOpen, reset or
 * any handler, because they all use the fields it sets.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.RegisterRequestV1;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.RegisterResponseV1;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils.RequestUtils;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils.ResponseUtils;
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
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.g5.IzarNetRegistrationController;
import com.bridetra.metering.izar.mobile.ui.javafx.g5.RegistrationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.KeyValueWidget;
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
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The same instance acts as the settings panel and as the config-change listener. load() hands it
 * to the settings service, so every IZAR_NET change ends in reset() on this object.
 */
public final class PanelIzarNet implements ISettingsPanel, ISettingsService.IChangeConfigListener {

    /**
     * Style classes shared by the main panel buttons and the dialog cancel button. The two action
     * buttons of the offline dialog use the literals "button-started" and "clickable" instead.
     */
    private static final String CLICKABLE = "clickable";
    private static final String BUTTON_OK = "button-ok";
    private static final String BUTTON_CANCEL = "button-cancel";

    private static final Logger LOG = LoggerFactory.getLogger(PanelIzarNet.class);

    /**
     * Set only in onOpen. back() reads it, so it has to follow onOpen.
     */
    private ISettingsManager manager;

    /**
     * The four key/value rows are created in load() with their key labels. Their value text comes
     * later, from reset() or from a successful response import.
     */
    private KeyValueWidget deviceUid;
    private KeyValueWidget fingerprint;
    private KeyValueWidget url;
    private KeyValueWidget alias;

    /**
     * Created with the panel and sized to 192 by 192 in load(). Its image is replaced by reset()
     * and by setStatus() whenever the registration state is shown again.
     */
    private final ImageView statusIcon = new ImageView();

    /**
     * Each button is built in load(). reset() is the place that decides which of them are visible
     * and managed for the current state.
     */
    private TouchButton btnRegister;
    private TouchButton btnOfflineRegister;
    private TouchButton btnUnregister;
    private TouchButton btnRepair;
    private TouchButton btnUpdateCapas;

    /**
     * Root node built in load(). onOpen passes it to the settings manager, and the capas handler
     * uses its scene window as the owner of the directory chooser.
     */
    private BorderPane contentNode;

    /**
     * The panel keeps no pending edits, because each button acts at once. So apply has nothing to
     * commit and reports success.
     */
    @Override
    public boolean apply() {
        return true;
    }

    @Override
    public void back() {
        // Goes back through the manager stored by onOpen.
        this.manager.showSettingsHome();
    }

    /**
     * Starts an online registration from the stored device id and alias with no repair flag and no
     * URL. An IOException while reading settings or key pairs is only logged, and the user sees no
     * message.
     */
    public void handleRegisterButtonAction() {
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            // Only the alias is taken from the network parameters here. The device id comes from
            // the settings service's target device.
            IzarNetParameter izarNetParams = configService.getConfig(new IzarNetParameter());
            String deviceUidStr = configService.getTargetDevice()
                    .getDeviceId();
            // trimToEmpty turns a null alias into "" and strips surrounding blanks. For example, "
            // van 3 " becomes "van 3", so start() never receives null for the alias.
            String aliasStr = StringUtils.trimToEmpty(izarNetParams.getAlias());
            IDeviceKeyService deviceKeyService = ServicesImpl.INSTANCE.getDeviceKeyService();
            // false and null select a fresh registration. The repair handler builds the same
            // controller with true and the URL taken from the import/export settings.
            IzarNetRegistrationController reg = new IzarNetRegistrationController(deviceKeyService.getDeviceKeyPairs(),
                    configService.getDcType(), false, null);
            reg.start(deviceUidStr, aliasStr);
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * Same sequence as the register handler, except the controller gets the repair flag and the
     * server URL from getNetUrl(). Failures are only logged.
     */
    private void handleRepairButtonAction() {
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            IzarNetParameter izarNetParams = configService.getConfig(new IzarNetParameter());
            String deviceUidStr = configService.getTargetDevice()
                    .getDeviceId();
            String aliasStr = StringUtils.trimToEmpty(izarNetParams.getAlias());
            IDeviceKeyService deviceKeyService = ServicesImpl.INSTANCE.getDeviceKeyService();
            IzarNetRegistrationController reg = new IzarNetRegistrationController(deviceKeyService.getDeviceKeyPairs(),
                    configService.getDcType(), true, getNetUrl());
            reg.start(deviceUidStr, aliasStr);
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * Reads the network URL kept in the import/export settings, not the broker URL in the network
     * parameters. It returns null after logging an IOException.
     */
    private String getNetUrl() {
        String ret = null;
        try {
            ImpExpParameter impExpParameter = ServicesImpl.INSTANCE.getSettingsService()
                    .getConfig(new ImpExpParameter());
            ret = impExpParameter.getIzarNetUrl();
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
        return ret;
    }

    /**
     * Asks for confirmation first. Cancel does nothing. OK shows a modal progress indicator and
     * starts the unregister, which reports completion through a boolean property.
     */
    public void handleUnregisterButtonAction() {
        ControllerHelper.INSTANCE.getController(IMainController.class)
                .showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_UNREGISTER),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_UNREGISTER_ASK),
                        new IMessageBoxCallBack() {
                            @Override
                            public void clickOnCancel() {
                            }

                            @Override
                            public void clickOnOK() {
                                // runLater queues the progress indicator for the UI thread.
                                // performUnregister below is called right away in this callback
                                // and does not wait for the indicator to appear.
                                UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE
                                        .getMainController()
                                        .showModalProgressIndicator(
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_UNREGISTER),
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_CLEAR_TITLE)));
                                // Serves as the completion signal. A JavaFX change listener fires
                                // only when the value really changes, so the modal closes the
                                // first time performUnregister moves the property away from false.
                                // Writing false again would not close it.
                                BooleanProperty booleanProperty = new SimpleBooleanProperty(false);
                                booleanProperty.addListener(
                                        (value, oldValue, newValue) -> ControllerHelper.INSTANCE.getMainController().closeModal());
                                // The property is handed over before anything can set it, so the
                                // listener above is already attached when the unregister flow
                                // reports back.
                                RegistrationUtils.INSTANCE.performUnregister(booleanProperty);
                            }
                        });
    }


    /**
     * Offered under every license. The license service is not consulted.
     */
    @Override
    public boolean isAllowed(ILicenseHelperService service) {
        return true;
    }

    /**
     * Builds the whole panel once. The title goes in the top of the border pane. The center holds
     * the status icon, then the four value rows, then five buttons.
     */
    @Override
    public void load() throws IOException {
        // Registers for the IZAR_NET part only, so changes to other config parts do not refresh
        // this panel.
        ServicesImpl.INSTANCE.getSettingsService()
                .addChangeConfigListener(
                        EnumConfigPart.IZAR_NET,
                        this
                );

        this.contentNode = new BorderPane();

        VBox box = new VBox();
        this.contentNode.setTop(box);
        box.setAlignment(Pos.CENTER_LEFT);
        // Insets run top, right, bottom, left, giving 10 px above and below and 20 px at the sides
        // of the title.
        box.setPadding(new Insets(10.0, 20.0, 10.0, 20.0));
        I18nManager i18nManager = I18nManager.INSTANCE;
        EnumI18nSettings title = EnumI18nSettings.SETTINGS_IZARNET_TITLE;
        String value = i18nManager.getMessage("/i18n/mobile/light/light", title);
        Label titleLabel = new Label(value);
        box.getChildren()
                .add(titleLabel);

        VBox boxContent = new VBox();
        this.contentNode.setCenter(boxContent);
        boxContent.setPadding(new Insets(10.0));
        // "light-content" styles the center box that holds the icon, rows and buttons.
        boxContent.getStyleClass()
                .add("light-content");

        VBox boxStatus = new VBox();
        boxContent.getChildren()
                .add(boxStatus);
        // Both fit sizes are fixed at 192, so any image set later by reset() or setStatus() is
        // shown in that box.
        this.statusIcon.setFitHeight(192);
        this.statusIcon.setFitWidth(192);
        boxStatus.getChildren()
                .add(this.statusIcon);

        // Rows are spaced 5 px apart and appear in the order device UID, server fingerprint, URL,
        // alias.
        VBox boxValues = new VBox();
        boxValues.setSpacing(5.0);
        boxContent.getChildren()
                .add(boxValues);
        this.deviceUid = new KeyValueWidget();
        this.deviceUid.setKeyLabelStr(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DEVICE_UID));
        boxValues.getChildren()
                .add(this.deviceUid);
        this.fingerprint = new KeyValueWidget();
        this.fingerprint.setKeyLabelStr(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_SERVER_FINGERPRINT));
        boxValues.getChildren()
                .add(this.fingerprint);
        this.url = new KeyValueWidget();
        this.url.setKeyLabelStr(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_URL));
        boxValues.getChildren()
                .add(this.url);
        this.alias = new KeyValueWidget();
        this.alias.setKeyLabelStr(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_ALIAS));
        boxValues.getChildren()
                .add(this.alias);

        // The buttons are added in the order Register, Offline Register, Repair, Unregister,
        // Update capas. Only the subset that reset() leaves visible and managed takes space.
        this.btnRegister = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER));
        // The ids give each button a stable node id, separate from its translated label text.
        this.btnRegister.setId("btnRegister");
        this.btnRegister.getStyleClass()
                .addAll(BUTTON_OK, CLICKABLE);
        this.btnRegister.setPrefWidth(500.0);
        // Each handler is attached to mouse clicks, not to the button's action event.
        this.btnRegister.setOnMouseClicked(event -> handleRegisterButtonAction());
        boxContent.getChildren()
                .add(this.btnRegister);

        // Opens the three-step offline dialog built by createOfflineActivationDialog().
        this.btnOfflineRegister = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_OFFLINE_REGISTRATION));
        this.btnOfflineRegister.setId("btnOfflineRegister");
        this.btnOfflineRegister.getStyleClass()
                .addAll(BUTTON_OK, CLICKABLE);
        this.btnOfflineRegister.setPrefWidth(500.0);
        this.btnOfflineRegister.setOnMouseClicked(event -> handleButtonRegOfflineAction());
        boxContent.getChildren()
                .add(this.btnOfflineRegister);

        // Repair and Unregister use the cancel style to set them apart from the OK-styled actions.
        this.btnRepair = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.REPAIR_CONNECTION));
        this.btnRepair.setId("btnRepair");
        this.btnRepair.getStyleClass()
                .addAll(BUTTON_CANCEL, CLICKABLE);
        this.btnRepair.setPrefWidth(500.0);
        this.btnRepair.setOnMouseClicked(event -> handleRepairButtonAction());
        boxContent.getChildren()
                .add(this.btnRepair);

        this.btnUnregister = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_UNREGISTER));
        this.btnUnregister.setId("btnUnregister");
        this.btnUnregister.getStyleClass()
                .addAll(BUTTON_CANCEL, CLICKABLE);
        this.btnUnregister.setPrefWidth(500.0);
        this.btnUnregister.setOnMouseClicked(event -> handleUnregisterButtonAction());
        boxContent.getChildren()
                .add(this.btnUnregister);

        // The capas button appears only while the G5_OFFLINE_CAPAS feature toggle is active. In
        // the registered state, reset() checks the toggle again.
        this.btnUpdateCapas = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_OFFLINE_CAPAS));
        this.btnUpdateCapas.setId("btnUpdateCapas");
        this.btnUpdateCapas.getStyleClass()
                .addAll(BUTTON_OK, CLICKABLE);
        this.btnUpdateCapas.setPrefWidth(500.0);
        this.btnUpdateCapas.setOnMouseClicked(event -> handleButtonUpdateCapasAction());
        // Managed follows visible, so a hidden button leaves no gap in the layout. reset() sets
        // both flags again from the broker URL and the feature toggle.
        this.btnUpdateCapas.setVisible(EnumFeatureToggle.G5_OFFLINE_CAPAS.isActive());
        this.btnUpdateCapas.setManaged(this.btnUpdateCapas.isVisible());
        boxContent.getChildren()
                .add(this.btnUpdateCapas);
    }

    /**
     * Writes a "<deviceId>_<millis>.capas" file into the chosen directory. The millisecond suffix
     * keeps repeated exports from overwriting each other. A null directory means the chooser was
     * cancelled, and nothing is written or confirmed.
     */
    private void handleButtonUpdateCapasAction() {
        try {
            // getScene() is safe to call here, because this handler runs only from a click on a
            // button inside contentNode, which is therefore in a shown scene. No directory context
            // is passed, unlike the request export.
            UtilityHelper.INSTANCE.getFsDialogUtil()
                    .chooseDirectory(this.contentNode.getScene()
                            .getWindow(), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_TARGET_DIRECTORY),
                            null,
                            file -> {
                                if (file == null) {
                                    return;
                                }
                                IMqttResponseManager dcConnectionService = ServicesImpl.INSTANCE.getDcConnectionService();
                                // The name is built as device id, underscore, current
                                // milliseconds, then ".capas". For example, device "ABC" at 12345
                                // ms gives "ABC_12345.capas" inside the chosen directory.
                                String fileName = ServicesImpl.INSTANCE.getSettingsService()
                                        .getTargetDevice()
                                        .getDeviceId() + "_" + System.currentTimeMillis() + ".capas";
                                // The connection service writes the file itself. This panel only
                                // decides the directory and the name.
                                dcConnectionService.saveRegisterUpdateFile(new File(file, fileName));
                                // The confirmation goes through showOkMessageInUiThread, so the
                                // message box is created on the UI thread whatever thread runs
                                // this callback.
                                showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.GEN_GRP_UPDATE),
                                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.REGISTRATION_CAPAS_UPDATE));
                            });
        } catch (IOException e) {
            // This catch wraps the call that opens the directory chooser.
            LOG.error("Cannot create update capas file.", e);
        }
    }

    @Override
    public void onChangeConfig(EnumConfigPart part, Properties properties) {
        // Both arguments are ignored because reset() re-reads the whole network config. runLater
        // moves the refresh onto the JavaFX application thread, whatever thread fired the change.
        Platform.runLater(this::reset);
    }

    /**
     * Builds a new dialog on every click, so no dialog state is kept between openings.
     */
    public void handleButtonRegOfflineAction() {
        BorderPane genericMessageBox = createOfflineActivationDialog();
        ControllerHelper.INSTANCE.getMainController()
                .showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_OFFLINE_TITLE),
                        genericMessageBox, true);
    }

    /**
     * Builds the dialog content: a header, three step labels, and three buttons. Both action
     * buttons close the modal before they start their chooser flow. Cancel only closes the modal.
     */
    public BorderPane createOfflineActivationDialog() {
        BorderPane border = new BorderPane();
        Label header = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_TEXT));
        BorderPane.setAlignment(header, Pos.CENTER);
        border.setTop(header);

        border.setPadding(new Insets(5.0, 20.0, 40.0, 20.0));
        VBox vBox = new VBox();
        vBox.setSpacing(5);

        // One Image is loaded and shared by all three steps. Each label still gets its own
        // ImageView, because a scene node can have only one parent.
        Image image = ImageLoader.getImage("enumeration_point.png");
        vBox.setFillWidth(true);
        Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_FIRST_STEP));
        label.setGraphic(new ImageView(image));

        vBox.getChildren()
                .add(label);
        Label label2 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_SECOND_STEP));
        label2.setWrapText(true);
        // Only the second step wraps, at a maximum width of 750 px. The first and third steps stay
        // on single lines.
        label2.setMaxWidth(750);
        label2.setGraphic(new ImageView(image));
        vBox.getChildren()
                .add(label2);
        Label label3 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_THIRD_STEP));

        vBox.getChildren()
                .add(label3);
        label3.setGraphic(new ImageView(image));
        border.setCenter(vBox);

        TouchButton createRequestButton = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_CREATE_REQ));
        createRequestButton.setId("createRequestButton");
        createRequestButton.getStyleClass()
                .addAll("button-started", "clickable");
        createRequestButton.setPrefWidth(500.0);
        // The modal is closed before handleCreateRequestFile() runs, so the password dialog that
        // follows is the only modal on screen.
        createRequestButton.setOnMouseClicked(event -> {
            ControllerHelper.INSTANCE.getMainController()
                    .closeModal();
            handleCreateRequestFile();
        });

        TouchButton responseButton = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_IMPORT_RESP));
        responseButton.setId("responseButton");
        responseButton.getStyleClass()
                .addAll("button-started", "clickable");
        responseButton.setPrefWidth(500.0);
        // The modal is closed here as well, before the response file chooser opens.
        responseButton.setOnMouseClicked(event -> {
            ControllerHelper.INSTANCE.getMainController()
                    .closeModal();
            handleResponseFile();
        });

        TouchButton cancelButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.BUTTON_CANCEL));
        cancelButton.setId("cancelButton");
        cancelButton.getStyleClass()
                .addAll(BUTTON_CANCEL, CLICKABLE);
        cancelButton.setPrefWidth(500.0);
        cancelButton.setOnMouseClicked(event -> ControllerHelper.INSTANCE.getMainController()
                .closeModal());

        VBox vbButton = new VBox();
        vbButton.setSpacing(5);
        vbButton.getChildren()
                .addAll(createRequestButton, responseButton, cancelButton);
        border.setBottom(vbButton);
        return border;
    }

    /**
     * Lets the user pick a directory, then asks for a password. It writes two encrypted request
     * files named after the device id, "<id>.req" and "<id>.req2". For example, device "ABC" and
     * directory "/x" give "/x/ABC.req" and "/x/ABC.req2". commons-io overwrites existing files of
     * the same name. TOUR_EXPORT is passed as the chooser's directory context.
     */
    public void handleCreateRequestFile() {
        try {
            UtilityHelper.INSTANCE.getFsDialogUtil()
                    .chooseDirectory(AppUiManager.INSTANCE.getPrimaryStage()
                                    .getScene()
                                    .getWindow(),
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_REQ_TITLE),
                            FilesParameter.EnumDirectoryContext.TOUR_EXPORT, file -> {
                                // A null directory means the chooser was cancelled. Nothing is
                                // written and no message is shown.
                                final File targetDirectory = file;
                                if (targetDirectory != null) {
                                    try {
                                        // Config, public key and device id are read once, before
                                        // the password dialog opens. The OK handler uses these
                                        // captured values even if the config changes while the
                                        // dialog is open.
                                        ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
                                        IzarNetParameter paramNet = settingsService.getConfig(new IzarNetParameter());
                                        PublicKey publicKey = ServicesImpl.INSTANCE.getDeviceKeyService()
                                                .getDeviceKeyPair()
                                                .getPublic();
                                        String deviceId = settingsService.getTargetDevice()
                                                .getDeviceId();
                                        // While the field has focus, the compact on-screen
                                        // keyboard is shown. Losing focus passes null to hide it
                                        // again.
                                        TouchPasswordField passField = new TouchPasswordField(false);
                                        passField.focusedProperty()
                                                .addListener((value, oldValue, newValue) -> {
                                                    if (newValue) {
                                                        ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
                                                    } else {
                                                        ViewManager.INSTANCE.showModalWithKeyboard((EnumKeyboardFormat) null);
                                                    }
                                                });
                                        passField.setId("passField");
                                        // The OK handler closes the modal first, then builds and
                                        // writes both files. The password text is read at click
                                        // time.
                                        ButtonDesc createOkButton = ButtonDesc.createOkButton(event -> {
                                            ControllerHelper.INSTANCE.getMainController()
                                                    .closeModal();
                                            try {
                                                // The first request is built from the device id, the
                                                // stored alias and only the public half of the
                                                // device key pair.
                                                RegisterRequestV1 request = RequestUtils.INSTANCE.createRequest(deviceId,
                                                        paramNet.getAlias(), publicKey);

                                                byte[] requestData = RequestUtils.INSTANCE.encryptRequest(request, passField.getText());
                                                String requestPath = targetDirectory.getAbsolutePath()
                                                        + File.separator
                                                        + deviceId
                                                        + ".req";
                                                FileUtils.writeByteArrayToFile(new File(requestPath), requestData);

                                                // The second request is built with two empty strings
                                                // and the fixed type MDC. Online registration
                                                // instead uses the configured DC type. It carries
                                                // all device key pairs and the same alias and device
                                                // id.
                                                ByteArrayOutputStream requestV2Stream = IzarNetRegistrationController.createRequestV1(
                                                        StringUtils.EMPTY,
                                                        StringUtils.EMPTY,
                                                        paramNet.getAlias(),
                                                        ServicesImpl.INSTANCE.getDeviceKeyService()
                                                                .getDeviceKeyPairs(),
                                                        DmEnumDcType.MDC,
                                                        deviceId);
                                                // The same password that encrypted the .req file is
                                                // used here, so one password unlocks both requests.
                                                byte[] encryptRequest = G5OfflineRegistionHelper.encryptRequest(requestV2Stream,
                                                        passField.getText());
                                                String requestV2Path = targetDirectory.getAbsolutePath()
                                                        + File.separator
                                                        + deviceId
                                                        + ".req2";
                                                File reqV2 = new File(requestV2Path);
                                                ServicesImpl.INSTANCE.getFileUtils()
                                                        .createFile(reqV2);
                                                FileUtils.writeByteArrayToFile(reqV2, encryptRequest);

                                                // The success box appears only after both files have
                                                // been written.
                                                showOkMessageInUiThread(
                                                        I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                                                                EnumSettingsLangData.LICENSES_OFFLINE_REQUEST_FILE_CREATED_TITLE),
                                                        I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                                                                EnumSettingsLangData.NET_STATUS_OK_EXPORTED));
                                            } catch (IOException | GeneralSecurityException e2) {
                                                // Errors while building, encrypting or writing the
                                                // files are logged only, with no message box.
                                                LOG.error("Cannot create registration files.", e2);
                                            }
                                        });
                                        GenericMessageBox enterPassswordDialog = new GenericMessageBox(true, new ButtonDesc[] {createOkButton,
                                                ButtonDesc.createCancelButton(event -> ControllerHelper.INSTANCE
                                                        .getMainController()
                                                        .closeModal())});
                                        enterPassswordDialog.setContent(passField);
                                        // The OK button stays disabled while the password length
                                        // is 0, so encryption never runs with an empty password.
                                        enterPassswordDialog.getButton(createOkButton)
                                                .disableProperty()
                                                .bind(passField.lengthProperty()
                                                        .isEqualTo(0));
                                        // The password dialog opens through runLater with false as
                                        // its flag, unlike the offline dialog, which passes true.
                                        UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController()
                                                .showModal(
                                                        I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                                                                EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD),
                                                        enterPassswordDialog.getNode(), false));
                                    } catch (IOException e2) {
                                        // Reached when the config or device keys cannot be read
                                        // before the password dialog. The error is logged and also
                                        // shown to the user, with the exception text on a second
                                        // line.
                                        LOG.error("Cannot update license.", e2);
                                        showOkMessageInUiThread(
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                                                        EnumSettingsLangData.LICENSES_ERROR_TITLE),
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                                                        EnumSettingsLangData.NET_REGISTER_CANNOT_CREATE_REQ) + "\n" + e2.getMessage());
                                    }
                                }
                            });
        } catch (IOException e) {
            // Only failures to open the chooser end up here. They are logged and nothing is shown.
            LOG.error("Cannot load native directory chooser.", e);
        }
    }

    /**
     * Imports a registration response chosen by the user; the chooser filters on "*.res" and
     * "*.res2". A null file means the chooser was cancelled and is only logged. Every decrypt,
     * parse or hex error is logged and shown to the user together with the exception message.
     */
    protected void handleResponseFile() {
        try {
            UtilityHelper.INSTANCE.getFsDialogUtil()
                    .chooseFile(AppUiManager.INSTANCE.getPrimaryStage()
                                    .getScene()
                                    .getWindow(),
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_RESP_TITLE),
                            "Izar Registration Response file (*.res, *.res2)", null, file -> {
                                try {
                                    File updateFile = file;
                                    if (updateFile == null) {
                                        LOG.warn("Cancel file chooser.");
                                    } else {
                                        // The device key pair decrypts both response formats. The
                                        // G5 key pairs are what performRegistration stores the
                                        // registration against.
                                        KeyPair keyPair = ServicesImpl.INSTANCE.getDeviceKeyService()
                                                .getDeviceKeyPair();
                                        G5DeviceKeyPairs deviceKeyPairs = ServicesImpl.INSTANCE.getDeviceKeyService()
                                                .getDeviceKeyPairs();
                                        ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
                                        IzarNetParameter paramNet = settingsService.getConfig(new IzarNetParameter());

                                        // only the V1 response (.res) delivers a psk
                                        String psk = StringUtils.EMPTY;
                                        // The format is chosen by the file name suffix only.
                                        // "van.res2" takes the V2 branch. "van.res", or any name
                                        // not ending in "res2", takes the V1 branch.
                                        if (updateFile.getName()
                                                .endsWith("res2")) {
                                            // In V2, the decrypted message holds Base64 XML of a
                                            // second DmMessageResponse inside its OK response. The
                                            // inner message is registered under the locally stored
                                            // alias and the customer uid from the handshake
                                            // response.
                                            DmMessageResponse decryptResponse = G5OfflineRegistionHelper.decryptResponse(
                                                    FileUtils.readFileToByteArray(updateFile), keyPair);
                                            try (InputStream input = new ByteArrayInputStream(
                                                    Base64.decodeBase64(decryptResponse.getRegisterResponseOk()
                                                            .getRegistrationInfo()))) {
                                                DmMessageResponse resp = DefaultSerializerDeserializer.getPojoFromXML(DmMessageResponse.class, input);
                                                IzarNetRegistrationController.performRegistration(resp, deviceKeyPairs,
                                                        paramNet.getAlias(), decryptResponse.getHandCheckResponse()
                                                                .getCustomerUid());
                                            }
                                        } else {
                                            // In V1, the alias and customer id come from the
                                            // decrypted response rather than from local config.
                                            // The psk is taken only after performRegistration
                                            // returns.
                                            RegisterResponseV1 decryptResponse = ResponseUtils.INSTANCE.decryptResponse(
                                                    FileUtils.readFileToByteArray(updateFile), keyPair);
                                            try (InputStream input = new ByteArrayInputStream(
                                                    Base64.decodeBase64(decryptResponse.getG5RegistrationInfo()))) {
                                                DmMessageResponse resp = DefaultSerializerDeserializer.getPojoFromXML(DmMessageResponse.class, input);
                                                IzarNetRegistrationController.performRegistration(resp, deviceKeyPairs,
                                                        decryptResponse.getAlias(), decryptResponse.getCustomerId());
                                                psk = decryptResponse.getPsk();
                                            }
                                        }

                                        // The hex psk is decoded once, and the same bytes become
                                        // both the TDP and the MDP AES key before the config is
                                        // saved. For example, "0A1B" gives the bytes 0x0A, 0x1B. A
                                        // malformed hex string raises HexStringException after
                                        // registration has already run, so the import error box is
                                        // shown.
                                        if (StringUtils.isNotEmpty(psk)) {
                                            ImpExpParameter impExpParams = settingsService.getConfig(new ImpExpParameter());
                                            byte[] pskBytes = HexString.getByteArray(psk);
                                            impExpParams.setPskAesTdp(pskBytes);
                                            impExpParams.setPskAesMdp(pskBytes);
                                            settingsService.setConfig(impExpParams);
                                        } else {
                                            // The .res2 path always arrives here with an empty
                                            // psk. Only an error line is logged, and the import
                                            // still counts as successful.
                                            LOG.error("Psk is NULL. Cannot set psk aes key. But you will be registered. ");
                                        }

                                        // The rows are filled directly here from paramNet, read
                                        // before registration. The fingerprint row shows the
                                        // single stored client fingerprint, whereas reset() lists
                                        // one fingerprint per client key.
                                        this.deviceUid.getValue()
                                                .setText(ServicesImpl.INSTANCE.getSettingsService()
                                                        .getTargetDevice()
                                                        .getDeviceId());
                                        this.alias.getValue()
                                                .setText(paramNet.getAlias());
                                        this.fingerprint.getValue()
                                                .setText(StringUtils.trimToEmpty(paramNet.getClientKeyPairFingerPrint()));
                                        this.url.getValue()
                                                .setText(paramNet.getBrokerUrl());
                                        // setStatus() runs after the URL row is filled, because it
                                        // picks the image from that row's text.
                                        setStatus();
                                        showOkMessageInUiThread(
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                                                        EnumSettingsLangData.LICENSES_OFFLINE_REQUEST_FILE_CREATED_TITLE),
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumSettingsLangData.NET_STATUS_OK));
                                    }
                                } catch (HexStringException | IOException | GeneralSecurityException ex4) {
                                    LOG.error("Cannot update license.", ex4);
                                    showOkMessageInUiThread(
                                            I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumSettingsLangData.LICENSES_ERROR_TITLE),
                                            I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                                                    EnumSettingsLangData.NET_REGISTER_CANNOT_IMPORT) + "\n" + ex4.getMessage());
                                }
                            }, new String[] {"*.res", "*.res2"});
        } catch (IOException ex) {
            LOG.error("Cannot open native file chooser.", ex);
        }
    }


    /**
     * Chooses the image from the URL row's current text, so it must run after that row is set.
     * Null or "" selects the disconnected picture, and any other text selects the connected one.
     */
    private void setStatus() {
        Image image;
        if (StringUtils.isEmpty(this.url.getValue()
                .getText())) {
            image = ImageLoader.getImage("status/disconnected-izar-at-net_inv.png");
        } else {
            image = ImageLoader.getImage("status/connected-izar-at-net.png");
        }
        this.statusIcon.setImage(image);
    }

    /**
     * Queues an OK-only message box with no callback. Routing it through runLater lets chooser
     * callbacks and other handlers call it without being on the UI thread.
     */
    private void showOkMessageInUiThread(String header, String content) {
        UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController()
                .showOKMessageBox(header, content, null));
    }

    @Override
    public void onClose(ISettingsManager manager) {
        // The manager argument is not used. reset() re-reads config so the panel reflects stored
        // state when it is shown again.
        reset();
    }

    @Override
    public void onOpen(ISettingsManager manager) {
        // The manager has to be stored before back() can work. reset() runs after the node is
        // installed, so the first view already shows current values.
        this.manager = manager;
        this.manager.setCurrentUiNode(this.contentNode);
        reset();
    }

    /**
     * An empty broker URL means not registered: Register and Offline Register are shown, while
     * Repair, Unregister and capas update are hidden. A non-empty URL reverses this, with capas
     * update shown only while its feature toggle is active. Managed is
     * always set together with visible so hidden buttons take no space. A failure reading config
     * is logged without a stack trace, and the widgets keep their previous values.
     */
    @Override
    public void reset() {
        try {
            ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
            IzarNetParameter params = settings.getConfig(new IzarNetParameter());
            if (StringUtils.isEmpty(params.getBrokerUrl())) {
                ImageLoader.loadSvgImage(this.statusIcon, "/images/light/settings/disconnected-izar-at-net");
                this.btnRegister.setVisible(true);
                this.btnRegister.setManaged(true);
                this.btnOfflineRegister.setVisible(true);
                this.btnOfflineRegister.setManaged(true);
                this.btnRepair.setManaged(false);
                this.btnRepair.setVisible(false);
                this.btnUnregister.setVisible(false);
                this.btnUnregister.setManaged(false);
                this.btnUpdateCapas.setVisible(false);
                this.btnUpdateCapas.setManaged(false);

            } else {
                ImageLoader.loadSvgImage(this.statusIcon, "/images/light/settings/connected-izar-at-net");
                this.btnRegister.setVisible(false);
                this.btnRegister.setManaged(false);
                this.btnOfflineRegister.setVisible(false);
                this.btnOfflineRegister.setManaged(false);
                this.btnRepair.setManaged(true);
                this.btnRepair.setVisible(true);
                this.btnUnregister.setVisible(true);
                this.btnUnregister.setManaged(true);
                // In the registered state the capas button follows the feature toggle. Managed is
                // copied from visible so a hidden button leaves no gap.
                this.btnUpdateCapas.setVisible(EnumFeatureToggle.G5_OFFLINE_CAPAS.isActive());
                this.btnUpdateCapas.setManaged(this.btnUpdateCapas.isVisible());
            }
            // The alias is shown as stored and may be null. The URL is trimmed first, so a blank
            // broker URL with spaces shows as empty.
            this.deviceUid.setValueLabelStr(settings.getTargetDevice()
                    .getDeviceId());
            this.alias.setValueLabelStr(params.getAlias());
            this.url.setValueLabelStr(StringUtils.trimToEmpty(params.getBrokerUrl()));
            // Builds the fingerprint line from every client key as "type fingerprint " pairs, then
            // trims the trailing space. For example, two keys give "T1 F1 T2 F2". An empty key
            // list gives "".
            StringBuilder sb = new StringBuilder();
            for (G5DeviceKeyPairDesc desc : params.getClientKeys()
                    .getKeys()) {
                sb.append(desc.getKeyType())
                        .append(' ')
                        .append(FingerPrintUtils.INSTANCE.getFingerPrint(desc.getPublicKey()))
                        .append(' ');
            }
            this.fingerprint.setValueLabelStr(StringUtils.trimToEmpty(sb.toString()));
            // Runs after the URL row is set, since setStatus() reads that text to choose the
            // image.
            setStatus();
        } catch (IOException ex) {
            LOG.error(ex.getMessage());
        }
    }


    @Override
    public boolean backToMainPanel() {
        // Returns false for every call.
        return false;
    }
}
