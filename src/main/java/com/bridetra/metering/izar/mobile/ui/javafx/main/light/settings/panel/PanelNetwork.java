/*
 * Builds a touch-screen JavaFX form for proxy settings, reads the stored network configuration
 * into it, checks and writes the edited values back, and runs a proxy connection test in the
 * background. load() must run first because it creates every control and the content node that
 * onOpen(), reset(), apply() and the test handler use. onOpen() stores the settings manager that
 * back() later needs. The four text inputs share one keyboard panel that their focus listeners
 * show and hide. handleTestConnection() hands a snapshot of the form to a worker thread, and
 * testConnection() posts the outcome back to the JavaFX thread as a status icon.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.LicenseParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldMinMaxLength;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The settings panel for network related settings.
 */
public final class PanelNetwork implements ISettingsPanel {

	/**
	 * The LOGGER.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(PanelNetwork.class);

	/**
	 * The bottom panel controller.
	 */
	private BottomDefaultController bottomController;

	/**
	 * The content node.
	 */
	private BorderPane contentNode;

	/**
	 * The keyboard panel.
	 */
	private VBox keyboardPanel;

	/**
	 * The settings manager.
	 */
	private ISettingsManager manager;

	/**
	 * The progress indicator (visible if a connection test is running).
	 */
	private IzarProgressIndicator progress;

	/**
	 * Toggle to enable/disable the proxy.
	 */
	private ToggleWidget proxyEnabled;

	/**
	 * The hostname (or IP-address) of the proxy.
	 */
	private TouchTextFieldMinMaxLength proxyHostname;

	/**
	 * The label for the {@link #proxyHostname} text field.
	 */
	private Label proxyHostnameLabel;

	/**
	 * The (optional) login credentials for proxy authentication. (Username)
	 */
	private TouchTextField proxyLogin;

	/**
	 * The label for the {@link #proxyLogin} text field.
	 */
	private Label proxyLoginLabel;

	/**
	 * The port for the proxy server.
	 */
	private TouchNumberTextField proxyPort;

	/**
	 * The label for the {@link #proxyPort} text field.
	 */
	private Label proxyPortLabel;

	/**
	 * The (optional) login credentials for proxy authentication. (Password)
	 */
	private TouchPasswordField proxyPwd;

	/**
	 * The label for the {@link #proxyPwd} password field.
	 */
	private Label proxyPwdLabel;

	/**
	 * The status image.
	 */
	private ImageView statusImage;

	/**
	 * Button to perform the connection test.
	 */
	private Button testConnectionButton;

	@Override
	public boolean apply() {
		// get settings
		boolean active = proxyEnabled.isLeftButtonSelected();
		// trimToEmpty turns a null text into "" and strips surrounding blanks, so " 8080 " is both
		// checked and stored as "8080".
		String proxyUrl = StringUtils.trimToEmpty(proxyHostname.getText());
		String proxyPortStr = StringUtils.trimToEmpty(proxyPort.getText());

		boolean result;
		// Host and port are only checked when the proxy is enabled, so a disabled proxy is saved
		// together with whatever host and port text the fields hold.
		if (isSettingsConform(active, proxyUrl, proxyPortStr)) {
			try {
				ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

				// The stored configuration is read first, so any NetworkParameter values this
				// panel does not edit keep their stored contents when the object is written back.
				NetworkParameter netParams = configService.getConfig(new NetworkParameter());
				netParams.setProxyEnabled(active);
				netParams.setProxyHost(proxyUrl);
				// The port is stored as text here, while reset() reads it back through the integer
				// getter getProxyPort().
				netParams.setProxyPortStr(proxyPortStr);
				netParams.setProxyLogin(StringUtils.trimToEmpty(proxyLogin.getText()));
				netParams.setProxyPassword(StringUtils.trimToEmpty(proxyPwd.getText()));

				// write the new values
				configService.setConfig(netParams);

			} catch (IOException ex) {
				// A read or write failure is only logged; execution then continues and result is
				// still set to true.
				LOG.error(ex.getMessage(), ex);
			}

			result = true;

		} else {
			// Both the title and the message come from the common bundle; returning false
			// afterwards tells the caller the values were not applied.
			String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CONF_ERROR_TITLE);
			String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CONF_ERROR_MSG);
			ControllerHelper.INSTANCE.getController(IMainController.class).showOKMessageBox(title, message, null);

			result = false;
		}

		return result;
	}

	@Override
	public void back() {
		// Depends on onOpen() having stored the manager; the field is not assigned anywhere else.
		manager.showSettingsHome();
	}

	/**
	 * Perform a connection test via ProxyService
	 */
	public void handleTestConnection() {
		// Hides the result of any earlier test so it is not shown while the new test runs.
		statusImage.setVisible(false);

		// Built from the raw field text, without the trimming apply() does, and never saved, so
		// the test uses the current unsaved form values.
		final NetworkParameter parameters = new NetworkParameter();
		parameters.setProxyEnabled(proxyEnabled.isLeftButtonSelected());
		parameters.setProxyHost(proxyHostname.getText());
		parameters.setProxyLogin(proxyLogin.getText());
		parameters.setProxyPassword(proxyPwd.getText());
		parameters.setProxyPortStr(proxyPort.getText());

		// The lambda captures the final parameters snapshot, so edits made while the test runs do
		// not affect it; the test runs on its own thread so the UI thread is not blocked.
		Thread thread = ThreadUtils.INSTANCE.createThread(() -> testConnection(parameters), "ProxyTest");
		thread.start();

		// The indicator stays visible in this state until testConnection() resets it to 1 and
		// hides it again.
		progress.setProgress(-1);
		progress.setVisible(true);
	}

	@Override
	public boolean isAllowed(ILicenseHelperService service) {
		// Returns true whatever license service is passed, so this panel is allowed in every case.
		return true;
	}

	/**
	 * Checks if the given values are sufficiently complete to create a connection.
	 * Password is not required.
	 *
	 * @param active the proxy-active toggle state
	 * @param hostUrl the host url
	 * @param portStr the port as string value
	 * @return true if values are sufficient
	 */
	private boolean isSettingsConform(final boolean active, final String hostUrl, final String portStr) {
		boolean result;
		if (active) {
			// Only an enabled proxy needs a non-empty host and a port made only of digits: "8080"
			// passes, while "", "-1" and "80.0" fail. There is no range check, so "99999" also
			// passes.
			result = StringUtils.isNotEmpty(hostUrl) && StringUtils.isNumeric(portStr);

		} else {
			result = true;
		}

		return result;
	}

	@Override
	public void load() throws IOException {
		// --- Three regions: top title panel, center scroll area, bottom keyboard panel ---
		contentNode = new BorderPane();

		// --- Top panel ---
		VBox vBox = new VBox();
		vBox.getStyleClass().add("light-content-color");
		vBox.setAlignment(Pos.CENTER_LEFT);
		vBox.setPadding(new Insets(10, 20, 10, 20));
		vBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.SETTINGS_NETWORK_TITLE)));
		contentNode.setTop(vBox);

		// --- Center panel, make content scrollable if needed ---
		ScrollPane center = new ScrollPane();
		center.getStyleClass().add("light-content");
		contentNode.setCenter(center);
		center.setFitToWidth(true);
		center.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

		// --- Content ---
		BorderPane borderPane = new BorderPane();
		borderPane.getStyleClass().add("light-content");

		GridPane gridPane = new GridPane();
		borderPane.setCenter(gridPane);
		gridPane.setHgap(10.0D);
		gridPane.setVgap(10.0D);
		gridPane.setPadding(new Insets(10));

		HBox hBox = new HBox();
		hBox.setSpacing(10.0D);
		hBox.setAlignment(Pos.CENTER_LEFT);
		hBox.getChildren().add(new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NW_PROXY_ENABLE)));

		this.proxyEnabled = new ToggleWidget();
		proxyEnabled.addDefaultButtons("proxyEnabled");
		hBox.getChildren().add(this.proxyEnabled);

		// The enable row spans both grid columns, above the label and field columns used by rows 1
		// to 4.
		gridPane.add(hBox, 0, 0, 2, 1);

		String proxyHostnameText = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NW_PROXY_HOST);
		this.proxyHostnameLabel = new Label(proxyHostnameText);
		this.proxyHostnameLabel.setPrefWidth(120);
		this.proxyHostnameLabel.setMinWidth(120);
		gridPane.add(proxyHostnameLabel, 0, 1);

		this.proxyHostname = new TouchTextFieldMinMaxLength(true);
		proxyHostname.setId("proxyHostnameText");
		proxyHostname.setPrefWidth(200);
		proxyHostname.setMinWidth(200);
		proxyHostname.setMaxWidth(200);
		proxyHostname.setMinLength(1);
		// Gaining focus shows the shared keyboard panel with the compact layout. Losing focus
		// hides it and unmanages it, so it takes no layout space. The lambda reads keyboardPanel
		// when the event fires, and by then load() has assigned it further down.
		proxyHostname.focusedProperty().addListener((value, oldValue, changed) -> {
			if (Boolean.TRUE.equals(changed)) {
				keyboardPanel.setVisible(true);
				keyboardPanel.setManaged(true);
				KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT);
			} else {
				keyboardPanel.setVisible(false);
				keyboardPanel.setManaged(false);
			}
		});
		gridPane.add(proxyHostname, 1, 1);

		String proxyPortText = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NW_PROXY_PORT);
		this.proxyPortLabel = new Label(proxyPortText);
		this.proxyPortLabel.setPrefWidth(120);
		this.proxyPortLabel.setMinWidth(120);
		gridPane.add(proxyPortLabel, 0, 2);

		this.proxyPort = new TouchNumberTextField(true);
		proxyPort.setId("proxyPortText");
		proxyPort.setMinLength(1);
		// Same show and hide logic as the hostname field, but with the digits-only keyboard layout
		// for the port.
		proxyPort.focusedProperty().addListener((obs, oldVal, newVal) -> {
			if (Boolean.TRUE.equals(newVal)) {
				keyboardPanel.setVisible(true);
				keyboardPanel.setManaged(true);
				KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT_DIGITS);
			} else {
				keyboardPanel.setVisible(false);
				keyboardPanel.setManaged(false);
			}
		});
		gridPane.add(proxyPort, 1, 2);

		String proxyLoginText = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NW_PROXY_LOGIN);
		this.proxyLoginLabel = new Label(proxyLoginText);
		this.proxyLoginLabel.setPrefWidth(120);
		this.proxyLoginLabel.setMinWidth(120);
		gridPane.add(this.proxyLoginLabel, 0, 3);

		this.proxyLogin = new TouchTextField(false);
		proxyLogin.setId("proxyLoginText");
		proxyLogin.setPrefWidth(120);
		proxyLogin.setMinWidth(120);
		// The login field uses the compact text keyboard and hides the panel again when focus
		// leaves.
		proxyLogin.focusedProperty().addListener((obs, oldVal, newVal) -> {
			if (Boolean.TRUE.equals(newVal)) {
				keyboardPanel.setVisible(true);
				keyboardPanel.setManaged(true);
				KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT);
			} else {
				keyboardPanel.setVisible(false);
				keyboardPanel.setManaged(false);
			}
		});
		gridPane.add(proxyLogin, 1, 3);

		String proxyPwdText = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NW_PROXY_PASSWORD);
		this.proxyPwdLabel = new Label(proxyPwdText);
		this.proxyPwdLabel.setPrefWidth(120);
		this.proxyPwdLabel.setMinWidth(120);
		gridPane.add(this.proxyPwdLabel, 0, 4);

		this.proxyPwd = new TouchPasswordField(false);
		proxyPwd.setId("proxyPwdText");
		// The password field uses the same compact keyboard handling as the login field.
		proxyPwd.focusedProperty().addListener((obs, oldVal, newVal) -> {
			if (Boolean.TRUE.equals(newVal)) {
				keyboardPanel.setVisible(true);
				keyboardPanel.setManaged(true);
				KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT);
			} else {
				keyboardPanel.setVisible(false);
				keyboardPanel.setManaged(false);
			}
		});
		gridPane.add(proxyPwd, 1, 4);

		HBox hBoxTest = new HBox();
		hBoxTest.setSpacing(10.0D);
		// Row 5 is left empty, and the test row spans four columns so the button, status icon and
		// progress indicator sit side by side.
		gridPane.add(hBoxTest, 0, 6, 4, 1);

		String testConnectionText = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NW_PROXY_TEST_CONNECTION);
		this.testConnectionButton = new TouchButton(testConnectionText);
		testConnectionButton.setId("testConnectionButton");
		// Only mouse clicks start the test; the handler does not check whether a test is already
		// running.
		testConnectionButton.setOnMouseClicked(event -> handleTestConnection());
		testConnectionButton.getStyleClass().add("button-std-light");
		hBoxTest.getChildren().add(testConnectionButton);

		this.statusImage = new ImageView();
		this.statusImage.setId("statusIcon");
		hBoxTest.getChildren().add(this.statusImage);

		this.progress = new IzarProgressIndicator();
		hBoxTest.getChildren().add(this.progress);

		// --- set content ---
		center.setContent(borderPane);

		// --- Bottom panel ---
		bottomController = new BottomDefaultController();
		borderPane.setBottom(bottomController);

		// Initial state: no status icon and no visible progress; reset() applies the same state
		// again when values are loaded.
		this.statusImage.setVisible(false);
		this.progress.setProgress(1);
		this.progress.setVisible(false);

		this.proxyEnabled.addDefaultButtons("proxyEnabled");
		// The left toggle button means "enabled": deselecting it disables all proxy inputs and the
		// test button, and any shown test result is hidden because it may no longer match.
		this.proxyEnabled.selectedLeftButtonProperty().addListener((value, oldValue, changed) -> {
			proxyParamDisable(!changed);
			statusImage.setVisible(false);
		});

		this.keyboardPanel = new VBox();
		this.keyboardPanel.getStyleClass().add("keyboard-panel");
		// The keyboard panel sits in the outer BorderPane's bottom region, outside the scroll
		// pane, so it stays in view while the form scrolls.
		contentNode.setBottom(keyboardPanel);

		// Init values
		reset();
	}

	@Override
	public void onClose(ISettingsManager manager) {
		// Reloading the stored values on close throws away edits that apply() did not save, so the
		// next opening shows the persisted state.
		reset();
	}

	@Override
	public void onOpen(ISettingsManager manager) {
		this.manager = manager;
		// contentNode is created in load(), so load() must have run before the panel is opened.
		manager.setCurrentUiNode(contentNode);

		this.bottomController.setSettingsPanel(this);
		// Puts the caret at the end of the hostname text; defaultString turns a null text into ""
		// so the length is 0 instead of failing.
		proxyHostname.positionCaret(StringUtils.defaultString(proxyHostname.getText()).length());

		statusImage.setVisible(false);
	}

	/**
	 * Set disabled of proxy parameters.
	 *
	 * @param disabled the disabled flag
	 */
	protected void proxyParamDisable(final boolean disabled) {
		// All four inputs, their labels and the test button are switched together, so a disabled
		// proxy cannot be edited or tested.
		proxyHostname.setDisable(disabled);
		proxyPort.setDisable(disabled);
		proxyLogin.setDisable(disabled);
		proxyPwd.setDisable(disabled);

		proxyHostnameLabel.setDisable(disabled);
		proxyPortLabel.setDisable(disabled);
		proxyLoginLabel.setDisable(disabled);
		proxyPwdLabel.setDisable(disabled);

		testConnectionButton.setDisable(disabled);
	}

	@Override
	public void reset() {
		try {

			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

			// read the old values
			NetworkParameter netParams = configService.getConfig(new NetworkParameter());

			boolean proxyEnabledBool = netParams.isProxyEnabled();
			// Both sides are set explicitly so that exactly one side of the toggle ends up
			// selected.
			proxyEnabled.setSelectionLeft(proxyEnabledBool);
			proxyEnabled.setSelectionRight(!proxyEnabledBool);

			proxyHostname.setText(StringUtils.trimToEmpty(netParams.getProxyHost()));

			// proxyPort: integer value
			int proxyPortInt = netParams.getProxyPort();
			// A stored port of 0 or less is shown as an empty field, e.g. 0 gives "" and 3128
			// gives "3128".
			proxyPort.setText((proxyPortInt > 0) ? Integer.toString(proxyPortInt) : "");

			proxyLogin.setText(StringUtils.trimToEmpty(netParams.getProxyLogin()));
			proxyPwd.setText(StringUtils.trimToEmpty(netParams.getProxyPassword()));

			this.progress.setProgress(1);
			this.progress.setVisible(false);

			// The disabled state is set directly here rather than left to the toggle listener,
			// because that listener only fires when the selection actually changes.
			proxyParamDisable(!proxyEnabledBool);
			statusImage.setVisible(false);

		} catch (IOException ex) {
			// If reading fails, the controls keep whatever values they had before.
			LOG.error(ex.getMessage(), ex);
		}

	}

	/**
	 * A connection test based on given parameters.
	 *
	 * @param parameter the parameter for the connection test. Not {@code null} required.
	 */
	private void testConnection(final NetworkParameter parameter) {
		// Starts as false, so a failed settings read, or any exception thrown before the service
		// answers, ends with the error icon.
		boolean testSuccessfull = false;
		try {
			// Hosts to test: the maps server and the licensing server from settings
			LicenseParameter licenseParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new LicenseParameter());
			// Two hosts are checked: a fixed map server and the licensing server from the license
			// settings, each cut down to scheme and host by extractHost().
			final List<String> hosts = Arrays.asList(extractHost("https://tiles.example/maps/"), extractHost(licenseParameter.getLicensingServer()));
			// The proxy service tests the hosts through the given proxy parameters and returns a
			// single boolean.
			testSuccessfull = ServicesImpl.INSTANCE.getProxyService().testConnections(parameter, hosts);

		} catch (IOException e) {
			LOG.error("Cannot load license settings.", e);

		} finally {
			// Copied into a final local because the lambda below can only capture effectively
			// final variables.
			final boolean success = testSuccessfull;
			// This method runs on the worker thread, so every control update is posted to the
			// JavaFX application thread.
			Platform.runLater(() -> {
				progress.setProgress(1);
				progress.setVisible(false);
				if (success) {
					statusImage.setImage(ImageLoader.getImage("status/status-ok.png"));
				} else {
					statusImage.setImage(ImageLoader.getImage("status/status-error.png"));
				}
				statusImage.setVisible(true);
			});
		}
	}

	/**
	 * The given URL is modified so that only the host part is returned. Other parts such as path, query, parameters or fragment are removed.
	 *
	 * @param value the original URL
	 * @return the host part of URL
	 */
	private static String extractHost(final String value) {
		final Pattern urlPattern = Pattern.compile("([^:]*://[^/]*/).*");
		String url = value;

		String result = StringUtils.trimToEmpty(url);
		Matcher matcher = urlPattern.matcher(result);
		if (matcher.matches()) {
			result = matcher.group(1);
		}
		url = result;
		return url;
	}

	@Override
	public boolean backToMainPanel() {
		return false;
	}
}
