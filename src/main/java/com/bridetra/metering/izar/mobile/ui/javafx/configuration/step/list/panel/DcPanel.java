/*
 * Builds a touch form for editing a data concentrator connection held in a ConfigBeanDc, and moves
 * values between that bean and the form. The constructor lays out the fields, links the protocol
 * combo box to applyProtocolType, and loads the bean through update. save and getParams write the
 * form back through saveIntoConfigBean, while isDirty runs the same method on a fresh bean and
 * compares the two. A device picked in DialogSearchDcDevice comes back through onDeviceSelected,
 * which selects the protocol before it fills the fields, so the device's values replace the
 * protocol defaults. The log view, restart and register actions read currentBean rather than the
 * form, so they act on the last loaded or saved values.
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
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.LogConnImplASN1_History;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.LogConnImplWASN1;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.LogViewerRDC;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.LogViewer;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.LogConnImplWebSocket;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.LogConnectionRestHistory;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.LogConnectionRestLive;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.utils.RdcIzarNetRegistrationControllerv2r4;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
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

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public final class DcPanel implements DialogSearchDcDevice.ISearchDeviceListener, IConfigPanel {

	private static final Logger LOG = LoggerFactory.getLogger(DcPanel.class);

	/**
	 * The six interfaces the panel offers. The same array fills the protocol combo box and is
	 * passed to the search dialog, so an entry added here shows up in both places.
	 * applyProtocolType, onDeviceSelected and openLogViewAction each switch over all six values.
	 */
	private static final EnumNetDcConfigIface[] SUPPORTED_IFACES = {EnumNetDcConfigIface.HTTP_XML_V2R1, EnumNetDcConfigIface.HTTP_XML_V2R3, EnumNetDcConfigIface.HTTP_XML_V2R4, EnumNetDcConfigIface.MQTT_XML_V2R4,
			EnumNetDcConfigIface.TCP_ASN1_V1R0, EnumNetDcConfigIface.TCP_ASN1_V1R0_ENCRYPTED};

	private static final String BUTTON_STD_LIGHT = "button-std-light";

	/**
	 * The bean the panel loads in update and writes in save. The restart, register and log view
	 * actions also build their connection data from it.
	 */
	private final ConfigBeanDc currentBean;

	public BlockWidget getRootNode() {
		return rootNode;
	}

	// pane
	private final BlockWidget rootNode;
	// grid
	private final GridPane gridPaneRDC;
	// attributes
	private final IzarComboBox<EnumNetDcConfigIface> protocol;
	// validation texts
	public final static String INVALID = "invalid";
	private static final String PARAMETER_FIELD = "parameter-field";
	/** The ip address */
	private final TextField ipaddress;
	/** The url */
	private final TextField url;
	/** The port number */
	private final TextField port;
	private final TextField username;
	private final TextField password;
	/**
	 * A read-only label whose text is set only by update and onDeviceSelected. saveIntoConfigBean
	 * copies its text back into the bean unchanged.
	 */
	private final Label deviceuuid;

	/**
	 * Builds three grids (connection fields, credentials and bottom buttons) and then loads
	 * configBean through update. configBean is kept as the live bean, so later save calls change
	 * the caller's object directly.
	 */
	public DcPanel(final ConfigBeanDc configBean) {

		currentBean = configBean;

		rootNode = new BlockWidget();
		rootNode.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.CONFIG_SETTINGS_TITLE_DC));
		rootNode.setId("rootNode");

		final FlowPane flowpane = new FlowPane();
		rootNode.setCenter(flowpane);
		flowpane.setAlignment(Pos.TOP_CENTER);

		gridPaneRDC = new GridPane();
		gridPaneRDC.setId("gridPaneRDC");
		gridPaneRDC.setAlignment(Pos.TOP_CENTER);
		gridPaneRDC.setHgap(10.0);
		gridPaneRDC.setVgap(10.0);
		gridPaneRDC.setPadding(new Insets(15.0, 15.0, 15.0, 15.0));
		flowpane.getChildren().add(gridPaneRDC);

		// Protocol
		final Label protocolLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_PROTOCOL));
		gridPaneRDC.getChildren().add(protocolLabel);
		GridPane.setColumnIndex(protocolLabel, 0);
		GridPane.setRowIndex(protocolLabel, 0);

		protocol = new IzarComboBox<>();
		gridPaneRDC.getChildren().add(protocol);
		protocol.setId("protocol");
		GridPane.setColumnIndex(protocol, 1);
		GridPane.setRowIndex(gridPaneRDC, 0);

		// using 3rd grid column, create button
		final TouchButton searchBtn = new TouchButton();
		gridPaneRDC.getChildren().add(searchBtn);
		searchBtn.setId("searchBtn");
		// The search button opens DialogSearchDcDevice with this panel as its listener; see
		// searchAction.
		searchBtn.setOnAction(event -> searchAction());
		searchBtn.getStyleClass().add("home-hpanel-button");
		GridPane.setColumnIndex(searchBtn, 2);
		GridPane.setRowIndex(searchBtn, 0);

		// add icon to button
		final ImageView imv = new ImageView();
		final Image img = ImageLoader.getImage("/icon/search.png");
		imv.setImage(img);
		searchBtn.setGraphic(imv);

		/** The ip address */
		Label ipLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_IP));
		gridPaneRDC.getChildren().add(ipLabel);
		GridPane.setColumnIndex(ipLabel, 0);
		GridPane.setRowIndex(ipLabel, 1);
		ipaddress = new TouchTextField(true);
		gridPaneRDC.getChildren().add(ipaddress);
		ipaddress.setId("ipaddress");
		ipaddress.getStyleClass().add(PARAMETER_FIELD);
		GridPane.setColumnIndex(ipaddress, 1);
		GridPane.setRowIndex(ipaddress, 1);

		/** The url */
		Label urlLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_URL));
		gridPaneRDC.getChildren().add(urlLabel);
		GridPane.setColumnIndex(urlLabel, 0);
		GridPane.setRowIndex(urlLabel, 2);
		url = new TouchTextField(true);
		gridPaneRDC.getChildren().add(url);
		url.setId("url");
		url.getStyleClass().add(PARAMETER_FIELD);
		GridPane.setColumnIndex(url, 1);
		GridPane.setRowIndex(url, 2);
		// The url field spans columns 1 and 2, so it lines up under both the protocol combo box
		// and the search button in row 0.
		GridPane.setColumnSpan(url, 2);

		/** The port number */
		Label portLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_PORT));
		gridPaneRDC.getChildren().add(portLabel);
		GridPane.setColumnIndex(portLabel, 0);
		GridPane.setRowIndex(portLabel, 3);
		port = new TouchTextField(true);
		gridPaneRDC.getChildren().add(port);
		port.setId("port");
		port.getStyleClass().add(PARAMETER_FIELD);
		GridPane.setColumnIndex(port, 1);
		GridPane.setRowIndex(port, 3);

		// The credentials and the UUID sit in a second grid inside the same flow pane, so the flow
		// pane can place it beside or below the first grid depending on the available width.
		final GridPane gridPaneRDC2 = new GridPane();
		flowpane.getChildren().add(gridPaneRDC2);
		gridPaneRDC2.setId("gridPaneRDC2");
		gridPaneRDC2.setAlignment(Pos.TOP_CENTER);
		gridPaneRDC2.setHgap(10.0);
		gridPaneRDC2.setVgap(10.0);
		gridPaneRDC2.setPadding(new Insets(15.0, 15.0, 15.0, 15.0));

		/** The username */
		Label usernameLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_USER_NAME));
		gridPaneRDC2.getChildren().add(usernameLabel);
		GridPane.setColumnIndex(usernameLabel, 0);
		GridPane.setRowIndex(usernameLabel, 4);
		username = new TouchTextField(true);
		username.setId("username");
		username.getStyleClass().add(PARAMETER_FIELD);
		gridPaneRDC2.getChildren().add(username);
		GridPane.setColumnIndex(username, 1);
		GridPane.setRowIndex(username, 4);

		/** The Password */
		Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_USER_PASSWORD));
		gridPaneRDC2.getChildren().add(passwordLabel);
		GridPane.setColumnIndex(passwordLabel, 0);
		GridPane.setRowIndex(passwordLabel, 5);
		// saveIntoConfigBean stores this field's text as it is, even when empty, and
		// onDeviceSelected clears it each time a device is picked.
		password = new TouchPasswordField(true);
		password.setId("password");
		password.getStyleClass().add(PARAMETER_FIELD);
		gridPaneRDC2.getChildren().add(password);
		GridPane.setColumnIndex(password, 1);
		GridPane.setRowIndex(password, 5);

		/** The device UUID */
		Label uuidLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_DEVICE_UUID));
		gridPaneRDC2.getChildren().add(uuidLabel);
		GridPane.setColumnIndex(uuidLabel, 0);
		GridPane.setRowIndex(uuidLabel, 6);
		deviceuuid = new Label();
		deviceuuid.setId("deviceuuid");
		gridPaneRDC2.getChildren().add(deviceuuid);
		GridPane.setColumnIndex(deviceuuid, 1);
		GridPane.setRowIndex(deviceuuid, 6);

		// gridpane at the bottom
		final GridPane gridPaneBottomRDC = new GridPane();
		rootNode.setBottom(gridPaneBottomRDC);
		gridPaneBottomRDC.setAlignment(Pos.CENTER_LEFT);
		gridPaneBottomRDC.setHgap(10.0);
		gridPaneBottomRDC.setVgap(10.0);
		gridPaneBottomRDC.setId("gridPaneBottomRDC");
		gridPaneBottomRDC.setPadding(new Insets(15.0, 15.0, 15.0, 15.0));

		final TouchButton logViewBtn = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_OPEN_LOG_VIEW));
		gridPaneBottomRDC.getChildren().add(logViewBtn);
		logViewBtn.setId("logViewBtn");
		logViewBtn.getStyleClass().add(BUTTON_STD_LIGHT);
		logViewBtn.setOnAction(event -> openLogViewAction());
		GridPane.setColumnIndex(logViewBtn, 0);
		GridPane.setRowIndex(logViewBtn, 0);

		final EnumNetDcConfigIface configIface = configBean.getConfigIface();

		// The reboot and register buttons exist only for the HTTP and MQTT V2R4 interfaces. This
		// is decided once, from the bean's interface at construction time, so changing the combo
		// box later does not add or remove them.
		if (configIface == EnumNetDcConfigIface.HTTP_XML_V2R4 || configIface == EnumNetDcConfigIface.MQTT_XML_V2R4) {
			final TouchButton rebootButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.RESTART));
			gridPaneBottomRDC.getChildren().add(rebootButton);
			rebootButton.setId("restartBtn");
			rebootButton.getStyleClass().add(BUTTON_STD_LIGHT);
			rebootButton.setOnAction(event -> restart());
			GridPane.setColumnIndex(rebootButton, 1);
			GridPane.setRowIndex(rebootButton, 0);

			final TouchButton registerButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NET_REGISTER));
			gridPaneBottomRDC.getChildren().add(registerButton);
			registerButton.setId("registerBtn");
			registerButton.getStyleClass().add(BUTTON_STD_LIGHT);
			registerButton.setOnAction(event -> register());
			GridPane.setColumnIndex(registerButton, 2);
			GridPane.setRowIndex(registerButton, 0);
		}

		protocol.setId("protocol");
		protocol.getItems().addAll(SUPPORTED_IFACES);
		protocol.setConverter(StringConverterEnum.getConverter());
		// Registered before update() runs, so the first setProtocolType in update() already fires
		// applyProtocolType. update() selects the protocol before it fills the fields, so the
		// stored port, username and url win over the defaults the listener sets.
		protocol.selectedItemProperty().addListener((value, oldIface, newIface) -> applyProtocolType(newIface));
		protocol.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DC_PROTOCOL));

		// fill form with values
		update();

	}

	/**
	 * Opens the registration dialog for the device built from currentBean, so form edits that have
	 * not been saved are not used.
	 */
	private void register() {

		final RdcIzarNetRegistrationControllerv2r4 reg = new RdcIzarNetRegistrationControllerv2r4(currentBean.toNetDcDevice());
		reg.show();
	}

	/**
	 * Sends a reboot command to the concentrator over a connection created for currentBean and
	 * logs the XML of the reply.
	 */
	private void restart() {

		// The cast is unchecked, so the connection must exchange HyTertiary objects for the
		// request built below. It is created outside the try, so the finally block always has a
		// connection to close.
		final IConnectionManager<HyTertiary, HyTertiary> connection = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService()
				.createCommunicationLayer(currentBean.toNetDcDevice(), new DummyTaskController());

		// connect to DC
		try {

			final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
			final String deviceId = settings.getTargetDevice().getDeviceId();
			// The basic request carries this device's id and type, the concentrator's UUID, and
			// the username and password stored in currentBean.
			final HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, currentBean.toNetDcDevice().getDeviceUid(), settings.getDeviceType(), currentBean.getUserName(),
					currentBean.getPassword());

			final DmDeviceAction action = new DmDeviceAction();
			action.setReboot(new DmActionReboot());

			// The reboot is requested by placing an empty DmActionReboot inside a DmDeviceAction
			// on the request's cdp part.
			request.getCdp().setDeviceAction(action);

			final HyTertiary response = connection.send(request);

			final String answer = DefaultSerializerDeserializer.getXMLFromPojo(response);
			LOG.info(answer);

		} catch (final Exception e) {
			// Any failure while building, sending or serializing ends here and is only logged;
			// this method shows the user no message.
			LOG.error("Error on device list readout", e);
		} finally {
			// Closing runs on success and on failure alike. A failed close is logged at info level
			// and swallowed, so the finally block itself never throws.
			try {
				connection.close();
			} catch (final Exception ex) {
				LOG.info("Error in the communication protocol", ex);
			}
		}
	}

	/**
	 * @param iface the interface to be applied
	 */
	protected void applyProtocolType(final EnumNetDcConfigIface iface) {

		// A null interface is ignored, so clearing the selection leaves the fields in their
		// current state.
		if (iface != null) {
			switch (iface) {
			// MQTT disables the address, port and url fields but does not touch the username,
			// which keeps whatever enabled state the previous protocol left it in.
			case MQTT_XML_V2R4:
				ipaddress.setDisable(true);
				port.setDisable(true);
				url.setDisable(true);

				break;
			case HTTP_XML_V2R1:
			case HTTP_XML_V2R3:
			case HTTP_XML_V2R4:
				username.setDisable(false);
				ipaddress.setDisable(false);
				port.setDisable(false);
				url.setDisable(false);
				break;
			// The TCP variants blank the username and url and overwrite the port with a fixed
			// default: 59595 for the plain variant and 59596 for the encrypted one. Because
			// saveIntoConfigBean stores "" for disabled fields, a saved TCP configuration has an
			// empty url and username.
			case TCP_ASN1_V1R0_ENCRYPTED:
			case TCP_ASN1_V1R0:
				username.setDisable(true);
				ipaddress.setDisable(false);
				port.setDisable(false);
				username.setText("");
				url.setDisable(true);
				url.setText("");

				if (iface == EnumNetDcConfigIface.TCP_ASN1_V1R0) {
					port.setText("59595");
				} else {
					port.setText("59596");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * @return the current settings as a new configuration bean
	 */
	private ConfigBeanDc getCurrentSettingsAsBean() {

		// Builds a throwaway bean with its own empty Properties, so that saveIntoConfigBean clears
		// and fills this copy and leaves currentBean's parameters alone.
		final DeviceConfigShortcut deviceConfigShortcut = new DeviceConfigShortcut();
		final DeviceConfigShortcutBean deviceConfigShortcutBean = new DeviceConfigShortcutBean();
		deviceConfigShortcutBean.setDeviceConfigShortcut(deviceConfigShortcut);
		deviceConfigShortcutBean.getParameters().set(new Properties());

		final ConfigBeanDc configBeanDCTmp = new ConfigBeanDc(deviceConfigShortcutBean);

		saveIntoConfigBean(configBeanDCTmp);

		return configBeanDCTmp;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<Object, Object> getParams() {
		// save runs first, so the returned map reflects the form. As a side effect, currentBean is
		// updated.
		save();
		return currentBean.getDeviceBean().getDeviceConfigShortcut().getParameters();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDirty() {
		// Compares currentBean, using ConfigBeanDc.equals, with a bean filled from the form. This
		// also refreshes the invalid markers on the fields, because saveIntoConfigBean sets them.
		return !currentBean.equals(getCurrentSettingsAsBean());
	}

	/** {@inheritDoc} */
	@Override
	public void onDeviceSelected(final NetDcDevice device) {
		/**
		 * set device from list into the fields. The username is not cleared, so it remains even if another device is selected; the password is cleared.
		 */
		this.password.clear();

		// A null device only clears the password. Otherwise getConfigIface must not be null,
		// because a switch on a null enum throws NullPointerException.
		if (device != null) {
			EnumNetDcConfigIface configIface = device.getConfigIface();

			switch (configIface) {
			case HTTP_XML_V2R1:
			case HTTP_XML_V2R3:
			case HTTP_XML_V2R4:
			case MQTT_XML_V2R4:
				setProtocolType(configIface);
				this.url.setText(device.getRestUrl());
				this.ipaddress.setText(device.getIp());
				this.port.setText(Integer.toString(device.getTcpPort()));
				this.deviceuuid.setText(device.getDeviceUid());
				break;
			case TCP_ASN1_V1R0:
			case TCP_ASN1_V1R0_ENCRYPTED:
				setProtocolType(configIface);
				// The url is blanked for TCP devices, matching the url field that
				// applyProtocolType has just disabled.
				this.url.setText("");
				this.ipaddress.setText(device.getIp());
				this.port.setText(Integer.toString(device.getTcpPort()));
				this.deviceuuid.setText(device.getDeviceUid());
				break;
			default:
				break;
			}
		}
	}

	@FXML
	public void openLogViewAction() {
		// The viewer is chosen from the saved bean's protocol, not from the combo box, so a
		// protocol change takes effect here only after save.
		final EnumNetDcConfigIface protocolType = currentBean.getConfigIface();
		switch (protocolType) {
		case MQTT_XML_V2R4:
		case HTTP_XML_V2R4:
			// V2R4 over HTTP or MQTT uses the RDC viewer, fed by a REST history connection and a
			// REST live connection.
			final LogConnectionRestHistory connRest = new LogConnectionRestHistory(currentBean);
			final LogConnectionRestLive connLive = new LogConnectionRestLive(currentBean);
			final LogViewerRDC viewerRestLog = new LogViewerRDC(connRest, connLive, currentBean);
			viewerRestLog.openLogView();
			break;
		case HTTP_XML_V2R1:
		case HTTP_XML_V2R3:
			// The older HTTP versions use the plain viewer over a single websocket connection.
			final LogConnImplWebSocket conn = new LogConnImplWebSocket(currentBean);
			final LogViewer viewer = new LogViewer(conn);
			viewer.openLogView();
			break;
		case TCP_ASN1_V1R0:
		case TCP_ASN1_V1R0_ENCRYPTED:
			// ASN.1 over TCP reuses the RDC viewer, with an ASN.1 history connection and a
			// separate live connection.
			final LogConnImplASN1_History connAsn1History = new LogConnImplASN1_History(currentBean);
			final LogConnImplWASN1 connAsn1Live = new LogConnImplWASN1(currentBean);
			final LogViewerRDC viewerAsn1 = new LogViewerRDC(connAsn1History, connAsn1Live, currentBean);
			viewerAsn1.openLogView();
			break;
		default:
			break;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save() {
		saveIntoConfigBean(currentBean);
	}

	/**
	 *
	 * @param configBeanDc the configuration to be modified
	 */
	protected void saveIntoConfigBean(final ConfigBeanDc configBeanDc) {
		// All previous parameters are cleared, so afterwards the map holds at most the ConfigIface
		// entry added at the end.
		final Properties properties = configBeanDc.getDeviceBean().getParameters().get();
		properties.clear();

		// Each field first loses its invalid class and gets it back only if it fails the current
		// check, so markers from an earlier save do not linger.
		ipaddress.getStyleClass().remove(INVALID);
		final String textIp = ipaddress.getText();
		// For an empty ip, setIpAddress is skipped, so the bean keeps whatever address it already
		// had.
		if (StringUtils.isEmpty(textIp)) {
			ipaddress.getStyleClass().add(INVALID);
		} else {
			configBeanDc.setIpAddress(textIp);
		}

		// stores port integer
		port.getStyleClass().remove(INVALID);
		// An empty port is marked invalid. The parse below then fails as well, and that failure is
		// only logged.
		if (port.getText().isEmpty()) {
			port.getStyleClass().add(INVALID);
		}
		try {
			// Parsing and formatting again normalizes the text, so "0080" is stored as "80". Text
			// such as "80a", " 80" or a number beyond int range throws NumberFormatException,
			// which is logged, and the bean's port stays unchanged.
			final Integer portInteger = Integer.parseInt(port.getText().toString());
			configBeanDc.setPort(String.valueOf(portInteger));
		} catch (final NumberFormatException ex) {
			LOG.error(ex.getMessage());
		}

		url.getStyleClass().remove(INVALID);
		// A disabled url (MQTT or TCP) stores "" whatever its text. An enabled but empty url is
		// marked invalid and is not stored.
		if (url.isDisabled()) {
			configBeanDc.setUrl("");
		} else {
			final String textUrl = url.getText();
			if (StringUtils.isEmpty(textUrl)) {
				url.getStyleClass().add(INVALID);
			} else {
				configBeanDc.setUrl(textUrl);
			}
		}

		username.getStyleClass().remove(INVALID);
		// The same rule as for the url applies: a disabled username (TCP) stores "", and an
		// enabled but empty one is marked invalid and leaves the bean's username unchanged.
		if (username.isDisabled()) {
			configBeanDc.setUserName("");
		} else {
			final String textUsername = username.getText();
			if (StringUtils.isEmpty(textUsername)) {
				username.getStyleClass().add(INVALID);
			} else {
				configBeanDc.setUserName(textUsername);
			}
		}

		password.getStyleClass().remove(INVALID);
		// The password has no empty check, so whatever the field holds, empty text included, is
		// stored.
		final String textPwd = password.getText();
		configBeanDc.setPassword(textPwd);
		configBeanDc.setDeviceUUID(deviceuuid.getText());

		final EnumNetDcConfigIface dcConfigIface = protocol.getSelectedItem();
		// With no protocol selected, neither the interface nor the ConfigIface parameter is
		// written. Otherwise the enum name is stored under the ConfigIface key, for example
		// "TCP_ASN1_V1R0".
		if (dcConfigIface == null) {
			protocol.getStyleClass().add(INVALID);
		} else {
			protocol.getStyleClass().remove(INVALID);
			configBeanDc.setConfigIface(dcConfigIface);
			properties.put("ConfigIface", dcConfigIface.name());
		}
	}

	/**
	 * performs the search action
	 */
	@FXML
	public void searchAction() {
		// The dialog gets this panel as its listener, so a chosen device comes back through
		// onDeviceSelected. It is also given the same interface list the combo box offers.
		final DialogSearchDcDevice pane = new DialogSearchDcDevice(this, SUPPORTED_IFACES);
		pane.exeucte();

		pane.refreshDeviceList();
	}

	/**
	 * Sets the protocol from a given interface
	 * 
	 * @param iface the interface (protocol)
	 */
	protected void setProtocolType(final EnumNetDcConfigIface iface) {
		// A null interface is ignored, leaving the current selection and the fields unchanged.
		if (iface != null) {
			protocol.select(iface);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void update() {
		// The protocol is selected first, so its listener's defaults are overwritten by the stored
		// values. Each value is trimmed, and null becomes "", so the fields never show null.
		setProtocolType(currentBean.getConfigIface());
		url.setText(StringUtils.trimToEmpty(currentBean.getUrl()));
		ipaddress.setText(StringUtils.trimToEmpty(currentBean.getIpAddress()));
		port.setText(StringUtils.trimToEmpty(currentBean.getPort()));
		deviceuuid.setText(StringUtils.trimToEmpty(currentBean.getDeviceUUID()));
		username.setText(StringUtils.trimToEmpty(currentBean.getUserName()));
		password.setText(StringUtils.trimToEmpty(currentBean.getPassword()));
		deviceuuid.setText(StringUtils.trimToEmpty(currentBean.getDeviceUUID()));
	}
}
