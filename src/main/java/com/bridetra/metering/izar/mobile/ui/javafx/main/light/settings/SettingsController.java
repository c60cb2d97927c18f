/*
 * Builds the settings home screen as a scrollable list of clickable rows and shows the settings
 * panel a row opens in the centre of a root BorderPane. The constructor builds every row once.
 * Some rows are disabled by a license feature or by the IzarNet connection mode, and some are
 * added only when a feature toggle or a stored configuration allows. A click or touch tap on a row
 * resolves its panel through a per-class cache, then swaps the current panel on the JavaFX thread.
 * The menu icon and escape step back from a panel to the list, and from the list to the home
 * screen, while a shared touch-move counter keeps scroll gestures from being taken as taps.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumG5Connection;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelAbout;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelDatabase;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelDeviceDataManagement;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelDeviceSnapshotLogManagement;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelFtp;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelGeneral;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelImportExport;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelIzarNet;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelMap;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelNetwork;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelNotification;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelOpto;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelReceiver;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelSecurity;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelTour;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelTwoWayCommunication;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelUserPassword;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchSelectionHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Serves two roles: ILightView gives the screen lifecycle (onOpen, onClose, handleEscape,
 * refresh), and ISettingsManager is the object handed to each panel as this in onOpen and onClose.
 */
public final class SettingsController implements ILightView, ISettingsManager {

	private static final String LIGHT_CONTENT_COLOR = "light-content-color";

	private static final Logger LOG = LoggerFactory.getLogger(SettingsController.class);
	/**
	 * Null while the home list is showing; set only inside the runLater block of
	 * changeCurrentSettingsPanel and cleared by showSettingsHome and onClose.
	 */
	private ISettingsPanel currentPanel;
	/**
	 * Kept as a field so onOpen can re-check its disabled state after the IzarNet connection
	 * setting may have changed.
	 */
	private SimpleGroupWidget izarnetItem;

	private final BorderPane rootNode;
	private final ScrollPane settingsHomeContent;
	/**
	 * Holds one panel instance per panel class for the life of this controller. A failed creation
	 * stores null, which get cannot tell from a missing entry, so the next request for that class
	 * tries again.
	 */
	private final Map<Class<? extends ISettingsPanel>, ISettingsPanel> cache;
	/**
	 * Shared by all rows: it is reset on touch press and increased on each touch move, and
	 * doClickAction reads it on release.
	 */
	private int movedCounter = 0;

	public SettingsController() {
		cache = new HashMap<>();
		rootNode = new BorderPane();
		rootNode.getStyleClass().add(LIGHT_CONTENT_COLOR);

		BorderPane top = new BorderPane();
		top.getStyleClass().add("light-title");
		rootNode.setTop(top);

		VBox vBox = new VBox();
		// The whole box around the menu icon is the hit area; a click goes back one level through
		// showMenu.
		vBox.setOnMouseClicked((e -> showMenu()));
		vBox.getStyleClass().add("clickable");

		ImageView iconMenu = new ImageView();
		iconMenu.setId("iconMenu");
		iconMenu.setFitHeight(60);
		iconMenu.setFitWidth(48);
		ImageLoader.loadSvgImage(iconMenu, "/images/light/menu");
		vBox.getChildren().add(iconMenu);
		top.setLeft(vBox);

		Label title = new Label(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nHome.SETTINGS_TITLE));
		top.setCenter(title);
		BorderPane.setAlignment(title, Pos.CENTER_LEFT);

		settingsHomeContent = new ScrollPane();
		settingsHomeContent.setId("settingsHomeContent");
		settingsHomeContent.getStyleClass().add(LIGHT_CONTENT_COLOR);
		settingsHomeContent.setFitToWidth(true);
		settingsHomeContent.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
		// The vertical bar is always shown, and with fit-to-width and no horizontal bar, long row
		// text wraps instead of scrolling sideways.
		settingsHomeContent.setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);

		rootNode.setCenter(settingsHomeContent);

		VBox settingsList = new VBox();
		settingsList.getStyleClass().add(LIGHT_CONTENT_COLOR);
		settingsList.setSpacing(3);
		settingsList.setPadding(new Insets(3));
		settingsHomeContent.setContent(settingsList);

		// Rows are added after the list is set as the scroll content, and the order of the addItem
		// calls is the order shown on screen.
		addSimpleGroupWidgets(settingsList);
	}

	@Override
	public BorderPane getRootNode() {
		return rootNode;
	}

	public ScrollPane getSettingsHomeContent() {
		return settingsHomeContent;
	}

	public ISettingsPanel getCurrentPanel() {
		return currentPanel;
	}

	/**
	 * Convenience overload that passes null for the optional extra line, so no third label is
	 * added.
	 */
	private <T extends Enum<T>> SimpleGroupWidget addItem(VBox vBox, final String imgId, final String imgResource,
			final T title, final T desc, final EventHandler<MouseEvent> eventMouseClicked,
			final EventHandler<TouchEvent> eventTouchReleased) {
		return addItem(vBox, imgId, imgResource, title, desc, eventMouseClicked, eventTouchReleased, null);
	}

	/**
	 * Builds one row: a localized title on the widget, an icon, a wrapped localized description,
	 * an optional extra label, and the mouse and touch handlers. The row is appended to vBox and
	 * also returned so callers can disable it.
	 */
	private <T extends Enum<T>> SimpleGroupWidget addItem(VBox vBox, final String imgId, final String imgResource,
			final T title, final T desc, final EventHandler<MouseEvent> eventMouseClicked,
			final EventHandler<TouchEvent> eventTouchReleased, final String optStr) {

		SimpleGroupWidget btn = new SimpleGroupWidget(
				I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(title), title));
		btn.getStyleClass().add("clickable");

		ImageView icon = btn.getIcon();
		icon.setId(imgId);
		icon.setFitHeight(64);
		icon.setFitWidth(64);

		// The resource kind is chosen by suffix: "settings/map.png" ends in "png" and loads as a
		// bitmap, while "/images/light/settings-about" goes through the SVG loader.
		if (StringUtils.endsWith(imgResource, "png")) {
			icon.setImage(ImageLoader.getImage(imgResource));
		} else {
			ImageLoader.loadSvgImage(icon, imgResource);
		}

		ObservableList<Node> children = btn.getContent().getChildren();
		Label textLabel = new Label(I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(desc), desc));
		textLabel.setWrapText(true);
		children.add(textLabel);

		// With one argument, isNoneEmpty skips both null and empty strings, so the extra label
		// appears only for real text.
		if (StringUtils.isNoneEmpty(optStr)) {
			Label optLabel = new Label(optStr);
			optLabel.setWrapText(true);
			children.add(optLabel);
		}

		vBox.getChildren().add(btn);
		// Every row passes a mouse handler that ignores synthesized events, which are the mouse
		// events JavaFX derives from touch. A touch tap is therefore handled only by the
		// touch-release handler and does not open the panel twice.
		btn.setOnMouseClicked(eventMouseClicked);
		// count touch moves so a scroll gesture is not taken as a tap on release
		btn.setOnTouchMoved(t -> movedCounter++);
		// Each new touch starts counting moves from zero, so moves from an earlier gesture cannot
		// turn a later tap into a scroll.
		btn.setOnTouchPressed(t -> movedCounter = 0);
		btn.setOnTouchReleased(eventTouchReleased);
		return btn;
	}

	private void addSimpleGroupWidgets(VBox settingsList) {
		CommunicationParameter comm = new CommunicationParameter();
		try {
			ServicesImpl.INSTANCE.getSettingsService().getConfig(comm);
		} catch (IOException e) {
			LOG.error("error while reading the settings", e);
		}

		ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
		// One license check drives the tour, receiver, notification, IzarNet and FTP rows; those
		// rows stay visible but greyed out when the feature is off.
		boolean featureTour = licenseHelperService.isFeatureEnabled(Feature.MOBILE_READING);

		addItem(settingsList, "iconGeneral", "/images/light/settings-general",
				EnumI18nSettings.SETTINGS_GENERAL_TITLE, EnumI18nSettings.SETTINGS_GENERAL_DESC,
				(e -> {if (!e.isSynthesized()) {showViewGeneral();}}), (e -> {if (doClickAction()) {showViewGeneral();}}));

		SimpleGroupWidget iconTourItem = addItem(settingsList, "iconTour", "/images/light/home-tour",
				EnumI18nSettings.SETTINGS_TOUR_TITLE, EnumI18nSettings.SETTINGS_TOUR_DESCRIPTION,
				(e -> {if (!e.isSynthesized()) {showViewTour();}}), (e -> {if (doClickAction()) {showViewTour();}}));
		iconTourItem.setDisable(!featureTour);

		SimpleGroupWidget iconReceiverItem = addItem(settingsList, "iconReceiver",
				"/images/light/settings-receiver", EnumI18nSettings.SETTINGS_RECEIVER_TITLE,
				EnumI18nSettings.SETTINGS_RECEIVER_DESC, (e -> {if (!e.isSynthesized()) {showViewReceiver();}}),
				(e -> {if (doClickAction()) {showViewReceiver();}}));
		iconReceiverItem.setDisable(!featureTour);

		addItem(settingsList, "iconOpto", "/images/light/settings-optical", EnumI18nSettings.SETTINGS_OPTO_TITLE,
				EnumI18nSettings.SETTINGS_OPTO_DESC, (e -> {if (!e.isSynthesized()) {showViewOpto();}}),
				(e -> {if (doClickAction()) {showViewOpto();}}));

		SimpleGroupWidget iconNotifItem = addItem(settingsList, "iconNotif", "/images/light/settings-notif",
				EnumI18nSettings.SETTINGS_NOTIF_TITLE, EnumI18nSettings.SETTINGS_NOTIF_DESC,
				(e -> {if (!e.isSynthesized()) {showViewNotif();}}), (e -> {if (doClickAction()) {showViewNotif();}}));
		iconNotifItem.setDisable(!featureTour);

		izarnetItem = addItem(settingsList, "iconIzarNet", "/images/light/settings-izarnet",
				EnumI18nSettings.SETTINGS_IZARNET_TITLE, EnumI18nSettings.SETTINGS_IZARNET_DESC,
				(e -> {if (!e.isSynthesized()) {showViewIzarNet();}}), (e -> {if (doClickAction()) {showViewIzarNet();}}));
		// IzarNet needs both the licensed feature and a G5 connection other than PC connector; for
		// example, licensed with PC connector gives true for disable.
		izarnetItem.setDisable(!featureTour || isPcConnectorActive());

		SimpleGroupWidget iconFtpItem = addItem(settingsList, "iconFtp", "/images/light/settings-ftp",
				EnumI18nSettings.SETTINGS_FTP_TITLE, EnumI18nSettings.SETTINGS_FTP_DESC,
				(e -> {if (!e.isSynthesized()) {showViewFtp();}}), (e -> {if (doClickAction()) {showViewFtp();}}));
		iconFtpItem.setDisable(!featureTour);

		addItem(settingsList, "loginSettings", "/images/settings/login", EnumSettingsLangData.USR_PWD_TITLE,
				EnumSettingsLangData.USR_PWD_DESC,
				(e -> {if (!e.isSynthesized()) {showViewLogin();}}), (e -> {if (doClickAction()) {showViewLogin();}}));

		addItem(settingsList, "importExport", "/images/light/settings-importexport",
				EnumI18nSettings.SETTINGS_IMPORTEXPORT_TITLE, EnumI18nSettings.SETTINGS_IMPORTEXPORT_DESC,
				(e -> {if (!e.isSynthesized()) {showViewImportExport();}}), (e -> {if (doClickAction()) {showViewImportExport();}}));

		addItem(settingsList, "iconNetwork", "/images/light/settings-net", EnumI18nSettings.SETTINGS_NETWORK_TITLE,
				EnumI18nSettings.SETTINGS_NETWORK_DESC, (e -> {if (!e.isSynthesized()) {showViewNetwork();}}), (e -> {if (doClickAction()) {showViewNetwork();}}));

		addItem(settingsList, "iconSecurity", "/images/light/settings-padlock", EnumI18nSettings.SETTINGS_SEC_TITLE,
				EnumI18nSettings.SETTINGS_SEC_DESC, (e -> {if (!e.isSynthesized()) {showViewSecurity();}}),
				(e -> {if (doClickAction()) {showViewSecurity();}}));

		addItem(settingsList, "iconMap", "settings/map.png", EnumSettingsLangData.MAP_TITLE,
				EnumSettingsLangData.MAP_DESC, (e -> {if (!e.isSynthesized()) {showViewMap();}}), (e -> {if (doClickAction()) {showViewMap();}}));

		addItem(settingsList, "iconDatabase", "/images/light/settings-general",
				EnumI18nSettings.SETTINGS_DATABASE_TITLE, EnumI18nSettings.SETTINGS_DATABASE_DESCRIPTION,
				(e -> {if (!e.isSynthesized()) {showViewDatabase();}}), (e -> {if (doClickAction()) {showViewDatabase();}}));

		addItem(settingsList, "iconDeviceDataManagement", "/images/light/device-data-management-show",
				EnumI18nSettings.SETTINGS_DEVICE_DATA_MANAGEMENT_TITLE, EnumI18nSettings.SETTINGS_DEVICE_DATA_MANAGEMENT_DESCRIPTION,
				(e -> {if (!e.isSynthesized()) {showViewDeviceDataManagement();}}), (e -> {if (doClickAction()) {showViewDeviceDataManagement();}}));

		// The snapshot row is added only if the toggle is active while the constructor runs;
		// changing the toggle later does not add or remove it.
		if (EnumFeatureToggle.LOG_OFFLINE_AVAILABILITY.isActive()) {
			addItem(settingsList, "iconDeviceDataManagement", "/images/light/profile-snapshot",
					EnumI18nSettings.SETTINGS_DEVICE_SNAPSHOT_MANAGEMENT_TITLE, EnumI18nSettings.SETTINGS_DEVICE_SNAPSHOT_MANAGEMENT_DESCRIPTION,
					(e -> {if (!e.isSynthesized()) {showViewDeviceSnapshotLogManagement();}}), (e -> {if (doClickAction()) {showViewDeviceSnapshotLogManagement();}}));
		}

		try {
			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			// Reads a fresh CommunicationParameter. The two-way row is added only when isMdcTW is
			// true. On IOException the error is logged, that row is left out, and the About row
			// below is still added.
			CommunicationParameter communicationParameter = configService.getConfig(new CommunicationParameter());
			if (communicationParameter.isMdcTW()) {
				addItem(settingsList, "iconTwoWay", "settings/bidiCommunication.png",
						EnumSettingsLangData.TOW_WAY_TITLE, EnumSettingsLangData.TOW_WAY_TITLE,
						(e -> {if (!e.isSynthesized()) {showViewTwoWay();}}), (e -> {if (doClickAction()) {showViewTwoWay();}}));
			}
		} catch (IOException ex) {
			LOG.error("Could not load communication parameter.", ex);
		}

		addItem(settingsList, "iconAbout", "/images/light/settings-about", EnumI18nSettings.SETTINGS_ABOUT_TITLE,
				EnumI18nSettings.SETTINGS_ABOUT_DESC, (e -> {if (!e.isSynthesized()) {showViewAbout();}}),
				(e -> {if (doClickAction()) {showViewAbout();}}));
	}

	private void showViewMap() {
		changeCurrentSettingsPanel(getPanelImpl(PanelMap.class));
	}

	/**
	 * Uses getConfigForceReload so a connection mode saved since construction is seen. A read
	 * failure is logged and yields false, which leaves the IzarNet row enabled as far as this
	 * check goes.
	 */
	private static boolean isPcConnectorActive() {
		boolean isPcConnector = false;
		try {
			IzarNetParameter izarNetParams = ServicesImpl.INSTANCE.getSettingsService().getConfigForceReload(new IzarNetParameter());
			isPcConnector = izarNetParams.getG5connection() == EnumG5Connection.PC_CONNECTOR;
		} catch (IOException ex) {
			LOG.warn("cannot read configuration...", ex);
		}
		return isPcConnector;
	}

	/**
	 * A null panel, as getPanelImpl returns after a failed creation, is ignored, and so is a
	 * request for the panel that is already current. The swap is queued with runLater, so
	 * currentPanel still names the old panel until the queued block runs. The old panel's onClose
	 * always runs before the new panel's onOpen.
	 */
	private void changeCurrentSettingsPanel(final ISettingsPanel newPanel) {
		if (newPanel != null && (currentPanel == null || currentPanel != newPanel)) {
			Platform.runLater(() -> {
				if (currentPanel != null) {
					currentPanel.onClose(this);
				}
				currentPanel = newPanel;
				currentPanel.onOpen(this);
			});
		}
	}

	/**
	 * On a cache miss, creates the panel through its public no-argument constructor and calls load
	 * once. Every listed exception is logged and the result is cached. If the constructor fails,
	 * null is cached and returned. If load throws IOException, result already holds the instance,
	 * so that instance is cached and returned without a second load.
	 */
	@SuppressWarnings("unchecked")
	private <T extends ISettingsPanel> T getPanelImpl(final Class<T> clazz) {
		T result = null;
		final ISettingsPanel cachePanel = cache.get(clazz);
		if (cachePanel == null) {
			try {
				result = clazz.getConstructor().newInstance();
				result.load();
			} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException | NoSuchMethodException | SecurityException | IOException e) {
				LOG.error("Cannot init Constructor.", e);
			}
			cache.put(clazz, result);
		} else {
			// The map only stores, under a class key, null or an instance created from that same
			// class, so this cast matches the requested type.
			result = (T) cachePanel;
		}
		return result;
	}

	@Override
	public void handleEscape() {
		showMenu();
	}

	@Override
	public void onClose() {
		// Drops the reference without calling the panel's onClose and without putting the home
		// list back in the centre.
		currentPanel = null;
	}

	@Override
	public void onOpen() {
		// Reopening the screen calls onOpen again on a panel that is still current, so it can
		// refresh itself.
		if (currentPanel != null) {
			currentPanel.onOpen(this);
		}

		// Only an enabled IzarNet row is re-checked, so a row disabled for the license at
		// construction stays disabled.
		if (izarnetItem != null && !izarnetItem.isDisable()) {
			izarnetItem.setDisable(isPcConnectorActive());
		}
	}

	@Override
	public void refresh() {
		// nothing to do
	}

	@Override
	public void setCurrentUiNode(Node currentNode) {
		// Panels use this to show their own node; showSettingsHome later puts the list back.
		rootNode.setCenter(currentNode);
	}

	/**
	 * Goes back one level: from the home list to the application home screen, or from an open
	 * panel to the home list.
	 */
	public void showMenu() {
		if (currentPanel == null) {
			ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.HOME);
		} else {
			showSettingsHome();
		}
	}

	@Override
	public void showSettingsHome() {
		if (currentPanel != null) {
			// A true result means the panel handled back itself and stays current; otherwise it is
			// closed and cleared before the list is restored.
			if (currentPanel.backToMainPanel()) {
				return;
			}
			currentPanel.onClose(this);
			currentPanel = null;
		}
		rootNode.setCenter(settingsHomeContent);
	}

	public void showViewAbout() {
		changeCurrentSettingsPanel(getPanelImpl(PanelAbout.class));
	}

	public void showViewFtp() {
		changeCurrentSettingsPanel(getPanelImpl(PanelFtp.class));
	}

	public void showViewImportExport() {
		changeCurrentSettingsPanel(getPanelImpl(PanelImportExport.class));
	}

	public void showViewLogin() {
		changeCurrentSettingsPanel(getPanelImpl(PanelUserPassword.class));
	}

	public void showViewGeneral() {
		changeCurrentSettingsPanel(getPanelImpl(PanelGeneral.class));
	}

	public void showViewDatabase() {
		changeCurrentSettingsPanel(getPanelImpl(PanelDatabase.class));
	}

	public void showViewDeviceDataManagement() {
		changeCurrentSettingsPanel(getPanelImpl(PanelDeviceDataManagement.class));
	}

	public void showViewDeviceSnapshotLogManagement() {
		changeCurrentSettingsPanel(getPanelImpl(PanelDeviceSnapshotLogManagement.class));
	}

	public void showViewTour() {
		changeCurrentSettingsPanel(getPanelImpl(PanelTour.class));
	}

	public void showViewIzarNet() {
		changeCurrentSettingsPanel(getPanelImpl(PanelIzarNet.class));
	}

	public void showViewNetwork() {
		changeCurrentSettingsPanel(getPanelImpl(PanelNetwork.class));
	}

	public void showViewNotif() {
		changeCurrentSettingsPanel(getPanelImpl(PanelNotification.class));
	}

	public void showViewOpto() {
		changeCurrentSettingsPanel(getPanelImpl(PanelOpto.class));
	}

	public void showViewReceiver() {
		changeCurrentSettingsPanel(getPanelImpl(PanelReceiver.class));
	}

	public void showViewSecurity() {
		changeCurrentSettingsPanel(getPanelImpl(PanelSecurity.class));
	}

	public void showViewTwoWay() {
		changeCurrentSettingsPanel(getPanelImpl(PanelTwoWayCommunication.class));
	}

	/**
	 * Passes the number of touch moves seen since the last press to the helper, which decides
	 * whether the release counts as a tap; see movedCounter.
	 */
	private boolean doClickAction() {
		return TouchSelectionHelper.INSTANCE.isTouchClicked(movedCounter);
	}
}
