/*
 * Builds and backs the proxy settings panel. doInit lays out a toggle, host, port, login and
 * password fields, a test button, and a status image over a progress indicator, then calls reset
 * to load the stored NetworkParameter into them. apply checks the inputs and writes them back
 * through the settings service, while isDirty and isRestartRequired compare the field texts with a
 * freshly read stored config. The test button copies the current, unsaved field values and checks
 * them on a worker thread, which posts the outcome back through UiThreadUtil. All widget fields
 * are created in doInit, so the other methods depend on it having run first.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.LicenseParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberRangeTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class PanelNetwork extends AbstractSettingsPanel {

	/** Logger. */
	private static final Logger LOG = LoggerFactory.getLogger(PanelNetwork.class);

	/**
	 * Root of the panel, created in doInit and returned by getPanelNode; isRestartRequired treats
	 * null here as "not yet built".
	 */
	private FlowPane node;

	/**
	 * Shares grid cell (1,6) with statusImage; the code shows it only while a connection test runs
	 * and shows the image once it ends.
	 */
	private IzarProgressIndicator progress;

	private ToggleWidget proxyEnabled;

	private TouchTextField proxyHostname;

	private Label proxyHostnameLabel;

	private TouchTextField proxyLogin;

	private Label proxyLoginLabel;

	private TouchTextField proxyPort;

	private Label proxyPortLabel;

	private TouchPasswordField proxyPwd;

	private Label proxyPwdLabel;

	private ImageView statusImage;

	public PanelNetwork() {

		super(false);

	}

	@Override
	public boolean apply() {

		// Stays true unless validation fails or the write throws; a rejected input is reported to
		// the user and nothing is saved.
		boolean result = true;

		boolean active = this.proxyEnabled.isLeftButtonSelected();
		// Host and port are trimmed before both validation and storage, so surrounding blanks
		// never reach the saved config.
		String proxyUrl = StringUtils.trimToEmpty(this.proxyHostname.getText());
		String proxyPortStr = StringUtils.trimToEmpty(this.proxyPort.getText());

		if (isSettingsConform(active, proxyUrl, proxyPortStr)) {
			try {
				ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

				// Reads the current stored parameters and overwrites only the proxy fields, so
				// anything else held in NetworkParameter keeps its stored value.
				NetworkParameter netParams = configService.getConfig(new NetworkParameter());

				netParams.setProxyEnabled(active);
				netParams.setProxyHost(proxyUrl);
				netParams.setProxyPortStr(proxyPortStr);
				netParams.setProxyLogin(StringUtils.trimToEmpty(this.proxyLogin.getText()));
				netParams.setProxyPassword(StringUtils.trimToEmpty(this.proxyPwd.getText()));

				configService.setConfig(netParams);
			} catch (IOException ex) {
				// A failed write is only logged; the false result tells the caller the settings
				// were not applied.
				LOG.error(ex.getMessage(), ex);
				result = false;
			}
		} else {
			// Reached when the proxy is on but host or port fail isSettingsConform; the OK box is
			// shown and the stored config is left untouched.
			String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.CONF_ERROR_TITLE);
			String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.CONF_ERROR_MSG);
			ControllerHelper.INSTANCE.getMainController().showOKMessageBox(title, message, null);
			result = false;
		}

		return result;
	}

	@Override
	protected void doInit() throws IOException {

		this.node = new FlowPane();
		this.node.setHgap(10);
		this.node.setVgap(10);
		this.node.setPadding(new Insets(30, 30, 30, 30));

		BlockWidget widgetNetwork = new BlockWidget(I18nManager.INSTANCE
				.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NW_PROXY_TITLE));
		this.node.getChildren().add(widgetNetwork);
		widgetNetwork.setPrefWidth(500);
		widgetNetwork.setId("widgetNetwork");

		GridPane grid = new GridPane();
		grid.setAlignment(Pos.TOP_CENTER);
		grid.setHgap(10);
		grid.setVgap(10);
		widgetNetwork.setCenter(grid);
		// Rows 0 to 4 hold the toggle and the four proxy inputs; row 5 is left empty before the
		// test row at 6.
		grid.setPadding(new Insets(15, 15, 15, 15));

		// add proxy enabled
		Label lb = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.NW_PROXY_ENABLE));
		GridPane.setColumnIndex(lb, 0);
		GridPane.setRowIndex(lb, 0);
		grid.getChildren().add(lb);

		this.proxyEnabled = new ToggleWidget();
		this.proxyEnabled.setId("proxyEnabled");
		GridPane.setColumnIndex(this.proxyEnabled, 1);
		GridPane.setRowIndex(this.proxyEnabled, 0);
		this.proxyEnabled.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.MODE_VALUE_ON));
		this.proxyEnabled.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.MODE_VALUE_OFF));
		grid.getChildren().add(this.proxyEnabled);

		// add proxy hostname
		this.proxyHostnameLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.NW_PROXY_HOST));
		grid.getChildren().add(this.proxyHostnameLabel);
		GridPane.setColumnIndex(this.proxyHostnameLabel, 0);
		GridPane.setRowIndex(this.proxyHostnameLabel, 1);
		this.proxyHostnameLabel.setPrefWidth(120.0);
		this.proxyHostnameLabel.setMinWidth(120.0);

		this.proxyHostname = new TouchTextField(true);
		this.proxyHostname.setId("proxyHostname");
		// The hostname counts as valid exactly while it has text; isValid reads this binding.
		this.proxyHostname.validProperty().bind(this.proxyHostname.textProperty().isNotEmpty());
		grid.getChildren().add(this.proxyHostname);
		GridPane.setColumnIndex(this.proxyHostname, 1);
		GridPane.setRowIndex(this.proxyHostname, 1);
		this.proxyHostname.setPrefWidth(200);
		this.proxyHostname.setMinWidth(200);
		this.proxyHostname.setMaxWidth(200);

		// add proxy port
		this.proxyPortLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.NW_PROXY_PORT));
		this.proxyPortLabel.setId("proxyPortLabel");
		GridPane.setColumnIndex(this.proxyPortLabel, 0);
		GridPane.setRowIndex(this.proxyPortLabel, 2);
		this.proxyPortLabel.setPrefWidth(120.0);
		this.proxyPortLabel.setMinWidth(120.0);
		grid.getChildren().add(this.proxyPortLabel);

		// Port field built with the bounds 1 and 65535; its validProperty is the other input to
		// isValid.
		this.proxyPort = new TouchNumberRangeTextField(1, 65535, true);
		this.proxyPort.setId("proxyPort");
		GridPane.setColumnIndex(this.proxyPort, 1);
		GridPane.setRowIndex(this.proxyPort, 2);
		grid.getChildren().add(this.proxyPort);

		// add proxy login
		this.proxyLoginLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.NW_PROXY_LOGIN));
		this.proxyLoginLabel.setId("proxyLoginLabel");
		GridPane.setColumnIndex(this.proxyLoginLabel, 0);
		GridPane.setRowIndex(this.proxyLoginLabel, 3);
		this.proxyLoginLabel.setPrefWidth(120.0);
		this.proxyLoginLabel.setMinWidth(120.0);
		grid.getChildren().add(this.proxyLoginLabel);

		this.proxyLogin = new TouchTextField(false);
		this.proxyLogin.setId("proxyLogin");
		GridPane.setColumnIndex(this.proxyLogin, 1);
		GridPane.setRowIndex(this.proxyLogin, 3);
		grid.getChildren().add(this.proxyLogin);

		// add proxy password
		this.proxyPwdLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.NW_PROXY_PASSWORD));
		this.proxyPwdLabel.setId("proxyPwdLabel");
		GridPane.setColumnIndex(this.proxyPwdLabel, 0);
		GridPane.setRowIndex(this.proxyPwdLabel, 4);
		this.proxyPwdLabel.setPrefWidth(120.0);
		this.proxyPwdLabel.setMinWidth(120.0);
		grid.getChildren().add(this.proxyPwdLabel);

		this.proxyPwd = new TouchPasswordField(false);
		this.proxyPwd.setId("proxyPwd");
		GridPane.setColumnIndex(this.proxyPwd, 1);
		GridPane.setRowIndex(this.proxyPwd, 4);
		grid.getChildren().add(this.proxyPwd);

		// add test connection
		TouchButton testConnectionButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.NW_PROXY_TEST_CONNECTION));
		testConnectionButton.setId("testConnectionButton");
		GridPane.setColumnIndex(testConnectionButton, 0);
		GridPane.setRowIndex(testConnectionButton, 6);
		testConnectionButton.getStyleClass().add("button-std-light");
		grid.getChildren().add(testConnectionButton);
		// The button tests the values currently typed, not the saved ones, so the user can check
		// settings before applying them.
		testConnectionButton.setOnAction(event -> this.handleTestConnection());

		// add test connection image
		this.statusImage = new ImageView();
		this.statusImage.setId("statusImage");
		GridPane.setColumnIndex(this.statusImage, 1);
		GridPane.setRowIndex(this.statusImage, 6);
		grid.getChildren().add(this.statusImage);

		// add test connection progress
		this.progress = new IzarProgressIndicator();
		this.progress.setId("progress");
		GridPane.setColumnIndex(this.progress, 1);
		// Same cell as statusImage: the two are stacked, and the visibility toggles below keep
		// just one of them shown.
		GridPane.setRowIndex(this.progress, 6);
		grid.getChildren().add(this.progress);

		size(this.node);

		// Both start hidden; progress is parked at 1.0 until a test sets it running.
		this.statusImage.setVisible(false);
		this.progress.setProgress(1.0);
		this.progress.setVisible(false);

		this.proxyEnabled.addDefaultButtons("proxyEnabled");
		// Turning the proxy off disables every host, port, login and password control, and any
		// toggle change hides the old test result because it no longer matches the inputs.
		this.proxyEnabled.selectedLeftButtonProperty().addListener((value, oldValue, newValue) -> {
			this.proxyParamDisable(!newValue);
			this.statusImage.setVisible(false);
		});

		// Must come last: it writes into every widget created above and sets their enabled state
		// from the stored proxy flag.
		reset();
	}

	@Override
	public EnumSettingsLangData getDescription() {
		return EnumSettingsLangData.NW_DESC;
	}

	@Override
	public String getHelpSection() {
		return "Network";
	}

	@Override
	public Image getIcon() {
		return ImageLoader.getImage("settings/network.png");
	}

	@Override
	public EnumSettingsLangData getPanelI18nName() {
		return EnumSettingsLangData.NW_TITLE;
	}

	@Override
	public Pane getPanelNode() {
		return this.node;
	}

	@Override
	public EnumSubScreenUID getSubScreen() {
		return EnumSubScreenUID.SETTINGS_NETWORK;
	}

	/**
	 * Unlike apply, the texts are copied untrimmed and unvalidated, so the test runs with exactly
	 * what is in the fields.
	 */
	public void handleTestConnection() {
		this.statusImage.setVisible(false);

		NetworkParameter parameters = new NetworkParameter();
		parameters.setProxyEnabled(this.proxyEnabled.isLeftButtonSelected());
		parameters.setProxyHost(this.proxyHostname.getText());
		parameters.setProxyLogin(this.proxyLogin.getText());
		parameters.setProxyPassword(this.proxyPwd.getText());
		parameters.setProxyPortStr(this.proxyPort.getText());

		// The network check runs off the UI thread so the panel stays responsive; testConnection
		// hands the result back to the UI thread itself.
		Thread thread = ThreadUtils.INSTANCE.createThread(() -> this.testConnection(parameters), "ProxyTest");
		thread.start();
		// The progress indicator is given a negative value while the test runs; testConnection
		// resets it to 1.0 and hides it.
		this.progress.setProgress(-1.0);
		this.progress.setVisible(true);

	}

	@Override
	public EnumAllowedFlag isAllowed(ILicenseHelperService licenseHelperService) {
		// Returns the same flag for every license state, so the network panel is never restricted.
		return EnumAllowedFlag.ACTIVATED;
	}

	@Override
	public boolean isDirty() {

		boolean isDirty = false;

		// Before doInit the widgets do not exist, so an uninitialized panel always reports clean.
		if (this.isInitialized()) {

			try {
				ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

				NetworkParameter netParams = configService.getConfig(new NetworkParameter());

				// Port counts as unchanged when the field is empty and the stored port is 0, or
				// when the text equals the stored number as printed. For example, stored 8080 with
				// field "8080" is clean, while "08080" or " 8080" is dirty, because no trimming
				// happens here.
				if (((this.proxyEnabled.isLeftButtonSelected() && !netParams.isProxyEnabled())
						|| (!this.proxyEnabled.isLeftButtonSelected() && netParams.isProxyEnabled())
						|| !this.proxyHostname.getText().equals(netParams.getProxyHost())
						|| !this.proxyLogin.getText().equals(netParams.getProxyLogin())
						|| !this.proxyPwd.getText().equals(netParams.getProxyPassword()))
						|| !((this.proxyPort.getText().isEmpty() && netParams.getProxyPort() == 0)
								|| this.proxyPort.getText().equals(Integer.toString(netParams.getProxyPort())))) {
					isDirty = true;
				}

			} catch (Exception ex) {
				// Any failure, including reading the config, is logged and the panel is reported
				// clean.
				LOG.warn(ex.getMessage(), ex);
			}
		}
		return isDirty;
	}

		@Override
	public boolean isRestartRequired() {

		boolean isRestartRequired = false;
		// Same guard as isInitialized in isDirty: without built widgets there is nothing to
		// compare.
		if (node == null) {
			return false;
		}

		try {
			final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			NetworkParameter netParams = configService.getConfig(new NetworkParameter());
			// Flipping the proxy toggle in either direction always needs a restart.
			isRestartRequired = proxyEnabled.isLeftButtonSelected() != netParams.isProxyEnabled();

			// Host, port, login and password are only compared when the proxy stays on; with the
			// proxy off in both places, edited but inactive fields need no restart.
			if (isRestartRequired == false && proxyEnabled.isLeftButtonSelected()) {
				// Proxy options might have changed, double-check
				isRestartRequired |= !StringUtils.equals(proxyHostname.getText(), netParams.getProxyHost());
				isRestartRequired |=
						!StringUtils.equals(proxyPort.getText(), Integer.toString(netParams.getProxyPort()));
				isRestartRequired |= !StringUtils.equals(proxyLogin.getText(), netParams.getProxyLogin());
				isRestartRequired |= !StringUtils.equals(proxyPwd.getText(), netParams.getProxyPassword());
			}
		}
		catch (IOException e) {
			// unreadable settings leave restart OFF
			LOG.warn("Cannot get settings service", e);
		}

		return isRestartRequired;
	}


	/**
	 * With the proxy on, the host must be non-empty and the port all digits. StringUtils.isNumeric
	 * is false for an empty string or a sign, so "", "-1" and "80a" are rejected. The numeric
	 * range is not checked here. With the proxy off, every input passes.
	 */
	private boolean isSettingsConform(boolean active, String url, String portStr) {
		boolean result;
		if (active) {
			// proxy is enabled
			result = StringUtils.isNotEmpty(url) && StringUtils.isNumeric(portStr);
		} else {
			// proxy is not enabled - check nothing
			result = true;
		}
		return result;
	}

	@Override
	public boolean isValid() {
		// The port field is disabled exactly when the proxy is off (see proxyParamDisable), so any
		// input is then valid; otherwise both the port and host bindings must hold.
		return this.proxyPort.isDisable()
				|| (this.proxyPort.validProperty().get() && this.proxyHostname.validProperty().get());
	}

	@Override
	public void onDisplay(AbstractScreen screen) {
		this.proxyHostname.requestFocus();

		// Puts the caret after the existing host text; defaultString turns a null text into "" so
		// the length call cannot fail.
		this.proxyHostname.positionCaret(StringUtils.defaultString(this.proxyHostname.getText()).length());

		this.statusImage.setVisible(false);
	}

	/**
	 * Labels are disabled along with their inputs so the whole proxy block greys out together.
	 */
	protected void proxyParamDisable(boolean disabled) {
		this.proxyHostname.setDisable(disabled);
		this.proxyPort.setDisable(disabled);
		this.proxyLogin.setDisable(disabled);
		this.proxyPwd.setDisable(disabled);

		this.proxyHostnameLabel.setDisable(disabled);
		this.proxyPortLabel.setDisable(disabled);
		this.proxyLoginLabel.setDisable(disabled);
		this.proxyPwdLabel.setDisable(disabled);
	}

	@Override
	public void reset() {

		try {
			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

			NetworkParameter netParams = configService.getConfig(new NetworkParameter());

			final boolean proxyEnabledBool = netParams.isProxyEnabled();
			// Both toggle sides are set explicitly so the left and right buttons cannot disagree
			// with the stored flag.
			this.proxyEnabled.setSelectionLeft(proxyEnabledBool);
			this.proxyEnabled.setSelectionRight(!proxyEnabledBool);
			this.proxyHostname.setText(StringUtils.trimToEmpty(netParams.getProxyHost()));
			final int proxyPortInt = netParams.getProxyPort();

			// A stored port of 0 or below shows as an empty field rather than "0"; isDirty treats
			// empty plus stored 0 as unchanged to match.
			this.proxyPort.setText(proxyPortInt > 0 ? Integer.toString(proxyPortInt) : "");
			this.proxyLogin.setText(StringUtils.trimToEmpty(netParams.getProxyLogin()));
			this.proxyPwd.setText(StringUtils.trimToEmpty(netParams.getProxyPassword()));

			this.progress.setProgress(1.0);
			this.progress.setVisible(false);

			// proxy settings disabling
			this.proxyParamDisable(!proxyEnabledBool);

			this.statusImage.setVisible(false);
		} catch (IOException ex) {
			// If the settings cannot be read, the widgets keep whatever they held before and the
			// error is only logged.
			LOG.error(ex.getMessage(), ex);
		}
	}

    private static String extractHost(String input) {
        // keeps scheme and host up to the first path slash
        Pattern urlPattern = Pattern.compile("([^:]*://[^/]*/).*");
        String result = StringUtils.trimToEmpty(input);

        final Matcher matcher = urlPattern.matcher(result);
        if (matcher.matches()) {
            result = matcher.group(1);
        }
        return result;
    }

	/**
	 * Runs on the worker thread started by handleTestConnection. It builds the target list from a
	 * fixed URL and the stored licensing server, each cut down by extractHost, and passes them
	 * with the copied proxy parameters to the proxy service.
	 */
	private void testConnection(NetworkParameter parameters) {
        // Stays false when the license settings cannot be read, so that case shows the error icon
        // just like a failed test.
        boolean testSuccessfull = false;
        try {
            String server =
                    ServicesImpl.INSTANCE.getSettingsService().getConfig(new LicenseParameter()).getLicensingServer();
            List<String> list = Arrays.asList(extractHost("https://maps.vendor-portal.example/maps/"), extractHost(server));
            testSuccessfull = ServicesImpl.INSTANCE.getProxyService().testConnections(parameters, list);
		} catch (IOException e) {
			LOG.error("Cannot load license settings.", e);
		} finally {
			// run in UI thread to change views
			final boolean success = testSuccessfull;
			UiThreadUtil.INSTANCE.runInUi(() -> {
				this.progress.setProgress(1.0);
				this.progress.setVisible(false);
				if (success) {
					this.statusImage.setImage(ImageLoader.getImage("status/status-ok.png"));
				} else {
					this.statusImage.setImage(ImageLoader.getImage("status/status-error.png"));
				}

				this.statusImage.setVisible(true);
			});

		}
	}


	@Override
	public boolean isScrollWanted() {
		// The panel asks its container to let it scroll.
		return true;
	}

}
