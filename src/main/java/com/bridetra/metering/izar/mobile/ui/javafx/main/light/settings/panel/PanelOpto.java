/*
 * Builds a JavaFX settings screen for the optical head's Bluetooth address and two write-time
 * toggles, and moves their values between the widgets and the stored CommunicationParameter
 * config. load() creates every widget and ends with reset(), which fills them from the stored
 * config. onOpen() hands the built node to the manager, binds the bottom controller and shows a
 * hex keyboard. apply() writes the widget values back, and onClose() reloads them, which drops
 * unsaved edits. The search button opens a device dialog whose choice comes back through
 * onDeviceSelected(), and the firmware button queries the module at the typed address and shows
 * its versions in a message box.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogSearchDevice;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.MacAdressTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Optical head settings panel.
 */
public final class PanelOpto implements ISettingsPanel, DialogSearchDevice.ISearchDeviceListener {

    /** Class logger */
    private static final Logger LOG = LoggerFactory.getLogger(PanelOpto.class);

    /** Text for toggle "OFF" button */
    private static final String BUTTON_TEXT_OFF = I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF
    );

    /** Text for toggle "ON" button */
    private static final String BUTTON_TEXT_ON = I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON
    );

    /** Main content node */
    private BorderPane contentNode;

    /**
     * Address field created in load(); apply() and the firmware action read it, while reset() and
     * onDeviceSelected() write it.
     */
    private MacAdressTextField btrAddrMac;

    /**
     * Toggle whose left button means ON and right button OFF; apply() stores only whether the left
     * one is selected.
     */
    private ToggleWidget autoResetAlarmsOnWrite;

    /**
     * Same left-ON, right-OFF toggle as the alarm one, for time sync on write.
     */
    private ToggleWidget autoSyncTimeOnWrite;

    /** Settings panel manager */
    private ISettingsManager manager;

    /** Keyboard panel */
    private VBox keyboardPanel;

    /** Bottom controller */
    private BottomDefaultController bottomController;

    /**
     * Apply changes.
     */
    @Override
    public boolean apply() throws IOException {
        // Reads the current config before changing it, so stored fields this panel does not show
        // keep their values when setConfig writes the object back.
        ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
        CommunicationParameter params = settings.getConfig(new CommunicationParameter());
        // The type is set to BLUETOOTH on every apply, so a previously stored other type is
        // replaced.
        params.setAddrOptoType(EnumPhysicalLayer.BLUETOOTH);
        // trimToEmpty turns a null text into "" and strips surrounding whitespace before storing.
        params.setAddrOptoMac(StringUtils.trimToEmpty(btrAddrMac.getText()));
        // If neither button is selected, false is stored, the same as OFF.
        params.setAutoResetAlarmsOnWrite(autoResetAlarmsOnWrite.isLeftButtonSelected());
        params.setAutoSyncTimeOnWrite(autoSyncTimeOnWrite.isLeftButtonSelected());
        // An IOException from setConfig propagates to the caller, so true is returned only after
        // the write completes.
        settings.setConfig(params);
        return true;
    }

    @Override
    public void back() {
        // Returns to the settings home without calling apply(), so nothing edited is stored by
        // this path.
        manager.showSettingsHome();
    }

    /**
     * Get firmware information of the primary module.
     */
    public void handButtonFwAction() {
        // The pattern needs six pairs of digits or uppercase letters, each colon optional, so
        // "00:11:22:33:44:AA" and "0011223344AA" both pass while lowercase text fails.
        final String macAddress = btrAddrMac.getText();
        if (macAddress.matches("[0-9A-Z]{2}(:)?[0-9A-Z]{2}(:)?[0-9A-Z]{2}(:)?[0-9A-Z]{2}(:)?[0-9A-Z]{2}(:)?[0-9A-Z]{2}")) {
            // The module query and its result box are posted through UiThreadUtil.runLater instead
            // of running inline in the click handler.
            UiThreadUtil.INSTANCE.runLater(() -> {
                final PrimaryModule module = new PrimaryModule();
                // Colons are removed before addressing the module, e.g. "00:11:22:33:44:AA"
                // becomes "0011223344AA".
                module.setAddress(StringUtils.replaceChars(btrAddrMac.getText(), ":", ""));
                module.setPhysicalLayer(EnumPrimaryPhysicalLayer.BT);
                module.setType(EnumPrimaryModuleType.CONFIG_DM_BTOH);
                try {
                    // A null reply becomes "", which split turns into an empty array, so it ends
                    // in the no-version message.
                    final String firmwareInfo = StringUtils.defaultString(PrimaryModuleService.INSTANCE.getDefaultPrimaryModuleMngService().getFirmwareVersion(module), "");
                    // The reply is expected as "software,hardware", e.g. "1.04,2.0" gives "1.04"
                    // and "2.0"; StringUtils.split also drops empty tokens.
                    final String[] firmware = StringUtils.split(firmwareInfo, ',');
                    final String res;
                    // A reply with one part, such as "1.04", or with more than two parts shows the
                    // no-version message.
                    if (ArrayUtils.isEmpty(firmware) || firmware.length != 2) {
                        res = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_NO_VERSION);
                    } else {
                        final String swVersion = firmware[0];
                        final String hwVersion = firmware[1];
                        // Guards against an empty part before building the version text.
                        if (StringUtils.isEmpty(swVersion) || StringUtils.isEmpty(hwVersion)) {
                            res = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_NO_VERSION);
                        } else {
                            // Builds two lines: the software label, a space and the version, then
                            // a newline, the hardware label, a space and the version.
                            res = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_SWV_OPTO)
                                    + ' ' + swVersion
                                    + '\n'
                                    + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_HWV_OPTO)
                                    + ' ' + hwVersion;
                        }
                    }
                    // Shows the result under the optical-head information title for both the
                    // version text and the no-version text.
                    ViewManager.INSTANCE.showOKMessageBox(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nSettings.FURTHER_INFORMATION_OPTO_DESC),
                            res,
                            null);
                } catch (final IOException ex) { 
                    // A failed query is only logged at debug level, so no message box appears in
                    // that case.
                    LOG.debug(ex.getMessage(), ex);
                }
            });
        } else {
            // A malformed address skips the module query and only shows the wrong-address error.
            ViewManager.INSTANCE.showOKMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.FURTHER_INFORMATION_OPTO_DESC),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_ERR_BT_ADDR_WRONG),
                    null);
        }
    }

    /**
     * Callback when the search button is clicked.
     */
    public void handleSearchButtonAction() {
        // open a dialog to search for primary modules
        final DialogSearchDevice dialog = new DialogSearchDevice(EnumPrimaryModuleType.CONFIG_DM_BTOH, this);
        // The dialog is given this panel as its listener, so a chosen device arrives in
        // onDeviceSelected().
        dialog.exeucte();
    }

    @Override
    public boolean isAllowed(final ILicenseHelperService licenseHelper) {
        // The panel is offered whatever the license helper reports.
        return true;
    }

    @Override
    public void load() throws IOException {
        // Each call builds a fresh node tree and replaces the widget fields, so earlier widgets
        // are no longer the ones read by apply().
        this.contentNode = new BorderPane();
        // top
        final VBox topVBox = new VBox();
        topVBox.getStyleClass().add("light-content-color");
        topVBox.setAlignment(Pos.CENTER_LEFT);
        // Padding is 10 on top and bottom and 20 on left and right.
        topVBox.setPadding(new Insets(10, 20, 10, 20.0));
        topVBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.SETTINGS_OPTO_TITLE)));
        this.contentNode.setTop(topVBox);
        // center
        final ScrollPane centerScroll = new ScrollPane();
        final BorderPane center = new BorderPane();
        final VBox centerVBox = new VBox();
        centerVBox.getStyleClass().add("light-content");
        centerVBox.setSpacing(10);
        centerVBox.setPadding(new Insets(10));
        center.setCenter(centerVBox);
        centerScroll.setContent(center);
        // Together with fitToHeight, the inner pane is stretched to the viewport instead of
        // keeping its preferred size.
        centerScroll.setFitToWidth(true);
        centerScroll.setFitToHeight(true);
        this.contentNode.setCenter(centerScroll);
        final GridPane gridPane = new GridPane();
        centerVBox.getChildren().add(gridPane);
        gridPane.setHgap(10.0);
        gridPane.setVgap(10.0);
        // optical head bluetooth address
        final ColumnConstraints constraints = new ColumnConstraints();
        constraints.setHgrow(Priority.SOMETIMES);
        constraints.setMinWidth(100.0);
        // Only the label column gets a constraint: 60 percent of the width with a minimum of 100,
        // and the widget column takes the rest.
        constraints.setPercentWidth(60.0);
        gridPane.getColumnConstraints().add(constraints);
        final Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_ADDR_TYPE_BT));
        label.setWrapText(true);
        gridPane.add(label, 0, 0);
        this.btrAddrMac = new MacAdressTextField(false);
        this.btrAddrMac.setId("btrAddrMac");
        // Marks the field valid when it is empty or holds a valid address, so a cleared field is
        // not shown as an error.
        this.btrAddrMac.textProperty().addListener((value, oldValue, newValue) -> {
            btrAddrMac.validProperty().set(btrAddrMac.isEmptyOrValid());
        });
        // Row 0 of the grid holds the address; the two buttons below go into the outer VBox, not
        // the grid.
        gridPane.add(this.btrAddrMac, 1, 0);
        // buttons
        final Button searchButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_SEARCH));
        searchButton.setId("searchButton");
        searchButton.setWrapText(true);
        searchButton.setMaxWidth(Double.MAX_VALUE);
        searchButton.getStyleClass().add("button-std-light");
        searchButton.setOnMouseClicked((MouseEvent event) -> {
            handleSearchButtonAction();
        });
        final ImageView imv = new ImageView();
        final Image img = ImageLoader.getImage("/icon/search.png");
        imv.setImage(img);
        searchButton.setGraphic(imv);
        centerVBox.getChildren().add(searchButton);
        final Button fwButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_SHOW_FW));
        fwButton.setWrapText(true);
        fwButton.setMaxWidth(Double.MAX_VALUE);
        fwButton.getStyleClass().add("button-std-light");
        fwButton.setOnMouseClicked((MouseEvent me) -> {
            handButtonFwAction();
        });
        centerVBox.getChildren().add(fwButton);
        // auto reset alarms
        final Label autoResetAlarmsOnWriteLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_AUTO_RESET_ALARMS_ON_WRITE));
        autoResetAlarmsOnWriteLabel.setWrapText(true);
        autoResetAlarmsOnWriteLabel.setId("autoResetAlarmsOnWriteLabel");
        // The alarm label and toggle take grid row 1, and the sync pair takes row 2.
        GridPane.setColumnIndex(autoResetAlarmsOnWriteLabel, 0);
        GridPane.setRowIndex(autoResetAlarmsOnWriteLabel, 1);
        gridPane.getChildren().add(autoResetAlarmsOnWriteLabel);
        this.autoResetAlarmsOnWrite = new ToggleWidget();
        this.autoResetAlarmsOnWrite.setAlignment(Pos.BASELINE_RIGHT);
        this.autoResetAlarmsOnWrite.setId("autoResetAlarmsOnWrite");
        gridPane.getChildren().add(this.autoResetAlarmsOnWrite);
        GridPane.setColumnIndex(this.autoResetAlarmsOnWrite, 1);
        GridPane.setRowIndex(this.autoResetAlarmsOnWrite, 1);
        // Left is ON and right is OFF, which is the mapping apply() and reset() rely on.
        this.autoResetAlarmsOnWrite.setTextLeftButton(BUTTON_TEXT_ON);
        this.autoResetAlarmsOnWrite.setTextRightButton(BUTTON_TEXT_OFF);
        this.autoResetAlarmsOnWrite.addDefaultButtons("autoResetAlarmsOnWrite");
        // Both buttons start unselected; the reset() at the end of load() sets the stored state.
        this.autoResetAlarmsOnWrite.setSelectionLeft(false);
        this.autoResetAlarmsOnWrite.setSelectionRight(false);
        // auto sync time on write
        final Label autoSyncTimeOnWriteLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COM_AUTO_SYNC_TIME_ON_WRITE));
        autoSyncTimeOnWriteLabel.setWrapText(true);
        autoSyncTimeOnWriteLabel.setId("autoSyncTimeOnWriteLabel");
        GridPane.setColumnIndex(autoSyncTimeOnWriteLabel, 0);
        GridPane.setRowIndex(autoSyncTimeOnWriteLabel, 2);
        gridPane.getChildren().add(autoSyncTimeOnWriteLabel);
        this.autoSyncTimeOnWrite = new ToggleWidget();
        this.autoSyncTimeOnWrite.setAlignment(Pos.BASELINE_RIGHT);
        this.autoSyncTimeOnWrite.setId("autoSyncTimeOnWrite");
        gridPane.getChildren().add(this.autoSyncTimeOnWrite);
        GridPane.setColumnIndex(this.autoSyncTimeOnWrite, 1);
        GridPane.setRowIndex(this.autoSyncTimeOnWrite, 2);
        this.autoSyncTimeOnWrite.setTextLeftButton(BUTTON_TEXT_ON);
        this.autoSyncTimeOnWrite.setTextRightButton(BUTTON_TEXT_OFF);
        this.autoSyncTimeOnWrite.addDefaultButtons("autoSyncTimeOnWrite");
        this.autoSyncTimeOnWrite.setSelectionLeft(false);
        // Same unselected start as the alarm toggle, filled in by reset().
        this.autoSyncTimeOnWrite.setSelectionRight(false);
        // button group + keyboard
        final VBox bottom = new VBox();
        this.bottomController = new BottomDefaultController();
        // The bottom controller is added here but gets its panel only in onOpen().
        bottom.getChildren().add(this.bottomController);
        this.keyboardPanel = new VBox();
        this.keyboardPanel.getStyleClass().add("keyboard-panel");
        bottom.getChildren().add(this.keyboardPanel);
        this.contentNode.setBottom(bottom);
        // Must run after every widget above exists, since reset() writes into all three.
        reset();
    }

    @Override
    public void onClose(final ISettingsManager manager) {
        // Reloading from the stored config on close throws away values that were edited but not
        // applied.
        reset();
    }

    @Override
    public void onDeviceSelected(final PrimaryModule module, final EnumPrimaryModuleType type) {
        final PrimaryModule device = module;
        // A null module from the dialog leaves the current address unchanged.
        if (device != null) {
            this.btrAddrMac.setTextAndFormat(device.getAddress());
        }
    }

    @Override
    public void onOpen(ISettingsManager manager) {
        // The manager is kept for back(); the node set here is the one from load(), so load() must
        // run first.
        this.manager = manager;
        this.manager.setCurrentUiNode(this.contentNode);
        this.bottomController.setSettingsPanel(this);
        // Shows the compact hex keyboard in the panel built by load(), matching the hex address
        // the field expects.
        KeyBoardUtils.INSTANCE.showKeyboard(this.keyboardPanel, EnumKeyboardFormat.COMPACT_DIGITS_HEX);
        this.btrAddrMac.requestFocus();
    }

    @Override
    public void reset() {
        try {
            final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
            CommunicationParameter params = settings.getConfig(new CommunicationParameter());
            // Only a Bluetooth address is shown; any other stored type leaves the field empty, and
            // a later apply() then stores an empty address with type BLUETOOTH.
            if (params.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH) {
                this.btrAddrMac.setTextAndFormat(params.getAddrOptoMac());
            } else {
                this.btrAddrMac.setText("");
            }
            // Left and right are set to opposite values so exactly one is selected, e.g. true
            // selects ON and clears OFF.
            this.autoResetAlarmsOnWrite.setSelectionLeft(params.isAutoResetAlarmsOnWrite());
            this.autoResetAlarmsOnWrite.setSelectionRight(!params.isAutoResetAlarmsOnWrite());
            this.autoSyncTimeOnWrite.setSelectionLeft(params.isAutoSyncTimeOnWrite());
            this.autoSyncTimeOnWrite.setSelectionRight(!params.isAutoSyncTimeOnWrite());
        } catch (IOException ex) {
            // On a read failure only the message is logged, and the widgets keep whatever they
            // showed before.
            LOG.error(ex.getMessage());
        }
    }

    @Override
    public boolean backToMainPanel() {
        // Returns false in every case.
        return false;
    }
}
