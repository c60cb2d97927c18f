/*
 * Builds and runs the home dashboard screen: a row of status widgets above a grid of tiles for
 * favorite device-configuration shortcuts and favorite tours, both inside one scroll pane.
 * onBeforeEnter registers for tour events, rebuilds the status row and starts a background thread
 * whose refresh loads tours and posts doRefresh to the JavaFX thread. doRefresh places each tile
 * by its saved position from the DASHBOARD settings part. A listener on the grid's children,
 * installed by initComponents, and dragDropped both write the current tile order back to those
 * settings. Navigation menu buttons are added per entry, depending on license features.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.services.IConfigService;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangMainGui;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget.WidgetConfig;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget.WidgetDate;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget.WidgetHighresolutionTestmode;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget.WidgetJvmVersion;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget.WidgetLicense;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget.WidgetSecurity;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget.WidgetUpdate;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.ConfigWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.IDashboardWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.IWidgetListener;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.TourWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DragAndDropSupport;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Controller class for Main Gui MainFrame.
 *
 * @see IScreenController
 */
@SuppressWarnings("deprecation")
public final class HomeController implements Initializable, IScreenController, IWidgetListener, ITourService.ITourDataModificationListener,
	DragAndDropSupport.IDragAndDropListener {
	private static final Logger LOG = LoggerFactory.getLogger(HomeController.class);

	/**
	 * Eagerly created singleton; the private constructor makes it the only instance, so its fields
	 * are shared by the JavaFX thread and the background refresh thread.
	 */
	public static final HomeController INSTANCE = new HomeController();
	/**
	 * Root pane handed to the screen framework; initComponents puts the scroll pane in its center.
	 */
	private final BorderPane navigationMain = new BorderPane();
	
	private boolean test;
	/**
	 * Main pane.
	 */
	private final FlowPane mainPane = new FlowPane();

	/**
	 * Where notifications like version check are.
	 */
	private final FlowPane parentNotification = new FlowPane();

	/**
	 * Tours shown on the dashboard.
	 */
	private final Set<TourBean> tours = new HashSet<>();

	/**
	 * The status widgets are created lazily by addDashboardWidgetFromParams and reused on every
	 * later entry to the screen.
	 */
	private IDashboardWidget widgetConfig;

	/**
	 * Instant of date widget.
	 */
	private IDashboardWidget widgetDate;
	/**
	 * Replaced with a new instance each time createConfigWidgets finds high-resolution tests
	 * enabled.
	 */
	private WidgetHighresolutionTestmode widgetHighresolutionTestmode;

	/**
	 * Widget showing update information.
	 */
	private IDashboardWidget widgetUpdate;
	/**
	 * Only created once the host allows a Java version check.
	 */
	private IDashboardWidget widgetJvmVersion;
	private IDashboardWidget widgetScrolling;
	private IDashboardWidget widgetSecurity;
	private IDashboardWidget widgetLicense;
	/**
	 * Widgets currently in the status row; onBeforeEnter and onLeave walk it to call onEnter and
	 * onLeave. addDashboardWidget only appends, so callers clear it before a rebuild or a widget
	 * would be listed twice.
	 */
	private final List<IDashboardWidget> dashboardWidgets = new ArrayList<IDashboardWidget>();
	/**
	 * One helper shared by every grid tile; handleDragAndDrop registers each tile, and
	 * initComponents adds this controller as its listener so drops reach dragDropped.
	 */
	private final DragAndDropSupport<Node> dragAndDrop = new DragAndDropSupport<Node>();

	/**
	 * Private constructor.
	 */
	private HomeController() {
	}

	/**
	 * Get the border pane for main content of home main gui.
	 * 
	 * @return the border pane
	 */
	@Override
	public BorderPane getNavigationMain() {
		return navigationMain;
	}

	/**
	 * Check if test.
	 *
	 * @return the test
	 */
	public boolean isTest() {
		return test;
	}

	/**
	 * Sets the test.
	 *
	 * @param test
	 *           the new test
	 */
	public void setTest(final boolean test) {
		this.test = test;
	}

	/**
	 * Add dashboard pane.
	 *
	 * @param widget
	 *           the widget
	 */
	private void addDashboardWidget(final IDashboardWidget widget) {
		// A widget that was never created is skipped, so optional widgets just do not appear.
		if (widget != null) {
			dashboardWidgets.add(widget);
			final Node uiComponent = widget.getUiComponent();
			parentNotification.getChildren().add(uiComponent);
			// Consuming the scroll-start event keeps it from bubbling up to the enclosing
			// ScrollPane when the gesture starts on a widget.
			widget.getUiComponent().setOnScrollStarted(event -> event.consume());
		}
	}

	/**
	 * Rebuilds the status row in a fixed order: clock, JVM version, update info, config warning
	 * and security info, each behind its GeneralParameter flag or host check, then the license
	 * widget with no condition, then the scrolling widget on Android. If reading the settings
	 * fails, the IOException reaches the caller before the row is touched.
	 */
	private void addDashboardWidgetFromParams() throws IOException {
		if (widgetDate == null) {
			widgetDate = new WidgetDate();
		}

		if (widgetUpdate == null) {
			widgetUpdate = new WidgetUpdate();
		}

		if (widgetConfig == null) {
			widgetConfig = new WidgetConfig();
		}
		if(widgetSecurity == null) {
			widgetSecurity = new WidgetSecurity();
		}
		if(widgetLicense == null) {
			widgetLicense = new WidgetLicense();
		}

		final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
		final GeneralParameter params = settingsService.getConfig(new GeneralParameter());

		// Clearing here lets repeated calls rebuild the row without stacking duplicate nodes;
		// dashboardWidgets is not cleared here.
		parentNotification.getChildren().clear();
		if (params.isDashboardDisplayClock()) {
			addDashboardWidget(widgetDate);
		}

		if (HostServicesUtils.INSTANCE.allowJavaVersionCheck()) {
			if (widgetJvmVersion == null) {
				widgetJvmVersion = new WidgetJvmVersion();
			}

			addDashboardWidget(widgetJvmVersion);
		}

		if (params.isDashboardDisplayUpdateInfo()) {
			addDashboardWidget(widgetUpdate);
		}

		if (params.isDashboardDisplayConfWarn()) {
			addDashboardWidget(widgetConfig);
		}

		if (params.isDashboardDisplaySecurityInfo()) {
			addDashboardWidget(widgetSecurity);
		}

		addDashboardWidget(widgetLicense);

		if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
			addDashboardWidget(widgetScrolling);
		}
	}

	/**
	 * Method changeViewParams.
	 * 
	 * @param params
	 *           of type Map<String,Object>
	 */
	@Override
	public void changeViewParams(final Map<String, Object> params) {
		/* nothing to do */
	}

	/**
	 * Puts the widget at its configured position, or appends it and stores the new position.
	 *
	 * @param config
	 * @param widgetId
	 * @param widget
	 * @param sortedDashboardWidgets
	 * @param alternativeId
	 */
	private void addWidgetOnPosition(final Properties config, final String widgetId, final Node widget,
		final Map<Integer, Node> sortedDashboardWidgets, final String alternativeId) {

		// The id becomes the settings key when the children listener or dragDropped saves the
		// order, so it must match widgetId.
		widget.setId(widgetId);
		String value = "";
		if (config != null) {
			// The alternative key is tried only when the primary key has no value, which lets a
			// tile pick up a position saved under an older key.
			value = config.getProperty(widgetId, "");
			if (StringUtils.isEmpty(value)) {
				value = config.getProperty(alternativeId, "");
			}
		}

		if (StringUtils.isNotEmpty(value)) {
			// A non-numeric saved value throws NumberFormatException, which this method does not
			// catch. Saved positions are 0-based because the save code counts from 0; with keys 2
			// and 3 taken, a tile saved as 2 lands on key 4.
			final int pos = Integer.parseInt(value);
			if (sortedDashboardWidgets.containsKey(pos)) {
				// An occupied position moves the widget to the next free integer key, so two widgets
				// that were saved with the same number both stay on the dashboard.
				int freePos = pos + 1;
				while (sortedDashboardWidgets.containsKey(freePos)) {
					freePos++;
				}
				sortedDashboardWidgets.put(freePos, widget);
			} else {
				sortedDashboardWidgets.put(pos, widget);
			}
		} else {
			// A widget with no saved position is appended with the first free key from size()+1 and
			// that number is stored. With three entries already placed, it gets key 4 and "4" is
			// written back to the dashboard settings.
			int newPos = sortedDashboardWidgets.size() + 1;
			while (sortedDashboardWidgets.containsKey(newPos)) {
				newPos++;
			}
			sortedDashboardWidgets.put(newPos, widget);

			if (config != null) {
				config.put(widgetId, Integer.toString(newPos));
			}

			try {
				// Every newly placed tile causes its own write of the whole DASHBOARD part.
				ServicesImpl.INSTANCE.getSettingsService().setConfig(EnumConfigPart.DASHBOARD, config);
			} catch (IOException ex) {
				LOG.error("Cannot save dashboard configuration.", ex);
			}
		}
	}

	/**
	 * @param properties
	 * @param sortedDashboardWidgets
	 */
	private void createConfigWidgets(final Properties properties, final Map<Integer, Node> sortedDashboardWidgets) {
		// Adds one tile per favorite action of each favorite shortcut, then a high-resolution test
		// tile when that mode is on; with no config service neither kind is added.
		final IConfigService configService = ServicesImpl.INSTANCE.getConfigService();
		if (configService != null) {
			try {
				for (final DeviceConfigShortcut identificationBean : configService.getAllFavoriteShortcuts()) {
					final DeviceConfigShortcutBean shortcutBean = BeanFactory.INSTANCE.createShortcutBean(identificationBean);

					for (final EnumShortcutAction action : shortcutBean.getFavoriteActions()) {
						final ConfigWidget configWidget = new ConfigWidget(shortcutBean, action, this);
						// The key is the action name, an underscore and the shortcut name, for
						// example EXPORT_ALL_LOGS_Meter1 for shortcut Meter1.
						final String widgetId = new StringBuilder().append(action.name()).append("_")
							.append(identificationBean.getName()).toString();
						final Node widget = configWidget.getUiComponent();
						this.addWidgetOnPosition(properties, widgetId, widget, sortedDashboardWidgets, "");
						handleDragAndDrop(widget);
					}
				}
			} catch (Exception ex) {
				// One failure ends the loop over the remaining shortcuts, but tiles already put
				// into the map stay and are still shown.
				LOG.error(ex.getMessage(), ex);
			}
			
			// for High Resolution Test
			try {
				final CommunicationParameter communicationParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new CommunicationParameter());
				if (communicationParameter.isHighresolutionTests()) {
					widgetHighresolutionTestmode = new WidgetHighresolutionTestmode(this);
					final StackPane highResPane = widgetHighresolutionTestmode.getUiComponent();
					this.addWidgetOnPosition(properties, "highResTest", highResPane, sortedDashboardWidgets, "");
					handleDragAndDrop(highResPane);
				}
			} catch (IOException e) {
				LOG.error("Cannot load communication parameter. Highresolution mode not possible.", e);
			}
		}
	}

	/**
	 * @param properties
	 * @param sortedDashboardWidgets
	 */
	private void createTourWidgets(final Properties properties, final Map<Integer, Node> sortedDashboardWidgets) {
		final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();

		// Tour tiles appear only with the MOBILE_READING feature licensed; the tours set is filled
		// by refresh or forceRefresh before this runs.
		if (licenseService.isFeatureEnabled(Feature.MOBILE_READING)) {
			// tours is a HashSet, so tiles without a saved position are appended in no fixed
			// order.
			for (final TourBean tour : tours) {
				final TourWidget tourWidget = new TourWidget(tour, true, HomeController.this);
				final Node widget = tourWidget.getUiComponent();
				// The primary key uses the tour index, for example Tour_12; the alternative key
				// uses the tour name.
				final String widgetId = new StringBuilder().append("Tour_").append(tour.getIndex().get()).toString();
				// tour name is used for old config that did not reference tour id
				final String alternativeId = new StringBuilder().append("Tour_").append(tour.getTourName().getValue())
					.toString();

				this.addWidgetOnPosition(properties, widgetId, widget, sortedDashboardWidgets, alternativeId);
				handleDragAndDrop(widget);
			}
		}
	}

	/**
	 * Do cleanup action.
	 */
	@Override
	public void destroy() {
		// Unregisters from tour events so a discarded screen no longer triggers refreshes.
		final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
		if (tourService != null) {
			tourService.removeTourDataModificationListener(this);
		}
	}

	/**
	 * Method doRefresh.
	 */
	private void doRefresh() {

		try {
			// Runs on the JavaFX thread, posted by refresh or called by forceRefresh, because it
			// edits the live grid.
			final Properties config = ServicesImpl.INSTANCE.getSettingsService().getConfig(EnumConfigPart.DASHBOARD);
			// A TreeMap keeps the widgets in ascending position order for the setAll below.
			final Map<Integer, Node> sortedDashboardWidgets = new TreeMap<Integer, Node>();

			// Config tiles are placed first, so when a tour tile was saved at a position a config
			// tile already holds, the tour tile moves to the next free key.
			createConfigWidgets(config, sortedDashboardWidgets);
			createTourWidgets(config, sortedDashboardWidgets);

			// One replacement, so the children listener never saves an empty order over config.
			this.mainPane.getChildren().setAll(sortedDashboardWidgets.values());
		} catch (IOException ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Method dragDropped.
	 * 
	 * @param oldIndex
	 *           of type List<Integer>
	 * @param newIndex
	 *           of type int
	 */
	@Override
	public void dragDropped(final List<Integer> oldIndex, final int newIndex) {
		try {
			final Properties config = ServicesImpl.INSTANCE.getSettingsService().getConfig(EnumConfigPart.DASHBOARD);
			// The part is rebuilt from scratch from the current child order, so keys of tiles no
			// longer shown are dropped; oldIndex and newIndex only feed the debug log.
			config.clear();
			if (LOG.isDebugEnabled()) {
				LOG.debug("{} >>> {}", Integer.toString(newIndex), Integer.toString(oldIndex.get(0)));
			}

			// build dashboard settings
			int index = 0;
			for (final Node node : this.mainPane.getChildren()) {
				config.put(node.getId(), Integer.toString(index));
				index++;
			}

			ServicesImpl.INSTANCE.getSettingsService().setConfig(EnumConfigPart.DASHBOARD, config);
		} catch (IOException ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Force a complete rebuild of the tour list.
	 * 
	 * @param tourList
	 */
	@Deprecated
	public void forceRefresh(final List<TourBean> tourList) {
		// Unlike refresh, this rebuilds the grid on the calling thread, so it has to be called on
		// the JavaFX thread.
		this.tours.clear();
		this.tours.addAll(tourList);
		doRefresh();
	}

	/**
	 * Method getHelpSection.
	 * 
	 * @return String
	 */
	@Override
	public String getHelpSection() {
		return "";
	}

	/**
	 * Method getScreenUID.
	 * 
	 * @return EnumScreenUID
	 */
	@Override
	public EnumScreenUID getScreenUID() {
		return EnumScreenUID.HOME;
	}

	/**
	 * Handle configuration MBUS button action.
	 */
	public void handleConfigurationMbusButtonAction() {
		// Both handlers open the configuration screen with an empty parameter map, so no shortcut
		// is preselected.
		final Map<String, Object> params = new ConcurrentHashMap<String, Object>();
		ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.CONFIGURATION, params, false);
	}

	/**
	 * Handle configuration RDC button action.
	 */
	public void handleConfigurationRdcButtonAction() {
		final Map<String, Object> params = new ConcurrentHashMap<String, Object>();
		ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.CONFIGURATION, params, false);
	}

	/**
	 * @param widget
	 */
	private void handleDragAndDrop(final Node widget) {
		// The helper gets the grid's live child list, so a drop reorders mainPane directly, which
		// in turn fires the children listener.
		dragAndDrop.initDragAndDrop(widget, this.mainPane.getChildren());
	}

	/**
	 * Handle exit button action.
	 */
	public void handleExitButtonAction() {
		Platform.exit();
	}

	/**
	 * Method init.
	 */
	@Override
	public void init() {
		initComponents();
	}

	/**
	 * Method initComponents.
	 */
	private void initComponents() {

		mainPane.setPadding(new Insets(30f));
		mainPane.setHgap(30f);
		mainPane.setVgap(30f);

		this.parentNotification.setPadding(new Insets(30f));
		this.parentNotification.setHgap(30f);
		this.parentNotification.setVgap(30f);

		// The status row sits above the tile grid in a single scroll pane; fitToWidth makes both
		// FlowPanes wrap at the window width instead of growing sideways.
		final VBox scrollContainer = new VBox(this.parentNotification, mainPane);

		final ScrollPane scroll = new ScrollPane(scrollContainer);
		scroll.fitToWidthProperty().set(true);
		this.navigationMain.setCenter(scroll);
		this.navigationMain.getStyleClass().add("container-cover0");

		final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
		
		try {
			this.parentNotification.getChildren().clear();
			addDashboardWidgetFromParams();
			// The drag listener is only registered when the status widgets load without an
			// IOException.
			this.dragAndDrop.addListener(this);
		} catch (IOException ex) {
			LOG.error("Cannot add dashboard widgets from parameters.", ex);
		}

		// Saves the order on every change to the grid, including the setAll in doRefresh and drag
		// moves. Children [A, B, C] are stored as A=0, B=1, C=2 after clearing the part.
		this.mainPane.getChildren().addListener((ListChangeListener.Change<? extends Node> c) -> {
			try {
				final Properties config = settingsService.getConfig(EnumConfigPart.DASHBOARD);
				config.clear();

				// build dashboard settings
				int index = 0;
				for (final Node node : this.mainPane.getChildrenUnmodifiable()) {
					config.put(node.getId(), Integer.toString(index));
					index++;
				}

				settingsService.setConfig(EnumConfigPart.DASHBOARD, config);
			} catch (IOException e) {
				LOG.error("Could not write new dashboard settings.", e);
			}			
		});
	}

	/**
	 * Method initialize.
	 * 
	 * @param location
	 *           of type URL
	 * @param resources
	 *           of type ResourceBundle
	 */
	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		LOG.debug("init");
	}

	/**
	 * Method onAfterEnter.
	 * 
	 * @param params
	 *           of type Map<String,Object>
	 */
	@Override
	public void onAfterEnter(final Map<String, Object> params) {
		// Focus goes to the grid when the screen is entered.
		this.mainPane.requestFocus();
	}

	/**
	 * Initialize view components.
	 * 
	 * @param params
	 *           of type Map<String,Object>
	 */
	@Override
	public void onBeforeEnter(final Map<String, Object> params) {
		final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
		// Registered on each entry and removed in onLeave, so tour events refresh the dashboard
		// only while this screen is shown.
		tourService.addTourDataModificationListener(HomeController.this);

		// Clearing first keeps a widget from receiving onEnter twice after an earlier rebuild.
		dashboardWidgets.clear();
		try {
			this.parentNotification.getChildren().clear();
			addDashboardWidgetFromParams();
		} catch (IOException exc) {
			LOG.error("Could not load param file to refresh/add dashboard widgets.", exc);
		}

		for (final IDashboardWidget widget : dashboardWidgets) {
			widget.onEnter();
		}

		// Loading tours queries the tour service, so it runs off the JavaFX thread; refresh posts
		// the grid update back with Platform.runLater.
		final Thread thread = new Thread() {
			/**
			 * Method run.
			 */
			@Override
			public void run() {
				// Load dashboard components dynamically
				refresh(true);
			}
		};
		thread.start();

		// The menu is cleared and refilled on every entry, so the buttons follow the current
		// license state.
		CrumbsBar.INSTANCE.setLocation(null, "/images/menu/home/home");
		NavigationBar.INSTANCE.clearMenu();

		if (ServicesImpl.INSTANCE.getLicenseHelperService().isFeatureEnabled(Feature.MOBILE_READING)) {
			NavigationBar.INSTANCE
				.addToMenu(EnumScreenUID.HOME.name(), EnumI18nHome.TOUR_TITLE, "/images/menu/home/tour", (event) -> {
					ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.TOUR);
					event.consume();
				}).setId("buttonTours");

			final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangMainGui.HEADER_READOUT);
			// Keeps the first character and lowercases the rest in the current locale, so READOUT
			// becomes Readout.
			final String newHeader = new StringBuilder().append(message.charAt(0))
				.append(message.substring(1).toLowerCase(I18nManager.INSTANCE.getLocale())).toString();

			NavigationBar.INSTANCE.addToMenu(EnumScreenUID.HOME.name(), newHeader, "/images/menu/home/readout",
				EnumNavigationButtonClass.DEFAULT, (event) -> {
					ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.READOUT);
					event.consume();
				}).setId("buttonReadout");
		}

		final ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
		// The configuration button needs both a valid library license and the CONFIG_ADVANCED
		// feature.
		if (licenseHelperService.hasValidLibraryLicense()
			&& licenseHelperService.isFeatureEnabled(Feature.CONFIG_ADVANCED)) {
			NavigationBar.INSTANCE
				.addToMenu(EnumScreenUID.HOME.name(), EnumI18nHome.CONFIG_TITLE, "/images/menu/home/config",
					(event) -> {
						ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.CONFIGURATION);
						event.consume();
					})
				.setId("topButtonConfig");
		}
		
		// The settings button is added whatever the license.
		NavigationBar.INSTANCE.addToMenu(EnumScreenUID.HOME.name(), EnumI18nHome.SETTINGS_TITLE,
			"/images/menu/home/settings", (event) -> {
				ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.SETTINGS);
				event.consume();
			}).setId("buttonSettings");

		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
	}

	/**
	 * Method onLeave.
	 * 
	 * @param screenUID
	 *           of type EnumScreenUID
	 * @param params
	 *           of type Map<String,Object>
	 * @return boolean
	 */
	@Override
	public boolean onLeave(final EnumScreenUID screenUID, final Map<String, Object> params) {
		// Widgets are told the screen is hidden, and the tour listener is removed so no refresh
		// runs while another screen is open.
		for (final IDashboardWidget widget : dashboardWidgets) {
			widget.onLeave();
		}
		final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
		if (tourService != null) {
			tourService.removeTourDataModificationListener(this);
		}
		return false;
	}

	/**
	 * Method onNewTourData.
	 * 
	 * @param tour
	 *           of type Tour
	 */
	@Override
	public void onNewTourData(final Tour tour) {
		// Tours not marked favorite are ignored. The created bean is not kept here; the soft
		// refresh below reads the favorite beans back from BeanFactory.
		if (tour.isFavorite()) {
			try {
				BeanFactory.INSTANCE.createTourBean(tour);
			} catch (BeanFactoryCachingException e) {
				LOG.error("Cannot load bean for tour {}..", tour.getTourName(), e);
			}
			refresh(false);
		}
	}

	/**
	 * Method onTourCleared.
	 * 
	 * @param tourId
	 *           of type long
	 */
	@Override
	public void onTourCleared(final long tourId) {
		// A soft refresh rebuilds the tour set from BeanFactory's favorite beans without querying
		// the tour service.
		refresh(false);
	}

	/**
	 * Method onTourDeleted.
	 * 
	 * @param tourId
	 *           of type long
	 */
	@Override
	public void onTourDeleted(final long tourId) {
		refresh(false);
	}

	/**
	 * Method refresh.
	 */
	protected void refresh(final boolean hard) {
		// A hard refresh queries getAllToursWithStats(true) and builds new beans; a soft refresh
		// takes BeanFactory.getAllFavoriteTours. The set is cleared first, so on a
		// PersistencyException it stays empty and no grid rebuild is posted.
		try {
			this.tours.clear();
			if (hard) {
				List<Tour> allFavTours = new ArrayList<>();
				allFavTours.addAll(ServicesImpl.INSTANCE.getTourService().getAllToursWithStats(true));

				try {
					// If bean creation fails, the set stays empty but the grid is still rebuilt,
					// showing config tiles only.
					tours.addAll(BeanFactory.INSTANCE.createTourBeans(allFavTours));
				} catch (BeanFactoryCachingException ex) {
					LOG.error("Cannot generate tour beans.", ex);
				}
			} else {
				this.tours.addAll(BeanFactory.INSTANCE.getAllFavoriteTours());
			}

			Platform.runLater(() -> doRefresh());
		} catch (PersistencyException e) {
			// A partial-select database error is shown to the user as a dialog on the UI thread;
			// any other persistence error is only logged.
			if (e.getErrorCode() == EnumPersistencyErr.SQL_ERR_PARTLY_SELECT) {
				UiThreadUtil.INSTANCE.runInUi(() -> {
					ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DB_PARTLY_ERROR_TILE),
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DB_PARTLY_ERROR_DESC),
						null);
				});
			} else {
				LOG.error("Cannot load tours from db.", e);
			}
		}
	}

	/**
	 * Method refresh.
	 * 
	 * @param locale
	 *           of type Locale
	 */
	@Override
	public void refresh(final Locale locale) {
		// Nothing to do.
	}

	/**
	 * Force a complete rebuild of the view.
	 */
	@Deprecated
	public void reloadComponents() {
		// Clears both panes and the widget list, then rebuilds the layout and status row through
		// initComponents.
		dashboardWidgets.clear();
		this.parentNotification.getChildren().clear();
		this.mainPane.getChildren().clear();
		initComponents();
	}

	/**
	 * Open the config screen on selected config item with default operation.
	 * 
	 * @param shortcut
	 * @param selectedAction
	 */
	@Override
	public void setSelectedConfigListId(final DeviceConfigShortcutBean shortcut, final EnumShortcutAction selectedAction) {
		final Map<String, Object> params = new HashMap<String, Object>();
		// A shortcut without the highresolutionTestmode property is treated as false.
		final boolean testmodeEnabled = Boolean.parseBoolean(
			shortcut.getParameters().get().getProperty("highresolutionTestmode", "false"));
		
		params.put("shortcutID", shortcut.getIndex().get());

		// EXPORT_ALL_LOGS opens the log export on the configuration screen; every other action
		// opens the configuration itself and passes on the test mode flag.
		switch (selectedAction) {
			case EXPORT_ALL_LOGS:
				params.put("OpenExportAllLogs", Boolean.TRUE);
				break;
			default:
				params.put("OpenConfig", Boolean.TRUE);
				params.put("OpenHighresolutionTestmode", testmodeEnabled);
				break;
		}

		LOG.debug("Go to Config {}.", shortcut.getIndex().intValue());
		ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.CONFIGURATION, params, false);
	}

	/**
	 * Open the tour screen on selected tour item.
	 * 
	 * @param tourId
	 */
	@Override
	public void setSelectedTourListId(final Long tourId) {
		final Map<String, Object> params = new HashMap<String, Object>();
		// The configuration screen is told which shortcut to open through shortcutID, the tour
		// screen which tour through tourID.
		params.put("tourID", tourId);

		ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.TOUR, params, false);
	}

	/**
	 * Escape handling for this screen.
	 */
	@Override
	public void handleEscape() {
		// Nothing to do.
	}

	/**
	 * Return navigation header.
	 */
	@Override
	public Node getNavigationHeader() {
		// The home screen supplies no navigation header node.
		return null;
	}
}
