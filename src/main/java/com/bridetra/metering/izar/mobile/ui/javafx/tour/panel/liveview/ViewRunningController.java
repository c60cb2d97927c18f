/*
 * Runs the live view shown while tours are running. It owns a map tab and a table tab, with MAP
 * and MIX both mapped to the same map tab, plus a header holding the view toggles, a tour-name
 * combo box, a progress widget and a status label, and a right-hand menu of action buttons.
 * onBeforeEnter gathers the started tours, registers this object with TourBeanUpdater and the tour
 * service, refreshes the combo box and rebuilds the menu. Selection changes from either tab come
 * back through meteringPointSelectionHasChanged, which records the bean and recomputes which
 * buttons are enabled. Action buttons fill the workflow session and switch to the workflow screen,
 * while destroy stops every tour, clears the shared state and returns to the tour screen.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IOpticalReadoutNotifier;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ReplacementParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.MobileReceiverUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ChangeTourDataEvent;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ITourEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.AppUiManager;
import com.bridetra.metering.izar.mobile.ui.javafx.common.BtrExtendedHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumLiveViewType;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.InactivityWatchDog;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.TwoWayNotifcationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreenFull;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.PlannedDatePopup;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.notification.NotificationPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview.TourController;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.Session;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.CancelWorkflowMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.alarm.NotificationWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultListBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultSingleBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TourProgessBarWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.schemas.services.workflow.v1r0.Step;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.binding.NumberBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableSet;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TreeItem;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton created in the static block below. The private constructor registers the instance with
 * ThemeManager and as the tour service's optical-readout service, so it receives those callbacks
 * from class load onward, before init has built any UI.
 */
public final class ViewRunningController extends AbstractScreenFull implements IScreenController,
        ITourService.ITourExceptionListener, IViewRunningController, ITourEventListener, IThemeChangeListener,
        IOpticalReadoutNotifier, ITourService.IBidiNotificationListener {
    /**
     * Suffix appended to a toggle icon path by refreshViewToggle for the active view type. It
     * takes the place of the night-mode suffix, so the active icon looks the same in both themes.
     */
    private static final String SELECTED = "-selected";
    private static final Logger LOG = LoggerFactory.getLogger(ViewRunningController.class);
    /**
     * Size box passed to ImageLoader.getSvgImage for all three view-toggle icons, both when they
     * are first created and when refreshViewToggle redraws them.
     */
    private static final BoundingBox TOGGLE_ICON_BOX = new BoundingBox(0, 0, 32, 32);

    /**
     * Localized text of the combo-box entry that stands for all started tours. It is resolved
     * once, when the class loads. tourSelectionHasChanged recognises the entry by comparing the
     * selection with this string using equals.
     */
    private static final String COMBOBOX_ALL = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumTourLangData.ALL_TOURS);

    public static final ViewRunningController INSTANCE;

    static {
        INSTANCE = new ViewRunningController();
    }

    /**
     * Held in a field so that destroy can remove exactly the instance that init or onBeforeEnter
     * added to the combo box's selected-item property.
     */
    private ChangeListener<String> comboBoxListener;
    /**
     * Last theme state seen, reused by showType so that redrawn toggle icons match the current
     * theme without asking ThemeManager again.
     */
    private boolean currentNightModeOn;
    /**
     * Null until the first showType call. It is the key into typesMap for the visible tab and
     * decides the table-only behaviour in several methods.
     */
    private EnumLiveViewType currentType;
    /**
     * Package-private flag. Once true, onNewException hands non-login errors straight to the error
     * handler without a message box. onBeforeEnter only recomputes it while it is false, and
     * stopToursAndChangeScreen resets it.
     */
    boolean hideBtrConnectionError;
    /**
     * Set at the end of onAfterEnter and cleared by destroy. While it is false, the next
     * onBeforeEnter rebuilds listeners, typesMap and the tour data, and onAfterEnter checks for a
     * dangling workflow.
     */
    private boolean initialized;
    /**
     * Selection most recently reported by either tab. Null means nothing is selected, which
     * disables most action buttons in disableButtonsOnSelection.
     */
    private MeteringPointBean lastKnownSelectedBean;
    /**
     * Root node handed out by getNavigationMain. It is built once in init and holds the stack pane
     * with the tab content and the notification widget.
     */
    private BorderPane mapMain;
    /**
     * Menu buttons are recreated each time onBeforeEnter rebuilds the navigation menu. This one is
     * assigned only when the communication settings allow two-way use, which is why every use is
     * guarded by a null check.
     */
    private NavigationButton navRightButton2Way;
    private NavigationButton navRightButtonChangePassw;
    private NavigationButton navRightButtonConfiguration;
    private NavigationButton navRightButtonDetail;
    private NavigationButton navRightButtonExportAllLogs;
    private NavigationButton navRightButtonInstallation;
    private NavigationButton navRightButtonManualReadout;
    private NavigationButton navRightButtonOpticalReadout;
    private NavigationButton navRightButtonReplacement;
    private NavigationButton navRightPlannedDate;
    private NavigationButton navRightSkipAction;
    private Label statusLabel;
    /**
     * Listener set through registerListener and passed to each workflow session under
     * "readDataServiceListener" by handleRunningAction.
     */
    private ITelegramValueListener valueListener;
    private ViewRunningMapTab viewRunningMapTab;
    private ViewRunningTableTab viewRunningTableTab;
    private final IzarComboBox<String> comboBoxTourNames = new IzarComboBox<>();
    private final StackPane stackPane = new StackPane();
    private final BorderPane mainContainer = new BorderPane();
    /**
     * Maps each view type to the tab that renders it. MAP and MIX share viewRunningMapTab, so
     * switching between those two does not fire onLeave or onDisplay. destroy clears the map and
     * onBeforeEnter fills it again.
     */
    private final Map<EnumLiveViewType, ILiveViewType> typesMap = new EnumMap<>(EnumLiveViewType.class);
    /**
     * Started tours keyed by tour name, so two tours with the same name keep only the later one.
     * stopTour also removes entries and pushes its UI update through runInUi.
     */
    private final Map<String, TourBean> startedTours = new ConcurrentHashMap<>();
    /**
     * Tours currently shown, chosen through the combo box. getToursToDisplay returns this same
     * list, and tourSelectionHasChanged clears and refills it in place.
     */
    private final List<TourBean> toursToDisplay = new ArrayList<>();
    /**
     * True while an ad hoc tour is running or a metering point is selected. The optical-readout
     * button's disable property is bound to its negation.
     */
    private final BooleanProperty showActionButtons = new SimpleBooleanProperty();
    /**
     * Devices that can be configured for the current selection: the selected point and, outside
     * table view, its descendants. checkConfigurationPossible rebuilds it, and handleRunningAction
     * and the read-log handler pass it to workflow sessions as "configDeviceList".
     */
    private final Map<MeteringPointBean, IDeviceStaticData> configAllowedPoints = new HashMap<>();
    private final ImageView toggleMap = new ImageView();
    private final ImageView toggleMix = new ImageView();
    private final ImageView toggleTable = new ImageView();
    private final BorderPane header = new BorderPane();
    private final TourProgessBarWidget tourProgress = new TourProgessBarWidget();
    /**
     * While true, stopTour waits in 500 ms steps before it stops a tour, so that no stop happens
     * while the flagged dialog is open.
     */
    final AtomicBoolean dialogOpen = new AtomicBoolean(false);

    /**
     * Runs once, from the static initializer, before init. Only listener registration happens
     * here; all UI building is left to init.
     */
    private ViewRunningController() {
        ThemeManager.INSTANCE.addListener(this);
        ServicesImpl.INSTANCE.getTourService().setOpticalReaoutService(this);
    }

    public ViewRunningTableTab getViewRunningTableTab() {
        return viewRunningTableTab;
    }

    @Override
    public List<TourBean> getToursToDisplay() {
        return toursToDisplay;
    }

    /**
     * This method changes the progressbar of run this tours. Shows a progress bar in combination with a 5 colored numbers or only a
     * number as text.
     *
     * @param tours All tours to be started
     */
    private void changeTourProgressStatus(final List<TourBean> tours) {
        // Old bindings are released first so the label and the progress widget no longer follow
        // tours that have left the displayed list.
        tourProgress.unbind();
        statusLabel.textProperty().unbind();

        int guidedCount = 0;
        // Constant zero used as the starting value for every sum. Each add returns a new live
        // binding, so the totals follow the tour counters. For example, two guided tours with 3 of
        // 10 and 5 of 8 points done show "8 / 18".
        final NumberBinding zeroBinding = new IntegerBinding() {
            @Override
            protected int computeValue() {
                return 0;
            }
        };
        NumberBinding bindingSeverityHigh = zeroBinding;
        NumberBinding bindingSeverityMedium = zeroBinding;
        NumberBinding bindingSeverityLow = zeroBinding;
        NumberBinding bindingDones = zeroBinding;
        NumberBinding bindingTotal = zeroBinding;
        boolean isAdhocDisplayed = false;

        // A single ad hoc tour in the list switches the whole header into count-only mode,
        // whatever the other tours are.
        for (final TourBean tourBean : tours) {
            if (tourBean.getTourType().get() == EnumTourType.ADHOC) {
                isAdhocDisplayed = true;
                break;
            }
        }
        // Count-only mode: the progress bar is hidden and the label shows just the total number of
        // points over all listed tours, for example "12" for tours with 7 and 5 points.
        if (isAdhocDisplayed) {
            tourProgress.setVisible(false);

            for (final TourBean tour : tours) {
                bindingTotal = bindingTotal.add(tour.getPointTotalCount());
            }
            statusLabel.textProperty().bind(bindingTotal.asString());
        } else {
            for (final TourBean tour : tours) {
                if (tour.getTourType().get() != EnumTourType.ADHOC) {
                    guidedCount++;
                    bindingSeverityHigh = bindingSeverityHigh.add(tour.getSeverityHighCount());
                    bindingSeverityMedium = bindingSeverityMedium.add(tour.getSeverityMediumCountHighest());
                    bindingSeverityLow = bindingSeverityLow.add(tour.getSeverityLowCountHighest());
                    bindingDones = bindingDones.add(tour.getMeteringPointIsDoneCount());
                    bindingTotal = bindingTotal.add(tour.getPointTotalCount());
                }
            }

            // guidedCount is zero when the list is empty. The bar is then hidden and the label
            // reads "0 / 0", because every sum is still the zero binding.
            if (guidedCount == 0) {
                tourProgress.setVisible(false);
            } else {
                tourProgress.setVisible(true);
                // The five sums are bound together so the bar's colored counters and its
                // done-to-total ratio come from the same set of tours.
                tourProgress.bind(bindingSeverityHigh, bindingSeverityMedium, bindingSeverityLow, bindingDones, bindingTotal);
            }
            statusLabel.textProperty().bind(bindingDones.asString().concat(" / ").concat(bindingTotal.asString()));
        }
    }

    @Override
    public void changeViewParams(final Map<String, Object> params) {

    }

    /**
     * Rebuilds configAllowedPoints for the given point and returns true when it is not empty. A
     * null point, a SIMPLE_METER or an UNKNOWN device type leaves the map empty. It also enables
     * or disables the configuration and export-logs buttons and gives the configuration button the
     * success style when the point's action is C.
     */
    private boolean checkConfigurationPossible(final MeteringPointBean meteringPointBean) {
        configAllowedPoints.clear();

        // common filtering
        if ((meteringPointBean == null)
                || (meteringPointBean.getDeviceFeatureType().get() == EnumDeviceFeatureType.SIMPLE_METER)
                || (meteringPointBean.getDeviceFeatureType().get() == EnumDeviceFeatureType.UNKNOWN)) {
            // exit if nothing selected or simple meter or unknown device
        } else {
            // When the matcher service is missing, the map stays empty, so both buttons end up
            // disabled and false is returned.
            final IDeviceMatcherService matcherService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDeviceMatcherService();
            if (matcherService != null) {
                final MeteringPoint meteringPoint = meteringPointBean.getMeteringPoint();
                // check parent device:
                final IDeviceStaticData staticData = matcherService.searchDeviceProperties(meteringPoint);
                if (staticData != null) {
                    configAllowedPoints.put(meteringPointBean, staticData);
                }

                // not if Table View! :
                if (EnumLiveViewType.TABLE != currentType) {
                    // check child devices:
                    searchIfChildHasStaticData(matcherService, meteringPointBean.getChildDevices());
                }
            }
        }

        // The result depends only on the map, so a device without static data whose child module
        // has it still counts as configurable, outside table view.
        final boolean hasStaticData = !configAllowedPoints.isEmpty();

        // Both buttons are null until the first onBeforeEnter builds the menu, so early calls only
        // rebuild the map.
        if (navRightButtonConfiguration != null) {
            navRightButtonConfiguration.setDisable(!hasStaticData);
            if ((meteringPointBean != null) && (EnumMeteringPointAction.C == meteringPointBean.getAction().get())) {
                navRightButtonConfiguration.setStyle(EnumNavigationButtonClass.SUCCESS);
            } else {
                navRightButtonConfiguration.setStyle(EnumNavigationButtonClass.DEFAULT);
            }
            // refresh is needed after setStyle so the button is redrawn with the new style for the
            // current navigation and UI mode.
            navRightButtonConfiguration.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
        }
        if (navRightButtonExportAllLogs != null) {
            navRightButtonExportAllLogs.setDisable(!hasStaticData);
            navRightButtonExportAllLogs.setStyle(EnumNavigationButtonClass.DEFAULT);
            navRightButtonExportAllLogs.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
        }
        return hasStaticData;
    }

    /**
     * Depth-first walk over the whole child tree. Every descendant that the matcher service knows
     * is added to configAllowedPoints, keyed by its own bean, and the walk continues below matches
     * as well as below non-matches.
     */
    private void searchIfChildHasStaticData(final IDeviceMatcherService matcherService,
            final List<MeteringPointBean> children) {
        for (final MeteringPointBean pointBean : children) {
            final MeteringPoint point = pointBean.getMeteringPoint();
            // yes search again if an other module is connected:
            final IDeviceStaticData staticData = matcherService.searchDeviceProperties(point);
            if (staticData != null) {
                configAllowedPoints.put(pointBean, staticData);
            }
            searchIfChildHasStaticData(matcherService, pointBean.getChildDevices());
        }
    }

    /**
     * Looks the point's tour up by id in BeanFactory. It returns false for a null bean or an
     * unknown tour id, so those cases are treated as not ad hoc.
     */
    private boolean checkTourToMeteringPointIsAdhoc(final MeteringPointBean meteringPointBean) {
        boolean isAdhoc = false;
        if (meteringPointBean != null) {
            final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get());
            if ((tourBean != null) && (tourBean.getTourType().get() == EnumTourType.ADHOC)) {
                isAdhoc = true;
            }
        }
        return isAdhoc;
    }

    /**
     * The map tab is cleared twice because MAP and MIX both map to it. Clearing it twice has the
     * same result as clearing it once.
     */
    public void clearCurrentSelection() {
        for (final ILiveViewType elt : typesMap.values()) {
            elt.clearSelectedMeteringPointBean();
        }

    }

    /**
     * Tears the live view down. Listeners are detached from the tour service first so no callbacks
     * reach a half-cleared controller. All tours are then stopped, which clears startedTours and
     * queues the switch to the tour screen, the visible tab is left, both tabs are destroyed and
     * the local state is reset so the next onBeforeEnter starts fresh.
     */
    @Override
    public void destroy() {
        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        tourService.setExceptionListener(null);
        tourService.setBidiListener(null);
        stopToursAndChangeScreen();

        final ITabElement current = typesMap.get(currentType);
        if (current != null) {
            current.onLeave();
        }
        // When the table is the current tab, the map tab did not receive onLeave above, so it is
        // destroyed explicitly here. The table tab is destroyed in every case a few lines below.
        if (EnumLiveViewType.TABLE == currentType) {
            viewRunningMapTab.destroy();
        }
        // Notifications belong to the stopped tours, so the shared notification set is emptied as
        // well.
        NotificationUtils.INSTANCE.getNotifications().clear();
        viewRunningTableTab.destroy();
        typesMap.clear();
        toursToDisplay.clear();
        // The listener is removed before the items are cleared, so clearing the items cannot
        // trigger tourSelectionHasChanged through it.
        comboBoxTourNames.selectedItemProperty().removeListener(comboBoxListener);
        comboBoxTourNames.getItems().clear();
        startedTours.clear();
        lastKnownSelectedBean = null;
        // Marks the controller as torn down, so the next onBeforeEnter re-adds the combo listener
        // and refills typesMap and the tour data.
        initialized = false;
        // when there is no tour running, activate inactivity screen on top of Live View Screen
        InactivityWatchDog.INSTANCE.start(AppUiManager.INSTANCE.getPrimaryStage());
    }

    /**
     * Recomputes the enabled state and style of the action buttons from lastKnownSelectedBean. The
     * per-button rules only run once the skip and detail buttons exist, that is after
     * onBeforeEnter has built the menu. checkConfigurationPossible and showActionButtons are
     * updated in every case.
     */
    @Override
    public void disableButtonsOnSelection() {
        final MeteringPointBean selectedMPoint = getSelectedMeteringPointBean();
        final boolean disable = (selectedMPoint == null);

        if ((navRightSkipAction != null) && (navRightButtonDetail != null)) {
            navRightButtonDetail.setDisable(disable);
            // With no selection, every selection-dependent button is disabled and the styled
            // buttons go back to the default style.
            if (selectedMPoint == null) {
                navRightSkipAction.setDisable(true);
                navRightButtonReplacement.setDisable(true);
                if (navRightButton2Way != null) {
                    navRightButton2Way.setDisable(true);
                }
                if (navRightButtonManualReadout != null) {
                    navRightButtonManualReadout.setDisable(true);
                }

                if (navRightButtonOpticalReadout != null) {
                    navRightButtonOpticalReadout.setStyle(EnumNavigationButtonClass.DEFAULT);
                    navRightButtonOpticalReadout.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                }
                if (navRightPlannedDate != null) {
                    navRightPlannedDate.setStyle(EnumNavigationButtonClass.DEFAULT);
                    navRightPlannedDate.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                    navRightPlannedDate.setDisable(true);
                }
            } else {
                // A point that is already done, whichever way it was completed, cannot be skipped
                // again.
                navRightSkipAction.setDisable(selectedMPoint.getDone().get().isDone());
                if (navRightButtonManualReadout != null) {
                    // Manual readout is disabled once a radio reading with measurements exists for
                    // the point. It gets the success style when a simple meter has action R.
                    navRightButtonManualReadout.setDisable(TourUtils.INSTANCE.hasRadioReadingWithMeasurements(selectedMPoint));
                    navRightButtonManualReadout.setStyle(EnumNavigationButtonClass.DEFAULT);
                    if ((EnumDeviceFeatureType.SIMPLE_METER == selectedMPoint.getDeviceFeatureType().get())
                            && (EnumMeteringPointAction.R == selectedMPoint.getAction().get())) {
                        navRightButtonManualReadout.setStyle(EnumNavigationButtonClass.SUCCESS);
                    }
                    navRightButtonManualReadout.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                }
                if (navRightButtonOpticalReadout != null) {
                    navRightButtonOpticalReadout.setStyle(EnumNavigationButtonClass.DEFAULT);
                    if ((EnumDeviceFeatureType.SIMPLE_METER == selectedMPoint.getDeviceFeatureType().get())
                            && (EnumMeteringPointAction.R == selectedMPoint.getAction().get())) {
                        navRightButtonOpticalReadout.setStyle(EnumNavigationButtonClass.SUCCESS);
                    }
                    navRightButtonOpticalReadout.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                }

                if (navRightButtonReplacement != null) {
                    navRightButtonReplacement.setStyle(EnumNavigationButtonClass.DEFAULT);
                    if (EnumMeteringPointAction.X == selectedMPoint.getAction().get()) {
                        navRightButtonReplacement.setStyle(EnumNavigationButtonClass.SUCCESS);
                    }
                    navRightButtonReplacement.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());

                    // if parent has a X-task or one of its children:
                    boolean xChildTask = false;
                    // Only direct children are checked. A child with an X entry in its device
                    // actions makes replacement possible from the parent.
                    for (final MeteringPointBean bean : selectedMPoint.getChildDevices()) {
                        if (bean.getDeviceAction().containsKey(EnumMeteringPointAction.X)) {
                            xChildTask = true;
                        }
                    }

                    // Replacement needs a selection that is not done and not in an ad hoc tour,
                    // with X either in the point's own device actions or in a child's. For
                    // example, an open parent without X whose child has X is enabled, while the
                    // same parent in an ad hoc tour is disabled.
                    navRightButtonReplacement.setDisable((disable) || (selectedMPoint.getDone().get().isDone())
                            || checkTourToMeteringPointIsAdhoc(selectedMPoint) || (!selectedMPoint.getDeviceAction()
                            .containsKey(EnumMeteringPointAction.X) && !xChildTask));
                }
                if (navRightButtonInstallation != null) {
                    if (EnumMeteringPointAction.I == selectedMPoint.getAction().get()) {
                        navRightButtonInstallation.setStyle(EnumNavigationButtonClass.SUCCESS);
                        navRightButtonInstallation.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                    }

                    navRightButtonInstallation.setDisable((disable) || checkTourToMeteringPointIsAdhoc(selectedMPoint)
                            || (selectedMPoint.getAction().get() != EnumMeteringPointAction.I));
                }
                if (navRightPlannedDate != null) {
                    navRightPlannedDate.setStyle(EnumNavigationButtonClass.DEFAULT);
                    navRightPlannedDate.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                    navRightPlannedDate.setDisable(true);
                    // The button starts disabled and is enabled as soon as any device action has a
                    // planned start or a planned end, even when only one of the two is set.
                    final Collection<MeteringPointAction> deviceActions = selectedMPoint.getDeviceAction().values();
                    // enable planned date only if one of the actions has planning dates:
                    for (final MeteringPointAction action : deviceActions) {
                        if ((action.getPlannedTaskFrom() != null) || (action.getPlannedTaskTo() != null)) {
                            navRightPlannedDate.setDisable(false);
                            break;
                        }
                    }
                }

                if (navRightButton2Way != null) {
                    navRightButton2Way.setStyle(EnumNavigationButtonClass.DEFAULT);
                    navRightButton2Way.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                    // The two-way button requires a selected point for which isMiu1Wire holds.
                    navRightButton2Way.setDisable(!isMiu1Wire(selectedMPoint));
                }
            }

            // The change-password button only needs a selection. Its visibility depends on a
            // CONFIG tour running, which onBeforeEnter decides.
            if (navRightButtonChangePassw != null) {
                navRightButtonChangePassw.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                navRightButtonChangePassw.setDisable(disable);
            }
        }

        // Called even when the buttons do not exist yet, because the map it rebuilds is also
        // handed to workflow sessions.
        checkConfigurationPossible(selectedMPoint);

        // An ad hoc tour keeps the optical-readout button enabled even with nothing selected.
        showActionButtons.set(isAdhocTourRunning() || (selectedMPoint != null));
    }

    /**
     * Builds the three view toggles in the header's left box, in the order map, mix, table. The
     * combo box is appended after them by init.
     */
    private void generateControlBar(final HBox controlPane) {
        controlPane.setSpacing(10);
        controlPane.setPadding(new Insets(2));
        controlPane.setAlignment(Pos.CENTER_LEFT);
        final List<Node> children = controlPane.getChildren();

        toggleMap.setImage(ImageLoader.getSvgImage("/images/navigation/live-map", TOGGLE_ICON_BOX));
        // With pick-on-bounds, clicks on transparent areas of the icon still hit the toggle.
        toggleMap.setPickOnBounds(true);
        toggleMap.setId("toggle_MAP");

        toggleMap.setOnMouseClicked(event -> showType(EnumLiveViewType.MAP));
        children.add(toggleMap);
        toggleMix.setImage(ImageLoader.getSvgImage("/images/navigation/live-mix", TOGGLE_ICON_BOX));
        toggleMix.setPickOnBounds(true);
        toggleMix.setId("toggle_MIX");

        toggleMix.setOnMouseClicked(event -> showType(EnumLiveViewType.MIX));
        children.add(toggleMix);
        toggleTable.setImage(ImageLoader.getSvgImage("/images/navigation/live-table", TOGGLE_ICON_BOX));
        toggleTable.setPickOnBounds(true);
        toggleTable.setId("toggle_TABLE");
        // The table toggle also pushes the current display list into the table tab after
        // switching, which the map and mix toggles leave to showType.
        toggleTable.setOnMouseClicked(event -> {
            showType(EnumLiveViewType.TABLE);
            viewRunningTableTab.changeDisplayedTourList(toursToDisplay);
        });
        children.add(toggleTable);
    }

    @Override
    public String getHelpSection() {
        // MAP and MIX share the "liveMap" help section, and only the table view has its own.
        return currentType == EnumLiveViewType.TABLE ? "liveMeterList" : "liveMap";
    }

    @Override
    public Node getNavigationHeader() {
        return header;
    }

    @Override
    public BorderPane getNavigationMain() {
        return mapMain;
    }

    @Override
    public EnumScreenUID getScreenUID() {
        return EnumScreenUID.NAVIGATION;
    }

    public MeteringPointBean getSelectedMeteringPointBean() {
        return lastKnownSelectedBean;
    }

    /**
     * Returns the live values view of the concurrent map, so callers see later additions and
     * removals without a copy being made.
     */
    @Override
    public Collection<TourBean> getStartedTours() {
        return startedTours.values();
    }

    /**
     * A double click on a point whose action is C, I, M or X starts the workflow with the action's
     * name as device action. Any other action opens the detail view instead. A null bean does
     * nothing.
     */
    @Override
    public void handleDoubleClickOnMeter(final MeteringPointBean meteringPointBean) {
        if (meteringPointBean != null) {
            final EnumMeteringPointAction action = meteringPointBean.getAction().get();

            // check the action
            final String name = action.name();
            if (!StringUtils.isEmpty(name)) {
                switch (action) {
                    case C:
                    case I:
                    case M:
                    case X:
                        handleRunningAction(name, null);
                        break;

                    default:
                        showDetailView();
                        break;
                }
            } else {
                showDetailView();
            }
        }

    }

    @Override
    public void handleEscape() {
        // nothing to do
    }

    /**
     * Prepares the workflow manager's session and switches to the workflow screen. When reset
     * fails, the error is logged and the session is filled anyway. The button text, when one is
     * given, is stored localized under "buttonAction". The action string becomes "deviceAction",
     * for example "R", "C" or a step name such as "manualGPS".
     */
    public void handleRunningAction(final String action, final Enum<?> buttonText) {
        try {
            WorkflowManagerImpl.INSTANCE.reset();
        } catch (final WorkflowException e) {
            LOG.error("Cannot reset workflow manager!", e);
        }
        final MeteringPointBean curMPointBean = getSelectedMeteringPointBean();

        final Session session = WorkflowManagerImpl.INSTANCE.getSession();
        if (buttonText != null) {
            session.set("buttonAction", I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", buttonText));
        }
        // Registered on every call so that workflow events reach this controller.
        WorkflowManagerImpl.INSTANCE.setTourEventListener(this);

        if (curMPointBean != null) {
            // check if this curMPointBean is provisionally and its index == 0
            if (curMPointBean.getIndex().get() == 0) {
                try {
                    // save it in database before workflow starts
                    final MeteringPoint dto = curMPointBean.getMeteringPoint();
                    ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(dto);
                    // after saving it in DB set it in MeteringPointBean
                    curMPointBean.setAll(dto, curMPointBean.getTourName().get());
                } catch (final Exception e) {
                    LOG.error("Cannot save to database.", e);
                }
            }
            // With no selection, the session keeps whatever metering point the reset left, and
            // only the action and lists are set.
            session.setMeteringPointBean(curMPointBean);
        }
        session.set("deviceAction", action);
        if (valueListener != null) {
            session.setObject("readDataServiceListener", valueListener);
        }
        // Passes the map filled by the latest checkConfigurationPossible call, so configuration
        // workflows see the devices found for the current selection.
        session.setObject("configDeviceList", configAllowedPoints); // give list to workflow!
        ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.WORKFLOW);
    }

    /**
     * Skips the selected point. A point without children, or any point outside the MIX view, is
     * skipped directly. In MIX, the children that are not done are offered in a picker, and the
     * parent itself is skipped only when all children are done. For example, a parent with three
     * children, one done, offers two choices.
     */
    public void handleSkipAction() {

        final MeteringPointBean currentMeteringPointBean = getSelectedMeteringPointBean();

        if (currentMeteringPointBean == null) {
            LOG.error("Selected metering point bean is NULL, cannot do skip!");
        } else if ((currentMeteringPointBean.getChildDevices().isEmpty())
                || (EnumLiveViewType.MIX != ControllerHelper.INSTANCE.getViewRunningController().getCurrentType())) {

            doSkipHandling(currentMeteringPointBean);
        } else {
            final List<MeteringPointBean> skipChildAllowed = new ArrayList<>();
            for (final MeteringPointBean child : currentMeteringPointBean.getChildDevices()) {
                if (!child.getDone().get().isDone()) {
                    skipChildAllowed.add(child);
                }
            }

            if (skipChildAllowed.isEmpty()) {
                doSkipHandling(currentMeteringPointBean);
            } else {
                // The callback's selected handler skips whichever child the user picked.
                // Cancelling leaves everything unchanged.
                WorkflowUtils.INSTANCE.chooseMPointView(currentMeteringPointBean, null,
                        new ISelectedMeteringPointBeanCallback() {

                            @Override
                            public void selected(final MeteringPointBean bean) {
                                doSkipHandling(bean);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, skipChildAllowed,
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_SKIP));
            }
        }
    }

    /**
     * With the failure-reason toggle active, the message box collects a reason and is given the
     * skip button's disable property and whether the table is shown. Otherwise the point is marked
     * SKIPPED at once and its device action is filled through the tour service.
     */
    private void doSkipHandling(final MeteringPointBean currentMeteringPointBean) {
        if (EnumFeatureToggle.SKIP_WITH_FAILURE_REASON.isActive()) {
            CancelWorkflowMessageBox.INSTANCE.doInitForSkip(currentMeteringPointBean, navRightSkipAction.disableProperty(),
                    (currentType == EnumLiveViewType.TABLE));
            CancelWorkflowMessageBox.INSTANCE.showSkip();
        } else {
            currentMeteringPointBean.getDone().set(EnumDone.SKIPPED);
            CancelWorkflowMessageBox.INSTANCE.fillDeviceAction(currentMeteringPointBean.getMeteringPoint(),
                    ServicesImpl.INSTANCE.getTourService());
        }
    }

    /**
     * Builds the parts of the screen that live for the whole session. These are the stack pane
     * with the tab container and the notification widget at the top right, listener registration,
     * both tabs, the header, the combo listener and the initial view type. It then adds the
     * notification plugin widget to the main controller.
     */
    @Override
    public void init() throws IOException {

        ControllerHelper.INSTANCE.register(IViewRunningController.class, this);

        mapMain = new BorderPane();
        mapMain.setCenter(stackPane);
        final NotificationWidget alarm = new NotificationWidget();
        StackPane.setAlignment(alarm, Pos.TOP_RIGHT);
        stackPane.getChildren().addAll(mainContainer, alarm);

        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        tourService.setExceptionListener(this);

        // Set the listener for two way connection
        tourService.setBidiListener(this);

        // Both tabs are created once here and survive destroy, which only calls their destroy
        // methods and clears typesMap.
        viewRunningTableTab = new ViewRunningTableTab();
        viewRunningMapTab = new ViewRunningMapTab();

        typesMap.put(EnumLiveViewType.MAP, viewRunningMapTab);
        typesMap.put(EnumLiveViewType.MIX, viewRunningMapTab);
        typesMap.put(EnumLiveViewType.TABLE, viewRunningTableTab);

        // top navigation widget (right side, status label)
        final HBox rightHeader = new HBox();
        header.setRight(rightHeader);
        rightHeader.setPadding(new Insets(0, 20, 0, 20));
        rightHeader.setAlignment(Pos.CENTER_RIGHT);
        statusLabel = new Label();
        statusLabel.getStyleClass().add("enlight-big");
        rightHeader.getChildren().add(statusLabel);
        rightHeader.prefHeightProperty().bind(statusLabel.heightProperty());

        // top navigation widget (left side, control bar)
        final HBox controlPane = new HBox();
        header.setLeft(controlPane);

        // top navigation widget (middle, progress bar)
        header.setCenter(tourProgress);

        generateControlBar(controlPane);

        // listener for tournames combobox
        comboBoxListener = (observable, oldTourName, newTourName) -> {
            // Fires only when both the old and new names are non-null and differ. Changes from or
            // to null are therefore ignored, and refreshComboBox calls tourSelectionHasChanged
            // itself for those.
            if ((oldTourName != null) && (newTourName != null) && (!oldTourName.equals(newTourName))) {
                tourSelectionHasChanged(newTourName);
            }
        };
        comboBoxTourNames.selectedItemProperty().addListener(comboBoxListener);
        controlPane.getChildren().add(comboBoxTourNames);

        // select type from settings (default MIX)
        EnumLiveViewType userType = EnumLiveViewType.MIX;
        try {
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            final GeneralParameter param = settingsService.getConfig(new GeneralParameter());
            final String mode = param.getLiveMode();
            // Matched case-insensitively against the enum names. A missing or unknown saved mode,
            // or a settings read failure, keeps MIX.
            for (final EnumLiveViewType elt : EnumLiveViewType.values()) {
                if (elt.name().equalsIgnoreCase(mode)) {
                    userType = elt;
                    break;
                }
            }
        } catch (final IOException ex) {
            LOG.error("Cannot read preferences...", ex);
        }

        // init icons
        currentNightModeOn = ThemeManager.INSTANCE.isNightModeOn();

        // show view
        showType(userType);

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final NotificationPluginWidget alarmPluginWidget = new NotificationPluginWidget(
                mainController.getPluginTooltipWidget(), NotificationUtils.INSTANCE.getNotifications());
        mainController.addNotificationWidget(alarmPluginWidget.getRootNode());
    }

    /**
     * True when any started tour has the ADHOC type. disableButtonsOnSelection uses it to keep
     * action buttons available without a selection.
     */
    private boolean isAdhocTourRunning() {
        for (final TourBean tourBean : startedTours.values()) {
            if (EnumTourType.ADHOC == tourBean.getTourType().get()) {
                return true;
            }
        }
        return false;
    }

    private boolean isConfigTourRunning() {
        for (final TourBean tourBean : startedTours.values()) {
            if (EnumTourType.CONFIG == tourBean.getTourType().get()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    /**
     * Central selection hook used by both tabs. It stores the bean, mirrors it into the map's left
     * panel and the table, and recomputes the buttons. The table is updated only when its
     * selection differs, so re-selecting the same bean leaves the table alone.
     */
    @Override
    public void meteringPointSelectionHasChanged(final MeteringPointBean selection) {
        lastKnownSelectedBean = selection;

        viewRunningMapTab.getViewRunningMapTabLeftPanel().refreshSelection(selection);
        if (viewRunningTableTab.getSelectedMeteringPointBean() != selection) {
            viewRunningTableTab.select(selection);
        }
        disableButtonsOnSelection();
    }

    /**
     * On the first entry after init or destroy, checks whether the workflow manager is past its
     * entry step. If the session's point belongs to a started tour, the workflow screen is
     * reopened; if it belongs to none, or there is no point, the workflow is destroyed. Later
     * entries skip this check.
     */
    @Override
    public void onAfterEnter(final Map<String, Object> map) {
        if (!initialized) {
            // check workflow manager integrity:
            final Step currentStep = WorkflowManagerImpl.INSTANCE.getCurrentStep();
            if ((currentStep != null) && (!"workflowEntryPoint".equals(currentStep.getStepUID()))) {
                // check if this is the correct session:
                final MeteringPointBean meteringPointBean = WorkflowManagerImpl.INSTANCE.getSession().getMeteringPointBean();
                if ((meteringPointBean == null) || !startedTours.containsKey(meteringPointBean.getTourName().get())) {
                    // wrong session: the workflow does not belong to a started tour, drop it
                    WorkflowManagerImpl.INSTANCE.destroy();
                } else {
                    // if the currentstep is not "workflowEntryPoint" (means workflow was started) and current screen is Live
                    // view, show Workflow screen again
                    // (screen was previously left !!!)
                    ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.WORKFLOW);
                }
            }

        }
        // The inactivity watchdog is stopped on every entry and restarted only by destroy, so it
        // stays off while tours run.
        InactivityWatchDog.INSTANCE.setRunning(false);
        initialized = true;
    }

    /**
     * Two parts. While not initialized, it restores listeners and typesMap, handles a
     * just-replaced meter and, unless told otherwise, reloads the started tours. On every entry,
     * including returns from the workflow, it rebuilds the whole right-hand menu and its button
     * states.
     */
    @Override
    public void onBeforeEnter(final Map<String, Object> params) {

        MeteringPointBean selectedMeteringPointBean = getSelectedMeteringPointBean();

        if (!initialized) {
            // destroy removed the combo listener, so it is added again here before the combo box
            // is refilled.
            comboBoxTourNames.selectedItemProperty().addListener(comboBoxListener);

            typesMap.put(EnumLiveViewType.MAP, viewRunningMapTab);
            typesMap.put(EnumLiveViewType.MIX, viewRunningMapTab);
            typesMap.put(EnumLiveViewType.TABLE, viewRunningTableTab);

            // After a finished replacement (action X on the point or in its device actions, with
            // the point done), the old row is removed from the table. When the X action succeeded
            // with a new point id above zero, the new bean takes the old one's place in the table
            // and the map list, is selected in both, and becomes the selection used below.
            if ((selectedMeteringPointBean != null)
                    && ((selectedMeteringPointBean.getAction().get() == EnumMeteringPointAction.X)
                    || selectedMeteringPointBean.getDeviceAction().containsKey(EnumMeteringPointAction.X))
                    && selectedMeteringPointBean.getMeteringPoint().isDone()) {
                final TreeItem<MeteringPointBean> treeItem = viewRunningTableTab.getTableView()
                        .getTreeItem(selectedMeteringPointBean);
                if (treeItem != null) {
                    viewRunningTableTab.getTableView().getRoot().getChildren().remove(treeItem);
                }
                final MeteringPointAction action = selectedMeteringPointBean.getDeviceAction().get()
                        .get(EnumMeteringPointAction.X);
                if ((action != null) && action.isSucceed() && (action.getNewMeteringPointId() > 0)) {
                    // create new
                    final MeteringPointBean newMeteringPointBean = BeanFactory.INSTANCE
                            .getMeteringPointBean(action.getNewMeteringPointId());
                    final TreeItem<MeteringPointBean> newTreeItem = new TreeItem<>(newMeteringPointBean);
                    viewRunningTableTab.getTableView().getRoot().getChildren().add(newTreeItem);

                    // replace in Map (linked)
                    viewRunningMapTab.getViewRunningMapTabLeftPanel().getLastReadings().getItems()
                            .remove(selectedMeteringPointBean);
                    viewRunningMapTab.getViewRunningMapTabLeftPanel().getLastReadings().getItems()
                            .add(newMeteringPointBean);

                    // selection in Table and Map
                    viewRunningTableTab.getTableView().getSelectionModel().select(newTreeItem);
                    viewRunningMapTab.getViewRunningMapTabLeftPanel().getLastReadings().getSelectionModel()
                            .select(newMeteringPointBean);
                    // set this bean also for further processing:
                    selectedMeteringPointBean = newMeteringPointBean;
                }
            }

            // A "doNotRefreshTable" entry of true skips the tour reload; a missing entry counts as
            // false, so the reload happens. A selection passed in params is used only when none is
            // kept.
            boolean doRefresh = true; // usually TRUE
            if (params != null) {
                doRefresh = !BooleanUtils.toBoolean((Boolean) params.get("doNotRefreshTable"));
                if (selectedMeteringPointBean == null) {
                    selectedMeteringPointBean = (MeteringPointBean) params.get("selectedMeteringPointBean");
                }

            }
            if (doRefresh) {
                // The tours chosen in the tour controller become the started set, keyed by name.
                for (final TourBean tourBean : ControllerHelper.INSTANCE.getTourController().getSelectedTours()) {
                    startedTours.put(tourBean.getTourName().get(), tourBean);
                }
                // Removing before adding keeps exactly one registration of this listener on
                // TourBeanUpdater.
                TourBeanUpdater.INSTANCE.removeListener(this);
                TourBeanUpdater.INSTANCE.addListener(this);
                final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
                tourService.setExceptionListener(this);
                tourService.setBidiListener(this);

                // The flags are computed only over tours whose status is STARTED or STARTING. With
                // no such tour, all three stay true and the replacement branch below is taken.
                // With one REPLACE and one CONFIG tour, onlyReplacement and onlyConfiguration both
                // become false.
                boolean onlyManual = true;
                boolean onlyReplacement = true;
                boolean onlyConfiguration = true;
                boolean isStarted = false;
                final List<TourBean> tours = new ArrayList<>();
                for (final TourBean tourBean : BeanFactory.INSTANCE.getAllTours()) {
                    if ((tourBean.getStarted().getValue() == EnumTourStatus.STARTED)
                            || (tourBean.getStarted().getValue() == EnumTourStatus.STARTING)) {
                        isStarted = true;
                        tours.add(tourBean);

                        if (onlyReplacement && (EnumTourType.REPLACE != tourBean.getTourType().get())) {
                            onlyReplacement = false;
                        }
                        // Any ad hoc tour, or any tour with devices that are not manual, clears
                        // onlyManual.
                        if (!tourBean.hasManualDevicesOnly() || (EnumTourType.ADHOC == tourBean.getTourType().get())) {
                            onlyManual = false;
                        }
                        if (onlyConfiguration && (EnumTourType.CONFIG != tourBean.getTourType().get())) {
                            onlyConfiguration = false;
                        }
                    }
                }

                // hide the alert "Btr connection failed" if mobile receiver is not configure or if only devices to work on are
                // manual
                if (!hideBtrConnectionError) {
                    // For replacement-only runs, the connection error is hidden when the
                    // replacement settings do not need the Btr or no mobile receiver is
                    // configured. If those settings cannot be read, it falls back to the receiver
                    // check combined with onlyManual.
                    if (onlyReplacement) {
                        // only for Replacement check the activation of the MDC:
                        try {
                            final ReplacementParameter replacementParameter = ServicesImpl.INSTANCE.getSettingsService()
                                    .getConfig(new ReplacementParameter());
                            hideBtrConnectionError = !replacementParameter.isNeedBtr()
                                    || (!MobileReceiverUtils.INSTANCE.isMobileReceiverConfigured());
                        } catch (final IOException e) {
                            LOG.error("Could not load replacement parameter.", e);
                            hideBtrConnectionError = (!MobileReceiverUtils.INSTANCE.isMobileReceiverConfigured())
                                    || onlyManual;
                        }
                    } else if (onlyConfiguration) {
                        // onlyConfiguration is true in this branch, so configuration-only runs
                        // always hide the connection error.
                        hideBtrConnectionError = (!MobileReceiverUtils.INSTANCE.isMobileReceiverConfigured())
                                || onlyConfiguration;
                    } else {
                        hideBtrConnectionError = (!MobileReceiverUtils.INSTANCE.isMobileReceiverConfigured()) || onlyManual;
                    }
                }
                // When no tour is started or starting, the map selection and all table rows are
                // cleared, so no rows from stopped tours remain.
                if (!isStarted) {
                    viewRunningMapTab.getViewRunningMapTabLeftPanel().clearSelection();
                    viewRunningTableTab.getTableView().getRoot().getChildren().clear();
                }
                // The progress is first computed for all started tours. refreshComboBox is then
                // forced, which calls tourSelectionHasChanged and recomputes toursToDisplay and
                // the progress for the chosen subset.
                changeTourProgressStatus(tours);
                refreshComboBox(startedTours.values(), true);
                viewRunningTableTab.refreshDisplayedTours();
                // Only the current tab gets onDisplay. For the map tab, the left panel's main part
                // is hidden in MAP mode and shown in MIX mode.
                if (EnumLiveViewType.TABLE == currentType) {
                    viewRunningTableTab.onDisplay(this);
                } else {
                    viewRunningMapTab.getViewRunningMapTabLeftPanel().getMainPanel()
                            .setVisible(EnumLiveViewType.MAP != currentType);
                    viewRunningMapTab.onDisplay(this);
                }
            }

            // Runs whether or not the tours were reloaded. The buttons are rebuilt below and
            // disableButtonsOnSelection runs once more at the end.
            meteringPointSelectionHasChanged(selectedMeteringPointBean);
        }

        // The menu is rebuilt from scratch on every entry, so all button fields are replaced with
        // new instances.
        NavigationBar.INSTANCE.clearMenu();
        // Stop-all calls destroy. Any exception is logged so the click event is still consumed.
        NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.BUTTON_STOP, "/images/menu/tour/stop",
                EnumNavigationButtonClass.ERROR, event -> {
                    try {
                        destroy();
                    } catch (final Exception e) {
                        LOG.error("Cannot stop all tours.", e);
                    }
                    event.consume();
                }).setId("navRightButtonStopAll");

        navRightButtonDetail = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.ACTION_DETAIL,
                "/images/menu/tour/details", event -> {
                    showDetailView();
                    event.consume();
                });
        navRightButtonDetail.setId("navRightButtonDetail");
        navRightButtonDetail.setDisable(true);

        // R=Reading, C=Configuration, M=Message, I=Installation, X=Exchange
        final NavigationButton navRightButtonAddInfo = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.ADD_INFO,
                "/images/menu/workflow/addInfo", event -> {
                    handleRunningAction("askForAdditionalInfo", EnumTourLangData.ADD_INFO);
                    event.consume();
                });
        navRightButtonAddInfo.setId("additional-info");
        // Additional info, manual GPS and camera are bound to the detail button's disabled state,
        // so all three follow the selection without their own rules.
        navRightButtonAddInfo.disableProperty().bind(navRightButtonDetail.disabledProperty());

        navRightSkipAction = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.BUTTON_SKIP,
                "/images/menu/workflow/skip", event -> {
                    handleSkipAction();
                    event.consume();
                });
        navRightSkipAction.setId("navRightSkipAction");
        navRightSkipAction.setDisable(true);

        navRightPlannedDate = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.BUTTON_PLANNED_DATE,
                "/images/home/clock_whit", event -> {
                    PlannedDatePopup.INSTANCE.initPopup();
                    event.consume();
                });
        navRightPlannedDate.setId("navRightPlannedDate");
        navRightPlannedDate.setDisable(true);

        final NavigationButton navRightButtonManualGps = NavigationBar.INSTANCE.addToMenu("liveMap",
                EnumTourLangData.MANUAL_GPS_ICON, "/images/menu/workflow/addGps", event -> {
                    handleRunningAction("manualGPS", EnumTourLangData.MANUAL_GPS_ICON);
                    event.consume();
                });
        navRightButtonManualGps.setId("manual-gps-button");
        navRightButtonManualGps.disableProperty().bind(navRightButtonDetail.disabledProperty());

        final NavigationButton navRightButtonCamera = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.CAMERA,
                "/images/menu/workflow/camera", event -> {
                    handleRunningAction("takeAPhotoAction", EnumTourLangData.CAMERA);
                    event.consume();
                });
        navRightButtonCamera.setId("camera-button");
        navRightButtonCamera.disableProperty().bind(navRightButtonDetail.disabledProperty());

        // manual reading button
        navRightButtonManualReadout = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.MANUAL_READOUT,
                "/images/manual-readout", event -> {
                    handleRunningAction("R", EnumTourLangData.MANUAL_READOUT);
                    event.consume();
                });
        navRightButtonManualReadout.setId("manual-button");

        // optical reading button
        navRightButtonOpticalReadout = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.BUTTON_OPTICAL_READOUT,
                "/images/opto-readout", event -> {
                    handleRunningAction("opticalReadoutStep", EnumTourLangData.BUTTON_OPTICAL_READOUT);
                    event.consume();
                });
        navRightButtonOpticalReadout.setId("optical-button");
        // Bound rather than set, so later setDisable calls on this button would conflict with the
        // binding. disableButtonsOnSelection only changes its style.
        navRightButtonOpticalReadout.disableProperty().bind(showActionButtons.not());

        // configuration button
        navRightButtonConfiguration = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.CONFIGURATION,
                "/images/menu/workflow/config", event -> {
                    handleRunningAction("C", EnumTourLangData.CONFIGURATION);
                    event.consume();
                });
        navRightButtonConfiguration.setId("configure-button");
        // disabled unless the selected device can be configured
        navRightButtonConfiguration.setDisable(!checkConfigurationPossible(selectedMeteringPointBean));

        // Export all logs from device:
        navRightButtonExportAllLogs = NavigationBar.INSTANCE.addToMenu("liveMap", EnumLangData.BUTTON_READ_LOG_MEMORY,
                "/images/config-workflow/log-export-all_inv", createReadLogHandler());
        // Each of the two setDisable calls for configuration and export-logs rebuilds
        // configAllowedPoints for the same selection, so both give the same result.
        navRightButtonExportAllLogs.setId("export-all-logs");
        navRightButtonExportAllLogs.setDisable(!checkConfigurationPossible(selectedMeteringPointBean));

        // installation button
        navRightButtonInstallation = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.INSTALLATION,
                "/images/menu/workflow/meterInstall", event -> {
                    handleRunningAction("I", EnumTourLangData.INSTALLATION);
                    event.consume();
                });
        navRightButtonInstallation.setId("install-button");
        navRightButtonInstallation.setDisable((selectedMeteringPointBean == null)
                || checkTourToMeteringPointIsAdhoc(selectedMeteringPointBean));
        // Hidden unless at least one started tour is an INSTALL tour.
        navRightButtonInstallation.setVisible(false);
        for (final TourBean elt : startedTours.values()) {
            if (elt.getTourType().get() == EnumTourType.INSTALL) {
                navRightButtonInstallation.setVisible(true);
                break;
            }
        }

        // replacement button
        navRightButtonReplacement = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.REPLACEMENT,
                "/images/menu/workflow/meterExchange", event -> {
                    handleRunningAction("X", EnumTourLangData.REPLACEMENT);
                    event.consume();
                });
        navRightButtonReplacement.setId("replace-button");
        // This initial state is recomputed by the disableButtonsOnSelection call at the end of
        // this method.
        navRightButtonReplacement.setDisable((selectedMeteringPointBean == null)
                || checkTourToMeteringPointIsAdhoc(selectedMeteringPointBean));

        navRightButtonChangePassw = NavigationBar.INSTANCE.addToMenu("liveMap", EnumLangData.BTN_SET_PASSWORD,
                "/images/config-workflow/firmware-update", event -> {
                    handleRunningAction("passwordChangeStep", EnumLangData.BTN_SET_PASSWORD);
                    event.consume();
                });
        navRightButtonChangePassw.setId("change-password-button");
        navRightButtonChangePassw.setStyle(EnumNavigationButtonClass.DEFAULT);
        navRightButtonChangePassw.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
        // Shown only while a CONFIG tour is among the started tours.
        navRightButtonChangePassw.setVisible(isConfigTourRunning());

        // two way button, only if two way communication is enabled
        try {
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            final CommunicationParameter config = configService.getConfig(new CommunicationParameter());
            // When the settings cannot be read, the two-way button is not created and the field
            // keeps its previous value.
            if (config.isMdcTW()) {
                navRightButton2Way = NavigationBar.INSTANCE.addToMenu("liveMap", EnumTourLangData.BTN_TWO_WAY,
                        "/images/menu/job", event -> {
                            handleRunningAction("twoWaySelectionStep", EnumTourLangData.BTN_TWO_WAY);
                            event.consume();
                        });
                navRightButton2Way.setId("two-way-button");
                navRightButton2Way.setStyle(EnumNavigationButtonClass.DEFAULT);
                navRightButton2Way.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
                // Disable the button: Two way only if 1-wire device selected
                navRightButton2Way.setDisable(!isMiu1Wire(selectedMeteringPointBean));
            }
        } catch (final IOException ex) {
            LOG.error("Could not load communication parameter.", ex);
        }

        // Runs after all buttons exist, so the full rule set in disableButtonsOnSelection applies
        // to the new buttons.
        disableButtonsOnSelection();
        // Redraws the navigation bar with the current locale after the menu was rebuilt.
        NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
    }

    /**
     * @return the handler to open the configuration-sub-workflow "Export All Log Memories"
     */
    private EventHandler<MouseEvent> createReadLogHandler() {
        // Uses a fresh session instead of the workflow manager's one, carrying the configurable
        // devices and the "C_READ_LOG" action. The picker starts from the current selection, and
        // only a non-null choice leads to the workflow screen.
        return event -> {
            final com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.Session session = new com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.Session();
            session.setObject("configDeviceList", configAllowedPoints); // give list to workflow!
            session.set("deviceAction", "C_READ_LOG");

            WorkflowUtils.INSTANCE.chooseMPointView(getSelectedMeteringPointBean(), session,
                    new ISelectedMeteringPointBeanCallback() {
                        @Override
                        public void selected(final MeteringPointBean parameter) {
                            if (parameter != null) {
                                ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.WORKFLOW);
                            }
                        }

                        @Override
                        public void cancel() {
                            // nothing to do for Live view
                        }
                    }, I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.BUTTON_READ_LOG_MEMORY));

            event.consume();
        };
    }

    /**
     * When the target is the workflow screen, the header bindings are kept so the progress stays
     * live on return. For any other screen they are released. The method returns false in all
     * cases.
     */
    @Override
    public boolean onLeave(final EnumScreenUID uid, final Map<String, Object> map) {
        if (EnumScreenUID.WORKFLOW != uid) {
            statusLabel.textProperty().unbind();
            tourProgress.unbind();
        }
        return false;
    }

    /**
     * Handles errors reported by the tour service. A LoginException opens a password popup: on
     * confirmation the password is stored in the device security settings and the handler is told
     * to go on, and on cancel all tours are stopped through destroy. Other errors show a
     * connection-error box once and afterwards go straight to the handler.
     */
    @Override
    public void onNewException(final IErrorApplicationLayerHandler errorHandler, final Exception exception) {
        if (exception instanceof LoginException) {
            LOG.info("Received login exception showing popup for password now.");
            final ConfigurationGridPane gridPane = new ConfigurationGridPane();

            final Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD));
            final TouchPasswordField pwdField = new TouchPasswordField(false);
            gridPane.add(passwordLabel, 0, 0);
            gridPane.add(pwdField, 1, 0);

            final ThreadPopupHandler popupHandler = new ThreadPopupHandler();
            final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.TOUR_ENTER_MDC_PASSWORD);
            // showPopup returns the user's choice, and the password field is read only after it
            // returns true.
            final boolean goOn = popupHandler.showPopup(pwdField, message, "", true, gridPane);
            if (goOn) {
                try {
                    final String password = pwdField.getText();
                    final DeviceSecurityParameter config = ServicesImpl.INSTANCE.getSettingsService()
                            .getConfig(new DeviceSecurityParameter());
                    config.setMdcPassword(password);
                    ServicesImpl.INSTANCE.getSettingsService().setConfig(config);

                    // Reached only when storing the password succeeded. On an IOException the
                    // error is logged and the handler is not called.
                    errorHandler.handleError(true);
                } catch (final IOException ex) {
                    LOG.error(ex.getMessage(), ex);
                }

            } else {
                destroy();
            }
        } else {
            if (!hideBtrConnectionError) {
                // The flag is set before the box is queued, so further errors arriving while the
                // box is pending go straight to the handler instead of opening more boxes.
                hideBtrConnectionError = true;
                Platform.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TITLE_CONNECTION_ERROR),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.COULD_NOT_START_BTR),
                        new MessageCancelButtonCallback() {

                            @Override
                            public void handle() {
                                // callback when cancel is pressed
                                errorHandler.handleError(true);
                            }
                        }));
            } else {
                errorHandler.handleError(true);
            }
        }
    }

    /**
     * Only the toggle icons depend on the theme here. The tabs are not refreshed by this method.
     */
    @Override
    public void onThemeChanged(final EnumUiMode mode, final boolean isNightModeOn, final EnumActionMode actionMode) {
        refreshViewToggle(isNightModeOn);
    }

    @Override
    public void refresh(final Locale locale) {

    }

    /**
     * Fill combobox with the tour names and select
     *
     * @param collection
     * @param forceRefresh
     */
    public void refreshComboBox(final Collection<TourBean> collection, final boolean forceRefresh) {
        final String selectedItem = comboBoxTourNames.getSelectedItem();
        String newSelectedItem;

        comboBoxTourNames.getItems().clear();
        final Iterator<TourBean> iterator = collection.iterator();
        if (iterator.hasNext()) {
            TourBean tour = iterator.next();
            // show normal combobox
            if (iterator.hasNext()) {
                comboBoxTourNames.getItems().add(COMBOBOX_ALL);
                comboBoxTourNames.setDisable(false);
                // Adds the current tour and then advances, so the last tour is added too. For
                // tours A and B, the first pass adds A and moves to B, and the second pass adds B
                // and ends the loop.
                boolean loop = true;
                while (loop) {
                    comboBoxTourNames.getItems().add(tour.getTourName().getValue());
                    if (iterator.hasNext()) {
                        tour = iterator.next();
                    } else {
                        loop = false;
                    }
                }
                // Example: the items are all, A and B. A previous selection of "B" is kept, while
                // a previous "C" falls back to the first entry, which is all.
                if (comboBoxTourNames.getItems().contains(selectedItem)) {
                    comboBoxTourNames.select(selectedItem);
                    newSelectedItem = selectedItem;
                } else {
                    comboBoxTourNames.selectFirst();
                    newSelectedItem = COMBOBOX_ALL;
                }
            } else {
                // show disabled control
                final String tourName = tour.getTourName().getValue();
                comboBoxTourNames.setHeaderText(tourName);
                comboBoxTourNames.setDisable(true);
                newSelectedItem = tourName;
            }
        } else {
            // The empty name matches no tour, so tourSelectionHasChanged leaves the display list
            // empty.
            newSelectedItem = "";
        }

        if (forceRefresh || !StringUtils.equals(newSelectedItem, selectedItem)) {
            tourSelectionHasChanged(newSelectedItem);
        }
    }

    @Override
    public void refreshData(final Set<ChangeTourDataEvent> changeTourEvents, final Set<Long> deleteTourEvents,
            final Set<Long> clearTourEvents, final Set<Tour> tourEvents,
            final Set<NotificationDescription> alarmEvents) {
    }

    /**
     * Redraws the three toggles. The active type uses the selected icon in both themes, and the
     * others use the "_inv" variant at night. For example, MIX at night gives live-map_inv,
     * live-mix-selected and live-table_inv.
     */
    protected void refreshViewToggle(final boolean nightModeOn) {
        currentNightModeOn = nightModeOn;
        final String suffix = nightModeOn ? "_inv" : "";

        final String mapIco = "/images/navigation/live-map" + (currentType == EnumLiveViewType.MAP ? SELECTED : suffix);
        final String mapMix = "/images/navigation/live-mix" + (currentType == EnumLiveViewType.MIX ? SELECTED : suffix);
        final String mapTab = "/images/navigation/live-table" + (currentType == EnumLiveViewType.TABLE ? SELECTED : suffix);

        toggleMap.setImage(ImageLoader.getSvgImage(mapIco, TOGGLE_ICON_BOX));
        toggleMix.setImage(ImageLoader.getSvgImage(mapMix, TOGGLE_ICON_BOX));
        toggleTable.setImage(ImageLoader.getSvgImage(mapTab, TOGGLE_ICON_BOX));
    }

    /**
     * Only one listener is held, so a later registration replaces the earlier one.
     */
    @Override
    public void registerListener(final ITelegramValueListener listener) {
        valueListener = listener;
    }

    /**
     * Collects the matching notifications first and removes them in one call afterwards, so the
     * set is not changed while it is being iterated. Every notification whose bean belongs to the
     * tour id is removed.
     */
    private void removeStoppedTourList(final long tourId) {
        final Iterator<NotificationDescription> iterator = NotificationUtils.INSTANCE.getNotifications().iterator();
        final Set<NotificationDescription> removeAll = new HashSet<>();
        while (iterator.hasNext()) {
            final NotificationDescription cur = iterator.next();
            if (cur.getBean().getTourId().get() == tourId) {
                removeAll.add(cur);
            }
        }
        NotificationUtils.INSTANCE.getNotifications().removeAll(removeAll);
    }

    /**
     * A point without children opens a single detail view. A point with children opens a list
     * browser with the parent first at index 0, followed by its children. For example, a parent
     * with two children gives three entries, opened at the parent. No selection does nothing.
     */
    private void showDetailView() {
        final MeteringPointBean currentMeteringPointBean = getSelectedMeteringPointBean();

        if (currentMeteringPointBean != null) {

            if (currentMeteringPointBean.getChildDevices().isEmpty()) {
                // single meter: simple case
                final DefaultSingleBrowser detailView = new DefaultSingleBrowser(currentMeteringPointBean);
                ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
            } else {
                // multi-devices
                // create list:
                final ArrayList<MeteringPointBean> list = new ArrayList<>(currentMeteringPointBean.getChildDevices());
                list.add(0, currentMeteringPointBean);
                final DefaultListBrowser listBrowser = new DefaultListBrowser(list, 0);
                ControllerHelper.INSTANCE.getMainController().showDetailView(listBrowser);
            }

        }
    }

    /**
     * Opens a single detail view of the current selection and does nothing when nothing is
     * selected.
     */
    @Override
    public void showDetailWidget(final MeteringPointBean bean) {
        final MeteringPointBean currentMeteringPointBean = INSTANCE.getSelectedMeteringPointBean();
        if (currentMeteringPointBean != null) {
            final DefaultSingleBrowser detailView = new DefaultSingleBrowser(currentMeteringPointBean);
            ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
        }
    }

    /**
     * Switches the visible tab. A null type or the current type does nothing. The choice is saved
     * to the settings, and failures are only logged. onLeave and onDisplay run only when the tab
     * object really changes, so MAP and MIX swap without them. The left panel's main part is
     * hidden only in MAP, and the icons are redrawn.
     */
    public void showType(final EnumLiveViewType type) {
        if ((type != null) && ((currentType == null) || (currentType != type))) {
            // save new type:
            try {
                final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
                final GeneralParameter param = settingsService.getConfig(new GeneralParameter());
                param.setLiveMode(type.name());
                settingsService.setConfig(param);
            } catch (final IOException ex) {
                LOG.error("Cannot update preferences...", ex);
            }

            // keep view references and retrieve new ones
            final ITabElement viewCur = typesMap.get(currentType);
            // typesMap is an EnumMap, so looking up a null currentType on the first call simply
            // yields no old view.
            final ITabElement viewNew = typesMap.get(type);
            if ((viewCur != null) && (viewCur != viewNew)) {
                viewCur.onLeave();
            }

            if (EnumLiveViewType.TABLE != type) {
                // Map-based views get the current display list with an empty removal list.
                viewRunningMapTab.changeStartedTourList(toursToDisplay, new ArrayList<TourBean>());
            }
            final ViewRunningMapTabLeftPanel mapTabLeftPanel = viewRunningMapTab.getViewRunningMapTabLeftPanel();
            mapTabLeftPanel.getMainPanel().setVisible(EnumLiveViewType.MAP != type);
            currentType = type;
            mainContainer.setCenter(viewNew.getPanelNode());
            if (viewCur != viewNew) {
                mapTabLeftPanel.changeDisplayedTourList(toursToDisplay);
                viewNew.onDisplay(this);
            }
            refreshViewToggle(currentNightModeOn);
        }
    }

    /**
     * Marks every started tour as stopped in memory on the calling thread. A background thread
     * then stops the tours in the tour service, switches off the Btr, notifies the tour
     * controller, allows new starts and adapts its navigation bar. Meanwhile the caller blocks new
     * starts, detaches from TourBeanUpdater, clears the map and startedTours, and queues the
     * switch to the tour screen.
     */
    private void stopAllTours() {
        // send stop command for all started tours
        for (final TourBean tourBean : startedTours.values()) {
            tourBean.getStarted().set(EnumTourStatus.STOPPED);
            tourBean.getForcedStart().set(false);

            // set tour in tourbean:
            final Tour tour = tourBean.getTour();
            if (tour != null) {
                tour.setStarted(false);
            }
        }

        final Thread stopThread = ThreadUtils.INSTANCE.createThread(() -> {
            try {
                ServicesImpl.INSTANCE.getTourService().stopAllTour();
            } catch (final Exception e) {
                LOG.error("Cannot stop all tours.", e);
            }
            BtrExtendedHelper.switchOffBtr();
            // Screen updates from the background thread are passed to the UI thread through
            // runInUi, while setStartAllowed is called directly on that thread.
            UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getTourController().notifyTourStartStop());
            TourController.INSTANCE.setStartAllowed(true);
            UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getTourController().adaptNavBar());
        });

        stopThread.start();

        TourController.INSTANCE.setStartAllowed(false);

        TourBeanUpdater.INSTANCE.removeListener(this);

        viewRunningMapTab.clearMap();

        startedTours.clear();
        UiThreadUtil.INSTANCE.runInUi(ViewRunningController::goToTourScreen);
    }

    private static void goToTourScreen() {
        ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.TOUR);
    }

    /**
     * Stops a single tour. It first waits while dialogOpen is set, polling every 500 ms. The tour
     * is then marked DONE, removed from startedTours, the combo box is refreshed on the UI thread
     * and its notifications are removed. When it was the last started tour, the whole view is torn
     * down through destroy.
     */
    @Override
    public void stopTour(final long tourId) {

        while (dialogOpen.get()) { // no popup from BTR allowed anymore (delay until confirmation of user)
            try {
                Thread.sleep(500); // sleep a bit and then wait again until dialog is closed
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // find tourbean
        final TourBean tourToStop = BeanFactory.INSTANCE.getTourBean(tourId);
        // set started status for this tourbean (background processing-marker)
        tourToStop.getStarted().setValue(EnumTourStatus.DONE);
        startedTours.remove(tourToStop.getTourName().get());
        UiThreadUtil.INSTANCE.runInUi(() -> refreshComboBox(startedTours.values(), true));

        removeStoppedTourList(tourId);

        if (startedTours.isEmpty()) {
            destroy();
        }
    }

    /**
     * Stops all tours and resets hideBtrConnectionError, so that a later run can show the
     * connection error again.
     */
    public void stopToursAndChangeScreen() {
        stopAllTours();
        hideBtrConnectionError = false;
    }

    /**
     * Recomputes toursToDisplay from the combo selection. "All" shows every started tour. A known
     * name shows only that tour, and the others go into the removal list for the map. A null or
     * unknown name shows nothing. For example, with A, B and C started, "B" shows [B] and removes
     * [A, C].
     */
    @Override
    public void tourSelectionHasChanged(final String selection) {
        toursToDisplay.clear();
        final List<TourBean> toursToRemoveFromDisplay = new ArrayList<>();

        if (COMBOBOX_ALL.equals(selection)) {
            // all tours flow in
            toursToDisplay.addAll(startedTours.values());
        } else if (selection != null) {
            // only selected tour flows in
            final TourBean selectedTourBean = startedTours.get(selection);
            if (selectedTourBean != null) {
                toursToDisplay.add(selectedTourBean);
                toursToRemoveFromDisplay.addAll(startedTours.values());
                toursToRemoveFromDisplay.remove(selectedTourBean);
            }
        }
        // The table tab is null before init, and is then simply skipped.
        if (viewRunningTableTab != null) {
            viewRunningTableTab.changeDisplayedTourList(toursToDisplay);
        }

        // Without a map tab the controller is torn down through destroy. Otherwise the map and its
        // left panel receive the new lists.
        if (viewRunningMapTab != null) {
            viewRunningMapTab.changeStartedTourList(toursToDisplay, toursToRemoveFromDisplay);
            viewRunningMapTab.getViewRunningMapTabLeftPanel().changeDisplayedTourList(toursToDisplay);
        } else {
            destroy();
        }
        // The header progress follows the displayed subset, not all started tours.
        changeTourProgressStatus(toursToDisplay);
    }

    @Override
    public EnumLiveViewType getCurrentType() {
        return currentType;
    }

    /**
     * True only when the bean and its device-key property exist and the key equals the literal
     * compared here.
     */
    private boolean isMiu1Wire(final MeteringPointBean meteringPointBean) {
        return (meteringPointBean != null) && (meteringPointBean.getMeterDeviceKey() != null)
                && "miu-1-wire".equals(meteringPointBean.getMeterDeviceKey().get());
    }

    /**
     * Reports two-way task progress when such notifications are allowed. It looks for the first
     * point in the started tours whose serial number or OSN sub equals the device id. An equal
     * description already in the notification set gets its progress and status updated and is
     * pushed again; otherwise the new description is added. The search stops after the first
     * match.
     */
    @Override
    public void onNewBidiStatus(
            final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task,
            final String meterDeviceId, final EnumTwoWayTaskStatus status, final String progress) {
        if (NotificationUtils.INSTANCE.isAllowTwoWayNotifications()) {

            // Find the corresponding metering point bean
            for (final TourBean tour : getStartedTours()) {
                for (final MeteringPointBean mpPointBean : tour.getMeteringPoints()) {

                    if (meterDeviceId.equals(mpPointBean.getMeterSerialNumberOrOsnSub().get())) {
                        // Found the metering point, create the notification description
                        final TwoWayNotifcationDescription desc = new TwoWayNotifcationDescription(mpPointBean,
                                task.getTaskUid(), status, progress, task);
                        final ObservableSet<NotificationDescription> notifications = NotificationUtils.INSTANCE
                                .getNotifications();

                        // Check if the description is already in the notification center
                        if (notifications.contains(desc)) {
                            // Find the description and update status and progress
                            LOG.info("Found existing desc: {}", desc.getStatus());

                            // The set cannot return its stored element directly, so it is copied
                            // to a list and the stored instance is found through indexOf, which
                            // relies on the description's equals.
                            final List<NotificationDescription> list = new ArrayList<>(notifications);
                            final NotificationDescription existingDescription = list.get(list.indexOf(desc));
                            if ((existingDescription != null)
                                    && (existingDescription.getEventType() == EnumNotificationType.TWO_WAY_EVENT)) {
                                ((TwoWayNotifcationDescription) existingDescription).setProgress(progress);
                                ((TwoWayNotifcationDescription) existingDescription).setStatus(desc.getStatus());
                                NotificationUtils.INSTANCE.pushNotification(existingDescription);
                            }

                        } else {
                            LOG.info("Added new desc: {}", desc.getStatus());
                            notifications.add(desc);
                        }

                        return;
                    }
                }
            }
        }
    }
}
