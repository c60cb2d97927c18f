/*
 * Builds the touch-screen form for configuring the connection to an M-Bus center and keeps it in
 * step with a ConfigBeanMBus. The constructor lays out the labelled fields in a grid and ends by
 * calling update(), which copies the bean's values into the widgets. Choosing a protocol triggers
 * applyProtocolType, and flipping the advanced toggle triggers applyAdvandcedSettings; both decide
 * which rows are visible and take up space. save() and isDirty() run saveIntoConfigBean, which
 * reads the widgets back into either the panel's bean or a throwaway bean used for comparison.
 * searchAction opens a device search dialog that reports back through onDeviceSelected, and
 * testConnection checks the entered settings on a background thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.monitor.TaskControllerImpl;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumMBusTiming;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SerialPortIdentification;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.IzarComboBoxRequiredSelection;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumDTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumParity;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumRTS;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumStopBit;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.MBusCenterDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.iface.device.mbus.MBusBaudrate;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.utils.helper.MBusDeviceIDUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * M-Bus
 */
@KeepClassMemberNames
@KeepName
public final class MBusPanel implements IConfigPanel, DialogSearchMBusDevice.ISearchDeviceListener {

    public static final String INVALID = "invalid";
    /**
     * CSS style class added to most of the text and combo inputs, so they share one field style.
     */
    private static final String PARAMETER_FIELD = "parameter-field";
    private static final Logger LOG = LoggerFactory.getLogger(MBusPanel.class);
    /**
     * The task controller to monitor the current actions.
     */
    private ITaskController taskcontroller;

    /**
     * Bean the panel loads from in update() and writes into in save(); isDirty() compares it with
     * the values currently in the widgets.
     */
    private final ConfigBeanMBus configBeanMBus;

    /**
     * Outer container that holds the whole form, exposed to the caller through getRootNode().
     */
    private final BlockWidget rootNode;

    private final GridPane gridPaneMBusCenter;

    /**
     * Selected physical layer; every change of selection is routed to applyProtocolType, which
     * decides the visible rows.
     */
    private final IzarComboBox<EnumPhysicalLayer> protocol;

    private final Button searchBtn;

    /**
     * Holds only the serial-number part of the device UID; the fixed prefix and suffix are added
     * back when the UID or the secondary address is built.
     */
    private final TouchTextField serialNumber;

    /**
     * Two-button toggle; while its left button is selected, the advanced rows for the current
     * protocol are shown, otherwise they are hidden.
     */
    private final ToggleWidget advandcedSettings;

    private final Label modemPhoneLabel;
    /**
     * Modem phone and PIN are read and written only when the protocol is SERIAL_MODEM.
     */
    private final TouchTextField modemPhone;
    private final Label modemPinLabel;
    private final TouchTextField modemPin;

    private final Label ipaddressLabel;
    /**
     * The IP address and Ethernet port are read and written only when the protocol is ETHERNET.
     */
    private final TouchTextField ipaddress;

    private final Label portLabel;
    /**
     * COM port choice for the SERIAL protocol; its items come from getAllComports.
     */
    private final IzarComboBoxRequiredSelection<SerialPortIdentification> port;

    private final Label ethernetPortLabel;
    private final TouchTextField ethernetPort;

    private final Label baudrateLabel;

    /**
     * Baud rate, data bits, stop bits, parity, RTS and DTR apply only to the SERIAL protocol and
     * are shown only in advanced mode.
     */
    private final IzarComboBox<Integer> baudrate;

    private final Label serialDatabitsLabel;
    private final IzarComboBox<Integer> serialDatabits;

    private final Label serialStopbitsLabel;
    private final IzarComboBox<EnumStopBit> serialStopbits;

    private final Label serialParityLabel;
    private final IzarComboBox<EnumParity> serialParity;

    private final Label serialRTSLabel;
    private final IzarComboBox<EnumRTS> serialRTS;

    private final Label serialDTRLabel;
    private final IzarComboBox<EnumDTR> serialDTR;

    private final Label usernameLabel;
    /**
     * Credential fields shown in advanced mode for every protocol; an empty value is saved as "0".
     */
    private final TouchNumberTextField username;

    private final Label passwordLabel;
    private final TouchNumberPasswordField password;

    private final IzarComboBox<EnumMBusTiming> timingTemplate;

    /**
     * Test-connection button, progress spinner and result icon share grid row 15; the spinner and
     * the icon sit in the same cell and are never both visible after a test starts.
     */
    private final Button btnTestConnection;
    private final ProgressIndicator progressTestConnection;
    private final ImageView statusImage;


    /**
     * @return the rootNode
     */
    public BlockWidget getRootNode() {
        return rootNode;
    }

    /**
     * Constructor of this class.
     *
     * @param configBeanMBus The mbus config bean.
     */
    public MBusPanel(final ConfigBeanMBus configBeanMBus) {

        this.configBeanMBus = configBeanMBus;
        this.rootNode = new BlockWidget();
        this.rootNode.setId("rootNode");
        this.rootNode.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_CENTER_TITLE));

        // Grid layout used below: column 0 holds labels, column 1 holds inputs, and column 2 holds
        // only the search button in row 0.
        this.rootNode.setPadding(new Insets(15, 15, 15, 15));

        final FlowPane flowpane = new FlowPane();
        this.rootNode.setCenter(flowpane);
        flowpane.setAlignment(Pos.TOP_CENTER);

        this.gridPaneMBusCenter = new GridPane();
        this.gridPaneMBusCenter.setId("gridPaneMBusCenter");
        flowpane.getChildren().add(this.gridPaneMBusCenter);
        this.gridPaneMBusCenter.setAlignment(Pos.TOP_CENTER);
        this.gridPaneMBusCenter.setHgap(10);
        this.gridPaneMBusCenter.setVgap(10);
        this.gridPaneMBusCenter.setPadding(new Insets(15, 15, 15, 15));

        // Row 0 holds the protocol label, the protocol combo box and the search button.
        final Label protocolLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_PROTOCOL));
        this.gridPaneMBusCenter.getChildren().add(protocolLabel);
        GridPane.setColumnIndex(protocolLabel, 0);
        GridPane.setRowIndex(protocolLabel, 0);

        this.protocol = new IzarComboBox<>();
        this.gridPaneMBusCenter.getChildren().add(this.protocol);
        this.protocol.setId("protocol");
        this.protocol.getStyleClass().add(MBusPanel.PARAMETER_FIELD);
        GridPane.setColumnIndex(this.protocol, 1);
        GridPane.setRowIndex(this.protocol, 0);

        this.searchBtn = new TouchButton();
        this.searchBtn.setId("searchBtn");
        this.gridPaneMBusCenter.getChildren().add(this.searchBtn);
        this.searchBtn.getStyleClass().add("home-hpanel-button");
        GridPane.setColumnIndex(this.searchBtn, 2);
        GridPane.setRowIndex(this.searchBtn, 0);
        // The search button opens the device search dialog for the selected protocol;
        // applyProtocolType disables it for SERIAL and SERIAL_MODEM.
        this.searchBtn.setOnAction((event) -> this.searchAction());

        final ImageView imv = new ImageView();
        final Image im = ImageLoader.getImage("/icon/search.png");
        imv.setImage(im);
        this.searchBtn.setGraphic(imv);

        // Row 1 holds the serial number; row 2 holds the advanced toggle with no label.
        final Label serialNumberLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SERIAL_NUMBER));
        this.gridPaneMBusCenter.getChildren().add(serialNumberLabel);
        GridPane.setColumnIndex(serialNumberLabel, 0);
        GridPane.setRowIndex(serialNumberLabel, 1);

        this.serialNumber = new TouchTextField(true);
        this.gridPaneMBusCenter.getChildren().add(this.serialNumber);
        this.serialNumber.setId("serialNumber");
        GridPane.setColumnIndex(this.serialNumber, 1);
        GridPane.setRowIndex(this.serialNumber, 1);
        this.serialNumber.getStyleClass().add(MBusPanel.PARAMETER_FIELD);

        this.advandcedSettings = new ToggleWidget();
        this.gridPaneMBusCenter.getChildren().add(this.advandcedSettings);
        GridPane.setColumnIndex(this.advandcedSettings, 1);
        GridPane.setRowIndex(this.advandcedSettings, 2);

        // Row 3 holds the modem phone, shown only for SERIAL_MODEM.
        this.modemPhoneLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_MODEM_PHONE));
        this.modemPhoneLabel.setId("modemPhoneLabel");
        this.gridPaneMBusCenter.getChildren().add(this.modemPhoneLabel);
        GridPane.setColumnIndex(this.modemPhoneLabel, 0);
        GridPane.setRowIndex(this.modemPhoneLabel, 3);

        this.modemPhone = new TouchTextField(false);
        this.gridPaneMBusCenter.getChildren().add(this.modemPhone);
        this.modemPhone.setId("modemPhone");
        GridPane.setColumnIndex(this.modemPhone, 1);
        GridPane.setRowIndex(this.modemPhone, 3);
        this.modemPhone.getStyleClass().add(MBusPanel.PARAMETER_FIELD);


        // Row 4 is shared by the modem PIN and the IP address, and row 5 by the COM port and the
        // Ethernet port. setVisible also clears the managed flag, so only the pair that fits the
        // protocol takes up the cell.
        this.modemPinLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_MODEM_PIN));
        this.modemPinLabel.setId("modemPinLabel");
        this.gridPaneMBusCenter.getChildren().add(this.modemPinLabel);
        GridPane.setColumnIndex(this.modemPinLabel, 0);
        GridPane.setRowIndex(this.modemPinLabel, 4);
        this.modemPinLabel.setVisible(false);

        this.modemPin = new TouchTextField(false);
        this.gridPaneMBusCenter.getChildren().add(this.modemPin);
        this.modemPin.setId("modemPin");
        GridPane.setColumnIndex(this.modemPin, 1);
        GridPane.setRowIndex(this.modemPin, 4);
        this.modemPin.getStyleClass().add(MBusPanel.PARAMETER_FIELD);
        this.modemPin.setVisible(false);

        this.ipaddressLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_ETHERNET_IP));
        this.ipaddressLabel.setId("ipaddressLabel");
        this.gridPaneMBusCenter.getChildren().add(this.ipaddressLabel);
        GridPane.setColumnIndex(this.ipaddressLabel, 0);
        GridPane.setRowIndex(this.ipaddressLabel, 4);

        this.ipaddress = new TouchTextField(false);
        this.gridPaneMBusCenter.getChildren().add(this.ipaddress);
        this.ipaddress.setId("ipaddress");
        GridPane.setColumnIndex(this.ipaddress, 1);
        GridPane.setRowIndex(this.ipaddress, 4);
        this.ipaddress.getStyleClass().add(MBusPanel.PARAMETER_FIELD);


        this.portLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_PORT));
        this.portLabel.setId("portLabel");
        this.gridPaneMBusCenter.getChildren().add(this.portLabel);
        GridPane.setColumnIndex(this.portLabel, 0);
        GridPane.setRowIndex(this.portLabel, 5);

        this.port = new IzarComboBoxRequiredSelection<>();
        this.port.setId("port");
        this.gridPaneMBusCenter.getChildren().add(this.port);
        GridPane.setColumnIndex(this.port, 1);
        GridPane.setRowIndex(this.port, 5);
        this.port.getStyleClass().add(MBusPanel.PARAMETER_FIELD);

        this.ethernetPortLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_ETHERNET_PORT));
        this.ethernetPortLabel.setId("ethernetPortLabel");
        this.gridPaneMBusCenter.getChildren().add(this.ethernetPortLabel);
        GridPane.setColumnIndex(this.ethernetPortLabel, 0);
        GridPane.setRowIndex(this.ethernetPortLabel, 5);

        this.ethernetPort = new TouchTextField(false);
        this.gridPaneMBusCenter.getChildren().add(this.ethernetPort);
        this.ethernetPort.setId("ethernetPort");
        GridPane.setColumnIndex(this.ethernetPort, 1);
        GridPane.setRowIndex(this.ethernetPort, 5);
        this.ethernetPort.getStyleClass().add(MBusPanel.PARAMETER_FIELD);

        // Rows 6 to 11 hold the serial line parameters; they start hidden and appear only when the
        // protocol is SERIAL and advanced mode is on.
        this.baudrateLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_BAUDRATE));
        this.baudrateLabel.setId("baudrateLabel");
        this.gridPaneMBusCenter.getChildren().add(this.baudrateLabel);
        GridPane.setColumnIndex(this.baudrateLabel, 0);
        GridPane.setRowIndex(this.baudrateLabel, 6);
        this.baudrateLabel.setVisible(false);

        this.baudrate = new IzarComboBox<>();
        this.baudrate.setId("baudrate");
        this.gridPaneMBusCenter.getChildren().add(this.baudrate);
        GridPane.setColumnIndex(this.baudrate, 1);
        GridPane.setRowIndex(this.baudrate, 6);


        this.serialDatabitsLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_DATABITS));
        this.serialDatabitsLabel.setId("serialDatabitsLabel");
        this.gridPaneMBusCenter.getChildren().add(this.serialDatabitsLabel);
        GridPane.setColumnIndex(this.serialDatabitsLabel, 0);
        GridPane.setRowIndex(this.serialDatabitsLabel, 7);
        this.serialDatabitsLabel.setVisible(false);

        this.serialDatabits = new IzarComboBox<>();
        this.serialDatabits.setId("serialDatabits");
        this.gridPaneMBusCenter.getChildren().add(this.serialDatabits);
        GridPane.setColumnIndex(this.serialDatabits, 1);
        GridPane.setRowIndex(this.serialDatabits, 7);
        this.serialDatabits.setVisible(false);

        this.serialStopbitsLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_STOPBITS));
        this.serialStopbitsLabel.setId("serialStopbitsLabel");
        this.gridPaneMBusCenter.getChildren().add(this.serialStopbitsLabel);
        GridPane.setColumnIndex(this.serialStopbitsLabel, 0);
        GridPane.setRowIndex(this.serialStopbitsLabel, 8);
        this.serialStopbitsLabel.setVisible(false);

        this.serialStopbits = new IzarComboBox<>();
        this.serialStopbits.setId("serialStopbits");
        this.gridPaneMBusCenter.getChildren().add(this.serialStopbits);
        GridPane.setColumnIndex(this.serialStopbits, 1);
        GridPane.setRowIndex(this.serialStopbits, 8);
        this.serialStopbits.setVisible(false);

        this.serialParityLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_PARITY));
        this.serialParityLabel.setId("serialParityLabel");
        this.gridPaneMBusCenter.getChildren().add(this.serialParityLabel);
        GridPane.setColumnIndex(this.serialParityLabel, 0);
        GridPane.setRowIndex(this.serialParityLabel, 9);
        this.serialParityLabel.setVisible(false);

        this.serialParity = new IzarComboBox<>();
        this.serialParity.setId("serialParity");
        this.gridPaneMBusCenter.getChildren().add(this.serialParity);
        GridPane.setColumnIndex(this.serialParity, 1);
        GridPane.setRowIndex(this.serialParity, 9);
        this.serialParity.setVisible(false);

        this.serialRTSLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_RTS));
        this.serialRTSLabel.setId("serialRTSLabel");
        this.gridPaneMBusCenter.getChildren().add(this.serialRTSLabel);
        GridPane.setColumnIndex(this.serialRTSLabel, 0);
        GridPane.setRowIndex(this.serialRTSLabel, 10);
        this.serialRTSLabel.setVisible(false);

        this.serialRTS = new IzarComboBox<>();
        this.serialRTS.setId("serialRTS");
        this.gridPaneMBusCenter.getChildren().add(this.serialRTS);
        GridPane.setColumnIndex(this.serialRTS, 1);
        GridPane.setRowIndex(this.serialRTS, 10);
        this.serialRTS.setVisible(false);

        this.serialDTRLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_DTR));
        this.serialDTRLabel.setId("serialDTRLabel");
        this.gridPaneMBusCenter.getChildren().add(this.serialDTRLabel);
        GridPane.setColumnIndex(this.serialDTRLabel, 0);
        GridPane.setRowIndex(this.serialDTRLabel, 11);
        this.serialDTRLabel.setVisible(false);

        this.serialDTR = new IzarComboBox<>();
        this.serialDTR.setId("serialDTR");
        this.gridPaneMBusCenter.getChildren().add(this.serialDTR);
        GridPane.setColumnIndex(this.serialDTR, 1);
        GridPane.setRowIndex(this.serialDTR, 11);
        this.serialDTR.setVisible(false);

        // Rows 12 and 13 hold the user name and password, which start hidden until
        // applyAdvandcedSettings shows them.
        this.usernameLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_USER_NAME));
        this.usernameLabel.setId("usernameLabel");
        this.gridPaneMBusCenter.getChildren().add(this.usernameLabel);
        GridPane.setColumnIndex(this.usernameLabel, 0);
        GridPane.setRowIndex(this.usernameLabel, 12);
        this.usernameLabel.setVisible(false);

        this.username = new TouchNumberTextField(false);
        this.username.setId("username");
        this.gridPaneMBusCenter.getChildren().add(this.username);
        GridPane.setColumnIndex(this.username, 1);
        GridPane.setRowIndex(this.username, 12);
        this.username.setVisible(false);
        this.username.getStyleClass().add(MBusPanel.PARAMETER_FIELD);

        this.passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_USER_PASSWORD));
        this.passwordLabel.setId("passwordLabel");
        this.gridPaneMBusCenter.getChildren().add(this.passwordLabel);
        GridPane.setColumnIndex(this.passwordLabel, 0);
        GridPane.setRowIndex(this.passwordLabel, 13);
        this.passwordLabel.setVisible(false);

        this.password = new TouchNumberPasswordField(false);
        this.password.setId("password");
        this.gridPaneMBusCenter.getChildren().add(this.password);
        GridPane.setColumnIndex(this.password, 1);
        GridPane.setRowIndex(this.password, 13);
        this.password.setVisible(false);
        this.password.getStyleClass().add(MBusPanel.PARAMETER_FIELD);

        // Row 14 holds the timing template, which stays visible for every protocol.
        final Label timingTemplateLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_TIMING_TEMPLATE));
        this.gridPaneMBusCenter.getChildren().add(timingTemplateLabel);
        GridPane.setColumnIndex(timingTemplateLabel, 0);
        GridPane.setRowIndex(timingTemplateLabel, 14);

        this.timingTemplate = new IzarComboBox<>();
        this.timingTemplate.setId("timingTemplate");
        this.gridPaneMBusCenter.getChildren().add(this.timingTemplate);
        GridPane.setColumnIndex(this.timingTemplate, 1);
        GridPane.setRowIndex(this.timingTemplate, 14);

        // Row 15 holds the connection test; the button's action runs testConnection.
        this.btnTestConnection = new TouchButton(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_TEST_CONNECTION));
        this.btnTestConnection.setId("btnTestConnection");
        this.gridPaneMBusCenter.getChildren().add(this.btnTestConnection);
        this.btnTestConnection.getStyleClass().add("button-std-light");
        GridPane.setColumnIndex(this.btnTestConnection, 0);
        GridPane.setRowIndex(this.btnTestConnection, 15);
        this.btnTestConnection.setOnAction((event) -> this.testConnection());

        this.progressTestConnection = new ProgressIndicator();
        this.progressTestConnection.setId("progressTestConnection");
        this.gridPaneMBusCenter.getChildren().add(this.progressTestConnection);
        GridPane.setColumnIndex(this.progressTestConnection, 1);
        GridPane.setRowIndex(this.progressTestConnection, 15);
        this.progressTestConnection.setVisible(false);

        this.statusImage = new ImageView();
        this.statusImage.setId("statusImage");
        this.gridPaneMBusCenter.getChildren().add(this.statusImage);
        GridPane.setColumnIndex(this.statusImage, 1);
        GridPane.setRowIndex(this.statusImage, 15);
        this.statusImage.setVisible(false);

        /*
         * The panel contents
         */

        this.protocol.setConverter(StringConverterEnum.getConverter());
        // Only these four layers can be chosen; applyProtocolType and saveIntoConfigBean each have
        // a case for every one of them.
        this.protocol.getItems().addAll(new EnumPhysicalLayer[]{EnumPhysicalLayer.SERIAL, EnumPhysicalLayer.USB, EnumPhysicalLayer.ETHERNET, EnumPhysicalLayer.SERIAL_MODEM});
        this.protocol.selectedItemProperty().addListener((value, oldValue, newValue) -> this.applyProtocolType(newValue));
        this.protocol.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_PROTOCOL));

        this.timingTemplate.getItems().addAll(EnumMBusTiming.values());
        // The timing template is preselected from the bean here, and update() selects it again
        // later in the constructor.
        this.timingTemplate.select(this.configBeanMBus.getTimingTemplate());

        /*
         * Advanced settings
         */
        this.advandcedSettings.addDefaultButtons("adv");

        // Compares the unboxed values so that only a real flip of the left button changes the
        // visibility of the advanced rows.
        this.advandcedSettings.selectedLeftButtonProperty().addListener((value, oldValue, newValue) -> {

            if (newValue.booleanValue() != oldValue.booleanValue()) {
                this.applyAdvandcedSettings(newValue);
            }
        });

        this.baudrate.setComparator(null);
        this.baudrate.getItems().addAll(MBusBaudrate.ALL_VALUES_SERIAL);
        // Defaults for the serial parameters (57600 baud, 8 data bits, one stop bit, even parity,
        // DTR and RTS set) are set here; update() replaces them with the bean's values when the
        // bean's layer is SERIAL.
        this.baudrate.select(57600);

        this.serialDatabits.getItems().addAll(5, 6, 7, 8);
        this.serialDatabits.select(8);

        this.serialStopbits.getItems().addAll(EnumStopBit.values());
        this.serialStopbits.select(EnumStopBit.ONE);
        this.serialStopbits.setConverter(StringConverterEnum.getConverter());

        this.serialParity.getItems().addAll(EnumParity.values());
        this.serialParity.select(EnumParity.EVEN);
        this.serialParity.setConverter(StringConverterEnum.getConverter());

        this.serialDTR.getItems().addAll(EnumDTR.values());
        this.serialDTR.select(EnumDTR.SET);
        this.serialDTR.setConverter(StringConverterEnum.getConverter());

        this.serialRTS.getItems().addAll(EnumRTS.values());
        this.serialRTS.select(EnumRTS.SET);
        this.serialRTS.setConverter(StringConverterEnum.getConverter());

        // Fills the port list from getAllComports and preselects the first entry, so that a
        // selection exists even when the bean has no port.
        this.port.getItems().addAll(this.getAllComports());
        this.port.selectIndex(0);
        this.port.setComparator(SerialPortIdentification.COMPARATOR);

        // Each edit to the serial number re-validates it and sets the field's valid flag, which is
        // how the field shows whether the entered number is acceptable.
        this.serialNumber.textProperty().addListener((value, oldValue, newValue) ->
                this.serialNumber.validProperty().set(MBusDeviceIDUtils.INSTANCE.isCorrectSerialNumber(newValue))
        );

        this.port.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_PORT));

        this.baudrate.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_BAUDRATE));

        this.serialDatabits.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_DATABITS));

        this.serialStopbits.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_STOPBITS));

        this.serialParity.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_PARITY));

        this.serialRTS.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_RTS));

        this.serialDTR.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_DTR));
        this.timingTemplate.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.MBUS_TIMING_TEMPLATE));
        // Called last, after every widget and listener exists, so that loading the bean's values
        // can trigger the protocol and advanced-settings visibility logic.
        this.update();
    }

    /**
     * Shows or hides only the advanced rows that belong to the current protocol: the Ethernet port
     * for ETHERNET, all serial parameters for SERIAL, and the PIN for SERIAL_MODEM. The user name
     * and password follow the flag for every protocol, so USB advanced mode shows only the
     * credentials. Rows of other protocols are left untouched, because applyProtocolType has
     * already hidden them.
     */
    protected void applyAdvandcedSettings(final Boolean visible) {
        final EnumPhysicalLayer physicalLayer = this.protocol.getSelectedItem();

        if (physicalLayer == EnumPhysicalLayer.ETHERNET) {
            this.setVisible(visible, this.ethernetPort, this.ethernetPortLabel);
        } else if (physicalLayer == EnumPhysicalLayer.SERIAL) {
            this.setVisible(visible, this.serialDatabits, this.serialDatabitsLabel, this.serialStopbits, this.serialStopbitsLabel, this.serialDTR, this.serialDTRLabel, this.serialRTS,
                    this.serialRTSLabel, this.serialParity, this.serialParityLabel, this.baudrate, this.baudrateLabel);
        } else if (physicalLayer == EnumPhysicalLayer.SERIAL_MODEM) {
            this.setVisible(visible, this.modemPin, this.modemPinLabel);
        }

        this.setVisible(visible, this.username, this.usernameLabel, this.password, this.passwordLabel);
    }


    /**
     * First shows the rows that the chosen layer needs and hides all others, including the
     * advanced rows. Then it calls applyAdvandcedSettings with the toggle's current state, so that
     * the advanced rows of the new layer come back when advanced mode is on. For example,
     * switching from ETHERNET to SERIAL with advanced on hides the IP address and Ethernet port
     * rows and shows the port row plus the six serial parameter rows.
     */
    protected void applyProtocolType(EnumPhysicalLayer physicalLayer) {

        switch (physicalLayer) {
            case ETHERNET: {

                // ETHERNET shows the IP address row. The Ethernet port row is left to the advanced
                // step at the end of the method.
                this.searchBtn.setDisable(false);
                this.setVisible(true, this.ipaddress, this.ipaddressLabel);
                this.setVisible(false, this.modemPhone, this.modemPhoneLabel, this.port, this.portLabel, this.baudrate, this.baudrateLabel, this.serialDatabits, this.serialDatabitsLabel,
                        this.serialStopbits, this.serialStopbitsLabel, this.serialDTR, this.serialDTRLabel, this.serialRTS, this.serialRTSLabel, this.serialParity, this.serialParityLabel,
                        this.modemPin, this.modemPinLabel
                );
                break;
            }
            case USB: {
                // USB needs no address or port rows, so every protocol-specific row is hidden and
                // only the serial number and the timing template remain.
                this.searchBtn.setDisable(false);
                this.setVisible(false, this.modemPhone, this.modemPhoneLabel,
                        this.port, this.portLabel, this.baudrate, this.baudrateLabel, this.ipaddress, this.ipaddressLabel,
                        this.serialDatabits, this.serialDatabitsLabel,
                        this.serialStopbits, this.serialStopbitsLabel, this.serialDTR,
                        this.serialDTRLabel, this.serialRTS, this.serialRTSLabel,
                        this.serialParity, this.serialParityLabel, this.modemPin,
                        this.modemPinLabel, this.ethernetPort, this.ethernetPortLabel
                );

                break;
            }
            case SERIAL: {
                // SERIAL disables the search button and shows only the COM port; the line
                // parameters stay advanced-only.
                this.searchBtn.setDisable(true);
                this.setVisible(true, this.port, this.portLabel);
                this.setVisible(false, this.modemPhone, this.modemPhoneLabel,
                        this.ipaddress, this.ipaddressLabel, this.baudrate, this.baudrateLabel,
                        this.serialDatabits, this.serialDatabitsLabel,
                        this.serialStopbits, this.serialStopbitsLabel,
                        this.serialDTR, this.serialDTRLabel, this.serialRTS, this.serialRTSLabel,
                        this.serialParity, this.serialParityLabel, this.modemPin,
                        this.modemPinLabel, this.ethernetPort, this.ethernetPortLabel
                );

                break;
            }
            case SERIAL_MODEM: {

                // SERIAL_MODEM disables the search button and shows the phone number; the PIN is
                // advanced-only.
                this.searchBtn.setDisable(true);
                this.setVisible(true, this.modemPhone, this.modemPhoneLabel);
                this.setVisible(false, this.ipaddress, this.ipaddressLabel,
                        this.port, this.portLabel,
                        this.baudrate, this.baudrateLabel,
                        this.serialDatabits, this.serialDatabitsLabel,
                        this.serialStopbits, this.serialStopbitsLabel,
                        this.serialDTR, this.serialDTRLabel, this.serialRTS, this.serialRTSLabel, this.serialParity, this.serialParityLabel,
                        this.ethernetPort, this.ethernetPortLabel
                );

                break;
            }
            default:
                break;
        }

        // Must run after the switch, because the switch hides the advanced rows that this call may
        // show again.
        this.applyAdvandcedSettings(this.advandcedSettings.selectedLeftButtonProperty().get());
        this.rootNode.setManaged(true);

    }

    /**
     * Builds the selectable COM port list from the range 1 to 100 through
     * SerialPortIdentification.createWindowsPortsByRange.
     */
    private List<SerialPortIdentification> getAllComports() {
        return SerialPortIdentification.createWindowsPortsByRange(1, 100);
    }

    /**
     * Builds a throwaway ConfigBeanMBus backed by a new shortcut bean with an empty Properties
     * parameter set, then fills it from the widgets. This lets isDirty and testConnection use the
     * current screen values without changing the panel's own bean.
     */
    private ConfigBeanMBus getCurrentSettingsAsBean() {

        final DeviceConfigShortcut deviceConfigShortcut = new DeviceConfigShortcut();
        final DeviceConfigShortcutBean deviceConfigShortcutBean = new DeviceConfigShortcutBean();
        deviceConfigShortcutBean.setDeviceConfigShortcut(deviceConfigShortcut);
        deviceConfigShortcutBean.getParameters().set(new Properties());

        final ConfigBeanMBus configBeanMBusTmp = new ConfigBeanMBus(deviceConfigShortcutBean);
        this.saveIntoConfigBean(configBeanMBusTmp);
        return configBeanMBusTmp;
    }


    @Override
    public Map<Object, Object> getParams() {
        // save() runs first, so the returned parameters reflect the values currently on screen.
        this.save();
        return this.configBeanMBus.getDeviceBean().getParameters().get();
    }

    @Override
    public boolean isDirty() {

        // Returns true when the bean built from the widgets differs from the stored bean under
        // ConfigBeanMBus.equals, that is, when there are edits not yet saved.
        return !this.configBeanMBus.equals(this.getCurrentSettingsAsBean());
    }

    @Override
    public void onDeviceSelected(FoundCenter center) {

        // A null center, meaning nothing was chosen in the search dialog, leaves the form
        // unchanged.
        if (center != null) {
            final EnumPhysicalLayer physicalLayer = center.getCommSettings().getPhysicalLayer();

            if (physicalLayer == EnumPhysicalLayer.ETHERNET) {
                // For an Ethernet center, the host name from the found address and the numeric
                // port, turned into text, fill the two Ethernet fields.
                this.ipaddress.setText(center.getCommSettings().getIpAdress().getHostName());
                this.ethernetPort.setText(Integer.toString(center.getCommSettings().getPort()));
            } else if (physicalLayer == EnumPhysicalLayer.USB) {

            }

            // The found center's device UID is reduced to its serial number, which fires the
            // serial-number validation listener.
            this.serialNumber.setText(MBusDeviceIDUtils.INSTANCE.getSerialNumberFromDeviceID(center.getCenterDevice().getDeviceId().getUid()));
        }

    }

    @Override
    public void save() {
        // Writes the audit lines first. The settings line comes from the bean as it stands before
        // saveIntoConfigBean writes the new values into it.
        ActivityLogger.INSTANCE.message("Changed the center configuration settings: ");
        ActivityLogger.INSTANCE.message("Center address=" + this.serialNumber.getText());
        ActivityLogger.INSTANCE.message(this.configBeanMBus.convertToConfigurationCommunicationSettings().toString());

        this.saveIntoConfigBean(this.configBeanMBus);
    }

    /**
     * Clears the bean's parameter map before writing, so that values from a previously chosen
     * protocol are not kept. The UID is rebuilt from the typed serial number between a fixed
     * prefix and the suffix "000". Optional text fields (Ethernet port, modem phone, PIN) are
     * written only when not empty.
     */
    private void saveIntoConfigBean(final ConfigBeanMBus configBean) {
        final EnumPhysicalLayer currentLayer = this.protocol.getSelectedItem();
        configBean.getParameters().get().clear();
        configBean.setTimingTemplate(this.timingTemplate.getSelectedItem());
        configBean.setPhysicalLayer(currentLayer);
        configBean.setUid("U___910E" + this.serialNumber.getText() + "000");

        switch (currentLayer) {
            case ETHERNET:
                configBean.setIpAddress(this.ipaddress.getText());

                if (StringUtils.isNotEmpty(this.ethernetPort.getText())) {
                    configBean.setEthernetPort(this.ethernetPort.getText());
                }
                break;
            case USB:
                break;
            case SERIAL:
                // The port is stored as the number string of the selected port identification, and
                // update() turns it back into a port with createWindowsPort.
                configBean.setPort(this.port.getSelectedItem().getNumberString());
                configBean.setSerialBaudrate(this.baudrate.getSelectedItem());
                configBean.setDataBit(this.serialDatabits.getSelectedItem());
                configBean.setStopBit(this.serialStopbits.getSelectedItem());
                configBean.setParity(this.serialParity.getSelectedItem());
                configBean.setDTR(this.serialDTR.getSelectedItem());
                configBean.setRTS(this.serialRTS.getSelectedItem());
                break;
            case SERIAL_MODEM:
                if (StringUtils.isNotEmpty(this.modemPhone.getText())) {
                    configBean.setModemPhoneNumber(this.modemPhone.getText());
                }
                if (StringUtils.isNotEmpty(this.modemPin.getText())) {
                    configBean.setModemPin(this.modemPin.getText());
                }
                break;
            default:
                // For a layer with no case here, the method returns early, so the advanced flag
                // and the credentials are not written.
                return;
        }

        final boolean isAdvanced = this.advandcedSettings.selectedLeftButtonProperty().get();
        configBean.setAdvanced(isAdvanced);

        // An empty user name or password is stored as "0". For example, a blank password field
        // leads to setMbusCredential("0").
        String userName = this.username.getText();
        if (StringUtils.isEmpty(userName)) {
            configBean.setUserName("0");
        } else {
            configBean.setUserName(userName);
        }

        String passWord = this.password.getText();
        if (StringUtils.isEmpty(passWord)) {
            configBean.setMbusCredential("0");
        } else {
            configBean.setMbusCredential(passWord);
        }
    }

    @Override
    public void update() {
        // Selecting the layer first lets the protocol listener set up the visible rows. The switch
        // then fills only the fields of that layer, leaving the others at their current or default
        // values.
        EnumPhysicalLayer physicalLayer = this.configBeanMBus.getPhysicalLayer();

        this.protocol.select(physicalLayer);
        this.serialNumber.setText(MBusDeviceIDUtils.INSTANCE.getSerialNumberFromDeviceID(this.configBeanMBus.getUid()));
        this.username.setText(this.configBeanMBus.getUserName());
        this.password.setText(this.configBeanMBus.getPassword());

        switch (physicalLayer) {
            case ETHERNET:
                this.ipaddress.setText(this.configBeanMBus.getIpAddress());
                this.ethernetPort.setText(this.configBeanMBus.getEthernetPort());
                break;
            case SERIAL:
                // The stored port string is turned back into a SerialPortIdentification so that it
                // can be matched against the combo's items.
                this.port.select(SerialPortIdentification.createWindowsPort(this.configBeanMBus.getPort()));
                this.baudrate.select(this.configBeanMBus.getSerialBaudrate());
                this.serialDatabits.select(this.configBeanMBus.getDataBit());
                this.serialStopbits.select(this.configBeanMBus.getStopBit());
                this.serialParity.select(this.configBeanMBus.getParity());
                this.serialRTS.select(this.configBeanMBus.getRTS());
                this.serialDTR.select(this.configBeanMBus.getDTR());
                break;
            case SERIAL_MODEM:
                this.modemPhone.setText(this.configBeanMBus.getModemPhoneNumber());
                this.modemPin.setText(this.configBeanMBus.getModemPin());
                break;
            default:
                break;
        }

        final boolean isAdvanced = this.configBeanMBus.isAdvanced();
        // Sets both toggle buttons explicitly, so that exactly one is selected.
        this.advandcedSettings.setSelectionLeft(isAdvanced);
        this.advandcedSettings.setSelectionRight(!isAdvanced);

        // Called directly because the toggle listener runs only when the left button's state
        // actually changes, which loading an unchanged flag may not do.
        this.applyAdvandcedSettings(isAdvanced);

    }

    @FXML
    public void searchAction() {

        // Without a selected protocol, nothing happens. Otherwise the dialog is created with this
        // panel as its listener, so that a chosen center comes back through onDeviceSelected.
        final EnumPhysicalLayer physicalLayer = this.protocol.getSelectedItem();

        if (physicalLayer != null) {
            DialogSearchMBusDevice pane = new DialogSearchMBusDevice(this, physicalLayer);
            pane.exeucte();
            pane.refreshDeviceList();
        }
    }

    /**
     * Sets the managed flag together with visibility, so that hidden nodes give up their grid
     * space; shared rows 4 and 5 depend on this.
     */
    private void setVisible(final boolean visible, final Node... nodes) {
        for (Node node : nodes) {
            node.setVisible(visible);
            node.setManaged(visible);
        }
    }

    @FXML
    public void testConnection() {
        // Locks the button and shows the spinner until the background run posts its result back to
        // the UI thread.
        this.btnTestConnection.setDisable(true);
        this.statusImage.setVisible(false);
        this.progressTestConnection.setVisible(true);

        // Tests the values currently in the widgets, built into a throwaway bean, so unsaved edits
        // can be checked without changing the stored bean.
        final ConfigurationCommunicationSettings communicationSettings = this.getCurrentSettingsAsBean().convertToConfigurationCommunicationSettings();
        // The secondary address is built from the same prefix, serial number and suffix that
        // saveIntoConfigBean uses for the UID.
        final String secondaryAddress = "U___910E" + this.serialNumber.getText() + "000";
        final MbusSecondaryAddress address = new MbusSecondaryAddress(secondaryAddress);
        final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(address);

        // The application layer is created on the calling thread from the settings built above; no
        // task controller is passed.
        final IApplicationLayerMBusCenter appLayer = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(
                IApplicationLayerMBusCenter.class, null, communicationSettings);

        // The whole exchange runs on a named worker thread: reserve the line, select the meter
        // address, log in with the configured credentials, then identify the center. The test
        // counts as passed only if the identified center reports a non-null firmware.
        final Thread thread = ThreadUtils.INSTANCE.createThread(() -> {
            this.taskcontroller = new TaskControllerImpl();
            boolean tmpSuccess = false;
            try {
                appLayer.reserve(communicationSettings);
                appLayer.sendSelect(mbusMeterAddress);
                appLayer.login(communicationSettings.getMbusUser(), communicationSettings.getMbusPassword());

                final MBusCenterDevice mBusCenterDevice = appLayer.identifyCenter();
                tmpSuccess = mBusCenterDevice.getFirmware() != null;

            } catch (Exception ex) {

                // Any failure along the exchange is logged at info level and leaves the result
                // false, so a broken connection shows the error icon instead of raising an error.
                MBusPanel.LOG.info("Test connection.", ex);
            } finally {
                // The layer is always closed; for modem connections it is also shut down.
                appLayer.close();
                if (communicationSettings.isModemConnection()) {
                    appLayer.shutDown();
                }
                this.taskcontroller.setDone();
            }
            // Copied into a final local so that the UI lambda can capture the result.
            final boolean success = tmpSuccess;

            // Widget updates are posted to the UI thread: the ok or error icon replaces the
            // spinner, and the button gets its label back and is enabled again.
            UiThreadUtil.INSTANCE.runLater(() -> {
                if (success) {
                    this.statusImage.setImage(ImageLoader.getImage("status/status-ok.png"));
                } else {
                    this.statusImage.setImage(ImageLoader.getImage("status/status-error.png"));
                }
                this.statusImage.setVisible(true);
                this.progressTestConnection.setVisible(false);
                this.btnTestConnection.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MBUS_TEST_CONNECTION));
                this.btnTestConnection.setDisable(false);

            });
            this.taskcontroller.setDone();
            this.taskcontroller = null;
        }, "TestMbusCenterConnection");

        thread.start();

    }
}
