/*
 * Shows a modal dialog that searches the network for data-collector devices, lists the ones found
 * and passes the operator's pick to an ISearchDeviceListener. exeucte builds the controls and
 * opens the modal. The search button starts a background thread that runs a discovery service with
 * this object as its listener. onDiscovery moves each result onto the UI thread, where devices are
 * merged by UID into deviceUids and the list items. OK hands the selected device to the listener;
 * for some device types on Windows it then offers to open the device's web page over HTTPS.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.INetDcDiscovery;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidgetDynWidth;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.awt.Desktop;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Serves as both the dialog controller and the listener for list selection and discovery results;
 * deviceList must be assigned by exeucte before any Cell or CellData is created, because CellData
 * binds to its width.
 */
@KeepClassMemberNames
@KeepName
final public class DialogSearchDcDevice
	implements ChangeListener<NetDcDevice>, INetDcDiscovery.INetDcDiscoveryListener {

	// Static ===============================
	private static final Logger LOG = LoggerFactory.getLogger(DialogSearchDcDevice.class);

	/**
	 * Receives the chosen device, or null when the dialog is cancelled.
	 */
	public interface ISearchDeviceListener {

		// === === === === === === === === === === === === === === === === === ===

		void onDeviceSelected(NetDcDevice device);

	}

	/**
	 * This class defines the Cell of the devise discovery JFX List.
	 * 
	 * 
	 */
	public final class Cell extends AbstractSelectableCell<NetDcDevice, SimpleGroupWidget> {

		// === === === === === === === === === === === === === === === === === ===

		public Cell() {
			// Each cell owns its own CellData widget, which it reuses as items scroll in and out.
			super(new CellData());
			setId("device-discovery-list-cell");
		}

		// === === === === === === === === === === === === === === === === === ===

		@Override
		protected void updateItem(NetDcDevice t, boolean empty) {

			// Update graphic
			getData().updateItem(t);

			// Empty cells show no graphic, so rows past the last device stay blank instead of
			// showing a stale widget.
			if (empty) {
				setGraphic(null);
			} else {
				setGraphic(super.getMainPanel());
			}

			// The base class runs after the data and graphic are set, so it works with the current
			// bean.
			super.updateItem(t, empty);
		}

	}

	/**
	 * Defines the model of a cell in the JFX device discovery list.
	 * 
	 * 
	 */
	public final class CellData extends AbstractDataWidget<NetDcDevice, SimpleGroupWidget> {

		// === === === === === === === === === === === === === === === === === ===

		private static final int ICON_HEIGHT = 48;

		/**
		 * Shows every known address of the device, one per line.
		 */
		private final Label labelIp;
		private final Label labelType;

		// === === === === === === === === === === === === === === === === === ===

		public CellData() {
			// The group widget takes its width from the list, so a cell resizes when the list
			// does.
			super(new SimpleGroupWidgetDynWidth(deviceList.widthProperty()));

			labelIp = new Label();
			labelType = new Label();

			final SimpleGroupWidget root = super.getMainPanel();

			root.getIcon().setFitHeight(ICON_HEIGHT);

			// Binding to the list width gives long device-type names the full row to wrap or
			// truncate in.
			labelType.prefWidthProperty().bind(deviceList.widthProperty());

			root.getContentMain().getChildren().addAll(labelIp, labelType);
		}

		// === === === === === === === === === === === === === === === === === ===

		@Override
		public void updateItem(NetDcDevice t) {
			// Stores the bean even when it is null, so a recycled empty cell does not keep the
			// previous device.
			setCurrentBean(t);

			final SimpleGroupWidget root = super.getMainPanel();

			if (t == null) {
				root.setVisible(false);
			} else {
				root.setVisible(true);

				root.setHeaderText(t.getDeviceUid());

				// The two ASN.1 interfaces get their own icons; every other interface falls back
				// to the XML icon.
				switch (t.getConfigIface()) {
					// Overrides only specific icons
					case TCP_ASN1_V1R0:
						root.getIcon().setImage(ImageLoader.getImage("/config/RDC-type-asn1.png"));
						break;
					case TCP_ASN1_V1R0_ENCRYPTED:
						root.getIcon().setImage(ImageLoader.getImage("/config/RDC-type-asn1-encrypted.png"));
						break;
					default:
						root.getIcon().setImage(ImageLoader.getImage("/config/RDC-type-xml.png"));
				}

				final List<String> lstIPs = new ArrayList<>(t.getIpAddresses());
				Collections.sort(lstIPs);
				final String ips = StringUtils.join(lstIPs, "\n");
				labelIp.setText(ips);
				// Maps the numeric type identifier to a display name through
				// EnumIzarSystemDevices.
				final Integer deviceType = t.getDeviceType();
				final EnumIzarSystemDevices fromTypeId = EnumIzarSystemDevices.getFromTypeId(deviceType);
				final String deviceName = fromTypeId.toString();
				labelType.setText(deviceName);
			}
		}
	}

	/**
	 * Device type identifiers for which OK offers the browser-based gateway configuration page.
	 */
	private static final ArrayList<Integer> SUPPORT_GATEWAY_CONFIG = new ArrayList<>(
			Arrays.asList(EnumIzarSystemDevices.IZAR_IOT_GATEWAY.getTypeIdentifier(),
					EnumIzarSystemDevices.IZAR_IOT_GATEWAY_SE.getTypeIdentifier(),
					EnumIzarSystemDevices.IZAR_IOT_RDC_MINI.getTypeIdentifier(),
					EnumIzarSystemDevices.IZAR_IOT_MDC.getTypeIdentifier(),
					EnumIzarSystemDevices.IZAR_IOT_GATEWAY_SE_R4.getTypeIdentifier(),
					EnumIzarSystemDevices.IZAR_IOT_GATEWAY_P.getTypeIdentifier()));
	// Fields ===============================
	@FXML
	private Button btnOk;
	@FXML
	private ListView<NetDcDevice> deviceList;
	@FXML
	private Button searchBtn;

	@FXML
	private ProgressIndicator searchProgress;

	/**
	 * Maps a device UID to the first NetDcDevice seen with it, so repeated announcements merge
	 * instead of adding rows; it is only touched on the UI thread.
	 */
	private final Map<String, NetDcDevice> deviceUids;

	private final ISearchDeviceListener listener;
	/**
	 * Interfaces handed to the discovery service to limit which devices it reports.
	 */
	private final EnumNetDcConfigIface[] supported;

	/**
	 * Held in a field because the anonymous callback in openGatewayConfigWindow reads it, and a
	 * local that the loop reassigns could not be captured.
	 */
	private String ipv4;

	// Constructors ===============================

	public DialogSearchDcDevice(
		final ISearchDeviceListener listener,
		final EnumNetDcConfigIface... supported) {
		super();
		this.deviceUids = new HashMap<>();
		this.listener = listener;
		// The varargs array is cloned, so later changes by the caller do not alter the interfaces
		// searched.
		this.supported = supported.clone();

	}

	// Getters/Setters ===============================

	public ListView<NetDcDevice> getDeviceList() {
		return deviceList;
	}

	// IChangeListenerOverride ===============================

	@Override
	public void changed(
		final ObservableValue<? extends NetDcDevice> observable,
		final NetDcDevice oldValue,
		final NetDcDevice newValue) {

		// OK is enabled only while a device is selected, which keeps handleOkButtonAction from
		// running with a null selection.
		btnOk.setDisable(newValue == null);

	}

	// Methods ===============================

	public void exeucte() {

		// Layout: a row holding the device list and a narrow column with the search button and
		// spinner, above a row of OK and Cancel.
		final VBox vb = new VBox();
		final Parent node = vb;
		vb.setAlignment(Pos.CENTER);
		vb.setSpacing(10);
		vb.setPadding(new Insets(25, 25, 25, 25));

		final HBox hb = new HBox();
		vb.getChildren().add(hb);
		hb.setSpacing(10);
		hb.setAlignment(Pos.CENTER);
		hb.setPrefWidth(500);
		hb.setPadding(new Insets(2, 2, 20, 2));

		// Assigning deviceList here, before the cell factory is installed, lets CellData bind to
		// it.
		this.deviceList = new TouchListView<>();
		this.deviceList.setId("deviceList");
		this.deviceList.getStyleClass().add("listview-with-border");
		hb.getChildren().add(this.deviceList);

		this.deviceList.setPrefWidth(300);

		final VBox vb2 = new VBox();
		hb.getChildren().add(vb2);

		vb2.setPrefWidth(80);
		vb2.setMinWidth(80);
		vb2.setMaxWidth(80);
		vb2.setAlignment(Pos.TOP_CENTER);

		// search button
		{
			this.searchBtn = new TouchButton();
			this.searchBtn.setId("searchBtn");
			vb2.getChildren().add(this.searchBtn);
			this.searchBtn.getStyleClass().add("home-hpanel-button");
			this.searchBtn.setOnAction(event -> searchAction());

			final ImageView imv = new ImageView();
			final Image img = ImageLoader.getImage("/icon/search.png");
			imv.setImage(img);
			this.searchBtn.setGraphic(imv);
		}

		{
			// The spinner starts out visible, but it only spins once a search is started.
			this.searchProgress = new ProgressIndicator();
			this.searchProgress.setId("searchProgress");
			vb2.getChildren().add(this.searchProgress);
		}

		// button.
		final HBox hb3 = new HBox();
		vb.getChildren().add(hb3);
		hb3.setSpacing(10);
		hb3.setAlignment(Pos.CENTER);
		{
			this.btnOk = new TouchButton(
					I18nManager.INSTANCE.getMessage(
							"/i18n/mobile/configuration/configuration",
							EnumLangData.BUTTON_OK));
			this.btnOk.setId("btnOk");
			this.btnOk.setPrefWidth(150);
			this.btnOk.getStyleClass().add("button-ok");
			this.btnOk.setOnAction(event -> handleOkButtonAction());
			hb3.getChildren().add(this.btnOk);

			final TouchButton btnCancel = new TouchButton(
					I18nManager.INSTANCE.getMessage(
							"/i18n/mobile/configuration/configuration",
							EnumLangData.BUTTON_CANCEL));
			btnCancel.setId("btnCancel");
			btnCancel.setPrefWidth(150);
			btnCancel.getStyleClass().add("button-cancel");
			btnCancel.setOnAction(event -> handleCancelButtonAction());
			hb3.getChildren().add(btnCancel);
		}

		final String title = I18nManager.INSTANCE.getMessage(
				"/i18n/mobile/configuration/configuration",
				EnumLangData.DIALOG_TITLE_SEARCH_DEVICE);

		// Sets the help topic before the modal opens, so help shows the search page while this
		// dialog is up.
		ControllerHelper.INSTANCE.getMainController().setHelpSection("searchDevice");
		ControllerHelper.INSTANCE.getMainController().showModal(title, node, false);

		// Focuses the list
		this.deviceList.requestFocus();

		this.deviceList.getStylesheets().add("device-discovery-list-container");
		// The cell factory is set after the modal is shown; each Cell it creates builds a CellData
		// bound to this deviceList.
		this.deviceList.setCellFactory(e -> new Cell());
		// Starts disabled because nothing is selected yet; changed re-enables it.
		this.btnOk.setDisable(true);

		this.deviceList.getSelectionModel().selectedItemProperty()
				.addListener(this);

	}

	protected String getDefaultIpAddress(final Collection<String> addr) {

		String result = null;

		for (final String s : addr) {
			if (s.matches("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}")) {
				result = s;
				break;
			} else if (StringUtils.isEmpty(result)) {
				result = s;
			}
		}

		return result;
	}

	@FXML
	public void handleCancelButtonAction() {
		// Closes the modal before notifying, so the listener runs with the dialog already gone.
		ControllerHelper.INSTANCE.getMainController().closeModal();

		listener.onDeviceSelected(null);
	}

	@FXML
	public void handleOkButtonAction() {

		NetDcDevice device;
		// The selection is not null here, since changed keeps OK disabled without one.
		device = this.deviceList.getSelectionModel().getSelectedItem();
		this.listener.onDeviceSelected(device);

		// The listener has already been told about the device. On Windows, when the device type is
		// in SUPPORT_GATEWAY_CONFIG and a desktop browser can be launched, the modal stays open
		// for the gateway prompt; otherwise it closes now.
		if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isWindows()
				&& SUPPORT_GATEWAY_CONFIG.contains(device.getDeviceType()) && Desktop.isDesktopSupported()) {
			openGatewayConfigWindow(device);
		} else {
			ControllerHelper.INSTANCE.getMainController().closeModal();
		}

	}

	private void openGatewayConfigWindow(final NetDcDevice device) {

		Set<String> setIp = device.getIpAddresses();
		// Reset on each call, so an address from an earlier device is never reused.
		ipv4 = "";

		try {
			for (final String ip : setIp) {
				// getByName may perform a name lookup for entries that are not literal addresses;
				// UnknownHostException, an IOException, lands in the catch below.
				InetAddress inetAdress = InetAddress.getByName(ip);
				if (inetAdress instanceof Inet4Address) {
					ipv4 = inetAdress.getHostAddress();
					break;
				}
			}
			// Without any IPv4 address, no prompt is shown.
			if (StringUtils.isNotEmpty(ipv4)) {

				String gatewayTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
						"GATEWAY_CONFIG_UI_TITLE");
				String gatewayMessage = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
						"GATEWAY_CONFIG_UI_TEXT");
				ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(gatewayTitle,
						gatewayMessage, new IMessageBoxCallBack() {

							@Override
							public void clickOnOK() {
								int tcpPort = device.getTcpPort();
								String addr = ipv4;
								Desktop desktop = Desktop.getDesktop();
								try {
									String s = "https://" + addr + ":" + tcpPort;
									desktop.browse(new URI(s));
								} catch (IOException | URISyntaxException e) {
									LOG.error("Could not open GatewayConfig Ui!", e);
								}
							}

							@Override
							public void clickOnCancel() {
								// Cancel on the prompt is what closes the search dialog on this
								// path.
								ControllerHelper.INSTANCE.getMainController().closeModal();
							}
						});

			}
		} catch (IOException e) {
			LOG.error("Could not open Gatewayconfig!", e);
		}

	}

	// INetDcDiscoveryListener ===============================

	@Override
	public void onDiscovery(final NetDcDevice e) {

		// Discovery calls arrive on the search thread; all list and map changes are moved to the
		// UI thread.
		UiThreadUtil.INSTANCE.runLater(() -> {
			final Integer deviceType = e.getDeviceType();
			final EnumIzarSystemDevices fromTypeId = EnumIzarSystemDevices.getFromTypeId(deviceType);
			final String deviceName = fromTypeId.toString();
			// Devices whose name contains the RDC-S GPRS or LAN names are dropped and never reach
			// the map or list.
			if (deviceName == null
					|| deviceName.contains(EnumIzarSystemDevices.IZAR_RDC_S_GPRS.toString())
					|| deviceName.contains(EnumIzarSystemDevices.IZAR_RDC_S_LAN.toString())) {
				// RDC-S GPRS/LAN devices are not listed
				return;
			}

			// In case of duplicate UID, add up IP addresses
			final String uid = e.getDeviceUid();
			final NetDcDevice olde = this.deviceUids.get(uid);

			final ObservableList<NetDcDevice> items = getDeviceList().getItems();

			if (olde == null) {
				e.setIp(getDefaultIpAddress(e.getIpAddresses()));
				this.deviceUids.put(uid, e);
				items.add(e);
			} else {
				olde.getIpAddresses().addAll(e.getIpAddresses());
				olde.setIp(getDefaultIpAddress(olde.getIpAddresses()));

				// Force refresh
				final int indexOf = items.indexOf(olde);

				// Only if already in selection list...
				if (indexOf >= 0) {
					// Setting the same object at its index makes the ListView redraw that cell
					// with the merged addresses.
					items.set(indexOf, olde);
				}

			}
		});
	}

	/**
	 * Clears the list and starts a new device search in a background thread.
	 */
	protected void refreshDeviceList() {

		// The search button is hidden and unmanaged during a search, so the spinner takes its
		// place and a second search cannot start.
		this.searchBtn.setDisable(true);
		this.searchBtn.setVisible(false);
		this.searchBtn.setManaged(false);

		// Display progress circle.
		this.searchProgress.setProgress(-1);
		// A progress of -1 makes the indicator spin without a fixed value.
		searchProgress.setVisible(true);

		// Clean the current list.
		this.deviceList.getItems().clear();
		// Clean map
		this.deviceUids.clear();

		// Clearing happens on the UI thread before the thread starts, so results from the new
		// search land in an empty list and map.
		final Thread thread = ThreadUtils.INSTANCE.createThread(new Runnable() {

			@Override
			public void run() {
				search4Devices();
			}
		}, "BonjourSearch");

		thread.start();
	}

	protected void search4Devices() {

		// Passes this object as the listener, so each device found comes back through onDiscovery.
		final INetDcDiscovery discoveryService = ServicesImpl.INSTANCE.getNetDcIfaceService()
				.createDiscoveryServiceInstance(this, this.supported);

		try {
			// Failures are logged, not rethrown, so the button restore below still runs.
			discoveryService.search();

		} catch (final Exception ex) {
			LOG.error("Search discovery not working.", ex);
		}

		// After discovery completion, change search button.
		UiThreadUtil.INSTANCE.runLater(() -> {
			// Display ok icon button
			this.searchProgress.setProgress(1); // Set to 1 to display check mark

			// Change visibility progress circle
			this.searchProgress.setVisible(false);
			// Runs once search returns or fails, restoring the search button so the operator can
			// search again.
			this.searchBtn.setDisable(false);
			this.searchBtn.setVisible(true);
			this.searchBtn.setManaged(true);
		});
	}

	@FXML
	public void searchAction() {
		// Each press clears the earlier results and starts a fresh search.
		refreshDeviceList();
	}

}
