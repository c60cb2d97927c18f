/*
 * Settings panel where the user picks a reading receiver and a configuration optical head, each
 * with a Bluetooth MAC or a serial port, sets several on/off options, and saves them into the
 * stored CommunicationParameter. doInit builds two grids once and wires listeners on the two type
 * combo boxes that swap address widgets. reset loads the stored settings into the widgets, isDirty
 * and isRestartRequired compare the widgets with the stored settings, and apply writes them back.
 * Firmware queries run on worker threads and post results through Platform.runLater. TW MDC
 * actions go through admin-password and new-value modals that talk to the device through
 * getAppLayerMdc.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceProfileManagementParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumBtrOhType;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.FirmwareUpdateMdcRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.FirmwareUpdateRdcMotionRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.AbstractDialogToolFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogSearchDevice;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.MainController;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.MacAdressTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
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
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotCreation;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Setting panel to configure different values for different readings.
 */
public final class PanelCommunication extends AbstractSettingsPanel implements DialogSearchDevice.ISearchDeviceListener {
    /**
     * Style class added to every light action button in both grids: the MDC buttons, the
     * show-firmware buttons and the motion update button.
     */
    private static final String BUTTON_STD_LIGHT = "button-std-light";
    /**
     * Search icon.
     */
    private static final String IMAGE_SEARCH = "/icon/search.png";

    private static final Logger LOG = LoggerFactory.getLogger(PanelCommunication.class);

    /**
     * text for button off.
     */
    private static final String BUTTON_TEXT_OFF = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF);

    /**
     * Text for the left button of every ToggleWidget here; apply and isDirty read
     * isLeftButtonSelected, so the left (ON) side is what counts as enabled.
     */
    private static final String BUTTON_TEXT_ON = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON);

    /**
     * Left selected means the option is on; reset sets it from
     * CommunicationParameter.isAutoResetAlarmsOnWrite and apply writes it back.
     */
    private ToggleWidget autoResetAlarmsOnWrite;

    /**
     * Left selected means the option is on; reset sets it from
     * CommunicationParameter.isAutoSyncTimeOnWrite and apply writes it back.
     */
    private ToggleWidget autoSyncTimeOnWrite;

    /**
     * address of BTR as mac for bluetooth.
     */
    private MacAdressTextField btrAddrMac;
    /**
     * address of BTR as serial port.
     */
    private IzarComboBox<String> btrAddrSerial;

    /**
     * The dialog tool factory.
     */
    private AbstractDialogToolFactory factory;

    /**
     * Receiver firmware result text, filled by handleShowFirmwareReceiver; emptied on every
     * receiver type change and in reset so it never shows a stale device's version.
     */
    private Label firmwareBTR;

    /**
     * Optical head result: software version and hardware version on two lines, or the no-version
     * text; emptied in reset.
     */
    private Label firmwareOpto;

    /**
     * group for device configuration.
     */
    private BlockWidget groupConfig;

    /**
     * Block holding the receiver grid; manageLicenseRestriction applies the reading-feature
     * restriction to it when the panel is displayed.
     */
    private BlockWidget groupRead;

    /**
     * Left selected means high-resolution tests are on; stored as
     * CommunicationParameter.isHighresolutionTests.
     */
    private ToggleWidget highresolutionTests;

    /**
     * Created hidden; reset makes it visible only when one of the expert or test-lab license
     * features is enabled.
     */
    private Label massConfigurationLabel;

    /**
     * UI if one or more devices are configured in mass configuration.
     */
    private ToggleWidget massConfigurationType;

    /**
     * Opens the admin password popup and then the change dialog for the MDC admin password;
     * visible only while TW MDC is the selected receiver.
     */
    private TouchButton mdcAdminPW;

    /**
     * Opens the admin password popup and then a single-field dialog for the new Bluetooth pin;
     * visible only for TW MDC.
     */
    private TouchButton mdcBTpin;

    /**
     * Opens the admin password popup and then the change dialog for the MDC user password, which
     * is also saved to DeviceSecurityParameter; visible only for TW MDC.
     */
    private TouchButton mdcChangePW;

    /**
     * Opens the admin password popup and then a file chooser for the MDC firmware image; visible
     * only for TW MDC.
     */
    private TouchButton mdcFwupgrade;

    /**
     * Opens the admin password popup and then the change dialog for the MDC Wi-Fi password;
     * visible only for TW MDC.
     */
    private TouchButton mdcWifi;

    /**
     * Root pane returned by getPanelNode. It stays null until doInit runs, and isDirty and
     * isRestartRequired test it so they report false before that.
     */
    private FlowPane node;

    /**
     * address of OpticalRead head as mac for bluetooth.
     */
    private MacAdressTextField optoAddrMac;
    /**
     * address of OpticalRead head as serial port.
     */
    private IzarComboBox<String> optoAddrSerial;

    /**
     * type of optical read head.
     */
    private IzarComboBox<EnumBtrOhType> optoHeadType;

    /**
     * Spinner shown while the receiver firmware query runs on its worker thread; hidden again in
     * the runLater block that posts the result.
     */
    private IzarProgressIndicator progressBTR;

    /**
     * Spinner shown while the optical head firmware query runs; hidden again in the runLater block
     * that posts the result.
     */
    private IzarProgressIndicator progressOpto;

    /**
     * Type of BTR.
     */
    private IzarComboBox<EnumBtrOhType> receiverType;
    /**
     * Search button BTR.
     */
    private Button searchBTRBtn;
    /**
     * Search button.
     */
    private Button searchOptoHeadBtn;

    /**
     * Enabled only when the selected optical head type has primary type CONFIG_DM_BTOH, because
     * handleShowFWOpto always queries as that type.
     */
    private Button showFWOpto;

    /**
     * Disabled while a query is running so a second press cannot start a parallel worker thread;
     * it is enabled again once the result is shown.
     */
    private Button showFirmwareBTR;

    /**
     * Starts the RDC motion firmware update; the receiver listener makes it visible only for RDC
     * motion types.
     */
    private TouchButton updateFirmware;

    /**
     * Warning that no MDC password is stored. It shares grid cell (1,1) with the address widgets,
     * and its managed flag always follows its visibility so that when hidden it takes no layout
     * space.
     */
    private HBox warningNoPasswordForMdcSet;

    /**
     * Creates the panel.
     */
    public PanelCommunication() {
        super(false);
    }

    /**
     * Loads the stored CommunicationParameter, overwrites every field this panel owns from the
     * widgets and saves the result. It returns true only when both loading and saving finish
     * without an IOException. Only the address of the chosen physical layer is written; the other
     * layer's stored address is left as it was.
     */
    @Override
    public boolean apply() {
        boolean result = false;
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            CommunicationParameter comParams = configService.getConfig(new CommunicationParameter());
            // The physical layer of the selected receiver entry decides which address branch runs
            // next and is itself what reset reads back.
            comParams.setAddrBtrType(receiverType.getSelectedItem().getPhyLayer());
            if (comParams.getAddrBtrType() == EnumPhysicalLayer.SERIAL) {
                comParams.setAddrBtrSerial(btrAddrSerial.getSelectedItem());
            } else {
                // Colons are stripped before storing, e.g. "00:11:22:33:44:55" is saved as
                // "001122334455"; the field is then redrawn with PrimaryModule.getPrettyAddress of
                // that plain value.
                String planeMacAdressBtr = StringUtils.replaceChars(btrAddrMac.getText(), ":", "");
                btrAddrMac.setText(PrimaryModule.getPrettyAddress(planeMacAdressBtr));
                comParams.setAddrBtrMac(planeMacAdressBtr);
            }

            // Same pattern for the optical head: the selected entry's physical layer picks between
            // the serial port and the MAC field.
            comParams.setAddrOptoType(optoHeadType.getSelectedItem().getPhyLayer());
            if (comParams.getAddrOptoType() == EnumPhysicalLayer.SERIAL) {
                comParams.setAddrOptoSerial(optoAddrSerial.getSelectedItem());
            } else {
                // Colons stripped as for the receiver, so isDirty can compare the stripped field
                // text with the stored value directly.
                String planeMacAdressOpto = StringUtils.replaceChars(optoAddrMac.getText(), ":", "");
                optoAddrMac.setText(PrimaryModule.getPrettyAddress(planeMacAdressOpto));
                comParams.setAddrOptoMac(planeMacAdressOpto);
            }

            // The receiver family is stored as two flags; a plain BTR entry sets both false, which
            // reset then maps to a BTR entry by physical layer.
            comParams.setRdcMotion(receiverType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION);
            comParams.setMdcTW(receiverType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.RECEIVER_TW_MDC);
            comParams.setMassConfiguration(massConfigurationType.isLeftButtonSelected());
            // Optical head family flags; a CONFIG_DM_BTOH entry leaves both false, which reset
            // maps back to a CONFIG_DM_BTOH entry.
            comParams.setSerialOptoHeadSelected(optoHeadType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.SERIAL_OPTO_HEAD);
            comParams.setTechemOptoHead(optoHeadType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.TECHEM_OPTO_HEAD);
            comParams.setHighresolutionTests(highresolutionTests.isLeftButtonSelected());
            comParams.setAutoResetAlarmsOnWrite(autoResetAlarmsOnWrite.isLeftButtonSelected());
            comParams.setAutoSyncTimeOnWrite(autoSyncTimeOnWrite.isLeftButtonSelected());
            // If saving throws, result stays false and the error is only logged.
            configService.setConfig(comParams);
            result = true;
        } catch (IOException e) {
            LOG.error("Could not save Communication parameter!", e);
        }
        return result;
    }

    /**
     * Builds the whole widget tree once and wires its listeners. The receiver grid and the optical
     * head grid sit side by side in a wrapping FlowPane. No item is selected during construction;
     * the final reset call makes the first selections, which fire the type listeners. Those
     * listeners touch fields created further down, so reset must stay the last step.
     */
    @Override
    protected void doInit() throws IOException {
        this.node = new FlowPane();
        this.node.setVgap(10);
        this.node.setHgap(10);
        this.node.setPadding(new Insets(30, 30, 30, 30));
        // reading group
        this.groupRead =
                new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_TITLE_DEVICE_READ));
        this.groupRead.setId("groupRead");
        this.groupRead.setPrefWidth(500);
        this.node.getChildren().add(this.groupRead);
        // Grid
        GridPane grid = new GridPane();
        this.groupRead.setCenter(grid);
        grid.setAlignment(Pos.TOP_CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(10, 10, 10, 10));

        // The first column has a minimum width of 125, so long translated labels wrap instead of
        // squeezing the column.
        ColumnConstraints colum1 = new ColumnConstraints();
        colum1.setMinWidth(125);
        grid.getColumnConstraints().add(colum1);

        // receiver type
        Label receiverLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_RECEIVER_TYPE));
        receiverLabel.setId("receiverTypeLabel");
        GridPane.setColumnIndex(receiverLabel, 0);
        GridPane.setRowIndex(receiverLabel, 0);
        grid.getChildren().add(receiverLabel);
        receiverLabel.setWrapText(true);
        this.receiverType = new IzarComboBox<EnumBtrOhType>();
        this.receiverType.setId("receiverType");
        // Bluetooth receivers are always offered; the serial variants are added only when the host
        // allows COM port handling.
        this.receiverType.addItems(EnumBtrOhType.RECEIVER_DM_BTR_BT);
        this.receiverType.addItems(EnumBtrOhType.RECEIVER_DM_RDC_MOTION_BT);
        // serial receivers
        if (HostServicesUtils.INSTANCE.allowComPortHandling()) {
            this.receiverType.addItems(EnumBtrOhType.RECEIVER_DM_BTR_SERIAL);
            this.receiverType.addItems(EnumBtrOhType.RECEIVER_DM_RDC_MOTION_SERIAL);
        }

        // TW MDC
        this.receiverType.addItems(EnumBtrOhType.RECEIVER_TW_MDC);

        grid.getChildren().add(this.receiverType);
        GridPane.setColumnIndex(this.receiverType, 1);
        GridPane.setRowIndex(this.receiverType, 0);

        // address BTR
        Label lb = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_ADDR_BTR));
        grid.getChildren().add(lb);
        GridPane.setColumnIndex(lb, 0);
        GridPane.setRowIndex(lb, 1);
        lb.setWrapText(true);
        // The MAC field, the serial combo box and the MDC warning all occupy column 1 row 1; the
        // receiver listener and toggleBTR decide which of them is visible.
        this.btrAddrMac = new MacAdressTextField(false);
        this.btrAddrMac.setFocusTraversable(false);
        this.btrAddrMac.setId("btrAddrMac");
        grid.getChildren().add(this.btrAddrMac);
        GridPane.setColumnIndex(this.btrAddrMac, 1);
        GridPane.setRowIndex(this.btrAddrMac, 1);

        // Combo Box Serial
        this.btrAddrSerial = new IzarComboBox<String>();
        this.btrAddrSerial.setId("btrAddrSerial");
        this.btrAddrSerial.setComparator(null);
        grid.getChildren().add(this.btrAddrSerial);
        GridPane.setColumnIndex(this.btrAddrSerial, 1);
        GridPane.setRowIndex(this.btrAddrSerial, 1);

        // Add Button
        this.searchBTRBtn = new Button();
        this.searchBTRBtn.setId("searchBTRBtn");
        // Opens a device search for the selected receiver's primary type; a found device comes
        // back through onDeviceSelected.
        this.searchBTRBtn.setOnAction((event) -> PanelCommunication.this.searchBtrAction());
        this.searchBTRBtn.getStyleClass().add("home-hpanel-button");
        GridPane.setColumnIndex(this.searchBTRBtn, 2);
        GridPane.setRowIndex(this.searchBTRBtn, 1);
        grid.getChildren().add(this.searchBTRBtn);
        ImageView imv = new ImageView();
        // The search icon is loaded once here and reused for the optical head search button.
        Image img = ImageLoader.getImage(IMAGE_SEARCH);
        imv.setImage(img);
        this.searchBTRBtn.setGraphic(imv);

        // Images
        ImageView imvRC = new ImageView();
        // Picture beside the receiver group; the receiver listener sets btr.png for the two BTR
        // entries and motion.png for the other entries.
        this.groupRead.setRight(imvRC);

        // MDC warning and action buttons
        this.warningNoPasswordForMdcSet = new HBox();
        this.warningNoPasswordForMdcSet.setSpacing(10.0);
        this.warningNoPasswordForMdcSet.setPadding(new Insets(10.0));
        this.warningNoPasswordForMdcSet.setAlignment(Pos.CENTER);
        GridPane.setColumnIndex(this.warningNoPasswordForMdcSet, 1);
        GridPane.setRowIndex(this.warningNoPasswordForMdcSet, 1);
        grid.getChildren().add(this.warningNoPasswordForMdcSet);
        this.warningNoPasswordForMdcSet.setVisible(false);
        this.warningNoPasswordForMdcSet.setManaged(false);
        this.warningNoPasswordForMdcSet.getStyleClass().add("status-info-warn");
        Label warningNoUserPwd =
                new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_NO_USER_PWD_SET));
        warningNoUserPwd.setId("warningNoUserPwd");
        warningNoUserPwd.setWrapText(true);
        ImageView imgWarn = new ImageView();
        imgWarn.setFitHeight(32);
        imgWarn.setFitWidth(32);
        ImageLoader.loadSvgImage(imgWarn, "/images/home/warning");
        imgWarn.setId("imgWarn");
        this.warningNoPasswordForMdcSet.getChildren().addAll(imgWarn, warningNoUserPwd);

        // Placed in column 0 row 1, the cell of the address label; the listener hides that label
        // for TW MDC and shows this button only then, so they never show together.
        mdcFwupgrade = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_FW_UPGRADE));
        mdcFwupgrade.setId("mdcFwupgrade");
        grid.getChildren().add(mdcFwupgrade);
        GridPane.setColumnIndex(mdcFwupgrade, 0);
        GridPane.setRowIndex(mdcFwupgrade, 1);
        mdcFwupgrade.getStyleClass().add(BUTTON_STD_LIGHT);
        // false sends the admin password straight to the firmware file chooser instead of opening
        // a change dialog.
        mdcFwupgrade.setOnAction((event) -> PanelCommunication.this.handlePasswordPopup(EnumSettingsLangData.MDC_FW_UPGRADE, false));
        mdcWifi = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_CHANGE_WIFI));
        mdcWifi.setId("mdcWifi");
        grid.getChildren().add(mdcWifi);
        GridPane.setColumnIndex(mdcWifi, 0);
        // The Wi-Fi button shares cell (0,3) with the RDC motion update button; one is visible
        // only for TW MDC and the other only for RDC motion, so they never overlap.
        GridPane.setRowIndex(mdcWifi, 3);
        mdcWifi.getStyleClass().add(BUTTON_STD_LIGHT);
        mdcWifi.setOnAction((event) -> PanelCommunication.this.handlePasswordPopup(EnumSettingsLangData.MDC_CHANGE_WIFI, true));
        mdcWifi.setDisable(true);
        mdcBTpin = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_CHANGE_BTPIN));
        mdcBTpin.setId("mdcBTpin");
        grid.getChildren().add(mdcBTpin);
        GridPane.setColumnIndex(mdcBTpin, 1);
        GridPane.setRowIndex(mdcBTpin, 3);
        mdcBTpin.getStyleClass().add(BUTTON_STD_LIGHT);
        // true means the admin password popup is followed by changeDialog for the Bluetooth pin.
        mdcBTpin.setOnAction((event) -> PanelCommunication.this.handlePasswordPopup(EnumSettingsLangData.MDC_CHANGE_BTPIN, true));
        mdcBTpin.setDisable(true);
        // Change MDC user Password button
        this.mdcChangePW = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_CHANGE_USERPWD));
        this.mdcChangePW.setId("mdcChangePW");
        grid.getChildren().add(this.mdcChangePW);
        GridPane.setColumnIndex(this.mdcChangePW, 0);
        GridPane.setRowIndex(this.mdcChangePW, 4);
        this.mdcChangePW.getStyleClass().add(BUTTON_STD_LIGHT);
        // true means the admin password popup is followed by changeDialog for the user password.
        this.mdcChangePW
                .setOnAction((event) -> PanelCommunication.this.handlePasswordPopup(EnumSettingsLangData.MDC_CHANGE_USERPWD, true));
        this.mdcChangePW.setDisable(true);
        // Change MDC admin Password button
        this.mdcAdminPW = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_CHANGE_ADMINPWD));
        this.mdcAdminPW.setId("mdcAdminPW");
        grid.getChildren().add(this.mdcAdminPW);
        GridPane.setColumnIndex(this.mdcAdminPW, 1);
        GridPane.setRowIndex(this.mdcAdminPW, 4);
        this.mdcAdminPW.getStyleClass().add(BUTTON_STD_LIGHT);
        // true means the admin password popup is followed by changeDialog for the admin password.
        this.mdcAdminPW
                .setOnAction((event) -> PanelCommunication.this.handlePasswordPopup(EnumSettingsLangData.MDC_CHANGE_ADMINPWD, true));
        this.mdcAdminPW.setDisable(true);
        // Show Firmware BTR
        this.showFirmwareBTR = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_SHOW_FW));
        this.showFirmwareBTR.setId("showFirmwareBTR");
        this.showFirmwareBTR.setWrapText(true);
        grid.getChildren().add(this.showFirmwareBTR);
        GridPane.setColumnIndex(this.showFirmwareBTR, 0);
        GridPane.setRowIndex(this.showFirmwareBTR, 2);
        this.showFirmwareBTR.getStyleClass().add(BUTTON_STD_LIGHT);
        // Starts the worker-thread firmware query for whichever receiver is selected, TW MDC
        // included.
        this.showFirmwareBTR.setOnAction((event) -> PanelCommunication.this.handleShowFirmwareReceiver());
        // Sits in column 2 row 2, next to the firmware label, and starts hidden.
        this.progressBTR = new IzarProgressIndicator();
        this.progressBTR.setId("progressBTR");
        grid.getChildren().add(this.progressBTR);
        this.progressBTR.setVisible(false);
        GridPane.setColumnIndex(this.progressBTR, 2);
        GridPane.setRowIndex(this.progressBTR, 2);
        // firmware label
        this.firmwareBTR = new Label();
        this.firmwareBTR.setId("firmwareBTR");
        grid.getChildren().add(this.firmwareBTR);
        GridPane.setColumnIndex(this.firmwareBTR, 1);
        GridPane.setRowIndex(this.firmwareBTR, 2);
        this.firmwareBTR.setWrapText(true);

        this.updateFirmware = new TouchButton();
        this.updateFirmware.setWrapText(true);
        this.updateFirmware.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.RDC_MOTION_UPDATE_FW_BTN));
        this.updateFirmware.getStyleClass().add(BUTTON_STD_LIGHT);
        // Opens the firmware image chooser and runs the motion update with the address currently
        // typed, not the saved one.
        this.updateFirmware.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                PanelCommunication.this.runFwUpdateMotion();
            }
        });
        grid.getChildren().add(this.updateFirmware);
        GridPane.setColumnIndex(this.updateFirmware, 0);
        GridPane.setRowIndex(this.updateFirmware, 3);

        // configurations group
        this.groupConfig =
                new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_TITLE_DEVICE_CONFIG));
        this.groupConfig.setId("groupConfig");
        this.groupConfig.setPrefWidth(500);
        this.node.getChildren().add(this.groupConfig);

        // Applies the receiver choice to the receiver grid. The null check is needed because reset
        // calls clearSelection, which reports a null item. Example: choosing
        // RECEIVER_DM_BTR_SERIAL gives isMdc false and a SERIAL layer, so the serial combo box
        // shows, the MAC field and search button hide, and toggleBTR then loads the stored serial
        // port.
        this.receiverType.selectedItemProperty().addListener((value, oldValue, newValue) -> {
            if (newValue != null) {
                final boolean isMotion = newValue.getPrimaryType() == EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION;
                final boolean isMdc = newValue.getPrimaryType() == EnumPrimaryModuleType.RECEIVER_TW_MDC;
                PanelCommunication.this.updateFirmware.setVisible(isMotion);
                PanelCommunication.this.btrAddrMac.setVisible(!isMdc && newValue.getPhyLayer() == EnumPhysicalLayer.BLUETOOTH);
                PanelCommunication.this.btrAddrSerial.setVisible(!isMdc && newValue.getPhyLayer() == EnumPhysicalLayer.SERIAL);
                PanelCommunication.this.searchBTRBtn.setVisible(!isMdc && newValue.getPhyLayer() == EnumPhysicalLayer.BLUETOOTH);
                // The address label and the picture are hidden for TW MDC, which is addressed
                // through DeviceSecurityParameter rather than an address in this grid.
                lb.setVisible(!isMdc);
                imvRC.setVisible(!isMdc);
                // mdc
                try {
                    final DeviceSecurityParameter config =
                            ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
                    // This check looks only at the password; reset also shows the warning when the
                    // stored MDC user is empty.
                    final boolean noMdcPasswordSet = isMdc && StringUtils.isEmpty(config.getMdcPassword());
                    PanelCommunication.this.warningNoPasswordForMdcSet.setVisible(noMdcPasswordSet);
                    PanelCommunication.this.warningNoPasswordForMdcSet.setManaged(noMdcPasswordSet);
                } catch (IOException ex) {
                    LOG.error("Could not load Security paramter!", ex);
                }
                PanelCommunication.this.mdcFwupgrade.setVisible(isMdc);
                PanelCommunication.this.mdcWifi.setVisible(isMdc);
                PanelCommunication.this.mdcBTpin.setVisible(isMdc);
                PanelCommunication.this.mdcChangePW.setVisible(isMdc);
                PanelCommunication.this.mdcAdminPW.setVisible(isMdc);

                // The shown firmware belonged to the previous receiver choice, so it is cleared.
                PanelCommunication.this.firmwareBTR.setText("");
                // toggleBTR always makes either the MAC field or the serial combo box visible, so
                // it is skipped for TW MDC to keep both hidden.
                if (!isMdc) {
                    PanelCommunication.this.toggleBTR();
                }
                final Image imgRC;
                // Only the two BTR entries get the BTR picture; every other entry falls through to
                // the motion picture.
                if (newValue == EnumBtrOhType.RECEIVER_DM_BTR_BT || newValue == EnumBtrOhType.RECEIVER_DM_BTR_SERIAL) {
                    imgRC = ImageLoader.getImage("/settings/btr.png");
                } else {
                    imgRC = ImageLoader.getImage("/settings/motion.png");
                }
                imvRC.setImage(imgRC);
            }
        });

        // Grid
        GridPane grid2 = new GridPane();
        this.groupConfig.setCenter(grid2);
        grid2.setAlignment(Pos.TOP_CENTER);
        grid2.setHgap(5);
        grid2.setVgap(10);
        grid2.setPadding(new Insets(10, 10, 10, 10));

        // Same 125-pixel minimum width for the label column as in the receiver grid.
        ColumnConstraints colum1Opto = new ColumnConstraints();
        colum1Opto.setMinWidth(125);
        grid2.getColumnConstraints().add(colum1Opto);

        Label serialOptoHeadLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_OPTO_HEAD_TYPE));
        serialOptoHeadLabel.setId("optoHeadTypeLabel");
        GridPane.setColumnIndex(serialOptoHeadLabel, 0);
        GridPane.setRowIndex(serialOptoHeadLabel, 0);
        grid2.getChildren().add(serialOptoHeadLabel);
        serialOptoHeadLabel.setWrapText(true);

        this.optoHeadType = new IzarComboBox<EnumBtrOhType>();
        this.optoHeadType.setId("optoHeadType");
        // Bluetooth heads are always offered; the three serial entries are added only when COM
        // port handling is allowed.
        this.optoHeadType.addItems(EnumBtrOhType.CONFIG_DM_BTOH_BT);
        this.optoHeadType.addItems(EnumBtrOhType.TECHEM_OPTO_HEAD_BT);
        if (HostServicesUtils.INSTANCE.allowComPortHandling()) {
            this.optoHeadType.addItems(EnumBtrOhType.CONFIG_DM_BTOH_SERIAL);
            this.optoHeadType.addItems(EnumBtrOhType.TECHEM_OPTO_HEAD_SERIAL);
            this.optoHeadType.addItems(EnumBtrOhType.SERIAL_OPTO_HEAD);

        }

        grid2.getChildren().add(this.optoHeadType);
        GridPane.setColumnIndex(this.optoHeadType, 1);
        GridPane.setRowIndex(this.optoHeadType, 0);

        // Enables the firmware button only for CONFIG_DM_BTOH heads and lets toggleOH show the
        // matching address widget with the stored address. Selections start here from reset, after
        // showFWOpto has been created below.
        this.optoHeadType.selectedItemProperty().addListener((value, oldValue, newValue) -> {
            if (newValue != null) {
                this.showFWOpto.setDisable(newValue.getPrimaryType() != EnumPrimaryModuleType.CONFIG_DM_BTOH);
                this.toggleOH();
            }
        });

        // optical read head Address
        Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_ADDR_OPTO));
        GridPane.setColumnIndex(label, 0);
        GridPane.setRowIndex(label, 1);
        grid2.getChildren().add(label);
        label.setWrapText(true);
        // Shares column 1 row 1 of the second grid with the serial combo box; toggleOH and reset
        // decide which one shows.
        this.optoAddrMac = new MacAdressTextField(false);
        this.optoAddrMac.setFocusTraversable(false);
        this.optoAddrMac.setId("optoAddrMac");
        grid2.getChildren().add(this.optoAddrMac);
        GridPane.setColumnIndex(this.optoAddrMac, 1);
        GridPane.setRowIndex(this.optoAddrMac, 1);

        // Combo Box Serial
        this.optoAddrSerial = new IzarComboBox<String>();
        this.optoAddrSerial.setId("optoAddrSerial");
        this.optoAddrSerial.setComparator(null);
        grid2.getChildren().add(this.optoAddrSerial);
        GridPane.setColumnIndex(this.optoAddrSerial, 1);
        GridPane.setRowIndex(this.optoAddrSerial, 1);

        // Add Button
        this.searchOptoHeadBtn = new Button();
        this.searchOptoHeadBtn.setId("searchOptoHeadBtn");
        grid2.getChildren().add(this.searchOptoHeadBtn);
        this.searchOptoHeadBtn.getStyleClass().add("home-hpanel-button");
        // Opens a device search for the selected head's primary type; the result comes back
        // through onDeviceSelected.
        this.searchOptoHeadBtn.setOnAction((event) -> PanelCommunication.this.searchOptoHeadAction());
        GridPane.setColumnIndex(this.searchOptoHeadBtn, 2);
        GridPane.setRowIndex(this.searchOptoHeadBtn, 1);
        ImageView imv2 = new ImageView();
        imv2.setImage(img);
        this.searchOptoHeadBtn.setGraphic(imv2);

        // mass configuration
        this.massConfigurationLabel =
                new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_MASS_CONFIG));
        this.massConfigurationLabel.setId("massConfigurationLabel");
        GridPane.setColumnIndex(this.massConfigurationLabel, 0);
        GridPane.setRowIndex(this.massConfigurationLabel, 3);
        this.massConfigurationLabel.setVisible(false);
        grid2.getChildren().add(this.massConfigurationLabel);
        this.massConfigurationLabel.setWrapText(true);

        this.massConfigurationType = new ToggleWidget();
        this.massConfigurationType.setId("massConfigurationType");
        grid2.getChildren().add(this.massConfigurationType);
        GridPane.setColumnIndex(this.massConfigurationType, 1);
        GridPane.setRowIndex(this.massConfigurationType, 3);
        // Left is ON and right is OFF, matching how apply reads isLeftButtonSelected.
        this.massConfigurationType.setTextLeftButton(BUTTON_TEXT_ON);
        this.massConfigurationType.setTextRightButton(BUTTON_TEXT_OFF);

        // setting for High resolution tests
        final Label highResolutionTestsLabel =
                new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_HIGHRESOLUTION_TESTS));
        highResolutionTestsLabel.setId("highResolutionTestsLabel");
        GridPane.setColumnIndex(highResolutionTestsLabel, 0);
        GridPane.setRowIndex(highResolutionTestsLabel, 4);
        grid2.getChildren().add(highResolutionTestsLabel);
        highResolutionTestsLabel.setWrapText(true);

        this.highresolutionTests = new ToggleWidget();
        this.highresolutionTests.setId("highresolutionTests");
        grid2.getChildren().add(this.highresolutionTests);
        GridPane.setColumnIndex(this.highresolutionTests, 1);
        GridPane.setRowIndex(this.highresolutionTests, 4);
        this.highresolutionTests.setTextLeftButton(BUTTON_TEXT_ON);
        this.highresolutionTests.setTextRightButton(BUTTON_TEXT_OFF);

        // setting for Auto Reset Alarms on Write
        final Label autoResetAlarmsOnWriteLabel =
                new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_AUTO_RESET_ALARMS_ON_WRITE));
        autoResetAlarmsOnWriteLabel.setId("autoResetAlarmsOnWriteLabel");
        GridPane.setColumnIndex(autoResetAlarmsOnWriteLabel, 0);
        GridPane.setRowIndex(autoResetAlarmsOnWriteLabel, 5);
        grid2.getChildren().add(autoResetAlarmsOnWriteLabel);
        autoResetAlarmsOnWriteLabel.setWrapText(true);

        this.autoResetAlarmsOnWrite = new ToggleWidget();
        this.autoResetAlarmsOnWrite.setId("autoResetAlarmsOnWrite");
        grid2.getChildren().add(this.autoResetAlarmsOnWrite);
        GridPane.setColumnIndex(this.autoResetAlarmsOnWrite, 1);
        GridPane.setRowIndex(this.autoResetAlarmsOnWrite, 5);
        this.autoResetAlarmsOnWrite.setTextLeftButton(BUTTON_TEXT_ON);
        this.autoResetAlarmsOnWrite.setTextRightButton(BUTTON_TEXT_OFF);

        // setting for Auto Sync Time on Write
        final Label autoSyncTimeOnWriteLabel =
                new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_AUTO_SYNC_TIME_ON_WRITE));
        autoSyncTimeOnWriteLabel.setId("autoSyncTimeOnWriteLabel");
        GridPane.setColumnIndex(autoSyncTimeOnWriteLabel, 0);
        GridPane.setRowIndex(autoSyncTimeOnWriteLabel, 6);
        grid2.getChildren().add(autoSyncTimeOnWriteLabel);
        autoSyncTimeOnWriteLabel.setWrapText(true);

        this.autoSyncTimeOnWrite = new ToggleWidget();
        this.autoSyncTimeOnWrite.setId("autoSyncTimeOnWrite");
        grid2.getChildren().add(this.autoSyncTimeOnWrite);
        GridPane.setColumnIndex(this.autoSyncTimeOnWrite, 1);
        GridPane.setRowIndex(this.autoSyncTimeOnWrite, 6);
        this.autoSyncTimeOnWrite.setTextLeftButton(BUTTON_TEXT_ON);
        this.autoSyncTimeOnWrite.setTextRightButton(BUTTON_TEXT_OFF);

        // Show Firmware opto
        this.showFWOpto = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_SHOW_FW));
        this.showFWOpto.setId("showFWOpto");
        this.showFWOpto.setWrapText(true);
        GridPane.setColumnIndex(this.showFWOpto, 0);
        GridPane.setRowIndex(this.showFWOpto, 7);
        this.showFWOpto.setOnAction((event) -> PanelCommunication.this.handleShowFWOpto());
        this.showFWOpto.getStyleClass().add(BUTTON_STD_LIGHT);
        grid2.getChildren().add(this.showFWOpto);

        // firmwareOpto
        this.firmwareOpto = new Label();
        this.firmwareOpto.setId("firmwareOpto");
        GridPane.setColumnIndex(this.firmwareOpto, 1);
        GridPane.setRowIndex(this.firmwareOpto, 7);
        grid2.getChildren().add(this.firmwareOpto);
        this.firmwareOpto.setWrapText(true);

        this.progressOpto = new IzarProgressIndicator();
        this.progressOpto.setId("progressOpto");
        grid2.getChildren().add(this.progressOpto);
        this.progressOpto.setVisible(false);
        GridPane.setColumnIndex(this.progressOpto, 2);
        GridPane.setRowIndex(this.progressOpto, 7);
        ImageView imvOpto = new ImageView();
        final Image imgOpto = ImageLoader.getImage("/settings/optohead.png");
        imvOpto.setImage(imgOpto);
        this.groupConfig.setRight(imvOpto);
        this.size(this.node);

        // Value validators.
        this.btrAddrMac.textProperty().addListener((value, oldValue, newValue) -> {
            PanelCommunication.this.btrAddrMac.validProperty().set(PanelCommunication.this.btrAddrMac.isEmptyOrValid());
        });
        // Same validation for the optical head MAC.
        this.optoAddrMac.textProperty().addListener((value, oldValue, newValue) -> {
            PanelCommunication.this.optoAddrMac.validProperty().set(PanelCommunication.this.optoAddrMac.isEmptyOrValid());
        });
        // Both serial combo boxes are filled with the fixed names COM1 to COM100, not with the
        // ports present on the host.
        this.optoAddrSerial.getItems().setAll(getAllComports());
        this.btrAddrSerial.getItems().setAll(getAllComports());

        // Shows an info warning on the configuration group when mass configuration is switched on
        // while the stored snapshot mode is READ_AFTER_WRITE, and hides it otherwise. onDisplay
        // flips the toggle on purpose so this check runs each time the panel is shown.
        this.massConfigurationType.selectedLeftButtonProperty().addListener((value, oldValue, newValue) -> {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            DeviceProfileManagementParameter profileParameters;
            try {
                profileParameters = configService.getConfig(new DeviceProfileManagementParameter());
                // Boolean.TRUE.equals also treats a null new value as off.
                if (Boolean.TRUE.equals(newValue)
                        && profileParameters.getSnapShotCreationMode() == EnumControlSnaphsotCreation.READ_AFTER_WRITE) {
                    // show warning
                    String message =
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                    EnumSettingsLangData.COM_WARNING_SETTINGS_MASS_CONFIG_CONFLICTS_WITH_READ_AFTER_WRITE);
                    this.groupConfig.enableInfoWarning(message);
                } else {
                    // hide warning
                    this.groupConfig.disableInfo();
                }
            } catch (IOException ex) {
                LOG.error("Could not load DeviceProfileManagementParameters!", ex);
            }
        });

        // setting for High resolution tests
        this.highresolutionTests.addDefaultButtons("highresolutionTests");
        this.highresolutionTests.setSelectionLeft(false);
        this.highresolutionTests.setSelectionRight(false);

        // setting for Auto Reset Alarms on Write
        this.autoResetAlarmsOnWrite.addDefaultButtons("autoResetAlarmsOnWrite");
        this.autoResetAlarmsOnWrite.setSelectionLeft(false);
        this.autoResetAlarmsOnWrite.setSelectionRight(false);

        // setting for Auto Sync Time on Write
        this.autoSyncTimeOnWrite.addDefaultButtons("autoSyncTimeOnWrite");
        this.autoSyncTimeOnWrite.setSelectionLeft(false);
        this.autoSyncTimeOnWrite.setSelectionRight(false);

        // Message boxes for the MDC password dialogs are built through this factory.
        this.factory = DefaultDialogToolFactoryImpl.INSTANCE;
        // First load of the stored settings; it makes the first selections and so triggers the
        // type listeners wired above.
        this.reset();
    }

    /**
     * Returns the port names COM1 to COM100.
     */
    private List<String> getAllComports() {
        List<String> result = new ArrayList<String>();
        for (int i = 1; i <= 100; i++) {
            result.add("COM" + i); // $NON-NLS-1$
        }
        return result;
    }

    @Override
    public EnumSettingsLangData getDescription() {
        return EnumSettingsLangData.COM_DESC;
    }

    @Override
    public String getHelpSection() {
        // Help section key; onDeviceSelected also hands it back to the main controller after a
        // device search.
        return "Communication";
    }

    @Override
    public Image getIcon() {
        return ImageLoader.getImage("settings/communication.png");
    }

    @Override
    public EnumSettingsLangData getPanelI18nName() {
        return EnumSettingsLangData.COM_TITLE;
    }

    @Override
    public Pane getPanelNode() {
        return this.node;
    }

    @Override
    public EnumSubScreenUID getSubScreen() {
        return EnumSubScreenUID.SETTINGS_COMMUNICATION;
    }

    /**
     * Handler for the show firmware button
     */
    public void handleShowFirmwareReceiver() {
        this.showFirmwareBTR.setDisable(true);
        this.progressBTR.setVisible(true);
        this.firmwareBTR.setText("");
        this.progressBTR.requestFocus();
        // Both flags are read on the FX thread before the worker starts, so the branch chosen
        // matches the selection at the moment of the click.
        final boolean rdcMotion = this.receiverType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION;
        final boolean isMdc = this.receiverType.getSelectedItem() == EnumBtrOhType.RECEIVER_TW_MDC;
        Thread thread = ThreadUtils.INSTANCE.createThread(() -> {
            String str = "";
            // sets firmwareBTR based on the type of the device
            if (isMdc) {
                try {
                    // Built from the stored MDC address and password, so a password saved inside
                    // the loop is used by the next getAppLayerMdc call.
                    IApplicationlayerMdc appLayerMdc = getAppLayerMdc();
                    ThreadPopupHandler handler = new ThreadPopupHandler();
                    // The loop leaves only on a successful read or a cancelled prompt; any other
                    // exception escapes to the outer catch, and the label then shows the
                    // no-version text.
                    while (true) {
                        boolean goOn;
                        try {
                            // A LoginException from this call skips the break and falls through to
                            // the password prompt below.
                            str = appLayerMdc.getFirmwareVersion();
                            break;
                        } catch (LoginException e) {
                            // login failed: ask for the password below
                        }

                        ConfigurationGridPane gridPane = new ConfigurationGridPane();
                        Label passwordLabel = new Label(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD));
                        TouchPasswordField pwdField = new TouchPasswordField(false);
                        gridPane.add(passwordLabel, 0, 0);
                        gridPane.add(pwdField, 1, 0);
                        String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_ENTER_MDC_PASSWORD);
                        // goOn is false when the user dismisses the prompt, which ends the loop
                        // with an empty version.
                        goOn = handler.showPopup(pwdField, message, "", true, gridPane);
                        if (goOn) {
                            try {
                                String password = pwdField.getText();
                                DeviceSecurityParameter config =
                                        ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
                                // The entered password is saved to DeviceSecurityParameter and
                                // also set on the current application layer, so the next loop
                                // iteration retries with it.
                                config.setMdcPassword(password);
                                appLayerMdc.getParams().setPassword(password);
                                ServicesImpl.INSTANCE.getSettingsService().setConfig(config);
                            } catch (IOException ex) {
                                LOG.error(ex.getMessage(), ex);
                            }
                        } else {
                            break;
                        }
                    }

                } catch (Exception e) {
                    LOG.error(e.getMessage(), e);
                }
            } else {
                PrimaryModule module = new PrimaryModule();
                // The address comes from the widget matching the receiver's physical layer: the
                // serial port name, or the MAC field text with its colons.
                if (PanelCommunication.this.receiverType.getSelectedItem().getPhyLayer() == EnumPhysicalLayer.SERIAL) {
                    module.setPhysicalLayer(EnumPrimaryPhysicalLayer.SERIAL);
                    module.setAddress(PanelCommunication.this.btrAddrSerial.getSelectedItem());
                } else if (PanelCommunication.this.receiverType.getSelectedItem().getPhyLayer() == EnumPhysicalLayer.BLUETOOTH) {
                    module.setPhysicalLayer(EnumPrimaryPhysicalLayer.BT);
                    module.setAddress(PanelCommunication.this.btrAddrMac.getText());
                }
                // The module type tells the management service which receiver protocol to speak.
                if (rdcMotion) {
                    module.setType(EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION);
                } else {
                    module.setType(EnumPrimaryModuleType.RECEIVER_DM_BTR);
                }
                try {
                    str = PrimaryModuleService.INSTANCE.getDefaultPrimaryModuleMngService().getFirmwareVersion(module);
                } catch (IOException ex) {
                    // A failed read is logged only at debug level; str stays empty and the label
                    // shows the no-version text.
                    LOG.debug("Could not get FirmwareVersion!", ex);
                }
            }
            final String firmware = str;
            // The spinner, the button and the label are all FX nodes, so they are changed back on
            // the FX thread.
            Platform.runLater(() -> {
                PanelCommunication.this.progressBTR.setVisible(false);
                PanelCommunication.this.showFirmwareBTR.setDisable(false);
                if (StringUtils.isEmpty(firmware)) {
                    PanelCommunication.this.firmwareBTR
                            .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_NO_VERSION));
                } else {
                    PanelCommunication.this.firmwareBTR.setText(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_FWV_BTR) + ' ' + firmware);
                }
                PanelCommunication.this.firmwareBTR.requestFocus();
            });
        });
        thread.start();
    }

    /**
     * Handler for the show firmware button
     */
    public void handleShowFWOpto() {
        this.showFWOpto.setDisable(true);
        this.progressOpto.setVisible(true);
        this.firmwareOpto.setText("");
        this.progressOpto.requestFocus();
        final Thread thread = ThreadUtils.INSTANCE.createThread(() -> {
            PrimaryModule module = new PrimaryModule();
            if (PanelCommunication.this.optoHeadType.getSelectedItem().getPhyLayer() == EnumPhysicalLayer.SERIAL) {
                module.setPhysicalLayer(EnumPrimaryPhysicalLayer.SERIAL);
                module.setAddress(PanelCommunication.this.optoAddrSerial.getSelectedItem());
            } else {
                module.setPhysicalLayer(EnumPrimaryPhysicalLayer.BT);
                module.setAddress(PanelCommunication.this.optoAddrMac.getText());
            }
            // Always queried as CONFIG_DM_BTOH; the optical head listener disables the button for
            // every other head type.
            module.setType(EnumPrimaryModuleType.CONFIG_DM_BTOH);
            String str = "";
            try {
                str = PrimaryModuleService.INSTANCE.getDefaultPrimaryModuleMngService().getFirmwareVersion(module);
            } catch (IOException ex) {
                LOG.debug("Could not get Firmware Version!", ex);
            }
            // StringUtils.split merges adjacent commas and returns no empty tokens; an empty
            // answer gives an empty array.
            final String[] firmware = StringUtils.split(str, ',');
            Platform.runLater(() -> {
                PanelCommunication.this.progressOpto.setVisible(false);
                PanelCommunication.this.showFWOpto.setDisable(false);
                if (!ArrayUtils.isEmpty(firmware) && firmware.length == 2) {
                    String swVersion = this.normalize(firmware[0]);
                    String hwVersion = this.normalize(firmware[1]);
                    // A whitespace-only part, e.g. " " in "1.2, ", normalizes to "" and leads to
                    // the no-version text.
                    if (StringUtils.isEmpty(swVersion) || StringUtils.isEmpty(hwVersion)) {
                        PanelCommunication.this.firmwareOpto
                                .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_NO_VERSION));
                    } else {
                        PanelCommunication.this.firmwareOpto.setText(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_SWV_OPTO) + " " + swVersion //$NON-NLS-1$
                                        + "\n" + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_HWV_OPTO) //$NON-NLS-1$
                                        + " " + hwVersion//$NON-NLS-1$
                        );
                    }
                    PanelCommunication.this.firmwareOpto.requestFocus();
                } else {
                    PanelCommunication.this.firmwareOpto
                            .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_NO_VERSION));
                }
            });
        }, "BtSearch"); // $NON-NLS-1$
        thread.start();
    }

    @Override
    public EnumAllowedFlag isAllowed(ILicenseHelperService service) {
        // The panel is always offered; license limits are applied inside it by
        // manageLicenseRestriction and reset instead.
        return EnumAllowedFlag.ACTIVATED;
    }

    /**
     * Reports whether any widget differs from the stored CommunicationParameter. It returns false
     * before doInit and whenever loading or comparing throws. Addresses are compared for the
     * stored physical layer, and a change of layer is caught separately by the layer flags.
     */
    @Override
    public boolean isDirty() {
        boolean isDirty = false;
        final FlowPane node = this.node;
        try {
            if (node != null) {
                ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                CommunicationParameter comParams = configService.getConfig(new CommunicationParameter());
                boolean isPhyLayerChangedBTR = comParams.getAddrBtrType() != this.receiverType.getSelectedItem().getPhyLayer();
                String actualAdressBTR;
                String configuredAdressBTR;
                // Example: stored Bluetooth "001122334455" and field text "00:11:22:33:44:55"
                // strip to the same value, so the address alone does not make the panel dirty.
                if (comParams.getAddrBtrType() == EnumPhysicalLayer.BLUETOOTH) {
                    actualAdressBTR = StringUtils.replaceChars(PanelCommunication.this.btrAddrMac.getText(), ":", "");
                    configuredAdressBTR = comParams.getAddrBtrMac();
                } else {
                    actualAdressBTR = PanelCommunication.this.btrAddrSerial.getSelectedItem();
                    configuredAdressBTR = comParams.getAddrBtrSerial();
                }
                boolean isPhyLayerChangedOH = comParams.getAddrOptoType() != this.optoHeadType.getSelectedItem().getPhyLayer();
                String actualAdressOH;
                String configuredAdressOH;
                if (comParams.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH) {
                    actualAdressOH = StringUtils.replaceChars(PanelCommunication.this.optoAddrMac.getText(), ":", "");
                    configuredAdressOH = comParams.getAddrOptoMac();
                } else {
                    actualAdressOH = PanelCommunication.this.optoAddrSerial.getSelectedItem();
                    configuredAdressOH = comParams.getAddrOptoSerial();
                }
                boolean actualMassConfiguration = PanelCommunication.this.massConfigurationType.isLeftButtonSelected();
                boolean configuredMassConfiguration = comParams.isMassConfiguration();
                boolean actualSerialOptoHead =
                        PanelCommunication.this.optoHeadType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.SERIAL_OPTO_HEAD;
                boolean configuredSerialOptoHead = comParams.isSerialOptoHeadSelected();
                boolean actualTechemOptoHead =
                        PanelCommunication.this.optoHeadType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.TECHEM_OPTO_HEAD;
                boolean configuredTechemOptoHead = comParams.isTechemOptoHead();
                boolean actualHighresolutionTests = PanelCommunication.this.highresolutionTests.isLeftButtonSelected();
                boolean configuredHighresolutionTests = comParams.isHighresolutionTests();
                boolean actualAutoResetAlarmsOnWrite = PanelCommunication.this.autoResetAlarmsOnWrite.isLeftButtonSelected();
                boolean configuredAutoResetAlarmsOnWrite = comParams.isAutoResetAlarmsOnWrite();
                boolean actualAutoSyncTimeOnWrite = PanelCommunication.this.autoSyncTimeOnWrite.isLeftButtonSelected();
                boolean configuredAutoSyncTimeOnWrite = comParams.isAutoSyncTimeOnWrite();
                // The address comparisons are last, so they run only when no earlier flag has
                // already made the panel dirty.
                isDirty = isPhyLayerChangedBTR || isPhyLayerChangedOH || actualMassConfiguration != configuredMassConfiguration
                        || actualSerialOptoHead != configuredSerialOptoHead
                        || actualTechemOptoHead != configuredTechemOptoHead
                        || actualHighresolutionTests != configuredHighresolutionTests
                        || actualAutoResetAlarmsOnWrite != configuredAutoResetAlarmsOnWrite
                        || actualAutoSyncTimeOnWrite != configuredAutoSyncTimeOnWrite || !actualAdressBTR.equals(configuredAdressBTR)
                        || !actualAdressOH.equals(configuredAdressOH);
                // check if the receivertype has changed
                boolean configuredRdcMotion = comParams.isRdcMotion();
                // The receiver family is compared separately because entries such as BTR over
                // Bluetooth and RDC motion over Bluetooth share a physical layer.
                boolean configuredMdc = comParams.isMdcTW();
                boolean actualMdc = this.receiverType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.RECEIVER_TW_MDC;
                boolean actualRdcMotion = this.receiverType.getSelectedItem().getPrimaryType() == EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION;
                isDirty = isDirty || actualRdcMotion != configuredRdcMotion || actualMdc != configuredMdc;
            }
        } catch (Exception ex) {
            LOG.warn("Could not get Communication parameter!", ex);
        }
        return isDirty;
    }

    @Override
    public boolean isRestartRequired() {
        boolean isRestartRequired = false;
        if (this.node != null) {
            try {
                ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                CommunicationParameter communicationParameter = configService.getConfig(new CommunicationParameter());
                boolean isMdcSelected = this.receiverType.getSelectedItem() == EnumBtrOhType.RECEIVER_TW_MDC;
                isRestartRequired = isMdcSelected != communicationParameter.isMdcTW();
            } catch (IOException ex) {
                LOG.warn("Cannot get settings service.", ex);
            }
        }
        return isRestartRequired;
    }

    @Override
    public boolean isValid() {
        return this.btrAddrMac.validProperty().get() && this.optoAddrMac.validProperty().get();
    }

    /**
     * Restricts the reading group according to the current license.
     */
    private void manageLicenseRestriction() {
        ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
        boolean allowed = licenseService.isFeatureEnabled(Feature.MOBILE_READING);
        changeLicRestriction(this.groupRead, allowed);
    }

    /**
     * Trims the given string; null becomes an empty string.
     */
    private String normalize(String s) {
        String input = s;
        String trimmed = StringUtils.trimToEmpty(input);
        String result;
        if (StringUtils.isEmpty(trimmed)) {
            result = "";
        } else {
            result = trimmed;
        }
        return result;
    }

    @Override
    public void onDeviceSelected(PrimaryModule module, EnumPrimaryModuleType type) {
        PrimaryModule device = module;
        EnumPrimaryModuleType deviceType = type;
        if (device != null) {

            switch (deviceType) {
            case RECEIVER_DM_RDC_MOTION:
                // The entry is selected before the address is set; the listener's toggleBTR
                // reloads the stored MAC, and the following setText replaces it with the found
                // one.
                receiverType.setSelectedItem(EnumBtrOhType.RECEIVER_DM_RDC_MOTION_BT);
                btrAddrMac.setText(device.getPrettyAddress());
                break;
            case RECEIVER_DM_BTR:
                receiverType.setSelectedItem(EnumBtrOhType.RECEIVER_DM_BTR_BT);
                btrAddrMac.setText(device.getPrettyAddress());
                break;
            case CONFIG_DM_BTOH:
                // Same order for the optical head: toggleOH loads the stored MAC first, then the
                // found address overwrites it.
                optoHeadType.setSelectedItem(EnumBtrOhType.CONFIG_DM_BTOH_BT);
                optoAddrMac.setText(device.getPrettyAddress());
                break;
            default:
                break;
            }

        }
        // Restores this panel's help section after the search dialog.
        ControllerHelper.INSTANCE.getMainController().setHelpSection(this.getHelpSection());
    }

    @Override
    public void onDisplay(AbstractScreen screen) {
        // Set caret to end of mac string
        this.btrAddrMac.positionCaret(StringUtils.defaultString(this.btrAddrMac.getText()).length());
        this.manageLicenseRestriction();

        // try to switch the massConfiguration button to trigger listener
        boolean leftSelected = this.massConfigurationType.isLeftButtonSelected();
        this.massConfigurationType.setSelectionLeft(!leftSelected);
        this.massConfigurationType.setSelectionRight(leftSelected);
        this.massConfigurationType.setSelectionLeft(leftSelected);
        this.massConfigurationType.setSelectionRight(!leftSelected);
        this.reset();
    }

    @Override
    public void reset() {
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            CommunicationParameter comParams = configService.getConfig(new CommunicationParameter());

            DeviceSecurityParameter securityParameter = configService.getConfig(new DeviceSecurityParameter());
            // The warning needs a stored TW MDC receiver plus an empty MDC user or an empty MDC
            // password.
            boolean mdcPasswordMissing = (StringUtils.isEmpty(securityParameter.getMdcUser())
                    || StringUtils.isEmpty(securityParameter.getMdcPassword())) && comParams.isMdcTW();
            this.warningNoPasswordForMdcSet.setVisible(mdcPasswordMissing);
            this.warningNoPasswordForMdcSet.setManaged(mdcPasswordMissing);

            // Clearing first makes the following select a real change, so the receiver listener
            // runs even when the same entry was already selected.
            this.receiverType.clearSelection();

            if (comParams.isMdcTW()) {
                this.receiverType.select(EnumBtrOhType.RECEIVER_TW_MDC);
            } else if (comParams.isRdcMotion() && comParams.getAddrBtrType() == EnumPhysicalLayer.BLUETOOTH) {
                this.receiverType.select(EnumBtrOhType.RECEIVER_DM_RDC_MOTION_BT);
            } else if (comParams.isRdcMotion() && comParams.getAddrBtrType() == EnumPhysicalLayer.SERIAL) {
                this.receiverType.select(EnumBtrOhType.RECEIVER_DM_RDC_MOTION_SERIAL);
            } else if (comParams.getAddrBtrType() == EnumPhysicalLayer.BLUETOOTH) {
                this.receiverType.select(EnumBtrOhType.RECEIVER_DM_BTR_BT);
            } else {
                this.receiverType.select(EnumBtrOhType.RECEIVER_DM_BTR_SERIAL);
            }

            // Serial widgets are used only when the stored layer is serial and the host allows COM
            // ports; otherwise the stored MAC is loaded into the MAC field.
            if (comParams.getAddrBtrType() == EnumPhysicalLayer.SERIAL && HostServicesUtils.INSTANCE.allowComPortHandling()) {
                this.btrAddrMac.setVisible(false);
                // The serial combo box stays hidden for TW MDC, matching the listener's rule.
                this.btrAddrSerial.setVisible(!comParams.isMdcTW());
                this.btrAddrSerial.select(comParams.getAddrBtrSerial());
            } else {
                this.btrAddrMac.setText(PrimaryModule.getPrettyAddress(comParams.getAddrBtrMac()));
            }

            // OH type + address
            if (comParams.isSerialOptoHeadSelected()) {
                this.optoHeadType.select(EnumBtrOhType.SERIAL_OPTO_HEAD);
            } else if (comParams.isTechemOptoHead() && comParams.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH) {
                this.optoHeadType.select(EnumBtrOhType.TECHEM_OPTO_HEAD_BT);
            } else if (comParams.isTechemOptoHead() && comParams.getAddrOptoType() == EnumPhysicalLayer.SERIAL) {
                this.optoHeadType.select(EnumBtrOhType.TECHEM_OPTO_HEAD_SERIAL);
            } else if (comParams.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH) {
                this.optoHeadType.select(EnumBtrOhType.CONFIG_DM_BTOH_BT);
            } else {
                this.optoHeadType.select(EnumBtrOhType.CONFIG_DM_BTOH_SERIAL);
            }

            if (comParams.getAddrOptoType() == EnumPhysicalLayer.SERIAL && HostServicesUtils.INSTANCE.allowComPortHandling()) {
                this.optoAddrMac.setVisible(false);
                this.optoAddrSerial.setVisible(true);
                this.optoAddrSerial.select(comParams.getAddrOptoSerial());
            } else {
                this.optoAddrMac.setVisible(true);
                this.optoAddrSerial.setVisible(false);
                this.optoAddrMac.setText(PrimaryModule.getPrettyAddress(comParams.getAddrOptoMac()));
            }

            // Each option toggle gets exactly one side selected: left when the stored flag is
            // true, right when it is false.
            boolean isHighresolutionTests = comParams.isHighresolutionTests();
            this.highresolutionTests.setSelectionLeft(isHighresolutionTests);
            this.highresolutionTests.setSelectionRight(!isHighresolutionTests);

            boolean isAutoResetAlarmsOnWrite = comParams.isAutoResetAlarmsOnWrite();
            this.autoResetAlarmsOnWrite.setSelectionLeft(isAutoResetAlarmsOnWrite);
            this.autoResetAlarmsOnWrite.setSelectionRight(!isAutoResetAlarmsOnWrite);

            boolean isAutoSyncTimeOnWrite = comParams.isAutoSyncTimeOnWrite();
            this.autoSyncTimeOnWrite.setSelectionLeft(isAutoSyncTimeOnWrite);
            this.autoSyncTimeOnWrite.setSelectionRight(!isAutoSyncTimeOnWrite);

            // check license for mass configuration
            ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
            // The mass-configuration setting is loaded only when one of these four features is
            // enabled; otherwise its label stays hidden and its toggle is not set here.
            if (licenseService.isOneFeatureEnabled(Feature.MOBILE_EXPERT, Feature.MOBILE_TESTLAB_HYDRUS, Feature.MOBILE_DM_INTERNAL,
                    Feature.MOBILE_TESTLAB_SHARKY)) {
                this.massConfigurationLabel.setVisible(true);
                this.massConfigurationType.addDefaultButtons("massConfigurationType");
                // Both sides are cleared before the stored value is applied, the same reset
                // pattern used for the other toggles in doInit.
                this.massConfigurationType.setSelectionLeft(false);
                this.massConfigurationType.setSelectionRight(false);
                boolean massConfiguration = comParams.isMassConfiguration();
                this.massConfigurationType.setSelectionLeft(massConfiguration);
                this.massConfigurationType.setSelectionRight(!massConfiguration);
            }
            // Empty firmware labels
            this.firmwareBTR.setText("");
            this.firmwareOpto.setText("");

        } catch (IOException ex) {
            LOG.error("Could not load parameters.", ex);
        }
    }

    /**
     * The dialog searches for the selected receiver's primary type and reports back to this panel
     * through onDeviceSelected.
     */
    public void searchBtrAction() {
        DialogSearchDevice d = new DialogSearchDevice(this.receiverType.getSelectedItem().getPrimaryType(), this);
        d.exeucte();
    }

    /**
     * Same search for the selected optical head type.
     */
    public void searchOptoHeadAction() {
        DialogSearchDevice d = new DialogSearchDevice(this.optoHeadType.getSelectedItem().getPrimaryType(), this);
        d.exeucte();
    }

    /**
     * Toggles the BTR address widgets between the serial port combo box and the bluetooth MAC field.
     */
    private void toggleBTR() {
        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        try {
            CommunicationParameter comParams = configService.getConfig(new CommunicationParameter());
            if (this.receiverType.getSelectedItem().getPhyLayer() == EnumPhysicalLayer.SERIAL) {
                this.btrAddrMac.setVisible(false);
                this.btrAddrSerial.setVisible(true);
                this.searchBTRBtn.setVisible(false);
                this.btrAddrSerial.select(comParams.getAddrBtrSerial());
            } else {
                this.btrAddrMac.setVisible(true);
                this.btrAddrSerial.setVisible(false);
                this.searchBTRBtn.setVisible(true);
                this.btrAddrMac.setText(PrimaryModule.getPrettyAddress(comParams.getAddrBtrMac()));
            }
        } catch (IOException ex) {
            LOG.error("Could not load parameters!", ex);
        }
    }

    /**
     * Toggles the optical read head address widgets between the serial port combo box and the bluetooth MAC field.
     */
    private void toggleOH() {
        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        try {
            CommunicationParameter comParams = configService.getConfig(new CommunicationParameter());
            if (this.optoHeadType.getSelectedItem().getPhyLayer() == EnumPhysicalLayer.SERIAL) {
                this.optoAddrMac.setVisible(false);
                this.optoAddrSerial.setVisible(true);
                this.searchOptoHeadBtn.setVisible(false);
                this.optoAddrSerial.select(comParams.getAddrOptoSerial());
            } else {
                this.optoAddrMac.setVisible(true);
                this.optoAddrSerial.setVisible(false);
                this.searchOptoHeadBtn.setVisible(true);
                this.optoAddrMac.setText(PrimaryModule.getPrettyAddress(comParams.getAddrOptoMac()));
            }
        } catch (IOException ex) {
            LOG.error("Could not load parameters!", ex);
        }
    }

    /**
     * FW: Update MOTION rdc
     */
    private void runFwUpdateMotion() {
        try {
            final CommunicationParameter comParams = ServicesImpl.INSTANCE.getSettingsService()
                    .getConfig(new CommunicationParameter());
            final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
            if (this.receiverType.getSelectedItem().getPhyLayer() == EnumPhysicalLayer.BLUETOOTH) {
                // The MAC is passed as the field shows it, with colons, unlike apply, which strips
                // them.
                settings.setPhysicalAddress(this.btrAddrMac.getText());
                settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
            } else {
                settings.setSerialComPort(this.btrAddrSerial.getSelectedItem());
                settings.setPhysicalLayer(EnumPhysicalLayer.SERIAL);
            }
            settings.setProtocolLayer(EnumProtocolLayer.BTR_RDC_MOTION);
            settings.setCommunicationLayer(EnumCommunicationLayer.NONE);
            settings.setSleepTime(comParams.getSleepTimeRead());
            settings.setBufferSize(99999);
            final IFsDialogUtil fsDialogUtil = UtilityHelper.INSTANCE.getFsDialogUtil();

            fsDialogUtil.chooseFile(MainController.INSTANCE.getWindow(), "Choose FW", "*.img",
                    FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, new IFsDialogCallback() {

                        @Override
                        public void newFileSelect(final File file) {
                            if (file != null) {
                                FirmwareUpdateRdcMotionRunner runner = new FirmwareUpdateRdcMotionRunner(file, settings);
                                IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController()
                                        .createModalProgressDialog(runner);
                                dialog.execute();
                            }
                        }
                    }, new String[] { "*.*" });
        } catch (Exception e) {
            LOG.error("Could not load parameters!", e);
        }
    }

    /**
     * Handle MDC password frame for set MDC password
     */
    public void handlePasswordPopup(EnumSettingsLangData data, boolean changePopup) {
        // Shows a modal asking for the MDC admin password; the label is always the admin-password
        // prompt, whatever the title. OK closes the modal and then either opens changeDialog with
        // the entered password, when changePopup is true, or handles MDC_FW_UPGRADE by choosing a
        // file. Any other title with changePopup false does nothing after closing.
        EnumSettingsLangData title = data;

        final GridPane gridPane = new GridPane();
        gridPane.setAlignment(Pos.CENTER);
        gridPane.setHgap(10);
        gridPane.setVgap(10);
        gridPane.setId("gridPane");
        gridPane.setPadding(new Insets(25, 25, 25, 25));

        final EnumSettingsLangData lableText;

        lableText = EnumSettingsLangData.MDC_ENTER_ADMIN_PWD;

        Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", lableText));
        passwordLabel.setId("passwordLabel");
        gridPane.getChildren().add(passwordLabel);
        GridPane.setColumnIndex(passwordLabel, 0);
        GridPane.setRowIndex(passwordLabel, 1);

        final TouchPasswordField passwordField = new TouchPasswordField(true);
        passwordField.setId("passwordField");
        gridPane.getChildren().add(passwordField);
        GridPane.setColumnIndex(passwordField, 1);
        GridPane.setRowIndex(passwordField, 1);
        passwordField.setPrefWidth(200);
        // The field shows as valid only while it is not empty; the OK handler itself does not
        // check this flag.
        passwordField.validProperty().bind(passwordField.textProperty().isNotEmpty());

        ButtonDesc okButtonDesc = ButtonDesc.createOkButton((event) -> {
            // The password modal is closed first, and changeDialog is deferred with runLater so it
            // opens after that close.
            ControllerHelper.INSTANCE.getMainController().closeModal();

            if (changePopup) {
                Platform.runLater(() -> PanelCommunication.this.changeDialog(title, passwordField.getText()));

            } else {
                try {
                    switch (title) {

                    case MDC_FW_UPGRADE:
                        try {
                            // No main filter is passed, and the chosen file is sent with the
                            // entered admin password to the MDC firmware update runner.
                            UtilityHelper.INSTANCE.getFsDialogUtil().chooseFile(MainController.INSTANCE.getWindow(),
                                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_FW_UPGRADE), null,
                                    FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, new IFsDialogCallback() {
                                        @Override
                                        public void newFileSelect(File file) {
                                            if (file != null) {
                                                FirmwareUpdateMdcRunner runner =
                                                        new FirmwareUpdateMdcRunner(file, passwordField.getText());
                                                IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController()
                                                        .createModalProgressDialog(runner);
                                                dialog.execute();
                                            }
                                        }
                                    });
                        } catch (IOException e) {
                            LOG.error("Could not load file!", e);
                        }
                        break;
                    default:
                        break;
                    }
                } catch (Exception e) {
                    LOG.error("Could not get applicationLayer", e);
                }
            }
        });

        // Cancel closes the modal and refreshes the help section through handleCancelButtonAction.
        final AbstractMessageBox messageBox = this.factory.createMessageBox(okButtonDesc,
                ButtonDesc.createCancelButton((event) -> PanelCommunication.this.handleCancelButtonAction()));

        // dialog
        messageBox.getButton(okButtonDesc);
        BorderPane borderPane = new BorderPane();
        borderPane.setCenter(gridPane);
        messageBox.setContent(borderPane);
        VBox.setVgrow(borderPane, Priority.ALWAYS);
        // The modal title is the translated text of the enum value that opened it.
        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", title), messageBox.getNode(), false);
    }

    /**
     * MDC change Password frame
     */
    public void changeDialog(EnumSettingsLangData data, String s) {
        EnumSettingsLangData title = data;
        String currentAdminPassword = s;
        final GridPane gridPane = new GridPane();
        gridPane.setAlignment(Pos.CENTER);
        gridPane.setHgap(10);
        gridPane.setVgap(10);
        gridPane.setId("gridPane");
        gridPane.setPadding(new Insets(25, 25, 25, 25));

        final Label passwordLabel;
        // The Bluetooth pin gets its own label, and every other title uses the generic password
        // label.
        if (title == EnumSettingsLangData.MDC_CHANGE_BTPIN) {
            passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MDC_CHANGE_BTPIN));
        } else {
            passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.USR_PWD_PASSWORD));
        }
        passwordLabel.setId("passwordLabel");
        gridPane.getChildren().add(passwordLabel);
        GridPane.setColumnIndex(passwordLabel, 0);
        GridPane.setRowIndex(passwordLabel, 1);

        final TouchPasswordField passwordField = new TouchPasswordField(true);
        passwordField.setId("passwordField");
        gridPane.getChildren().add(passwordField);
        GridPane.setColumnIndex(passwordField, 1);
        GridPane.setRowIndex(passwordField, 1);
        passwordField.setPrefWidth(200);
        passwordField.validProperty().bind(passwordField.textProperty().isNotEmpty());

        final Label confirmPasswordLabel =
                new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.USR_PWD_PASSWORD_CONFIRM));
        confirmPasswordLabel.setId("confirmPasswordLabel");
        gridPane.getChildren().add(confirmPasswordLabel);
        GridPane.setColumnIndex(confirmPasswordLabel, 0);
        GridPane.setRowIndex(confirmPasswordLabel, 2);

        final TouchPasswordField txtFieldConfirm = new TouchPasswordField(true);
        txtFieldConfirm.setId("txtFieldConfirm");
        gridPane.getChildren().add(txtFieldConfirm);
        GridPane.setColumnIndex(txtFieldConfirm, 1);
        GridPane.setRowIndex(txtFieldConfirm, 2);
        txtFieldConfirm.setPrefWidth(200);

        // Both fields re-run the match check, so editing either side updates the confirmation
        // flag. Example: password "abc" with confirm "ab" is invalid; typing "c" makes it valid;
        // then changing the password to "abcd" makes it invalid again.
        txtFieldConfirm.textProperty().addListener((value, oldValue, newValue) -> {
            if (StringUtils.equals(txtFieldConfirm.getText(), passwordField.getText())) {
                txtFieldConfirm.validProperty().set(true);
            } else {
                txtFieldConfirm.validProperty().set(false);
            }
        });
        passwordField.textProperty().addListener((value, oldValue, newValue) -> {
            if (StringUtils.equals(txtFieldConfirm.getText(), passwordField.getText())) {
                txtFieldConfirm.validProperty().set(true);
            } else {
                txtFieldConfirm.validProperty().set(false);
            }
        });
        // The Bluetooth pin has no confirmation: the field is hidden, takes no space, and is
        // forced valid.
        if (title == EnumSettingsLangData.MDC_CHANGE_BTPIN) {
            confirmPasswordLabel.setVisible(false);
            txtFieldConfirm.setVisible(false);
            confirmPasswordLabel.setManaged(false);
            txtFieldConfirm.setManaged(false);
            txtFieldConfirm.validProperty().set(true);
        }

        ButtonDesc okButtonDesc = ButtonDesc.createOkButton((event) -> {
            Thread thread = ThreadUtils.INSTANCE.createThread(() -> {
                // The change goes ahead only when the new value is non-empty and either matches
                // the confirmation or is a Bluetooth pin.
                if (passwordField.validProperty().get() && (txtFieldConfirm.validProperty().get()
                        || title == EnumSettingsLangData.MDC_CHANGE_BTPIN)) {
                    final String newPasswordValue = passwordField.getText();
                    try {
                        // A new application layer is built for each change from the stored MDC
                        // address and password.
                        IApplicationlayerMdc applicationLayerMdc = getAppLayerMdc();
                        switch (title) {

                        case MDC_CHANGE_WIFI:
                            applicationLayerMdc.setWifiPwd(newPasswordValue, currentAdminPassword);
                            break;
                        case MDC_CHANGE_BTPIN:
                            applicationLayerMdc.setBtPin(newPasswordValue, currentAdminPassword);
                            break;
                        case MDC_CHANGE_USERPWD:
                            // Only a user password change is also stored in
                            // DeviceSecurityParameter; Wi-Fi, Bluetooth pin and admin password
                            // changes are sent to the device alone.
                            applicationLayerMdc.setUserPassword(newPasswordValue, currentAdminPassword);
                            final DeviceSecurityParameter config =
                                    ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
                            config.setMdcPassword(newPasswordValue);
                            ServicesImpl.INSTANCE.getSettingsService().setConfig(config);
                            // The warning is an FX node and this code runs on the worker thread,
                            // so hiding it is handed to the UI thread.
                            UiThreadUtil.INSTANCE.runInUi(() -> {
                                PanelCommunication.this.warningNoPasswordForMdcSet.setVisible(false);
                                PanelCommunication.this.warningNoPasswordForMdcSet.setManaged(false);
                            });

                            break;
                        case MDC_CHANGE_ADMINPWD:
                            applicationLayerMdc.setAdminPassword(newPasswordValue, currentAdminPassword);
                            break;
                        default:
                            break;
                        }
                        ControllerHelper.INSTANCE.getMainController().closeModal();
                    } catch (LoginException ex) {
                        // The device rejected the login, so a failure message is shown on the UI
                        // thread and leads back to the admin password prompt.
                        UiThreadUtil.INSTANCE.runInUi(() -> PanelCommunication.this.loginFailPopup(title));
                        LOG.error("Login failed.", ex);
                    } catch (Exception e) {
                        LOG.error("Could not set password.", e);
                    }
                }
            });
            thread.start();
        });
        final AbstractMessageBox messageBox = this.factory.createMessageBox(okButtonDesc,
                ButtonDesc.createCancelButton((event) -> PanelCommunication.this.handleCancelButtonAction()));

        // dialog
        messageBox.setContent(gridPane);
        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", title), messageBox.getNode(), false);
    }

    /**
     * MDC login password fail frame
     */
    private void loginFailPopup(EnumSettingsLangData data) {
        // Shows a login failure message. Its OK button closes two modals, this message and the
        // change dialog under it. It then reopens the admin password prompt with changePopup true,
        // so the same change can be retried.
        EnumSettingsLangData title = data;
        GenericMessageBox genericMessageBox = new GenericMessageBox(false,
                new ButtonDesc(event -> {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    UiThreadUtil.INSTANCE.runLater(() -> PanelCommunication.this.handlePasswordPopup(title, true));
                }, "button-ok", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_OK));
        // The message and the title are looked up by literal keys rather than enum constants.
        genericMessageBox.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "LOGIN_FAIL_DIALOG_MESSAGE"));

        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "LOGIN_FAIL_DIALOG_TITLE"), genericMessageBox.getNode(), false);
    }

    /**
     * Shared cancel action for the MDC dialogs: it closes the top modal and restores the panel's
     * help section.
     */
    public void handleCancelButtonAction() {
        ControllerHelper.INSTANCE.getMainController().closeModal();
        ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    /**
     * Getter for applicationLayerMdc
     * 
     * @return IApplicationLayerMdc
     * @throws Exception
     */
    private IApplicationlayerMdc getAppLayerMdc() throws Exception {
        final DeviceSecurityParameter deviceSecurityParameter = ServicesImpl.INSTANCE.getSettingsService()
                .getConfig(new DeviceSecurityParameter());
        final ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();
        communicationSettings.setIpAdress(deviceSecurityParameter.getMdcAddress());
        communicationSettings.setPassword(deviceSecurityParameter.getMdcPassword());
        final IConnectionFactoryService connFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
        final IApplicationlayerMdc applicationLayerMdc = connFactory
                .createAppLayer(IApplicationlayerMdc.class, null, communicationSettings);
        applicationLayerMdc.setSslContecxt(ServicesImpl.INSTANCE.getSslContextService()
                .getSslContext(ISslContextService.EnumSslContextType.MDC, null, null));
        return applicationLayerMdc;
    }
}
