/*
 * Drives the tour screen as a singleton: init builds a TourListController and takes its widget as
 * the screen content, and every entry rebuilds the right-hand menu, whose handlers forward to
 * TourControllerNavRight. adaptNavBar enables or disables the menu buttons from the current
 * selection, the startAllowed flag, the IzarNet and communication settings, and the ADHOC tours
 * known to BeanFactory. Start/stop notifications and refresh requests both end in adaptNavBar, so
 * button states follow changes to tours. init must run before any method that reads tourListCtrl,
 * since that field is assigned only there.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ITourController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewType;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreenFull;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AsynWaitPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourImportFromControlDirectory;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

/**
 * <code>Controller</code> class of screen <code>EnumScreenUID.TOUR</code>.
 *
 */
public final class TourController extends AbstractScreenFull implements ITourController {
	/** parameter key for preselecting an entity like worker or tour, not mandatory.*/
	public static final String PARAM_PRESELECTION = "tourID";

	/** parameter key to suppress refreshing the list of data.*/
	public static final String PARAM_DO_NOT_REFRESH_TABLE = "doNotRefreshTable";

	/**
	 * Used for the settings-load failure in adaptNavBar, tour-bean creation failures and view-type
	 * changes.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(TourController.class);

	/** Singleton instance of the TourController. */
	public static final TourController INSTANCE = new TourController();

     /** AdHoc Reading will be started with this button*/
    private NavigationButton startAdhocTourButton;

    /** GuidedReading Reading will be started with this button*/
    private NavigationButton startTourButton;
   
    /** You can export only a Tour*/
    private NavigationButton exportTourButton;
   
    /** You can delete a Tour*/
    private NavigationButton deleteTourButton;
   
    /** clear the selected Tour*/
    private NavigationButton clearTourButton;

    /** show tour details*/
    private NavigationButton detailTourButton;
    /**
     * Created once in init and used by almost every method here for data, selection, tabs and
     * listeners.
     */
    private TourListController tourListCtrl;

    /**
     * Whether starting guideReading and AdHoc is allowed.
     */
	private boolean startAllowed = true;

	/**
	 * Singleton constructor.
	 */
	private TourController() {
		// do nothing
	}

	public void setStartAllowed(boolean startAllowed)
	{
		// Only stores the flag; the button states change on the next adaptNavBar call, not here.
		this.startAllowed = startAllowed;
	}

	private BorderPane rootNode;

	/**
	 * Never reassigned, so getViewType always returns LIST even after setViewType switches
	 * screens.
	 */
	private static final EnumTourViewType tourViewType = EnumTourViewType.LIST;

	@Override
	public void adaptNavBar() {
		
        // The buttons are null until the first onBeforeEnter; all four selection-dependent buttons
        // are assigned together there, so checking two of them covers the others.
        if (startTourButton != null && exportTourButton != null) {
            // when no tour is selected -> disable the menu entries
            List<TourBean> selectedTours = tourListCtrl.getSelectedTours();

        	if (selectedTours.isEmpty()) {
                startTourButton.setDisable(true);
                exportTourButton.setDisable(true);
                deleteTourButton.setDisable(true);
                clearTourButton.setDisable(true);
            } else {
                // Start stays enabled for at most one ADHOC and at most three non-ADHOC tours. For
                // example, ADHOC plus two GUIDED gives counts 1 and 2, so it is enabled; two
                // ADHOC, or four GUIDED, disables it.
                startTourButton.setDisable(!startAllowed || adhocTourCounter(selectedTours) > 1 || guidedSelectedCounter(selectedTours) > 3);
                exportTourButton.setDisable(false);
                deleteTourButton.setDisable(false);
                // Clear depends on GUIDED tours only: a selection holding just ADHOC tours enables
                // export and delete but keeps clear disabled.
                clearTourButton.setDisable(guidedReadingSelectedCounter(selectedTours) <= 0);
            }
        }

		try {
			if (startAdhocTourButton != null) {
				IzarNetParameter params = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
	            // With an IzarNet connection only startAllowed gates ad hoc starts; without one,
	            // the ADHOC tours already present also count.
	            if (params.hasIzarNetConnection()) {
	                startAdhocTourButton.setDisable(!startAllowed);
	            } else {  
	                // All tours are scanned here, not just the selected ones.
	                List<TourBean> allTour = BeanFactory.INSTANCE.getAllTours();
	                //Only one ADHOC Tour is allowed
	                int adhocCount = 0;
	                for (TourBean bean : allTour) {
	                	if (bean.getTourType().get() == EnumTourType.ADHOC) {
	                		adhocCount++;
	                	}
	            	}
            		// For example, one existing ADHOC tour gives adhocCount 1, so a new ad hoc
            		// tour cannot be started until it is gone.
            		startAdhocTourButton.setDisable(!startAllowed || adhocCount >= 1);
	            }
				CommunicationParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new CommunicationParameter());
				// Checked after the branches above, so this setting disables ad hoc start whatever
				// they decided.
				if (config.isMdcTW()) {
					startAdhocTourButton.setDisable(true);
				}
			}

		} catch (IOException e) {
			// If either settings load fails, the ad hoc button keeps its previous disabled state;
			// the selection-based buttons were already set before the try.
			LOG.error("Cannot load izarnet parameters.", e);
		}
		
		
	}

	/**
	 * Notify the view that tour has been started in the workflow.
	 */
	protected void changeStartedTourList(List<Tour> list) {
		List<Tour> tours = list;
		List<TourBean> started = new ArrayList<>();
		// A null or empty list leaves started empty, which counts as nothing running.
		if (tours != null && !tours.isEmpty()) {
			for (Tour tour : tours) {
				if (tour.isStarted()) {
					// An existing bean is reused and flagged STARTED; otherwise one is created
					// from the tour, and a creation failure just skips that tour.
					TourBean tourBean = BeanFactory.INSTANCE.getTourBean(tour.getId());
					if (tourBean != null) {
						// tour bean already exists
						tourBean.getStarted().set(EnumTourStatus.STARTED);
						started.add(tourBean);
					} else {
						// create a new one
						try {
							tourBean = BeanFactory.INSTANCE.createTourBean(tour);
							tourBean.getStarted().set(EnumTourStatus.STARTED);
							started.add(tourBean);
						} catch (BeanFactoryCachingException e) {
							LOG.error("Cannot create tour bean for tour id ({}).", Long.valueOf(tour.getId()), e);
						}
					}
				}
			}
		}
		// started collects beans but is only checked for emptiness.
		boolean isRunning = !started.isEmpty();
		EnumScreenUID currentScreen = (ControllerHelper.INSTANCE.getMainController().getCurrentScreen());
		// When nothing runs and the navigation screen is showing, the user is sent back to the
		// tour list via setViewType(LIST).
		if (!isRunning  && currentScreen == EnumScreenUID.NAVIGATION) {
			setViewType(EnumTourViewType.LIST);
		}
		adaptNavBar();
	}

	@Override
	public void changeViewParams(Map<String, Object> params) {
		// nothing to do
		// used for reset or change of ViewParams
	}

	@Override
	public void destroy() {
		tourListCtrl.getTourMapTab().destroy();
	}

	@Override
	public void disableDetailButton(boolean disable) {
		// Called with false in onBeforeEnter only when the list already has a selected item.
		detailTourButton.setDisable(disable);
	}

	/**
	 * Initialize the models and datamanagers data with selected language.
	 *
	 * @param locale
	 *            {@link Locale}.
	 * @param list
	 *            the tours to show.
	 */
	protected void doRefresh(Locale locale, List<TourBean> list) {
		Locale currentLocale = locale;
		List<TourBean> allTour = list;

		// The list widget gets the data before the buttons are recomputed, so adaptNavBar reads
		// the new selection.
		tourListCtrl.setData(allTour);

		adaptNavBar();

		// super.refresh runs last, after data and button states are updated.
		super.refresh(currentLocale);
	}

	@Override
	public String getHelpSection() {
		ITabElement selectedTab = tourListCtrl.getNavTabs().getActiveTabElement();
		
		String currentContext;
		// Without an active tab the help falls back to the no-selection section of the tour view.
		if (selectedTab == null) {
			currentContext = EnumTourViewStatus.TOUR_NO_SELECTION.getHelpSection();
		} else {
			currentContext = selectedTab.getHelpSection();
		}
		
		return currentContext;
	}

	@Override
	public BorderPane getNavigationMain() {
		return rootNode;
	}

	@Override
	public Node getNavigationHeader() {
		// This screen has no navigation header.
		return null;
	}

	@Override
	public EnumScreenUID getScreenUID() {
		return EnumScreenUID.TOUR;
	}

	@Override
	public TourListController getTourListController() {
		return this.tourListCtrl;
	}

    /** return the current view type.*/
    @Override
    public EnumTourViewType getViewType() {
        return tourViewType;
    }

    @Override
    public void init() {
		// A fresh list controller is loaded with every tour from BeanFactory, and its widget
		// becomes the root node that getNavigationMain returns.
		tourListCtrl =  new TourListController();
		tourListCtrl.setData(BeanFactory.INSTANCE.getAllTours());
		rootNode = tourListCtrl.getWidget();

		// Registers this instance with ControllerHelper under the ITourController key.
		ControllerHelper.INSTANCE.register(ITourController.class, this);
	}

	/**
	 * Called when a tour is started or stopped; updates the list of started
	 * tours unless a tour is already running.
	 */
	@Override
	public void notifyTourStartStop() {
		List<Tour> runningToursLst = new ArrayList<>();
		// only one tour can run
		for (TourBean tour : BeanFactory.INSTANCE.getAllTours()) {
			// One STARTED tour ends the method at once, with no view change and no button update.
			// Otherwise every STARTING tour is collected and then flagged STARTED by
			// changeStartedTourList.
			EnumTourStatus status = tour.getStarted().get();
			if (status == EnumTourStatus.STARTED) {
				// if one tour is running stop the method
				return;
			} else if (status == EnumTourStatus.STARTING) {
				runningToursLst.add(tour.getTour());
			}
		}
		// Runs even when no tour is STARTING, which may switch the view to the list and always
		// recomputes the buttons.
		changeStartedTourList(runningToursLst);
	}

	@Override
	public void onAfterEnter(Map<String, Object> params) {
		// nothing to do
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void onBeforeEnter(Map<String, Object> map) {
        Map<String, Object> params = map;
		boolean doRefreshTable = true; // refresh, unless suppressed by
		// parameter

		TourImportFromControlDirectory.INSTANCE.checkIzarControlFolderForNewTours(tourListCtrl,
				AsynWaitPluginWidget.INSTANCE.getRootNode().visibleProperty());
		// Paired with unRegisterListener in onLeave.
		tourListCtrl.registerListener();
		Long preselection = null;

		// A null map, or a missing or null do-not-refresh value, leaves doRefreshTable true, since
		// BooleanUtils.toBoolean treats null as false.
		if (params != null) {
			if (params.get(PARAM_PRESELECTION) != null) {
				// The preselection value must be a Long; any other type fails at this cast.
				preselection = (Long) params.get(PARAM_PRESELECTION);
			}

			{
				// refresh, unless suppressed
				doRefreshTable = !BooleanUtils.toBoolean((Boolean) params.get(TourController.PARAM_DO_NOT_REFRESH_TABLE));
			}
		}

		CrumbsBar.INSTANCE.setLocation(EnumI18nHome.TOUR_TITLE, "/images/menu/home/tour");


		// The menu is rebuilt on every entry, so the button fields are reassigned to new instances
		// each time and adaptNavBar acts on the latest ones.
		clearMenu();

        {
            // Items in first block
            addToMenu(EnumScreenUID.TOUR.name(), EnumI18nHome.BACK, "/images/menu/back", event -> {
                ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.HOME);
                event.consume();
            }).setId("backButton");

            addSeparatorToMenu();

            // Ad hoc and guided start both use the SUCCESS button class; their handlers live in
            // TourControllerNavRight.
            startAdhocTourButton = addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_START_NEW_ADHOC, "/images/menu/tour/start-ad-hoc", EnumNavigationButtonClass.SUCCESS, event -> {
                TourControllerNavRight.INSTANCE.handleStartNewAdHocButtonAction();
                event.consume();
            });
            startAdhocTourButton.setId("navRightButtonStartNewAdHoc");

            startTourButton = addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_START, "/images/menu/tour/start-tour", EnumNavigationButtonClass.SUCCESS, event -> {
                TourControllerNavRight.INSTANCE.handleStartButtonAction();
                event.consume();
            });
            startTourButton.setId("navRightButtonStart");

            addSeparatorToMenu();

            addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_IMPORT, "/images/menu/tour/import", event -> {
                TourControllerNavRight.INSTANCE.handleImportButtonAction();
                event.consume();
            }).setId("navRightButtonImport");

            exportTourButton = addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_EXPORT, "/images/menu/tour/export", event -> {
                TourControllerNavRight.INSTANCE.handleExportButtonAction();
                event.consume();
            });
            exportTourButton.setId("navRightButtonExport");

            addSeparatorToMenu();

            clearTourButton = addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_CLEAR, "/images/menu/tour/clear-tour", event -> {
                TourControllerNavRight.INSTANCE.handleTourClear();
                event.consume();
            });
            clearTourButton.setId("navRightButtonClear");

            deleteTourButton = addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_DELETE, "/images/menu/tour/delete-tour", event -> {
                TourControllerNavRight.INSTANCE.handleTourDelete();
                event.consume();
            });
            deleteTourButton.setId("navRightButtonDelete");

            addSeparatorToMenu();

            // Detail goes through showDetailWidget, which also delegates to
            // TourControllerNavRight.
            detailTourButton = addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.ACTION_DETAIL, "/images/menu/tour/details", event -> {
                showDetailWidget();
                event.consume();
            });
            detailTourButton.setId("navRightButtonDetail");

            // if no data selected, disable toolbar button
            if (getTourListController().getSelectedItem() != null) {
                // The detail button reflects only whether the list already holds a selected item
                // at entry time.
                disableDetailButton(false);
            } else {
                disableDetailButton(true);
            }
        }

		// When refresh is suppressed, this method neither reloads the table nor calls adaptNavBar,
		// so the new buttons are not set from the selection here.
		if (doRefreshTable) {
			// Retrieve all Tours
			List<TourBean> allTour = BeanFactory.INSTANCE.getAllTours();
			doRefresh(I18nManager.INSTANCE.getLocale(), allTour);
			// The preselected tour ID, or null when none was passed, is applied after the data
			// reload so it can match a loaded tour.
			tourListCtrl.setPreselection(preselection);
			tourListCtrl.applyPreselection();
		}
	}

	@Override
	public boolean onLeave(EnumScreenUID uid, Map<String, Object> map) {
		// Guards against leaving before init has created the list controller.
		if (tourListCtrl != null) {
			tourListCtrl.unRegisterListener();
			MultiTabWidget navTabs = tourListCtrl.getNavTabs();
			if (navTabs != null) {
				// Passes the leave event on to the tab widget so the tabs can react to the screen
				// change.
				navTabs.onLeave();
			}
		}
		return false;
	}

	@Override
	public void refresh(final Locale locale) {
		final Locale currentLocale = locale;

		// The tour list is read inside the posted task, so it reflects the tours at the time the
		// JavaFX thread runs it, and refresh can be called from any thread.
		Platform.runLater(() -> {
		    doRefresh(currentLocale, BeanFactory.INSTANCE.getAllTours());
		});
	}

	@Override
	public void setTourList(TourBean bean) {
		TourBean selected = bean;
		// A null bean is ignored; otherwise it is added, selected, and the help section and
		// buttons are refreshed so they match the new selection.
		if (selected != null) {
			tourListCtrl.addTourBean(selected);
			tourListCtrl.setSelection(selected);
			ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
			adaptNavBar();
		}

	}

	@Override
	public void setViewType(EnumTourViewType type) {
		EnumTourViewType viewType = type;
		LOG.info("Change mode to :{}." , viewType);

		if (viewType != null) {
			switch (viewType) {
			case WALK_BY_DRIVE_BY:
				// Walk-by/drive-by mode opens the navigation screen unless the workflow screen is
				// current, where it stays.
				if (EnumScreenUID.WORKFLOW != ControllerHelper.INSTANCE.getMainController().getCurrentScreen()) {
					ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.NAVIGATION);
				}
				break;
			// LIST goes to this tour screen, which triggers onBeforeEnter and its menu rebuild.
			case LIST:
				ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.TOUR);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void showDetailWidget() {
		TourControllerNavRight.INSTANCE.handleDetailButtonAction();
	}


	@Override
	public boolean toggleFullscreenVisible() {
    	// Flips the list's visibility: when it is visible, the tab header is hidden and unmanaged,
    	// so it also frees its layout space, and false is returned.
    	boolean visible = !tourListCtrl.isTourListVisible();
    	tourListCtrl.getNavTabs().getTop().setVisible(visible);
    	tourListCtrl.getNavTabs().getTop().setManaged(visible);
    	tourListCtrl.setTourListVisible(visible);
		return visible;
	}

	@Override
	public void handleEscape() {
		ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.HOME);
	}

	@Override
	public List<TourBean> getSelectedTours() {
		return tourListCtrl.getSelectedTours();
	}

	/**
	 * Counts the given tours of type {@link EnumTourType#ADHOC}.
	 *
	 * @return number of adhoc tours
	 */
	private int adhocTourCounter(List<TourBean> list) {
		// Used with the selected tours only, to limit starts to one ADHOC tour.
		List<TourBean> tourList = list;
		int adhocSelectedCounter = 0;
		// check if selected tour is Adhoc
		for (TourBean tourBean : tourList) {
			EnumTourType tourType = tourBean.getTourType().get();
			if (EnumTourType.ADHOC == tourType) {
				adhocSelectedCounter++;
			}
		}
		return adhocSelectedCounter;
	}

	/**
	 * Counts the given tours that are not of type {@link EnumTourType#ADHOC}.
	 *
	 * @return number of non-adhoc tours
	 */
	private int guidedSelectedCounter(List<TourBean> list) {
		List<TourBean> tourList = list;
		int guidedSelectedCounter = 0;
		// check if selected tour is guide
		for (TourBean tourBean : tourList) {
			EnumTourType tourType = tourBean.getTourType().get();
			// Every type other than ADHOC is counted, including GUIDED, any other type and a null
			// type.
			if (EnumTourType.ADHOC != tourType) {
				guidedSelectedCounter++;
			}
		}

		return guidedSelectedCounter;
	}

    /** Counts the given tours of type {@link EnumTourType#GUIDED}. */
    private int guidedReadingSelectedCounter(List<TourBean> list) {
        List<TourBean> tourList = list;
        int guidedReadingSelectedCounter = 0;
        // check if selected tour is guide
        for (TourBean tourBean : tourList) {
            EnumTourType tourType = tourBean.getTourType().get();
            // Unlike guidedSelectedCounter, only GUIDED tours count, so other non-ADHOC types do
            // not enable the clear button.
            if (EnumTourType.GUIDED == tourType) {
                guidedReadingSelectedCounter++;
            }
        }

        return guidedReadingSelectedCounter;
    }

}
