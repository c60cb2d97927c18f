/*
 * Runs the guided view of a started tour. It keeps the tour's metering points in order and shows
 * the first point not yet done as the "next meter" at the top. The remaining points appear below
 * in a filterable list, or on a map instead. The menu buttons act on the point picked in the list,
 * or on the next meter when nothing is picked, so selectedMeter and nextMeter are shared state
 * that almost every handler reads. init must run before onEnter, which loads the tour, registers
 * this controller with the tour service and defers the first refresh to the UI thread; onLeave
 * stops a tour still running and drops the listeners. Each change of the tour's done count
 * searches for the next meter again, and once every point is done the tour is stopped and the view
 * returns to the tour list.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.icon.MediumUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IOpticalReadoutNotifier;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.IMPointEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.BtrExtendedHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumLiveViewType;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.TwoWayNotifcationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonOpticalReadoutRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.TourInfoWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.MeteringPointFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.workflow.TwoWayAdhocActionStepLight;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.MapWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.cell.MPointCellFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.CancelWorkflowMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultListBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultSingleBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.PlannedDateUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.animation.ScaleTransition;
import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Duration;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Besides being a sub view, the class listens to the done-count property through changed, to tour
 * service exceptions and two-way task status, and to bean updates. It also serves as optical
 * readout notifier and as the registered IViewRunningController, so several services hold a
 * reference to it while the view is entered.
 */
public final class TourStartedGuidedCtrl extends AbstractTourSubView implements ChangeListener<Number>,
    ITourService.ITourExceptionListener, IMPointEventListener, IOpticalReadoutNotifier, IViewRunningController, ITourService.IBidiNotificationListener {

    private static final String CLICKABLE = "clickable";

    private static final String LIGHT_CONTENT = "light-content";

    private static final String NAVIGATION_BAR_CONTENT = "navigationBar_content";

    static final Logger LOG = LoggerFactory.getLogger(TourStartedGuidedCtrl.class);

    /**
     * Box the SVG toggle icon is rendered into, 32 by 32 pixels, for both the map image and the
     * table image.
     */
    private static final BoundingBox TOGGLE_ICON_BOX = new BoundingBox(0, 0, 32, 32);

    /**
     * Fit width and height, in pixels, of the medium, manual and additional-info icons beside the
     * next meter's id.
     */
    private static final Integer ICON_DIMENSIONS = 20;

    /**
     * One shared helper that maps a meter's medium type to the name of its inverted icon image.
     */
    private static final MediumUtils MEDIUM_UTILS = new MediumUtils();

    private VBox contentList;

    private GridPane contentNextMeter;

    /**
     * Tour taken from the context's started tour in onEnter. Most methods dereference it, so they
     * only work once onEnter has run.
     */
    TourBean currentTour;

    private NavigationButton exportAllLogs;

    /**
     * When true, connection errors from the tour service go straight to the error handler instead
     * of showing the connection error box. It is set on forced start, while a readout or log
     * export runs and after the first box, and cleared again when the tour is stopped.
     */
    private boolean hideBtrConnectionError;

    private ImageView iconAction;

    private BlockWidget labelAdditionalInfo;

    private BlockWidget labelGuidedAddress;

    private Label labelGuidedDevId;

    private Label labelGuidedDevKey;

    private Label labelGuidedPlannedDate;

    /**
     * Lists the points other than the next meter; its items are replaced on every filter run.
     */
    private TouchListView<MeteringPointBean> listview;

    /**
     * Created on the first switch to map mode, or in onEnter when the stored mode is map, then
     * kept for later entries.
     */
    private MapWidget liveviewMapWidget;

    private NavigationButton manual;

    private NavigationButton navRightPlannedDate;

    /**
     * First point of tourList not done yet, built by goToNextMeter as a new bean from BeanFactory.
     * It is null on forced start and before the first search, and then the next-meter area is
     * hidden.
     */
    private MeteringPointBean nextMeter;

    /**
     * Whether the next-meter area is expanded to show address and additional info. The toggle icon
     * and a double click flip it, and toggleNextWidget reads it.
     */
    boolean nextMeterBig;

    BorderPane rootNode;

    /**
     * Holds contentList in table mode; in map mode the root's center is swapped to the map widget
     * instead.
     */
    private final ScrollPane scrollContainer = new ScrollPane();

    /**
     * Point picked by the user in the list, or chosen by meteringPointSelectionHasChanged when
     * there is no next meter. Null means the next meter is the target of the menu actions.
     */
    private MeteringPointBean selectedMeter;

    private NavigationButton skip;

    private NavigationButton twoWayButton;

    /**
     * Listener handed over through registerListener after this controller is set as optical
     * readout notifier. Optical readings are passed to it, and it is handed on to the photo view.
     */
    ITelegramValueListener valueListener;

    /**
     * Current live view. toggleView writes the same value to the general settings, so the next
     * onEnter opens in that mode.
     */
    private EnumLiveViewType displayMode = EnumLiveViewType.TABLE;

    private final TourInfoWidget tourInfoWidget = new TourInfoWidget();

    private final ImageView toggle = new ImageView();

    private final HBox toggleContainer = new HBox(toggle);

    private final ImageView iconSearch = new ImageView();

    private final HBox searchBox = new HBox();

    private final ImageView iconMedium = new ImageView();

    private final ImageView iconManual = new ImageView();

    private final ImageView iconAdditionalInfo = new ImageView();

    /**
     * Set by goToNextMeter when the done counter reaches the list size. showCurrentMeter resets it
     * and stops the tour unless the tour was force-started.
     */
    private boolean isTourFinished = false;

    /**
     * Metering points of the started tour in display order, refilled and possibly reversed on each
     * onEnter. The next-meter search walks it front to back, so reversing it also changes which
     * point comes next.
     */
    private final List<MeteringPointBean> tourList = new LinkedList<>();

    /**
     * True while the optical readout or the log export flow has its dialog open. The cancel
     * callbacks reset it, and for the readout so do the runner's completion and cancel callbacks.
     */
    final AtomicBoolean dialogOpen = new AtomicBoolean(false);

    /** Disables the actions that need a selected metering point. */
    BooleanProperty isNoSelectedMPoint = new SimpleBooleanProperty(false);

    /**
     * Status filter holding EnumFilter.ALL, the two EnumDone values and every Severity, hence the
     * raw Enum item type.
     */
    private final IzarComboBox<Enum<?>> comboFilter = new IzarComboBox<>();

    /**
     * Filter form shown in the search dialog. It is built once and reused, so the text and the
     * chosen status survive between openings, and goToNextMeter applies them again.
     */
    private final VBox searchContent = new VBox();

    private final TextField freeTextField = new TouchTextField(false);

    /**
     * Replaced in init by the info widget's own toggle icon, so the click handler and the image
     * changes land on the icon inside tourInfoWidget.
     */
    private ImageView toggleNextMeter = new ImageView();

    /**
     * Close icon in the list header, visible only while a list point other than the next meter is
     * selected. Clicking it makes the next meter the target again.
     */
    private final ImageView clearSelection = new ImageView();

    /**
     * Points that passed the last filter, in tourList order; a copy of it becomes the list view's
     * items.
     */
    private final List<MeteringPointBean> filteredListview = new ArrayList<>();

    /**
     * Shows shown points over total, for example "4/9".
     */
    private final Label meteringPointsCountLabel = new Label();

    /**
     * Points, child devices included, whose device module is IZAR_RADIO_RC_PULSE or
     * IZAR_RADIO_RC_PULSE_G4, mapped to the static data found for them. The log export is enabled
     * only while this map has an entry, and it takes the manufacturer from it. Entries are only
     * ever added in this class.
     */
    private final Map<MeteringPointBean, IDeviceStaticData> configAllowedPoints = new HashMap<>();

    /**
     * C-tor.
     *
     * @param controller controller
     */
    protected TourStartedGuidedCtrl(final ITourController controller) {
        super(EnumTourSubView.STARTED_GUIDED, controller);
        // pickOnBounds lets clicks on transparent pixels of the icon count, so the whole box
        // switches between table and map.
        toggleContainer.setPadding(new Insets(3));
        toggle.setPickOnBounds(true);

        toggle.setId("toggle");
        toggle.setOnMouseClicked(e -> toggleView());
    }

    /**
     * Called when the tour's done count changes, as registered in onEnter. The next point is
     * searched again and the next-meter area is laid out anew.
     */
    @Override
    public void changed(final ObservableValue<? extends Number> observable, final Number oldValue, final Number newValue) {
        goToNextMeter();
        toggleNextWidget();
    }

    @Override
    public Node getNode() {
        return rootNode;
    }

    /**
     * Determines the next metering point that is not done yet and shows it. If the tour is finished it is stopped.
     */
    final void goToNextMeter() {
        // A dirty tour bean is left as it is: no new next meter is searched, but the filter and
        // selection below still run.
        if (!currentTour.getDirty().get()) {
            try {
                final int currentSize = tourList.size();
                // A force-started tour has no next meter; only the list is used, and the
                // connection error box is suppressed.
                if (currentTour.getForcedStart().get()) {
                    hideBtrConnectionError = true;
                    nextMeter = null;
                    showCurrentMeter();
                } else {
                    if (currentSize != 1) {
                        // With five points and a done counter of five, the tour counts as finished
                        // and showCurrentMeter stops it. With a counter of three, the loop takes
                        // the first point whose metering point is not done. An empty list counts
                        // as finished as soon as the counter is zero or more.
                        isTourFinished = currentTour.getTour().getMeteringPointIsDoneCounter() >= currentSize;
                        if (!isTourFinished) {
                            for (MeteringPointBean point : tourList) {
                                if (!point.getMeteringPoint().isDone()) {
                                    nextMeter = BeanFactory.INSTANCE.createMeteringPointBean(point.getMeteringPoint(), currentTour.getTourName().get());
                                    break;
                                }
                            }
                        }
                    } else {
                        // A single-point tour always shows that point, even once it is done; the
                        // finished check then compares the counter against a size of one.
                        final MeteringPoint meteringPoint = tourList.get(0).getMeteringPoint();
                        nextMeter = BeanFactory.INSTANCE.createMeteringPointBean(meteringPoint, currentTour.getTourName().get());
                        if (currentTour.getTour().getMeteringPointIsDoneCounter() >= currentSize) {
                            isTourFinished = true;
                        }
                    }
                    showCurrentMeter();
                }
            } catch (final BeanFactoryCachingException e) {
                LOG.error("Could not create MeteringPointBean!", e);
            }
        }

        // The filter runs again with the values still in the search form, which also takes the new
        // next meter out of the list.
        onFilterAction(comboFilter.getSelectedItem(), freeTextField.getText());

        // The comparison is by reference. A list pick other than the current next meter bean stays
        // selected and shows the clear icon; otherwise the icon is hidden.
        if (selectedMeter != null && selectedMeter != nextMeter) {
            final MeteringPointBean mpBean = checkSelectedPoint();
            listview.getSelectionModel().select(mpBean);
            clearSelection.setVisible(true);
        } else {
            clearSelection.setVisible(false);
        }
    }

    /**
     * Loads the menu buttons at the bottom and connects them with their actions.
     */
    public final void loadNavigationButtons() {
        // Each addToMenu call appends a button to the menu container that init places at the
        // bottom of the root.
        NavigationButton stop = super.addToMenu("", EnumI18nTour.ACTION_STOP, "/images/menu/tour/stop", EnumNavigationButtonClass.ERROR, e -> stopCurrentTour());
        stop.setId("action_stop");
        NavigationButton detail = super.addToMenu("", EnumI18nTour.ACTION_DETAIL, "/images/menu/tour/details", EnumNavigationButtonClass.DEFAULT, e -> {
            goToDetailView();
            e.consume();
        });

        detail.setId("action_detail");
        // Buttons bound to isNoSelectedMPoint follow that flag. The skip, manual, planned date,
        // log export and two-way buttons are enabled or disabled in
        // meteringPointSelectionHasChanged instead.
        detail.disableProperty().bind(isNoSelectedMPoint);
        manual = super.addToMenu("", EnumI18nTour.ACTION_MANUAL, "/images/light/actions/edit", EnumNavigationButtonClass.DEFAULT,
            e -> checkSelection(new ISelectedMeteringPointBeanCallback() {

                @Override
                public void cancel() {
                    // do nothing
                }

                @Override
                public void selected(final MeteringPointBean bean) {
                    // A heat cost allocator, found by decoding the device type with ofMBusHex,
                    // opens the manual reading with EnMeterType.HCA; every other type opens it
                    // with Unknown.
                    EnMeterType metertype = EnMeterType.Unknown;
                    if (EnumIzarDeviceType.ofMBusHex(bean.getMeteringPoint().getMeterDeviceType()) == EnumIzarDeviceType.HEAT_COST_ALLOCATOR) {
                        metertype = EnMeterType.HCA;
                    }
                    ViewManager.INSTANCE.readManualMetering(bean, metertype);
                }

                }, I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nTour.ACTION_MANUAL)));
        manual.setId("action_manual");

        skip = super.addToMenu("", EnumI18nTour.ACTION_SKIP, "/images/menu/workflow/skip", EnumNavigationButtonClass.WARNING, e -> {
            // Skipping targets the selected point, or the next meter when nothing is selected.
            final MeteringPointBean currentMeteringPointBean = checkSelectedPoint();

            if (currentMeteringPointBean == null) {
                LOG.error("Selected metering point bean is NULL, cannot do skip!");
            } else {
                // A point with child devices in the MIX live view first asks which device to skip.
                // With the failure-reason toggle on, a dialog collects the reason. Otherwise the
                // point is skipped at once and the next meter is searched again.
                if (!currentMeteringPointBean.getChildDevices().isEmpty() && EnumLiveViewType.MIX == ControllerHelper.INSTANCE.getViewRunningController().getCurrentType()) {
                    WorkflowUtils.INSTANCE.chooseMPointView(currentMeteringPointBean, null, new ISelectedMeteringPointBeanCallback() {
                        @Override
                        public void cancel() {
                            // do nothing
                        }

                        @Override
                        public void selected(final MeteringPointBean selectedBean) {
                            CancelWorkflowMessageBox.INSTANCE.doInitForSkip(selectedBean, null, false);
                            CancelWorkflowMessageBox.INSTANCE.showSkip();
                        }
                    }, I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nTour.ACTION_SKIP));
                } else if (EnumFeatureToggle.SKIP_WITH_FAILURE_REASON.isActive()) {
                    CancelWorkflowMessageBox.INSTANCE.doInitForSkip(currentMeteringPointBean, null, false);
                    CancelWorkflowMessageBox.INSTANCE.showSkip();
                } else {
                    ServicesImpl.INSTANCE.getTourService().skipMeter(currentMeteringPointBean.getMeteringPoint());
                    goToNextMeter();
                }
            }
        });

        skip.setId("action_skip");

        // The planned-date button starts disabled. checkPlannedDate enables it only when the
        // target point has a device action with a planned start or end.
        navRightPlannedDate = super.addToMenu("", EnumTourLangData.BUTTON_PLANNED_DATE, "/images/home/clock_whit", e -> {
            handlePlannedDateAction();
            e.consume();
        });
        navRightPlannedDate.setId("navRightPlannedDate");
        navRightPlannedDate.setDisable(true);
        final NavigationButton opticalReadout = super.addToMenu("", EnumTourLangData.BUTTON_OPTICAL_READOUT, "/images/opto-readout",
            EnumNavigationButtonClass.DEFAULT, event -> {
                // Registering this controller again before the readout lets the tour service hand
                // it a value listener through registerListener.
                ServicesImpl.INSTANCE.getTourService().setOpticalReaoutService(this);
                dialogOpen.set(true);
                final CommonOpticalReadoutRunner runner = new CommonOpticalReadoutRunner();
                hideBtrConnectionError = true;
                checkSelection(new ISelectedMeteringPointBeanCallback() {

                    @Override
                    public void cancel() {
                        dialogOpen.set(false);
                    }

                    @Override
                    public void selected(final MeteringPointBean bean) {
                        // The chosen point (null when nothing is selected and nothing is next)
                        // requires its serial number; the readings go to the registered value
                        // listener, which matches them to the points of the started tour.
                        if (bean != null) {
                            runner.setRequireSerialNumber(bean.getMeterSerialNumber().get());
                        }
                        // Readings reach the value listener on the UI thread, with zero for both
                        // numeric arguments; null or empty results are dropped. dialogOpen is
                        // cleared whether the runner completes or is cancelled.
                        runner.setAfterExecutionCallback(readings -> {
                            if (readings != null && !readings.isEmpty() && valueListener != null) {
                                UiThreadUtil.INSTANCE.runLater(() -> valueListener.onNewMeteringPoint(readings, 0, 0, true));
                            }
                            dialogOpen.set(false);
                        });
                        runner.setAfterCancelledCallback(() -> dialogOpen.set(false));
                        // The runner executes inside a modal progress dialog of the main
                        // controller.
                        ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner).execute();
                        event.consume();
                    }
                }, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_OPTICAL_READOUT));
            });
        opticalReadout.setId("action_opticalreadout");
        opticalReadout.disableProperty().bind(isNoSelectedMPoint);

        exportAllLogs = super.addToMenu("", EnumLangData.BUTTON_READ_LOG_MEMORY, "/images/config-workflow/log-export-all_inv",
            event -> {
                dialogOpen.set(true);
                hideBtrConnectionError = true;
                checkSelection(new ISelectedMeteringPointBeanCallback() {

                    @Override
                    public void cancel() {
                        dialogOpen.set(false);
                    }

                    @Override
                    public void selected(final MeteringPointBean meteringPoint) {
                        // The log export runs for the chosen point alone. It gets the manufacturer
                        // from configAllowedPoints when that point qualified, and null otherwise.
                        ViewManager.INSTANCE.showCollectLogsRunner(Collections.singletonList(meteringPoint),
                            configAllowedPoints.containsKey(meteringPoint) ? configAllowedPoints.get(meteringPoint).getManufacturer() : null);
                    }
                }, I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_READ_LOG_MEMORY));
            });
        exportAllLogs.setId("export-all-logs");
        // When no point is targeted yet, this call only sets the export button's disabled state
        // and style from configAllowedPoints.
        checkConfigurationPossible(checkSelectedPoint());

        final NavigationButton navRightButtonManualGps = super.addToMenu("", EnumTourLangData.MANUAL_GPS_ICON, "/images/menu/workflow/addGps", event -> {
            final MeteringPointBean checkSelectedPoint = checkSelectedPoint();
            if (checkSelectedPoint != null) {
                // The manual GPS dialog opens only when there is a target point; without one the
                // click is just consumed.
                ManualGPS.INSTANCE.show(checkSelectedPoint);
            }
            event.consume();
        });

        navRightButtonManualGps.setId("manual-gps-button");
        navRightButtonManualGps.disableProperty().bind(isNoSelectedMPoint);

        final NavigationButton additionalInfo = super.addToMenu("", EnumTourLangData.ADD_INFO, "/images/menu/workflow/addInfo", EnumNavigationButtonClass.DEFAULT,
            event -> {
                checkSelection(new ISelectedMeteringPointBeanCallback() {

                    @Override
                    public void cancel() {
                        // do nothing
                    }

                    @Override
                    public void selected(final MeteringPointBean bean) {
                        // The additional info editor writes to the point only on OK.
                        ViewManager.INSTANCE.showAdditionalInfo(bean, event, true);
                    }
                }, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADD_INFO));
            });

        additionalInfo.setId("action_additionalInfo");
        additionalInfo.disableProperty().bind(isNoSelectedMPoint);

        final NavigationButton takePhoto = super.addToMenu("", com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.TAKE_A_PHOTO_BUTTON,
            "/images/menu/tour/take-photo", event -> {
            // copy holds this controller, so the anonymous callback can pass it to the photo view
            // along with the value listener.
            final TourStartedGuidedCtrl copy = this;
            checkSelection(new ISelectedMeteringPointBeanCallback() {

                @Override
                public void cancel() {
                    // do nothing;
                }

                @Override
                public void selected(final MeteringPointBean mp) {
                    ViewManager.INSTANCE.showTakePhoto(mp, event, TourStartedGuidedCtrl.this.valueListener, copy);
                }
            }, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.TAKE_A_PHOTO_BUTTON));
        });

        takePhoto.setId("takePhoto");
        takePhoto.disableProperty().bind(isNoSelectedMPoint);

        // two way button only when MDC two way is configured
        try {
            // If the communication settings cannot be read, the error is logged and the view has
            // no two-way button.
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            final CommunicationParameter config = configService.getConfig(new CommunicationParameter());
            if (config.isMdcTW()) {
                twoWayButton = super.addToMenu("", EnumTourLangData.BTN_TWO_WAY, "/images/menu/job", event -> {
                    // The two-way action targets the selected point, else the next meter.
                    // meteringPointSelectionHasChanged keeps the button disabled unless that
                    // point's device key is "miu-1-wire".
                    MeteringPointBean result = selectedMeter;
                    if (selectedMeter == null) {
                        result = nextMeter;
                    }
                    TwoWayAdhocActionStepLight.INSTANCE.show(result);
                });
                twoWayButton.setId("two-way-button");
            }
        } catch (final IOException exception) {
            LOG.error("Could not load communication parameter.", exception);
        }
    }

    @Override
    public void init() throws IOException {
        // Builds the node tree once: the tour info widget on top, the scrolling content in the
        // center and the menu at the bottom. onEnter later fills it with the tour.
        rootNode = new BorderPane();
        rootNode.getStyleClass().add(LIGHT_CONTENT);
        rootNode.setTop(tourInfoWidget);
        rootNode.setCenter(scrollContainer);
        scrollContainer.getStyleClass().add(LIGHT_CONTENT);

        scrollContainer.setFitToWidth(true);

        // Only vertical scrolling; fitToWidth makes contentList follow the viewport width.
        scrollContainer.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scrollContainer.setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);
        scrollContainer.getContent();
        contentList = new VBox();
        contentList.getStyleClass().add(LIGHT_CONTENT);
        contentList.setSpacing(3);
        contentList.setPadding(new Insets(3, 3, 3, 3));

        final VBox vbContent = new VBox();
        vbContent.getStyleClass().add(LIGHT_CONTENT);
        vbContent.setPadding(new Insets(3, 3, 3, 3));

        contentNextMeter = new GridPane();
        final ColumnConstraints colum1 = new ColumnConstraints();
        // The next-meter grid is split 78 to 22 percent, with the text labels on the left and the
        // medium, manual and info icons on the right.
        colum1.setPercentWidth(78);
        final ColumnConstraints colum2 = new ColumnConstraints();
        colum2.setPercentWidth(22);
        contentNextMeter.getColumnConstraints().add(colum1);
        contentNextMeter.getColumnConstraints().add(colum2);

        contentNextMeter.getStyleClass().add(LIGHT_CONTENT);
        contentNextMeter.setPadding(new Insets(3, 3, 3, 3));

        scrollContainer.setContent(contentList);

        toggleNextMeter = tourInfoWidget.getToggleNextMeter();

        // The toggle icon flips nextMeterBig and redraws through toggleNextWidget. Consuming the
        // event keeps the click from reaching handlers further up.
        toggleNextMeter.setOnMouseClicked(e -> {
            nextMeterBig = !nextMeterBig;
            toggleNextWidget();
            e.consume();
        });

        tourInfoWidget.getLblNextMeter().setOnMouseClicked(e -> {
            // Tapping the next-meter label scrolls back to the top, where the next meter is shown.
            scrollContainer.setVvalue(0);
            e.consume();
        });

        // next device
        final List<Node> content1 = contentNextMeter.getChildren();

        final BorderPane test = new BorderPane();
        // Adding contentNextMeter to vbContent just below moves it out of this pane, since a
        // JavaFX node can have only one parent.
        test.setCenter(contentNextMeter);

        contentNextMeter.setAlignment(Pos.TOP_LEFT);
        vbContent.getChildren().add(contentNextMeter);

        labelGuidedDevId = new Label();
        labelGuidedDevId.setWrapText(true);
        labelGuidedDevId.setAlignment(Pos.TOP_LEFT);
        labelGuidedDevId.getStyleClass().add("text-big");
        labelGuidedDevId.setId("labelGuidedDevId");
        GridPane.setColumnIndex(labelGuidedDevId, 0);
        GridPane.setRowIndex(labelGuidedDevId, 0);
        GridPane.setHalignment(labelGuidedDevId, HPos.LEFT);

        iconMedium.setFitHeight(ICON_DIMENSIONS);
        iconMedium.setFitWidth(ICON_DIMENSIONS);
        // Binding managed to visible lets a hidden icon give up its space in the HBox.
        iconMedium.managedProperty().bind(iconMedium.visibleProperty());

        iconManual.setFitHeight(ICON_DIMENSIONS);
        iconManual.setFitWidth(ICON_DIMENSIONS);
        iconManual.managedProperty().bind(iconManual.visibleProperty());

        iconAdditionalInfo.setFitHeight(ICON_DIMENSIONS);
        iconAdditionalInfo.setFitWidth(ICON_DIMENSIONS);
        iconAdditionalInfo.setImage(ImageLoader.getImage("add_Info.png"));
        iconAdditionalInfo.setVisible(false);
        iconAdditionalInfo.managedProperty().bind(iconAdditionalInfo.visibleProperty());
        content1.add(labelGuidedDevId);

        labelGuidedDevKey = new Label();
        labelGuidedDevKey.setWrapText(true);
        labelGuidedDevKey.setAlignment(Pos.TOP_LEFT);
        labelGuidedDevKey.getStyleClass().add("text-big");
        GridPane.setColumnIndex(labelGuidedDevKey, 0);
        GridPane.setRowIndex(labelGuidedDevKey, 1);
        GridPane.setHalignment(labelGuidedDevKey, HPos.LEFT);
        content1.add(labelGuidedDevKey);

        labelGuidedPlannedDate = new Label();
        labelGuidedPlannedDate.setWrapText(true);
        labelGuidedPlannedDate.setAlignment(Pos.TOP_LEFT);
        labelGuidedPlannedDate.getStyleClass().add("text-big-planned-date");
        GridPane.setColumnIndex(labelGuidedPlannedDate, 0);
        GridPane.setRowIndex(labelGuidedPlannedDate, 2);
        GridPane.setHalignment(labelGuidedPlannedDate, HPos.LEFT);
        content1.add(labelGuidedPlannedDate);

        final HBox hbox2 = new HBox();
        hbox2.setSpacing(5d);
        final ObservableList<Node> children = hbox2.getChildren();
        children.addAll(iconMedium, iconManual, iconAdditionalInfo);

        GridPane.setColumnIndex(hbox2, 1);
        GridPane.setRowIndex(hbox2, 0);
        GridPane.setHalignment(hbox2, HPos.RIGHT);
        hbox2.setAlignment(Pos.CENTER_RIGHT);
        content1.add(hbox2);

        // Address block, which showCurrentMeter fills from the point's location and hides when no
        // address row is added.
        labelGuidedAddress = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.GROUPWIDGET_LOCATION_HEADERTEXT));
        GridPane.setColumnIndex(labelGuidedAddress, 0);
        GridPane.setRowIndex(labelGuidedAddress, 3);
        GridPane.setHalignment(labelGuidedAddress, HPos.LEFT);
        vbContent.getChildren().add(labelGuidedAddress);

        labelAdditionalInfo = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DETAIL_ADD_INFO_TITLE));
        GridPane.setColumnIndex(labelAdditionalInfo, 0);
        GridPane.setRowIndex(labelAdditionalInfo, 4);
        GridPane.setHalignment(labelAdditionalInfo, HPos.LEFT);
        vbContent.getChildren().add(labelAdditionalInfo);

        final BorderPane filterPane = new BorderPane();
        filterPane.setPadding(new Insets(5));

        final ObservableList<String> styleClass = filterPane.getStyleClass();
        styleClass.addAll(NAVIGATION_BAR_CONTENT, "navigationBar_default");
        filterPane.setMaxHeight(25);
        final Label meterList = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_LIST));
        meterList.getStyleClass().add(NAVIGATION_BAR_CONTENT);
        filterPane.setLeft(meterList);
        meterList.setPadding(new Insets(0, 10, 0, 10));

        meteringPointsCountLabel.getStyleClass().add(NAVIGATION_BAR_CONTENT);

        iconSearch.setId("iconSearch");
        iconSearch.getStyleClass().add(CLICKABLE);
        iconSearch.setFitHeight(25);
        iconSearch.setFitWidth(25);
        ImageLoader.loadSvgImage(iconSearch, "/images/light/details");

        searchBox.setPadding(new Insets(5));
        searchBox.getChildren().add(iconSearch);
        // The whole search box, not only the icon, opens the filter dialog.
        searchBox.setOnMouseClicked(e -> {
            onClickSearch();
        });

        clearSelection.setPickOnBounds(true);
        clearSelection.setId("clearSelection");
        clearSelection.setImage(new Image("/images/icon/close.png"));
        clearSelection.setVisible(false);

        final HBox hb = new HBox();
        hb.setSpacing(20);
        final ObservableList<Node> children1 = hb.getChildren();
        children1.addAll(meteringPointsCountLabel, searchBox, clearSelection);

        filterPane.setRight(hb);

        listview = new TouchListView<>();
        listview.getStyleClass().add(LIGHT_CONTENT);
        listview.setCellFactory(new MPointCellFactory(listview));
        listview.setPadding(new Insets(3, 3, 3, 3));
        listview.setId("contentList");
        listview.setClearOnSelect(true);

        final ObservableList<Node> children2 = contentList.getChildren();
        children2.addAll(vbContent, filterPane, listview);

        final MultipleSelectionModel<MeteringPointBean> selectionModel = listview.getSelectionModel();
        selectionModel.setSelectionMode(SelectionMode.SINGLE);

        // Clearing the list selection does not reach doSelection, because the selection listener
        // ignores null. So the next meter is made the target explicitly here.
        clearSelection.setOnMouseClicked(e -> {
            clearSelection.setVisible(false);
            selectionModel.clearSelection();
            selectedMeter = null;
            meteringPointSelectionHasChanged(nextMeter);
            e.consume();
        });

        // JavaFX reports the first click of a double click with a click count of one. A double
        // click therefore also deselects the list before it toggles the size.
        contentNextMeter.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                nextMeterBig = !nextMeterBig;
                toggleNextWidget();
            } else {
                selectedMeter = null;
                clearSelection.setVisible(false);
                selectionModel.clearSelection();
                meteringPointSelectionHasChanged(nextMeter);
            }
        });

        // Selection handling is queued to run later on the UI thread; null values from clearing
        // the selection are ignored here.
        selectionModel.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                UiThreadUtil.INSTANCE.runLater(() -> doSelection(selectionModel));
            }
        });

        final Label touchTextFieldLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.FILTER_FOR_FREE_TEXT));

        touchTextFieldLabel.setWrapText(true);
        searchContent.getChildren().add(touchTextFieldLabel);
        searchContent.getChildren().add(freeTextField);
        searchContent.getChildren().add(new Label());

        final String filterTypeString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.FILTER_FOR_STATUS);
        final Label typeFilterLabel = new Label(filterTypeString);
        searchContent.getChildren().add(typeFilterLabel);
        comboFilter.setHeaderTextFix(filterTypeString);
        // Filter choices are all points, read, not read, or a severity; MeteringPointFilter
        // decides which points match.
        comboFilter.getItems().add(EnumFilter.ALL);
        comboFilter.getItems().add(EnumDone.DONE);
        comboFilter.getItems().add(EnumDone.NOT_DONE);
        comboFilter.getItems().addAll(Severity.values());
        comboFilter.select(EnumFilter.ALL);
        comboFilter.setConverter(new StringConverter<Enum<?>>() {

            @Override
            public String toString(final Enum<?> value) {
                final String result;
                // Labels: null gives an empty text and a severity its full translation. DONE and
                // NOT_DONE give the capitalized read and not-read texts, and any other enum gives
                // the message keyed by that enum.
                if (value == null) {
                    result = "";
                } else if (value instanceof Severity) {
                    result = SeverityHelper.INSTANCE.getFullTranslation((Severity) value);
                } else {
                    if (value instanceof EnumDone) {
                        switch ((EnumDone) value) {
                        case DONE:
                            return StringUtils.capitalize(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.READING_STATE_READ));
                        case NOT_DONE:
                            return StringUtils.capitalize(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.READING_STATE_NOT_READ));
                        default:
                            // intentionally
                            break;
                        }
                    }
                    result = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", value);
                }
                return result;
            }

            @Override
            public Enum<?> fromString(final String string) {
                // Text is never turned back into a filter value; calling this throws.
                throw new UnsupportedOperationException("This method is not support in this case.");
            }
        });
        searchContent.getChildren().add(comboFilter);

        // The shared navigation bar is cleared before this view's buttons are added, and their
        // texts are then set for the current locale.
        NavigationBar.INSTANCE.clearMenu();
        rootNode.setBottom(super.getMenuContainer());
        loadNavigationButtons();
        super.refresh(I18nManager.INSTANCE.getLocale());

        // Registered with the tour service already during init. onEnter registers the bidi
        // listener again because onLeave clears it.
        ServicesImpl.INSTANCE.getTourService().setOpticalReaoutService(this);

        // Deferred so that the scroll reset and the focus apply after the new nodes are in the
        // scene.
        Platform.runLater(() -> {
            scrollContainer.setVvalue(0);
            labelGuidedDevId.requestFocus();
        });

        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        tourService.setBidiListener(this);
    }

    /**
     * Makes a list pick the new target. The clear icon is shown only when the target differs, by
     * reference, from the next meter.
     */
    private void doSelection(final MultipleSelectionModel<MeteringPointBean> selectionModel) {
        meteringPointSelectionHasChanged(selectionModel.getSelectedItem());
        if (selectedMeter != null && selectedMeter != nextMeter) {
            clearSelection.setVisible(true);
        } else {
            clearSelection.setVisible(false);
        }
    }

    /**
     * Switch between content panel and smal tour info panel.
     */
    public void toggleNextWidget() {
        // Expanded: showCurrentMeter decides again which info blocks to show. Collapsed: the
        // address and additional-info blocks are hidden and give up their space, leaving id, key,
        // planned date and icons.
        if (nextMeterBig) {
            toggleNextMeter.setImage(ImageLoader.getSvgImage("/images/light/actions/action-open", 40, 40));
            showCurrentMeter();
        } else {
            toggleNextMeter.setImage(ImageLoader.getSvgImage("/images/light/actions/action-close", 40, 40));
            labelAdditionalInfo.setVisible(false);
            labelAdditionalInfo.setManaged(false);
            labelGuidedAddress.setVisible(false);
            labelGuidedAddress.setManaged(false);
        }
    }

    /**
     * Opens the filter dialog with the shared searchContent and a compact keyboard. OK filters
     * with the entered values; cancel resets every filter.
     */
    private void onClickSearch() {
        final ViewManager view = ViewManager.INSTANCE;
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.FILTER_TITLE);

        final IMessageBoxCallBack callback = new IMessageBoxCallBack() {
            @Override
            public void clickOnOK() {
                onFilterAction(comboFilter.getSelectedItem(), freeTextField.getText());
            }
            @Override
            public void clickOnCancel() {
                onFilterCancelAction();
            }
        };

        view.showOKCancelMessageBox(title, "", callback, searchContent);
        ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }

    /**
     * Restores the full list minus the next meter, selects the target point again and resets the
     * form. A later goToNextMeter therefore filters with ALL and an empty text. With nine points
     * listed the label reads "9/9".
     */
    private void onFilterCancelAction() {
        listview.setItems(FXCollections.observableArrayList());
        listview.getItems().addAll(tourList);
        listview.getItems().remove(nextMeter);
        filteredListview.clear();
        filteredListview.addAll(tourList);
        filteredListview.remove(nextMeter);
        // Because selectedMeter is not null here, checkSelectedPoint returns that same point.
        if(selectedMeter != null && selectedMeter != nextMeter) {
            MeteringPointBean selected = checkSelectedPoint();
            listview.getSelectionModel().select(selected);
        }
        comboFilter.select(EnumFilter.ALL);
        freeTextField.clear();
        final int size = listview.getItems().size();
        meteringPointsCountLabel.setText(new StringBuilder().append(size).append("/").append(size).toString());
    }

    /**
     * Keeps the points of tourList that MeteringPointFilter accepts for the chosen status and
     * text, then drops the next meter from the shown items. The label counts against the tour's
     * total minus one for the next meter: with a total of 10 and four matches left it reads "4/9".
     */
    private void onFilterAction(final Enum<?> filter, final String searchText) {
        listview.setItems(FXCollections.observableArrayList());
        filteredListview.clear();

        for (final MeteringPointBean mp : tourList) {
            if (MeteringPointFilter.filter(filter, searchText, mp)) {
                filteredListview.add(mp);
            }
        }
        listview.setItems(FXCollections.observableArrayList(filteredListview));
        listview.getItems().remove(nextMeter);
        if(selectedMeter != null && selectedMeter != nextMeter) {
            MeteringPointBean selected = checkSelectedPoint();
            listview.getSelectionModel().select(selected);
        }
        final int size = listview.getItems().size();
        meteringPointsCountLabel.setText(new StringBuilder().append(size).append("/").append(currentTour.getPointTotalCount().get() - 1).toString());
    }

    @Override
    public void onEnter() {
        // Each entry sets the exception listener again, since stopCurrentTour clears it, and
        // registers this controller as the running view controller.
        LOG.info("Adding exception listener.");
        ServicesImpl.INSTANCE.getTourService().setExceptionListener(this);
        ControllerHelper.INSTANCE.register(IViewRunningController.class, this);
        ImageLoader.loadSvgImage(iconAction, "/images/light/actions/action-open");
        this.currentTour = getContext().getStartedTour().get();

        // For a dirty tour bean, BeanFactory is asked to build a tour bean from the tour loaded by
        // its index. Failures are only logged and the view carries on.
        if (currentTour.getDirty().get()) {
            final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            try {
                BeanFactory.INSTANCE.createTourBean(tourService.getTourById(currentTour.getIndex().get(), true, false));
            } catch (PersistencyException | BeanFactoryCachingException e) {
                LOG.error(e.getMessage(), e);
            }
        }

        // From here on, every change of the done count calls changed, which searches for the next
        // meter again.
        currentTour.getMeteringPointIsDoneCount().addListener(this);
        tourInfoWidget.setCurrentTour(currentTour);

        TourBeanUpdater.INSTANCE.addListener(this);
        final ObservableList<String> styleClass = toggle.getStyleClass();
        if (!styleClass.contains(CLICKABLE)) {
            styleClass.add(CLICKABLE);
        }

        try {
            // The view toggle is added to the info widget's image row only once, because onEnter
            // can run many times on the same nodes.
            if (!tourInfoWidget.getImagesHBox().getChildren().contains(toggle)) {
                tourInfoWidget.getImagesHBox().getChildren().add(toggle);
            }

            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            final GeneralParameter config = settingsService.getConfig(new GeneralParameter());
            // The live mode stored in the general settings picks the start view. A map widget from
            // an earlier entry is reused and given the current tour. In map mode the info widget's
            // border pane is hidden and takes no space.
            if (EnumLiveViewType.MAP.name().equalsIgnoreCase(config.getLiveMode())) {
                if (liveviewMapWidget == null) {
                    liveviewMapWidget = new MapWidget(true);
                }
                liveviewMapWidget.addTours(Collections.singletonList(currentTour), true);
                rootNode.setCenter(liveviewMapWidget);
                displayMode = EnumLiveViewType.MAP;
                toggle.setImage(ImageLoader.getSvgImage("/images/navigation/live-map_inv", TOGGLE_ICON_BOX));
                tourInfoWidget.getBorderPane().setVisible(false);
                tourInfoWidget.getBorderPane().setManaged(false);
            } else {
                rootNode.setCenter(scrollContainer);
                displayMode = EnumLiveViewType.TABLE;
                toggle.setImage(ImageLoader.getSvgImage("/images/navigation/live-table_inv", TOGGLE_ICON_BOX));
                tourInfoWidget.getBorderPane().setVisible(true);
                tourInfoWidget.getBorderPane().setManaged(true);
            }
            // Five one-second cycles shrink the toggle icon from 1.4 times to normal size; with
            // auto reverse off, each cycle starts again at 1.4.
            final ScaleTransition scaleTransition = new ScaleTransition();
            scaleTransition.setDuration(Duration.millis(1000));
            scaleTransition.setNode(toggle);
            scaleTransition.setFromY(1.4);
            scaleTransition.setFromX(1.4);
            scaleTransition.setToX(1);
            scaleTransition.setToY(1);
            scaleTransition.setCycleCount(5);
            scaleTransition.setAutoReverse(false);
            scaleTransition.play();
        } catch (final IOException exception) {
            LOG.error("Error while reading configuration...", exception);
        }

        // tourList is rebuilt from the tour on each entry; the list view is emptied now and
        // refilled by the filter run in goToNextMeter.
        listview.getItems().clear();
        tourList.clear();
        tourList.addAll(currentTour.getMeteringPoints());

        /* check for reverse property */
        boolean isReverse = false;
        try {
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            final DisplaySettingsParameter config = settingsService.getConfig(new DisplaySettingsParameter());
            isReverse = config.isReverse();
        } catch (final IOException e) {
            LOG.error("Cannot load DisplaySettingsParameter. So cannot do reverse tour, if wanted.", e);
        }
        // With the reverse display setting, the points are walked from the end, so the last point
        // of the tour is offered first. If the setting cannot be read, the stored order stays.
        if (isReverse) {
            Collections.reverse(tourList);
        }

        // Queued on the UI thread so the first search and layout run after onEnter returns.
        // Without a pick, meteringPointSelectionHasChanged(null) sets the button states. For 10
        // points with no filter the label reads "9/9", or "10/10" on forced start, where no point
        // is held back as next meter.
        Platform.runLater(() -> {

            goToNextMeter();
            toggleNextWidget();
            labelGuidedDevId.requestFocus();
            scrollContainer.setVvalue(0);

            if (selectedMeter == null) {
                meteringPointSelectionHasChanged(null);
            }
            int totalCount = currentTour.getPointTotalCount().get();
            if (!currentTour.getForcedStart().get()) {
                totalCount = totalCount - 1;
            }
            final int size = listview.getItems().size();
            meteringPointsCountLabel.setText(new StringBuilder().append(size).append("/").append(totalCount).toString());
        });

        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        tourService.setBidiListener(this);
    }

    /**
     * Switches between list and map, creating the map on first use, and stores the new mode in the
     * general settings. Map mode disables the actions bound to isNoSelectedMPoint; table mode
     * enables them again and redraws the next meter.
     */
    protected void toggleView() {
        if (displayMode == EnumLiveViewType.TABLE) {
            displayMode = EnumLiveViewType.MAP;
            if (liveviewMapWidget == null) {
                liveviewMapWidget = new MapWidget(true);
                // The tour is only added when the map is created here; a map made in onEnter
                // already got it there.
                liveviewMapWidget.addTours(Collections.singletonList(currentTour), true);
            }

            rootNode.setCenter(liveviewMapWidget);
            toggle.setImage(ImageLoader.getSvgImage("/images/navigation/live-map_inv", TOGGLE_ICON_BOX));
            tourInfoWidget.getBorderPane().setVisible(false);
            tourInfoWidget.getBorderPane().setManaged(false);

            isNoSelectedMPoint.set(true);

        } else {
            rootNode.setCenter(scrollContainer);
            displayMode = EnumLiveViewType.TABLE;
            toggle.setImage(ImageLoader.getSvgImage("/images/navigation/live-table_inv", TOGGLE_ICON_BOX));
            tourInfoWidget.getBorderPane().setVisible(true);
            tourInfoWidget.getBorderPane().setManaged(true);

            isNoSelectedMPoint.set(false);

            showCurrentMeter();
        }

        try {
            final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
            final GeneralParameter config = settings.getConfig(new GeneralParameter());
            config.setLiveMode(displayMode.name());
            settings.setConfig(config);

        } catch (final IOException exception) {
            LOG.error("Error while reading configuration...", exception);
        }
    }

    /**
     * Leaving while the tour still runs stops it first. The done-count listener, the selection,
     * the next meter, the filter list, the info widget's tour, the map markers and the bidi
     * listener are then dropped, so a later onEnter starts its search anew.
     */
    @Override
    public void onLeave() {
        if (currentTour.getStarted().get() == EnumTourStatus.STARTED) {
            stopCurrentTour();
        }

        if (currentTour != null) {
            currentTour.getMeteringPointIsDoneCount().removeListener(this);
        }

        tourInfoWidget.setCurrentTour(null);

        selectedMeter = null;
        nextMeter = null;
        filteredListview.clear();
        // The TourBeanUpdater listener is only removed when a map widget exists.
        if (liveviewMapWidget != null) {
            TourBeanUpdater.INSTANCE.removeListener(this);
            liveviewMapWidget.clearPoiMarker();
        }
        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        tourService.setBidiListener(null);
    }

    /**
     * Function to display the current device.
     */
    private void showCurrentMeter() {
        // Finishing is handled here. The flag is reset first so the stop runs once; then the tour
        // is stopped and the view goes back to the list.
        if (isTourFinished && !currentTour.getForcedStart().get()) {
            isTourFinished = false;
            stopCurrentTour();
        } else {
            if (nextMeter != null) {
                displayNextMeter(true);

                final MeteringPoint meteringPoint = nextMeter.getMeteringPoint();
                // Id, key, planned date and icons are refreshed on every call; the address and
                // info blocks follow below.
                labelGuidedDevId.setText(nextMeter.getMeterSerialNumberOrOsn().get());

                final String mediumTypeName = MEDIUM_UTILS.getMediumInvIcon(nextMeter.getMeterMediumType().get());
                iconMedium.setImage(ImageLoader.getImage(mediumTypeName));

                // The manual icon marks points whose feature type is SIMPLE_METER.
                if (EnumDeviceFeatureType.SIMPLE_METER.name().equals(meteringPoint.getDeviceFeatureType())) {
                    iconManual.setVisible(true);
                    iconManual.setImage(ImageLoader.getImage("356_icon_stop_manual_meter.png"));
                } else {
                    iconManual.setVisible(false);
                }

                labelGuidedDevKey.setText(nextMeter.getMeterDeviceKeyLanguageDependend().get());

                final PlannedDateUtil.PlannedDate plannedDate = PlannedDateUtil.INSTANCE.getPlannedDate(nextMeter);
                labelGuidedPlannedDate.setText(DetailHelper.INSTANCE.setDateText(plannedDate));

                // Each location field becomes a row with its translated label. createGridpane
                // gives a fresh grid each time, so no row from the previous meter remains.
                final PoiInfo poiInfo = nextMeter.getLocation().get();
                final GridPane gridPane = createGridpane();
                if (poiInfo == null) {
                    labelGuidedAddress.setVisible(false);
                    labelGuidedAddress.setManaged(false);
                } else {
                    final Locale locale = I18nManager.INSTANCE.getLocale();
                    gridPane.setPadding(new Insets(5));
                    gridPane.setHgap(10d);

                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_COUNTRY, false),
                        poiInfo.get(PoiInfo.Field.COUNRTY), true, "");
                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_CITY, false),
                        poiInfo.get(PoiInfo.Field.AREA_NUMBER), true, "");
                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_POSTCODE, false),
                        poiInfo.get(PoiInfo.Field.ZIPCODE), true, "");
                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_STREET, false),
                        poiInfo.get(PoiInfo.Field.STREET), true, "");
                    // Street number and add-on are joined with a slash: "12" and "b" give "12/b",
                    // an empty add-on leaves "12", and an empty number with add-on "b" gives "/b".
                    final String streetNumber = thirdparty.org.apache.commons.lang3.StringUtils.defaultString(poiInfo.get(PoiInfo.Field.STREET_NUMBER), "");
                    final String streetNumberAddon = thirdparty.org.apache.commons.lang3.StringUtils.defaultString(poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON),
                        "");
                    String streetNo = streetNumber;
                    if (StringUtils.isNotEmpty(streetNumberAddon)) {
                        streetNo = streetNumber.concat("/").concat(streetNumberAddon);
                    }
                    if (!"/".equals(streetNo)) {
                        DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_STREETNUMBER,
                            false), streetNo, true, "");
                    }
                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_FLOOR, false),
                        poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON_FLOOR), true, "");
                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_ROOM, false),
                        poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON_ROOM), true, "");
                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_BUILDING, false),
                        poiInfo.get(PoiInfo.Field.BUILDING_NUMBER), true, "");
                    // Pit name and number are always joined, so "A" and "" give "A/". The row is
                    // left out only when both are empty and the text is just "/".
                    final String pitName = StringUtils.defaultString(poiInfo.get(PoiInfo.Field.PIT_NAME), "");
                    final String pitNumber = StringUtils.defaultString(poiInfo.get(PoiInfo.Field.PIT_NUMBER), "");
                    final String pit = pitName.concat("/").concat(pitNumber);

                    if (!"/".equals(pit)) {
                        final String translatePitName = DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_PITNAME, false);
                        final String translatePitNo = DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_PITNUMBER, false);
                        final String translatePit = translatePitName.concat(" / ").concat(translatePitNo);
                        DetailHelper.INSTANCE.addRow(gridPane, translatePit, pit, true, "");
                    }
                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_DIGICODE, false),
                        poiInfo.get(PoiInfo.Field.DIGICODE), true, "");
                    DetailHelper.INSTANCE.addRow(gridPane, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_INFO, false),
                        poiInfo.get(PoiInfo.Field.ADD_INFO), true, "");

                    // The address block is shown only if at least one row was added. Whether an
                    // empty value adds a row is decided inside DetailHelper.addRow.
                    if (gridPane.getChildren().isEmpty()) {
                        labelGuidedAddress.setVisible(false);
                        labelGuidedAddress.setManaged(false);
                    } else {
                        labelGuidedAddress.setVisible(true);
                        labelGuidedAddress.setManaged(true);
                        labelGuidedAddress.setCenter(gridPane);
                    }
                }

                // Additional info shows both the block and the small info icon; a null or empty
                // text hides both.
                if (StringUtils.isNotEmpty(nextMeter.getMeterAdditionalInfo().get())) {
                    labelAdditionalInfo.setVisible(true);
                    labelAdditionalInfo.setManaged(true);
                    iconAdditionalInfo.setVisible(true);
                    final Locale locale = I18nManager.INSTANCE.getLocale();
                    final GridPane gridPaneAdd = createGridpane();

                    gridPaneAdd.setPadding(new Insets(5));
                    gridPaneAdd.setHgap(10d);

                    DetailHelper.INSTANCE.addRow(gridPaneAdd, DictionaryKeyTranslator.INSTANCE.translate(locale, EnumDictionaryKey.DEVICE_LOCATION_INFO, false),
                        nextMeter.getMeterAdditionalInfo().get(), true, "");

                    labelAdditionalInfo.setCenter(gridPaneAdd);
                } else {
                    labelAdditionalInfo.setVisible(false);
                    labelAdditionalInfo.setManaged(false);
                    iconAdditionalInfo.setVisible(false);
                }

                // The expand toggle is offered only when there is something to expand: additional
                // info, or at least one address row.
                if (StringUtils.isNotEmpty(nextMeter.getMeterAdditionalInfo().get()) || !gridPane.getChildren().isEmpty()) {
                    toggleNextMeter.setVisible(true);
                } else {
                    toggleNextMeter.setVisible(false);
                }
            } else {
                // Without a next meter, the next-meter area is hidden along with its label and
                // toggle in the info widget.
                displayNextMeter(false);
            }
        }
    }

    /**
     * Sets visible and managed together, so hidden parts free their layout space.
     */
    private void displayNextMeter(final boolean display) {
        contentNextMeter.setVisible(display);
        contentNextMeter.setManaged(display);
        tourInfoWidget.getLblNextMeter().setVisible(display);
        tourInfoWidget.getLblNextMeter().setManaged(display);
        tourInfoWidget.getToggleNextMeter().setVisible(display);
        tourInfoWidget.getToggleNextMeter().setManaged(display);
    }

    /**
     * Grid for detail rows, with 5-pixel gaps and a first column at least 100 pixels wide. Its max
     * width comes from the new pane's own max width before any is set on it.
     */
    private GridPane createGridpane() {
        final GridPane pane = new GridPane();

        pane.setVgap(5d);
        pane.setHgap(5d);

        final ColumnConstraints constraints = new ColumnConstraints();
        constraints.setMaxWidth(pane.getMaxWidth() / 2);
        constraints.setMinWidth(100);

        pane.getColumnConstraints().add(constraints);

        return pane;
    }

    /**
     * Stopping all the running tours.
     */
    protected void stopCurrentTour() {
        // The stop itself runs on a background thread. Without waiting, the UI side disables the
        // start button, marks the tour stopped, clears the started tour and switches to the tour
        // list. Afterwards the thread calls BtrExtendedHelper.switchOffBtr and enables the start
        // button again, whether or not stopping failed.
        hideBtrConnectionError = false;
        final Thread stopThread = ThreadUtils.INSTANCE.createThread(() -> {
            try {
                ServicesImpl.INSTANCE.getTourService().stopAllTour();
            } catch (final Exception e) {
                LOG.error("Cannot stop all tours.", e);
            }
            BtrExtendedHelper.switchOffBtr();
            getTourController().setStartButtonDisabled(false);

        });

        stopThread.start();
        getTourController().setStartButtonDisabled(true);
        // Forced start is cleared along with the status, so a later entry does not treat this tour
        // bean as force-started.
        currentTour.getForcedStart().set(false);
        currentTour.getStarted().setValue(EnumTourStatus.STOPPED);
        getContext().getStartedTour().set(null);
        getTourController().goSubView(EnumTourSubView.LIST);
        // The exception listener is removed last; onEnter sets it again.
        ServicesImpl.INSTANCE.getTourService().setExceptionListener(null);
    }

    @Override
    public void onNewException(final IErrorApplicationLayerHandler resetApplicationLayer, final Exception ex) {
        // Three paths. A LoginException asks for the MDC password, stores it in the device
        // security settings and retries. Any other error while the tour runs shows the connection
        // error box once. Otherwise, including after that box was shown, the error goes straight
        // to handleError(true).
        LOG.info("Received a new exception. {}", ex.getClass());
        if (ex instanceof LoginException) {
            LOG.info("Received login exception showing popup for password now.");

            final BorderPane borderPane = new BorderPane();
            final ConfigurationGridPane gridPane = new ConfigurationGridPane();
            borderPane.setCenter(gridPane);
            final Label passwordLabel = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD));
            final TouchPasswordField pwdField = new TouchPasswordField(false);
            gridPane.add(passwordLabel, 0, 0);
            gridPane.add(pwdField, 1, 0);
            final VBox keyboardPanel = new VBox();
            keyboardPanel.getStyleClass().add("keyboard-panel");
            borderPane.setBottom(keyboardPanel);

            pwdField.focusedProperty().addListener((observable, oldValue, newValue) -> {
                if (Boolean.TRUE.equals(newValue)) {
                    keyboardPanel.setVisible(true);
                    keyboardPanel.setManaged(true);
                    KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT);
                } else {
                    keyboardPanel.setVisible(false);
                    keyboardPanel.setManaged(false);
                }
            });

            final ThreadPopupHandler handler = new ThreadPopupHandler();
            final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.TOUR_ENTER_MDC_PASSWORD);

            // showPopup returns whether the user confirmed; on cancel the error handler is not
            // called.
            final boolean goOn = handler.showPopup(pwdField, message, "", true, borderPane);
            if (goOn) {
                try {
                    final String password = pwdField.getText();
                    final DeviceSecurityParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
                    config.setMdcPassword(password);
                    ServicesImpl.INSTANCE.getSettingsService().setConfig(config);
                    // The retry comes only after the password is saved; if saving fails,
                    // handleError is not called.
                    resetApplicationLayer.handleError(true);
                } catch (final IOException e) {
                    LOG.error(e.getMessage(), e);
                }
            }
        } else if (!hideBtrConnectionError && currentTour.getStarted().get() == EnumTourStatus.STARTED) {
            // Set before the box is shown, so errors arriving meanwhile skip it; it stays set
            // until the tour is stopped. OK retries, cancel calls nothing.
            hideBtrConnectionError = true;
            Platform.runLater(() -> {

                ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TITLE_CONNECTION_ERROR),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.COULD_NOT_START_BTR),
                    new IMessageBoxCallBack() {

                        @Override
                        public void clickOnOK() {
                            resetApplicationLayer.handleError(true);
                        }

                        @Override
                        public void clickOnCancel() {
                            // intentionally empty
                        }
                    });
            });
        } else {
            resetApplicationLayer.handleError(true);
        }
    }

    /**
     * Updated points only reach the map, and only when a map widget exists, where they are marked
     * as best readings.
     */
    @Override
    public void onNewMeteringPoints(final List<MeteringPointBean> meteringPoints) {
        if (liveviewMapWidget != null) {
            liveviewMapWidget.addBestReadingMarker(meteringPoints);
        }
    }

    /**
     * A point without children opens a single detail browser. A point with children opens a list
     * browser starting at index 0, with the parent first and its children after it.
     */
    private void goToDetailView() {
        final MeteringPointBean currentMeteringPointBean = checkSelectedPoint();
        if (currentMeteringPointBean != null) {
            if (currentMeteringPointBean.getChildDevices().isEmpty()) {
                final DefaultSingleBrowser detailView = new DefaultSingleBrowser(currentMeteringPointBean);
                ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
            } else {
                final ArrayList<MeteringPointBean> list = new ArrayList<>(currentMeteringPointBean.getChildDevices());
                list.add(0, currentMeteringPointBean);
                final DefaultListBrowser listBrowser = new DefaultListBrowser(list, 0);
                ControllerHelper.INSTANCE.getMainController().showDetailView(listBrowser);
            }
        }
    }

    /**
     * Resolves the target of an action: the selected point, else the next meter. For a point with
     * child devices, WorkflowUtils first lets the user pick one, titled with the action text. With
     * no point at all, the callback receives null.
     */
    private void checkSelection(final ISelectedMeteringPointBeanCallback callback, final String action) {
        MeteringPointBean result = this.selectedMeter;
        if (this.selectedMeter == null) {
            result = this.nextMeter;
        }
        if (result != null) {
            // check for childs
            if (result.getChildDevices().isEmpty()) {
                callback.selected(result);
            } else {
                WorkflowUtils.INSTANCE.chooseMPointView(result, null, callback, action);
            }
        } else {
            // send null in case there is no mpoint
            callback.selected(null);
        }
    }

    /**
     * Stores the listener that the tour service hands over after setOpticalReaoutService; a later
     * call replaces it.
     */
    @Override
    public void registerListener(final ITelegramValueListener valueListener) {
        this.valueListener = valueListener;
    }

    /**
     * Looks up device static data for the point and, recursively, its children, and records those
     * whose module is IZAR_RADIO_RC_PULSE or IZAR_RADIO_RC_PULSE_G4. Simple meters are skipped,
     * and so is the lookup when the library or matcher service is missing. The export button is
     * then enabled if any point was ever recorded, and styled as success when the point's action
     * is C.
     */
    private void checkConfigurationPossible(final MeteringPointBean meteringPointBean) {
        // check for metering bean!
        if (meteringPointBean != null && meteringPointBean.getDeviceFeatureType().get() != EnumDeviceFeatureType.SIMPLE_METER) {
            if (ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices() != null) {
                final IDeviceMatcherService matcherService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceMatcherService();
                if (matcherService != null) {
                    // top level match
                    final IDeviceStaticData staticData = matcherService.searchDeviceProperties(meteringPointBean.getMeteringPoint());
                    if (staticData != null) {
                        final EnumDeviceModule deviceModule = staticData.getEnumDeviceModule();
                        switch (deviceModule) {
                        case IZAR_RADIO_RC_PULSE:
                        case IZAR_RADIO_RC_PULSE_G4:
                            configAllowedPoints.put(meteringPointBean, staticData);
                            break;
                        default:
                            break;
                        }
                    }
                    // check childs
                    searchIfChildHasStaticData(matcherService, meteringPointBean.getChildDevices());
                }
            }
        }
        if (exportAllLogs != null) {
            exportAllLogs.setDisable(configAllowedPoints.isEmpty());
            if (meteringPointBean != null && EnumMeteringPointAction.C == meteringPointBean.getAction().get()) {
                exportAllLogs.setStyle(EnumNavigationButtonClass.SUCCESS);
            } else {
                exportAllLogs.setStyle(EnumNavigationButtonClass.DEFAULT);
            }
            exportAllLogs.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
        }
    }

    /**
     * Walks the whole child tree depth first and records qualifying children at any depth. A child
     * without static data still has its own children searched.
     */
    private void searchIfChildHasStaticData(final IDeviceMatcherService matcherService, final List<MeteringPointBean> childs) {
        for (final MeteringPointBean pointBean : childs) {
            final MeteringPoint point = pointBean.getMeteringPoint();
            final IDeviceStaticData staticData = matcherService.searchDeviceProperties(point);
            if (staticData != null) {
                final EnumDeviceModule deviceModule = staticData.getEnumDeviceModule();
                switch (deviceModule) {
                case IZAR_RADIO_RC_PULSE:
                case IZAR_RADIO_RC_PULSE_G4:
                    configAllowedPoints.put(pointBean, staticData);
                    break;
                default:
                    break;
                }
            }
            searchIfChildHasStaticData(matcherService, pointBean.getChildDevices());
        }
    }

    /**
     * Shows a dialog to edit the planned date of the selected metering point.
     */
    public void handlePlannedDateAction() {
        // Builds a dialog with a from date and a to date, each with hour and minute fields, filled
        // from the target point's current planned date. OK stores the dates on the point, skips
        // the point unless it is already skipped, and saves it.
        final MeteringPointBean currentMeteringPointBean = checkSelectedPoint();
        if (currentMeteringPointBean != null) {
            final GridPane grid = new GridPane();
            grid.setAlignment(Pos.CENTER);
            grid.setHgap(10);
            grid.setVgap(10);
            grid.setPadding(new Insets(10));

            final Label lblFrom = new Label();
            lblFrom.setText(DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.TASK_FROM));
            GridPane.setColumnIndex(lblFrom, 0);
            GridPane.setRowIndex(lblFrom, 0);

            final DatePicker pickerFrom = new DatePicker();
            // Dates can only be chosen from the calendar. The editor is disabled, and full opacity
            // keeps its text readable.
            pickerFrom.getEditor().setDisable(true);
            pickerFrom.getEditor().setOpacity(1);
            GridPane.setColumnIndex(pickerFrom, 1);
            GridPane.setRowIndex(pickerFrom, 0);

            final HBox hboxForm = new HBox();
            GridPane.setColumnIndex(hboxForm, 1);
            GridPane.setRowIndex(hboxForm, 1);

            final TouchTextFieldWithDigitFilter txtTimeHourFrom = new TouchTextFieldWithDigitFilter(false);
            txtTimeHourFrom.setPrefWidth(80);
            // Each change is passed through timeHourFilter and written back; setText re-enters
            // this listener with the filtered text.
            txtTimeHourFrom.textProperty().addListener((observable, oldValue, newValue) -> {
                final String timeHourString = PlannedDateUtil.INSTANCE.timeHourFilter(oldValue, newValue);
                txtTimeHourFrom.setText(timeHourString);
            });

            // Gaining focus shows the compact digit keyboard; losing it checks the field and hides
            // the keyboard.
            txtTimeHourFrom.focusedProperty().addListener((observable, oldValue, newValue) -> {
                if (Boolean.TRUE.equals(newValue)) {
                    ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS);
                } else {
                    PlannedDateUtil.INSTANCE.checkInput(txtTimeHourFrom);
                    ViewManager.INSTANCE.showModalWithKeyboard(null);
                }
            });

            final Label lbltimeFrom = new Label(":");

            final TouchTextFieldWithDigitFilter txtTimeMinFrom = new TouchTextFieldWithDigitFilter(false);
            txtTimeMinFrom.setPrefWidth(80);
            // Minutes work the same way, with timeMinFilter.
            txtTimeMinFrom.textProperty().addListener((observable, oldValue, newValue) -> {
                final String minText = PlannedDateUtil.INSTANCE.timeMinFilter(oldValue, newValue);
                txtTimeMinFrom.setText(minText);

            });

            txtTimeMinFrom.focusedProperty().addListener((observable, oldValue, newValue) -> {
                if (Boolean.TRUE.equals(newValue)) {
                    ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS);
                } else {
                    PlannedDateUtil.INSTANCE.checkInput(txtTimeMinFrom);
                    ViewManager.INSTANCE.showModalWithKeyboard(null);
                }
            });

            final ObservableList<Node> children = hboxForm.getChildren();
            children.addAll(txtTimeHourFrom, lbltimeFrom, txtTimeMinFrom);

            final Label lblTo = new Label();
            lblTo.setText(DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.TASK_TO));
            GridPane.setColumnIndex(lblTo, 0);
            GridPane.setRowIndex(lblTo, 2);

            final DatePicker pickerTo = new DatePicker();
            pickerTo.getEditor().setDisable(true);
            pickerTo.getEditor().setOpacity(1);
            GridPane.setColumnIndex(pickerTo, 1);
            GridPane.setRowIndex(pickerTo, 2);

            final HBox hboxTo = new HBox();
            GridPane.setColumnIndex(hboxTo, 1);
            GridPane.setRowIndex(hboxTo, 3);

            final TouchTextFieldWithDigitFilter txtTimeHourTo = new TouchTextFieldWithDigitFilter(false);
            txtTimeHourTo.setPrefWidth(80);
            txtTimeHourTo.textProperty().addListener((observable, oldValue, newValue) -> {
                final String timeHourString = PlannedDateUtil.INSTANCE.timeHourFilter(oldValue, newValue);
                txtTimeHourTo.setText(timeHourString);
            });
            txtTimeHourTo.focusedProperty().addListener((observable, oldValue, newValue) -> {
                if (Boolean.TRUE.equals(newValue)) {
                    ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS);
                } else {
                    PlannedDateUtil.INSTANCE.checkInput(txtTimeHourTo);
                    ViewManager.INSTANCE.showModalWithKeyboard(null);
                }
            });

            final Label lbltimeTo = new Label(":");

            final TouchTextFieldWithDigitFilter txtTimeMinTo = new TouchTextFieldWithDigitFilter(false);
            txtTimeMinTo.setPrefWidth(80);
            txtTimeMinTo.textProperty().addListener((observable, oldValue, newValue) -> {
                final String minText = PlannedDateUtil.INSTANCE.timeMinFilter(oldValue, newValue);
                txtTimeMinTo.setText(minText);

            });
            txtTimeMinTo.focusedProperty().addListener((observable, oldValue, newValue) -> {
                if (Boolean.TRUE.equals(newValue)) {
                    ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS);
                } else {
                    PlannedDateUtil.INSTANCE.checkInput(txtTimeMinTo);
                    ViewManager.INSTANCE.showModalWithKeyboard(null);
                }
            });
            final ObservableList<Node> children1 = hboxTo.getChildren();
            children1.addAll(txtTimeHourTo, lbltimeTo, txtTimeMinTo);

            final ObservableList<Node> children2 = grid.getChildren();
            children2.addAll(lblFrom, pickerFrom, hboxForm, lblTo, pickerTo, hboxTo);
            final PlannedDateUtil.PlannedDate plannedDate = PlannedDateUtil.INSTANCE.getPlannedDate(currentMeteringPointBean);

            // Only the parts of the planned date that exist fill the fields; the checks below then
            // run on all four fields, filled or not.
            if (plannedDate.getFrom() != null) {
                PlannedDateUtil.INSTANCE.fillFields(pickerFrom, txtTimeHourFrom, txtTimeMinFrom, plannedDate.getFrom());
            }

            if (plannedDate.getTo() != null) {
                PlannedDateUtil.INSTANCE.fillFields(pickerTo, txtTimeHourTo, txtTimeMinTo, plannedDate.getTo());
            }

            PlannedDateUtil.INSTANCE.checkInput(txtTimeHourFrom);
            PlannedDateUtil.INSTANCE.checkInput(txtTimeMinFrom);
            PlannedDateUtil.INSTANCE.checkInput(txtTimeHourTo);
            PlannedDateUtil.INSTANCE.checkInput(txtTimeMinTo);

            final ButtonDesc[] descs = new ButtonDesc[2];
            final EventHandler<ActionEvent> handler = event -> {
                ControllerHelper.INSTANCE.getMainController().closeModal();

                // The change is recorded as a CHANGED_PLANNED_DATE action only once, so a second
                // edit does not add it again.
                if (!currentMeteringPointBean.getDeviceAction().get().containsKey(EnumMeteringPointAction.CHANGED_PLANNED_DATE)) {
                    currentMeteringPointBean.setDone(EnumMeteringPointAction.CHANGED_PLANNED_DATE);
                }

                // A side with no date picked keeps its stored value.
                if (pickerFrom.getValue() != null) {
                    PlannedDateUtil.INSTANCE.setPlannedDate(currentMeteringPointBean, pickerFrom, txtTimeHourFrom, txtTimeMinFrom, true);
                }
                if (pickerTo.getValue() != null) {
                    PlannedDateUtil.INSTANCE.setPlannedDate(currentMeteringPointBean, pickerTo, txtTimeHourTo, txtTimeMinTo, false);
                }

                // Runs after the modal has closed. A point not yet skipped is skipped now: through
                // the skip dialog when the failure-reason toggle is on, otherwise by marking it
                // SKIPPED, filling its device action and searching for the next meter. meter is
                // read before selectedMeter is cleared.
                UiThreadUtil.INSTANCE.runLater(() -> {
                    if (!currentMeteringPointBean.getMeteringPoint().isSkipped()) {
                        final MeteringPointBean meter = checkSelectedPoint();
                        selectedMeter = null;

                        if (EnumFeatureToggle.SKIP_WITH_FAILURE_REASON.isActive()) {
                            CancelWorkflowMessageBox.INSTANCE.doInitForSkip(meter, null, false);
                            CancelWorkflowMessageBox.INSTANCE.showSkip();
                        } else if (meter != null) {
                            currentMeteringPointBean.getDone().set(EnumDone.SKIPPED);
                            CancelWorkflowMessageBox.INSTANCE.fillDeviceAction(currentMeteringPointBean.getMeteringPoint(), ServicesImpl.INSTANCE.getTourService());

                            goToNextMeter();
                        }
                    }

                    // The point is saved whether or not it was skipped here; a persistence error
                    // is only logged.
                    try {
                        ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(currentMeteringPointBean.getMeteringPoint());
                    } catch (final PersistencyException e) {
                        LOG.error("Could not store MeteringPoint!", e);
                    }
                });
            };

            descs[0] = new ButtonDesc(handler, "button-ok", EnumLangData.BUTTON_OK);
            // Cancel only closes the modal and leaves the point unchanged.
            descs[1] = new ButtonDesc(event -> ControllerHelper.INSTANCE.getMainController().closeModal(), "button-cancel", EnumLangData.BUTTON_CANCEL);

            final GenericMessageBox genericMessageBox = new GenericMessageBox(false, descs);

            genericMessageBox.setContent(grid);
            ControllerHelper.INSTANCE.getMainController().showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_PLANNED_DATE),
                genericMessageBox.getNode(), false);
        }

    }

    /**
     * A bean other than the next meter becomes selectedMeter. Passing the next meter leaves
     * selectedMeter alone, so callers clear it first. With no next meter and nothing selected, the
     * first point not yet done is taken, and isNoSelectedMPoint is set true for each done point
     * passed over. The skip, manual, export, planned date and two-way buttons then follow the
     * resulting target.
     */
    @Override
    public void meteringPointSelectionHasChanged(final MeteringPointBean bean) {
        if(bean != nextMeter) {
            selectedMeter = bean;
        }
        isNoSelectedMPoint.set(false);
        if(selectedMeter == null && nextMeter == null) {
            for (final MeteringPointBean element : tourList) {
                if(!element.getMeteringPoint().isDone()) {
                    selectedMeter = element;
                    break;
                }
                isNoSelectedMPoint.set(true);
            }
        }
        final MeteringPointBean selectedPoint = checkSelectedPoint();
        if(skip != null) {
            if (selectedPoint != null) {
                // Skip is disabled for a point that is already done and when there is no target at
                // all.
                skip.setDisable(selectedPoint.getDone().get().isDone());
            } else {
                skip.setDisable(true);
            }
        }
        if(manual != null) {
            // Manual reading is disabled while isNoSelectedMPoint is true, or when TourUtils finds
            // a radio reading with measurements on the target.
            manual.setDisable(isNoSelectedMPoint.get() || TourUtils.INSTANCE.hasRadioReadingWithMeasurements(selectedPoint));
        }
        if (exportAllLogs != null) {
            checkConfigurationPossible(selectedPoint);
        }
        if(navRightPlannedDate != null) {
            checkPlannedDate();
        }

        if (twoWayButton != null) {
            if (selectedPoint != null && selectedPoint.getMeterDeviceKey() != null) {
                // simple way to check...
                twoWayButton.setDisable(!"miu-1-wire".equals(selectedPoint.getMeterDeviceKey().get()));
            } else {
                // disable if there is no meterdevicekey field of selected point
                twoWayButton.setDisable(true);
            }
        }
    }

    /**
     * First reset to the default style and disabled. It is enabled again only if some device
     * action of the target has a planned start or end.
     */
    private void checkPlannedDate() {
        navRightPlannedDate.setStyle(EnumNavigationButtonClass.DEFAULT);
        navRightPlannedDate.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
        navRightPlannedDate.setDisable(true);
        final MeteringPointBean selectedPoint = checkSelectedPoint();
        if(selectedPoint != null) {
            Collection<MeteringPointAction> deviceActions = selectedPoint.getDeviceAction().values();
            for (final MeteringPointAction action : deviceActions) {
                if(action.getPlannedTaskFrom() != null || action.getPlannedTaskTo() != null) {
                    navRightPlannedDate.setDisable(false);
                    break;
                }
            }
        }
    }

    /**
     * Target of all point actions: a list pick takes precedence over the next meter.
     */
    private MeteringPointBean checkSelectedPoint() {
        return selectedMeter == null ? nextMeter : selectedMeter;
    }

    @Override
    public void tourSelectionHasChanged(final String tourName) {
    }

    @Override
    public void disableButtonsOnSelection() {
    }

    /**
     * Holds at most the current tour, and is empty until the first onEnter.
     */
    @Override
    public Collection<TourBean> getStartedTours() {
        final ArrayList<TourBean> arrayList = new ArrayList<>();
        if (currentTour != null) {
            arrayList.add(currentTour);
        }
        return arrayList;
    }

    /**
     * Reports the same single tour as getStartedTours.
     */
    @Override
    public Collection<TourBean> getToursToDisplay() {
        return getStartedTours();
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void showDetailWidget(final MeteringPointBean meteringPointBean) {
    }

    @Override
    public void handleDoubleClickOnMeter(final MeteringPointBean meteringPointBean) {
    }

    /**
     * Table or map, as set by toggleView or read in onEnter.
     */
    @Override
    public EnumLiveViewType getCurrentType() {
        return displayMode;
    }

    /**
     * Turns two-way task updates into notifications for the tour's point whose
     * getMeterSerialNumberOrOsnSub value equals the device id. Updates are ignored for unknown
     * devices and when two-way notifications are turned off.
     */
    @Override
    public void onNewBidiStatus(final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task, final String meterDeviceId,
        final EnumTwoWayTaskStatus status, final String progress) {
        if (NotificationUtils.INSTANCE.isAllowTwoWayNotifications() && currentTour != null) {
            boolean found = false;
            MeteringPointBean mpPointBean = null;
            final Iterator<MeteringPointBean> iterator = currentTour.getMeteringPoints().iterator();
            // Linear search through all tour points. found keeps the last point visited from being
            // used when none matched.
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                mpPointBean = iterator.next();
                if (meterDeviceId.equals(mpPointBean.getMeterSerialNumberOrOsnSub().get())) {
                    found = true;
                    break;
                }
            } while (true);
            if (!found) {
                // no metering point of the tour matches the device id
                return;
            }

            final TwoWayNotifcationDescription desc = new TwoWayNotifcationDescription(mpPointBean, task.getTaskUid(), status, progress, task);
            final ObservableSet<NotificationDescription> notifications = NotificationUtils.INSTANCE.getNotifications();
            // An equal description already in the set, as NotificationDescription defines
            // equality, gets the new progress and status and is pushed again. Otherwise the new
            // description is added to the set.
            if (notifications.contains(desc)) {
                LOG.info("Found existing desc: {}", desc.getStatus());
                // The set has no lookup by value, so it is copied into a list to fetch the stored
                // instance.
                final List<NotificationDescription> list = new ArrayList<>(notifications);
                final NotificationDescription existingDescription = list.get(list.indexOf(desc));
                if (existingDescription != null && existingDescription.getEventType() == EnumNotificationType.TWO_WAY_EVENT) {
                    ((TwoWayNotifcationDescription) existingDescription).setProgress(progress);
                    ((TwoWayNotifcationDescription) existingDescription).setStatus(desc.getStatus());
                    NotificationUtils.INSTANCE.pushNotification(existingDescription);
                }
            } else {
                LOG.info("Added new desc: {}", desc.getStatus());
                notifications.add(desc);
            }
        }
    }
}
