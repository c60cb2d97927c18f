/*
 * Builds a touch form for a remote data concentrator: it shows the device UID, username, password
 * and protocol interface, flags the offline state, and offers search, log-view and reboot buttons.
 * update() copies the bean into the fields, and saveIntoConfigBean copies the fields back, both
 * for save()/getParams() and for the throwaway bean that isDirty() compares. The search dialog
 * reports the chosen peer through onDeviceSelected, which sets capabilityProperty and the UID
 * label; the version label is bound to that property. restart() opens a connection from the bean's
 * values, sends a reboot action, logs the XML answer and closes the connection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionReboot;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDcRemote;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.LogViewerRDC;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.LogConnectionRestHistory;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.LogConnectionRestLive;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Map;
import java.util.Properties;

import javafx.beans.binding.StringBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The panel is its own search listener: searchAction hands this instance to the dialog, which
 * calls onDeviceSelected with the peer the user picks.
 */
@KeepClassMemberNames
@KeepName
public final class DcRemotePanel implements IConfigPanel, DialogSearchDcRemoteDevice.ISearchRemoteDeviceListener {

    /**
     * Style class put on the username field when it is enabled but empty; every save and a
     * null-bean update remove it first, so a corrected field loses the marker.
     */
    public static final String INVALID = "invalid";

    /**
     * Starts as NOT_SUPPORTED and is set by update and onDeviceSelected; saveIntoConfigBean reads
     * it, and capabilityLabel's text is bound to it, so each set refreshes the label.
     */
    private final ObjectProperty<EnumNetDcConfigIface> capabilityProperty;

    private static final Logger LOG = LoggerFactory.getLogger(DcRemotePanel.class);

    private ConfigBeanDcRemote currentBean;

    private final BlockWidget rootNode;

    private final Label deviceuuid;

    private final TouchTextField username;

    private final TouchPasswordField password;

    private final Label capabilityLabel;

    /**
     * Offline marker beside the input rows; only update changes its visibility, so it does not
     * follow later changes of the connection state by itself.
     */
    private final VBox errorBox;

    public BlockWidget getRootNode() {
        return this.rootNode;
    }

    /**
     * Builds the header, the main grid of labels and inputs, and the bottom button row; update
     * runs last because it writes to the fields assigned above.
     */
    public DcRemotePanel(final ConfigBeanDcRemote deviceBean) {
        this.capabilityProperty = new SimpleObjectProperty<EnumNetDcConfigIface>(EnumNetDcConfigIface.NOT_SUPPORTED);
        this.currentBean = deviceBean;

        // Top-Panel Title: Parameter für DC-Fernschnittstelle
        this.rootNode = new BlockWidget();
        this.rootNode.setHeaderText(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.CONFIG_SETTINGS_TITLE_DC_REMOTE));

        // Main-Panel
        final GridPane gridPaneRDC = new GridPane();
        gridPaneRDC.setId("gridPaneRDC");
        gridPaneRDC.setAlignment(Pos.TOP_CENTER);
        gridPaneRDC.setHgap(10.0);
        gridPaneRDC.setVgap(10.0);
        this.rootNode.setCenter(gridPaneRDC);
        gridPaneRDC.setPadding(
                new Insets(15.0, 15.0,
                        15.0, 15.0));

        // Label: Device UUID
        Label lbDeviceUUID = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_DEVICE_UUID));
        gridPaneRDC.getChildren().add(lbDeviceUUID);
        GridPane.setColumnIndex(lbDeviceUUID, 0);
        GridPane.setRowIndex(lbDeviceUUID, 0);

        this.deviceuuid = new Label();
        this.deviceuuid.setId("deviceuuid");
        gridPaneRDC.getChildren().add(this.deviceuuid);
        GridPane.setColumnIndex(this.deviceuuid, 1);
        GridPane.setRowIndex(this.deviceuuid, 0);

        // button: Searching for a network device
        final TouchButton searchBtn = new TouchButton();
        searchBtn.setId("searchBtn");
        searchBtn.getStyleClass().add("home-hpanel-button");
        GridPane.setColumnIndex(searchBtn, 2);
        GridPane.setRowIndex(searchBtn, 0);
        // Opens the device search dialog; the chosen device comes back through onDeviceSelected,
        // not through this handler.
        searchBtn.setOnAction(event -> searchAction());
        gridPaneRDC.getChildren().add(searchBtn);
        final ImageView imv = new ImageView();
        final Image img = ImageLoader.getImage("/icon/search.png");
        imv.setImage(img);
        searchBtn.setGraphic(imv);

        // Label: Username
        Label lbUsername = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_USER_NAME));
        gridPaneRDC.getChildren().add(lbUsername);
        GridPane.setColumnIndex(lbUsername, 0);
        GridPane.setRowIndex(lbUsername, 1);

        // TextField: Username
        this.username = new TouchTextField(true);
        this.username.setId("username");
        GridPane.setColumnIndex(this.username, 1);
        GridPane.setRowIndex(this.username, 1);
        gridPaneRDC.getChildren().add(this.username);

        this.username.getStyleClass().add("parameter-field");

        // Label: Password
        Label lbUserpasswort = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_USER_PASSWORD));
        gridPaneRDC.getChildren().add(lbUserpasswort);
        GridPane.setColumnIndex(lbUserpasswort, 0);
        GridPane.setRowIndex(lbUserpasswort, 2);

        // Textfield: Password
        this.password = new TouchPasswordField(true);
        this.password.setId("password");
        gridPaneRDC.getChildren().add(this.password);

        this.password.getStyleClass().add("parameter-field");

        GridPane.setColumnIndex(this.password, 1);
        GridPane.setRowIndex(this.password, 2);

        // Label: Version
        Label lbVersion = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_VERSION));
        gridPaneRDC.getChildren().add(lbVersion);
        GridPane.setColumnIndex(lbVersion, 0);
        GridPane.setRowIndex(lbVersion, 3);

        // Label for: Version Parameter
        this.capabilityLabel = new Label();
        this.capabilityLabel.setId("capabilityLabel");
        gridPaneRDC.getChildren().add(this.capabilityLabel);
        GridPane.setColumnIndex(this.capabilityLabel, 1);
        GridPane.setRowIndex(this.capabilityLabel, 3);

        // TODO: Check if this super() calls binds as expected
        this.capabilityLabel.textProperty().bind(new StringBinding() {

            {
                // Registers capabilityProperty as a dependency, so each change invalidates the
                // binding and the label text is recomputed.
                super.bind(DcRemotePanel.this.capabilityProperty);
            }

            @Override
            protected String computeValue() {
                // The enum value itself is used as the message key; a null interface falls back to
                // the NOT_SUPPORTED text.
                return DcRemotePanel.this.capabilityProperty.getValue() == null
                        ? I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        EnumNetDcConfigIface.NOT_SUPPORTED)
                        : I18nManager.INSTANCE
                        .getMessage("/i18n/mobile/configuration/configuration", DcRemotePanel.this.capabilityProperty.getValue());
            }

        });

        // VBox for the error mark
        this.errorBox = new VBox();
        this.errorBox.setId("errorBox");
        gridPaneRDC.getChildren().add(this.errorBox);

        this.errorBox.setAlignment(Pos.CENTER);
        // Column 3 spanning three rows starting at row 1 puts the marker beside the username,
        // password and version rows.
        GridPane.setColumnIndex(this.errorBox, 3);
        GridPane.setRowIndex(this.errorBox, 1);
        GridPane.setRowSpan(this.errorBox, 3);

        final ImageView imverror = new ImageView();
        final Image imgerror = ImageLoader.getImage("/status/status-error.png");
        imverror.setImage(imgerror);
        this.errorBox.getChildren().add(imverror);

        final Label lbstatus = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_OFFLINE_STATUS));
        this.errorBox.getChildren().add(lbstatus);

        // Button: Open log view button.
        GridPane gridPaneBottomRDC = new GridPane();
        this.rootNode.setBottom(gridPaneBottomRDC);

        gridPaneBottomRDC.setAlignment(Pos.CENTER_LEFT);
        gridPaneBottomRDC.setHgap(10.0);
        gridPaneBottomRDC.setVgap(10.0);
        gridPaneBottomRDC.setId("gridPaneBottomRDC");
        gridPaneBottomRDC.setPadding(
                new Insets(15.0, 15.0,
                        15.0, 15.0));

        final TouchButton logViewBtn = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_OPEN_LOG_VIEW));
        gridPaneBottomRDC.getChildren().add(logViewBtn);
        logViewBtn.setId("logViewBtn");
        logViewBtn.getStyleClass().add("button-std-light");
        // Opens a log viewer only for the v2r4 interfaces stored in the bean.
        logViewBtn.setOnAction(event -> openLogViewAction());

        GridPane.setColumnIndex(logViewBtn, 0);
        GridPane.setRowIndex(logViewBtn, 0);

        // Button: RESTART button.
        final TouchButton rebootButton = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.RESTART));
        gridPaneBottomRDC.getChildren().add(rebootButton);
        rebootButton.setId("restartBtn");
        rebootButton.getStyleClass().add("button-std-light");
        // Sends a reboot request with the bean's saved values, not the values currently typed in
        // the fields.
        rebootButton.setOnAction(event -> restart());

        GridPane.setColumnIndex(rebootButton, 1);
        GridPane.setRowIndex(rebootButton, 0);

        // initialize panel from properties
        update();
    }

    /**
     * Only replaces the reference; the fields keep their old values until update is called.
     */
    public void setCurrentBean(final ConfigBeanDcRemote deviceBean) {
        this.currentBean = deviceBean;
    }

    @Override
    public Map<Object, Object> getParams() {
        // Saves first so the returned parameters hold the values currently typed in the fields.
        this.save();
        return this.currentBean.getDeviceBean().getDeviceConfigShortcut().getParameters();
    }

    /**
     * Check whether settings have been changed but not yet saved.
     *
     * @return true if something has changed yet.
     */
    @Override
    public boolean isDirty() {
        // Building the comparison bean runs saveIntoConfigBean, so this check also adds or removes
        // the invalid marker on the username field.
        return !this.currentBean.equals(this.getCurrentSettingsAsBean());
    }

    /**
     * Copies the current field values into a temporary bean used for the dirty check.
     *
     * @return the temporary bean holding the current settings
     */
    private ConfigBeanDcRemote getCurrentSettingsAsBean() {
        // The temporary bean gets its own fresh Properties, so the clear in saveIntoConfigBean
        // empties only this new object, not the current bean's parameters.
        final DeviceConfigShortcut deviceConfigShortcut = new DeviceConfigShortcut();
        final DeviceConfigShortcutBean deviceConfigShortcutBean = new DeviceConfigShortcutBean();

        deviceConfigShortcutBean.setDeviceConfigShortcut(deviceConfigShortcut);
        deviceConfigShortcutBean.getParameters().set(new Properties());

        final ConfigBeanDcRemote configBeanDCTmp = new ConfigBeanDcRemote(deviceConfigShortcutBean);
        this.saveIntoConfigBean(configBeanDCTmp);

        return configBeanDCTmp;
    }

    private void saveIntoConfigBean(final ConfigBeanDcRemote configBeanDc) {
        final Properties properties = configBeanDc.getDeviceBean().getParameters().get();
        // The target's parameters are emptied before the setters below run.
        properties.clear();

        /* Check username */
        this.username.getStyleClass().remove(INVALID);
        // A disabled username field is skipped entirely; an enabled but empty one is marked
        // invalid and not copied, and the save still goes on.
        if (!this.username.isDisabled()) {
            final String textUsername = this.username.getText();
            if (StringUtils.isEmpty(textUsername)) {
                this.username.getStyleClass().add(INVALID);
            } else {
                configBeanDc.setUserName(textUsername);
            }
        }

        /* Check password */
        this.password.getStyleClass().remove(INVALID);
        // A null password is stored as an empty string; an empty password is accepted and never
        // marked invalid.
        final String textPwd = this.password.getText();
        if (textPwd == null) {
            configBeanDc.setPassword("");
        } else {
            configBeanDc.setPassword(textPwd);
        }

        // The UID comes from the label, which update or onDeviceSelected last filled, so a device
        // picked in the search dialog takes effect only here.
        configBeanDc.setUid(this.deviceuuid.getText());
        configBeanDc.setConfigIface(this.capabilityProperty.get());
    }

    @Override
    public void onDeviceSelected(final DialogSearchDcRemoteDevice.RemotePeer peer) {
        DialogSearchDcRemoteDevice.RemotePeer dcDevice = peer;
        // A null peer leaves the UID, the interface and the label unchanged.
        if (dcDevice != null) {

            // The checks run in order and the first match wins: v2r4 needs both the REMOTE_CONFIG
            // capability and version 2.4. For example, capabilities REMOTE_CONFIG and
            // REMOTE_CONFIG_HyTertiary_v2r3 with version 2.3 fail the first test and the v2r1
            // test, then give MQTT_XML_V2R3.
            if (dcDevice.getCapabilities().contains("REMOTE_CONFIG") &&
                    dcDevice.getHyTertiaryVersions().contains("2.4")) {
                this.capabilityProperty.set(EnumNetDcConfigIface.MQTT_XML_V2R4);
            } else if (dcDevice.getCapabilities().contains("REMOTE_CONFIG_HyTertiary_v2r1")) {
                this.capabilityProperty.set(EnumNetDcConfigIface.MQTT_XML_V2R1);
            } else if (dcDevice.getCapabilities().contains("REMOTE_CONFIG_HyTertiary_v2r3")) {
                this.capabilityProperty.set(EnumNetDcConfigIface.MQTT_XML_V2R3);
            } else {
                this.capabilityProperty.set(EnumNetDcConfigIface.NOT_SUPPORTED);
            }

            // Only the visible state changes here; the bean is written on the next save.
            this.deviceuuid.setText(dcDevice.getDeviceUid());
        }
    }

    @Override
    public void save() {
        this.saveIntoConfigBean(this.currentBean);
    }

    @FXML
    public void searchAction() {
        // The dialog gets this panel as listener, is shown with exeucte, and then fills its device
        // list.
        final DialogSearchDcRemoteDevice pane = new DialogSearchDcRemoteDevice(this);
        pane.exeucte();
        pane.refreshDeviceList();
    }

    @Override
    public void update() {
        // With no bean, every field, the interface and both invalid markers are reset.
        if (this.currentBean == null) {
            this.deviceuuid.setText("");
            this.capabilityProperty.set(EnumNetDcConfigIface.NOT_SUPPORTED);
            this.username.clear();
            this.password.clear();
            this.password.getStyleClass().remove(INVALID);
            this.username.getStyleClass().remove(INVALID);
        } else {
            this.deviceuuid.setText(this.currentBean.getUid());
            this.username.setText(this.currentBean.getUserName());
            this.password.setText(this.currentBean.getPassword());
            // A null interface from the bean is shown by the bound label as the NOT_SUPPORTED
            // text.
            this.capabilityProperty.set(this.currentBean.getConfigIface());
        }

        // The marker is shown when there is no connection service, or when the service reports
        // that it is offline.
        boolean visible = (ServicesImpl.INSTANCE.getDcConnectionService() == null) ? true
                : !ServicesImpl.INSTANCE.getDcConnectionService().isOnline();
        this.errorBox.setVisible(visible);
    }

    @FXML
    public void openLogViewAction() {
        // Reads the interface stored in the bean, not capabilityProperty, so an interface picked
        // but not yet saved has no effect here.
        final EnumNetDcConfigIface protocolType = this.currentBean.getConfigIface();
        if (protocolType == null) {
            return;
        }

        // Only HTTP_XML_V2R4 and MQTT_XML_V2R4 open a viewer; any other interface does nothing.
        switch (protocolType) {
            case HTTP_XML_V2R4:
            case MQTT_XML_V2R4:
                // The history and live connections are both built from the same bean and handed to
                // one viewer together with it.
                final LogConnectionRestHistory connRest = new LogConnectionRestHistory(this.currentBean);
                final LogConnectionRestLive connLive = new LogConnectionRestLive(this.currentBean);
                final LogViewerRDC viewerRestLog = new LogViewerRDC(connRest, connLive, this.currentBean);
                viewerRestLog.openLogView();
                break;
            default:
                break;
        }
    }

    /**
     * Performs a reboot of the observed device
     */

    private void restart() {

        // The connection is built from the bean's saved values through the interface service, with
        // a DummyTaskController; if no layer is returned, nothing is sent and nothing is closed.
        final NetDcDevice netDcDevice = this.currentBean.toNetDcDevice();
        IConnectionManager<HyTertiary, HyTertiary> connection = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService()
                .createCommunicationLayer(netDcDevice, new DummyTaskController());

        if (connection != null) {
            try {
                ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
                // The sender ID is the settings' target device; the request is addressed to the
                // concentrator UID and carries the bean's username and password.
                String deviceId = settings.getTargetDevice().getDeviceId();

                // Create a pojo object from a hytertiary request
                HyTertiary requestPayload = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, netDcDevice.getDeviceUid(),
                        settings.getDeviceType(), this.currentBean.getUserName(), this.currentBean.getPassword());

                // The device action holds only a reboot element, which is attached to the basic
                // request's CDP part.
                DmDeviceAction devAction = new DmDeviceAction();
                DmActionReboot reboot = new DmActionReboot();
                devAction.setReboot(reboot);

                // Add the parameter to the pojo
                requestPayload.getCdp().setDeviceAction(devAction);

                // send the request to the connection
                HyTertiary response = connection.send(requestPayload);

                // Log all parameter within the XML with info level
                final String answer = DefaultSerializerDeserializer.getXMLFromPojo(response);
                // The whole answer is logged at info level as serialized XML.
                LOG.info(answer);

            } catch (Exception e) {
                // Any failure while building, sending or serializing is logged; the finally block
                // closes the connection after success or failure.
                LOG.error("Error on readout", e);
            } finally {

                try {
                    // A failure on close is logged at info level and is not rethrown.
                    connection.close();
                } catch (Exception e) {
                    LOG.info("Error in the communication protocol", e);
                }
            }

        }
    }

}
