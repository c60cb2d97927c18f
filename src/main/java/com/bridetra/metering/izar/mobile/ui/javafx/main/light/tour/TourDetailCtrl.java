/*
 * Shows the detail page of the tour held in the shared view context: meter totals, read count, one
 * row per severity, due date and a progress widget, plus a menu to start, browse, export, clear or
 * delete the tour. init builds the node tree and menu once, onEnter binds those widgets to the
 * current TourBean, and onLeave unbinds the progress widget. Menu actions go through the handle
 * methods, which may ask the user through the main controller's OK/Cancel box, call the tour
 * service and then switch sub-view through the tour controller. Export is static and works on a
 * list of beans, choosing for each tour whether its in-memory or its stored state is exported.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.TourServiceException;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.MobileReceiverUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogTourExport;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.LightDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultListBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TourProgessBarWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered as the DETAIL sub-view; its widgets are created once and reused on every entry, so
 * what a later tour shows depends on onEnter rebinding them.
 */
public final class TourDetailCtrl extends AbstractTourSubView {

    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TourDetailCtrl.class);
    /**
     * StyleClass for light content.
     */
    private static final String LIGHT_CONTENT = "light-content";
    /**
     * Root node.
     */
    private BorderPane rootNode;

    // Container
    private VBox contentList;

    // Tour name
    private Label labelTourName;

    // Button of menu
    private NavigationButton btnStart;

    /**
     * Disabled in onEnter when the tour object has no metering points, so the content view is
     * never opened empty.
     */
    private NavigationButton btnDetail;

    /**
     * Hidden in onEnter for ADHOC tours; init binds its managed flag to its visibility, so a
     * hidden button leaves no gap in the menu.
     */
    private NavigationButton btnclear;

    // List data
    private final Label labDueDate = new Label();

    /**
     * Each severity icon is visible only while its count is above zero and that severity is
     * activated in SeverityHelper.
     */
    private final ImageView iconHigh = new ImageView();

    private final Label labHigh = new Label();

    private final ImageView iconMedium = new ImageView();

    private final Label labMedium = new Label();

    private final ImageView iconLow = new ImageView();

    private final Label labLow = new Label();

    /**
     * Bound in onEnter to the bean's total point count, e.g. a count of 12 shows "12 " followed by
     * the translated meter word.
     */
    private final Label labTotal = new Label();

    private final Label labDone = new Label();

    private final ImageView iconRead = new ImageView();

    /**
     * Bound to the tour bean in onEnter and released again in onLeave.
     */
    private final TourProgessBarWidget progress = new TourProgessBarWidget();

    /**
     * Null until init has run.
     */
    public BorderPane getRootNode() {
        return rootNode;
    }

    /**
     * Registers this view under the DETAIL key with the given tour controller.
     */
    protected TourDetailCtrl(final ITourController controller) {
        super(EnumTourSubView.DETAIL, controller);
    }

    @Override
    public Node getNode() {
        // Same node as getRootNode; also null before init.
        return rootNode;
    }

    /**
     * The whole check runs off the UI thread so the worker can block on the user's answer without
     * freezing the UI; the final start is handed back to the UI thread.
     */
    public void handleStartAction() {
        UiThreadUtil.INSTANCE.runAsync(() -> {
            final TourBean tour = super.getContext().getTour();
            boolean alreadyFinishedTour = false;

            // Only guided tours are checked: e.g. 12 of 12 points done asks first, 11 of 12 starts
            // directly, and an ADHOC tour never asks.
            if ((tour.getTourType().get() != EnumTourType.ADHOC) && (tour.getMeteringPointIsDoneCount().get() == tour.getPointTotalCount().get())) {
                // all metering points of this guided tour are already read
                alreadyFinishedTour = true;

                // The forced-start flag is set as soon as the tour counts as fully read, before
                // the user is asked.
                tour.getForcedStart().set(true);
            }

            if (alreadyFinishedTour) {
                // Starts as true, so only an explicit Cancel stops the start; OK just releases the
                // latch.
                final AtomicBoolean startTour = new AtomicBoolean(true);
                final CountDownLatch latch = new CountDownLatch(1);

                // ask the user in the ui thread and wait here for the answer
                UiThreadUtil.INSTANCE.runInUi(() -> {
                    // The message box must be opened on the UI thread, while the worker below
                    // waits for one of the two callbacks.
                    ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                            (I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_ALREADY_DONE_TITLE)),
                            (I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_ALREADY_DONE_TEXT)),
                            new IMessageBoxCallBack() {
                                @Override
                                public void clickOnOK() {
                                    latch.countDown();
                                }

                                @Override
                                public void clickOnCancel() {
                                    startTour.set(false);
                                    latch.countDown();
                                }
                            });
                });

                try {
                    // Blocks the worker until OK or Cancel counts the latch down; with no answer
                    // the worker stays blocked.
                    latch.await();
                } catch (final InterruptedException e) { // NOSONAR
                    // Restores the interrupt flag; startTour is still true here, so an interrupted
                    // wait goes on to start the tour.
                    Thread.currentThread().interrupt();
                }
                if (!startTour.get()) {
                    return;
                }
            }

            // Back on the UI thread because startTour changes beans and switches views.
            UiThreadUtil.INSTANCE.runInUi(() -> {
                // With a configured mobile receiver the tour starts at once; otherwise a second
                // confirmation is shown and OK starts it anyway.
                if (MobileReceiverUtils.INSTANCE.isMobileReceiverConfigured()) {
                    startTour();
                } else {
                    ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                            (I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.NO_BTR_CONFIGURED_DIALOG_TITLE)),
                            (I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.NO_BTR_CONFIGURED_DIALOG_MESSAGE)),
                            new IMessageBoxCallBack() {
                                @Override
                                public void clickOnOK() {
                                    startTour();
                                }

                                @Override
                                public void clickOnCancel() {
                                    // nothing happens here
                                }
                            });
                }
            });
        });

    }

    /**
     * Starts the context's tour. The started-tour context, the bean status and the sub-view are
     * all switched after the service call. If the service throws, the error is only logged and
     * the UI stays as it was.
     */
    final void startTour() {
        final TourBean tour = super.getContext().getTour();
        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        try {
            // if we have not a due date for the tour we generate one
            if (tour.getTour().getPlannedReading() == null) {
                // The generated due date is written to both the Tour and the bean before the
                // service call, so it stays set even if starting then fails.
                final Calendar now = Calendar.getInstance();
                tour.getTour().setPlannedReading(now);
                tour.getDueDate().set(now);
            }
            // ADHOC tours skip the metering-point consistency check that guided tours get.
            if (tour.getTourType().get() == EnumTourType.ADHOC) {
                tourService.startTour(tour.getTour());

                // Set tour to started tour
                getContext().getStartedTour().set(tour);
                tour.getStarted().set(EnumTourStatus.STARTED);

                super.getTourController().goSubView(EnumTourSubView.STARTED_ADHOC);
            } else {
                // Makes sure the Tour passed to the service holds at least as many metering points
                // as the bean shows.
                checkIfTourIsReallyFullyLoaded(tour);

                tourService.startTour(tour.getTour());

                // Set tour to started tour
                getContext().getStartedTour().set(tour);
                tour.getStarted().set(EnumTourStatus.STARTED);

                // display content tour
                super.getTourController().goSubView(EnumTourSubView.STARTED_GUIDED);
            }
        } catch (PersistencyException | TourServiceException | IOException e) {
            LOG.error("Cannot start tour {}.", tour.getTour(), e);
        }
    }

    /**
     * Compares the bean's metering-point list with the Tour object's list and, only if the bean
     * has more entries, rebuilds the Tour's list from the beans.
     */
    private void checkIfTourIsReallyFullyLoaded(final TourBean bean) {
        final ObservableList<MeteringPointBean> meteringPointBeans = bean.getMeteringPoints();
        final List<MeteringPoint> meteringPoints = bean.getTour().getMeteringPoint();

        // if we don't load all metering points we reload it
        final int meteringPointsSize = meteringPoints.size();
        final int meteringPointBeansSize = meteringPointBeans.size();
        // E.g. 10 beans against 8 points: the list is cleared and refilled with the 10 points in
        // bean order; 8 against 10 or equal sizes leave it untouched.
        if (meteringPointBeansSize > meteringPointsSize) {
            LOG.error("TourBean has more devices ({}) than the Tour object ({}). Reload it. Tourname is {}. ", meteringPointBeansSize,
                    meteringPointsSize, bean.getTourName().get());
            // Clears and refills the list returned by getMeteringPoint() in place rather than
            // assigning a new one.
            meteringPoints.clear();
            for (final MeteringPointBean elt : meteringPointBeans) {
                meteringPoints.add(elt.getMeteringPoint());
            }
        }
    }

    /**
     * Reads the display settings on each call, so a change of the skip option takes effect the
     * next time the button is pressed.
     */
    public void handleDetailAction() {
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        try {
            final DisplaySettingsParameter displaySettingsParameter = configService.getConfig(new DisplaySettingsParameter());
            if (displaySettingsParameter.isSkipDeviceList()) {
                final TourViewContext ctx = super.getContext();
                final TourBean tourBean = ctx.getTour();
                // The list view only carries the tour's metering-point beans; the browser is then
                // given that list.
                final TouchListView<MeteringPointBean> meterList = new TouchListView<>();
                meterList.setItems(tourBean.getMeteringPoints());
                final ObservableList<MeteringPointBean> meteringPoints = meterList.getItems();

                final DefaultListBrowser browser = new DefaultListBrowser();
                // The browser is reset with the tour's metering points before the main controller
                // shows it, so the detail view opens directly on them.
                browser.reset(meteringPoints, 1);
                // This navigate to the detail view of this tour :-) skipping the content displaying
                ControllerHelper.INSTANCE.getMainController().showDetailView(browser);
            } else {
                super.getTourController().goSubView(EnumTourSubView.TOUR_CONTENT);
            }
        } catch (final IOException e) {
            // If the settings cannot be read, nothing is shown and the view stays where it is.
            LOG.error("Cannot load display settings.", e);
        }
    }

    /**
     * Builds one Tour per bean for the export dialog, taking the bean's own Tour when its done
     * count looks current and reloading from the database otherwise.
     */
    public static void handleExportAction(final List<TourBean> list) {
        final List<Tour> tours = new ArrayList<Tour>();
        for (final TourBean elt : list) {
            final int beanCountIsDone = elt.getMeteringPointIsDoneCount().get();
            final int meteringPointIsDoneCounter = elt.getTour().getMeteringPointIsDoneCounter();
            LOG.info("Checking for {} TourBean done metering point size={} and tour's done metering point size={}. If it is different please contacat development.", elt.getTourName().get(), beanCountIsDone, meteringPointIsDoneCounter);
            Tour tour;
            // E.g. bean 5 done against 3 in the Tour: the bean's Tour is used; 3 against 5, or 0
            // against 0, reloads from the database, because a zero bean count is never trusted.
            if (beanCountIsDone >= meteringPointIsDoneCounter && beanCountIsDone > 0) {
                LOG.info("The tour state of the ui representation seems to be valid, will directly taken for export.");
                tour = elt.getTour();
            } else {
                try {
                    // Loads the stored tour by the bean's index.
                    tour = ServicesImpl.INSTANCE.getTourService().getTourById(elt.getIndex().get(), true, false);
                } catch (PersistencyException e) {
                    LOG.error("Cannot load tour from db. Try with data from tour bean.", e);
                    // When the database read fails, the bean's Tour is exported instead.
                    tour = elt.getTour(); // try fallback on the one in the tour bean.
                }
                // Logged on every reload path, including the fallback above.
                LOG.warn("The count size of the tour represented in ui is smaller than in database that's we try to export with state of the database.");
            }
            // A null result is dropped; the dialog still opens even if the list ends up empty.
            if (tour != null) {
                tours.add(tour);
            }
        }
        showExportDialog(tours);
    }

    /**
     * Callback of the export dialog; it only logs the chosen connector's name, and a null
     * connector is logged as a user cancel.
     */
    public static void exportTour(final IDataExportConnector connector) {
        if (connector != null) {
            LOG.info("Exported with : {}.", connector.getName());
        } else {
            LOG.info("User canceled export. Nothing happen.");
        }
    }

    /**
     * Creates the dialog with the tours, the exportTour callback and the light dialog tool
     * factory, then runs it via exeucte.
     */
    public static void showExportDialog(final List<Tour> tours) {
        // initialize
        final DialogTourExport dialog = new DialogTourExport(tours, (final IDataExportConnector connector) -> {
            exportTour(connector);
        }, LightDialogToolFactoryImpl.INSTANCE);

        // execute
        try {
            dialog.exeucte();
        } catch (final IOException ex) {
            // An IOException from running the dialog is only logged, using its message as the log
            // text.
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * Asks for confirmation with the tour name inserted into the message; OK clears the tour and
     * Cancel does nothing.
     */
    public void handleClearAction() {
        final TourBean tour = super.getContext().getTour();
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_CLEAR_TITLE);
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_CLEAR_TEXT, tour.getTourName().get());
        ControllerHelper.INSTANCE.getController(IMainController.class).showOKCancelMessageBox(title, message, new IMessageBoxCallBack() {

            @Override
            public void clickOnOK() {
                clearTour();
            }

            @Override
            public void clickOnCancel() {
                // is ignored
            }
        });
    }

    /**
     * Same confirmation pattern as clearing, but OK deletes the tour.
     */
    public void handleDeleteAction() {
        final TourBean tour = super.getContext().getTour();
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_DELETE_TITLE);
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_DELETE_TEXT, tour.getTourName().get());
        ControllerHelper.INSTANCE.getController(IMainController.class).showOKCancelMessageBox(title, message, new IMessageBoxCallBack() {

            @Override
            public void clickOnOK() {
                deleteTour();
            }

            @Override
            public void clickOnCancel() {
                // is ignored
            }
        });
    }

    /**
     * Does nothing when the context holds no tour; otherwise clears severities in memory, then the
     * stored data, and returns to the list only if the service succeeds.
     */
    protected void clearTour() {
        final TourBean tour = super.getContext().getTour();
        if (tour != null) {
            for (final MeteringPointBean meteringPointBean : tour.getMeteringPoints()) {
                // Severities are cleared on every metering-point bean before the service call, so
                // they stay cleared even if the database clear fails.
                SeverityHelper.INSTANCE.clearSeverities(meteringPointBean);
            }
            final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            try {
                // Set before the service call, so the tour stays marked as changed even when
                // clearing fails.
                tour.getDirty().set(true); // Marks the tour as changed.
                // clears the data in db
                tourService.clearTourData(tour.getIndex().get());

                // go back to list view
                super.getTourController().goSubView(EnumTourSubView.LIST);
            } catch (PersistencyException | NotAllowedOnRunningTourException e) {
                LOG.error("Cannot clear tour.", e);
            }
        }
    }

    /**
     * Does nothing when the context holds no tour; on a service error the error is logged and the
     * view stays on this page.
     */
    protected void deleteTour() {
        final TourBean tour = super.getContext().getTour();
        if (tour != null) {
            final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            try {
                tourService.deleteTour(tour.getIndex().get());
                // Set only after the delete succeeded, unlike clearTour, which sets it first.
                tour.getDirty().set(true); // Marks the tour as changed.

                // go back to list view
                super.getTourController().goSubView(EnumTourSubView.LIST);
            } catch (PersistencyException | NotAllowedOnRunningTourException e) {
                LOG.error("Cannot delete tour.", e);
            }
        }
    }

    /**
     * Must run before onEnter, which looks up each label's parent row that is built here.
     */
    @Override
    public void init() throws IOException {
        // Create root
        rootNode = new BorderPane();
        // The same style class goes on the root, the scroll pane and the content box so they share
        // one look.
        rootNode.getStyleClass().add(LIGHT_CONTENT);

        // Tour name
        final VBox vb = new VBox();
        vb.getStyleClass().add(LIGHT_CONTENT + "-color");
        vb.setAlignment(Pos.CENTER_LEFT);
        vb.setPadding(new Insets(10, 20, 10, 20));
        labelTourName = new Label("");
        vb.getChildren().add(labelTourName);
        rootNode.setTop(vb);

        // Container
        final ScrollPane scrollContainer = new ScrollPane();
        rootNode.setCenter(scrollContainer);

        scrollContainer.getStyleClass().add(LIGHT_CONTENT);
        scrollContainer.setFitToWidth(true);
        scrollContainer.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        // Only vertical scrolling: fitToWidth keeps the content as wide as the pane and the
        // horizontal bar is never shown.
        scrollContainer.setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);

        contentList = new VBox();
        contentList.getStyleClass().add(LIGHT_CONTENT);
        contentList.setSpacing(3);
        contentList.setPadding(new Insets(3, 3, 3, 3));
        scrollContainer.setContent(contentList);

        // Navigation
        NavigationBar.INSTANCE.clearMenu();
        // The menu container comes from the base class; the global navigation bar is cleared first
        // so the buttons added below are not mixed with another view's menu.
        final FlowPane navigation = super.getMenuContainer();

        btnStart = addToMenu("", EnumTourLangData.BUTTON_START, "/images/menu/tour/start-tour", EnumNavigationButtonClass.SUCCESS, event -> {
            handleStartAction();
        });
        btnStart.setId("btnStart");

        btnDetail = addToMenu("", EnumTourLangData.ACTION_DETAIL, "/images/menu/tour/details", EnumNavigationButtonClass.DEFAULT, event -> {
            handleDetailAction();
        });
        btnDetail.setId("btnDetail");

        final NavigationButton btnexport = addToMenu("", EnumTourLangData.BUTTON_EXPORT, "/images/menu/tour/export", EnumNavigationButtonClass.DEFAULT, event -> {
            // Export from this page passes only the current tour, wrapped in a one-element list.
            handleExportAction(Collections.singletonList(super.getContext().getTour()));
        });
        btnexport.setId("btnexport");

        btnclear = addToMenu("", EnumTourLangData.BUTTON_CLEAR, "/images/menu/tour/clear-tour", EnumNavigationButtonClass.DEFAULT, event -> {
            handleClearAction();
        });
        btnclear.setId("btnclear");
        // Binding managed to visible makes a hidden clear button release its space in the flow
        // layout.
        btnclear.managedProperty().bind(btnclear.visibleProperty());

        final NavigationButton btndelete = addToMenu("", EnumTourLangData.BUTTON_DELETE, "/images/menu/tour/delete-tour", EnumNavigationButtonClass.ERROR, event -> {
            handleDeleteAction();
        });
        btndelete.setId("btndelete");

        rootNode.setBottom(navigation);
        // Run after the buttons exist so the current locale is applied to them.
        refresh(I18nManager.INSTANCE.getLocale());

        // Add labels
        final ObservableList<Node> children = contentList.getChildren();
        // Row order on screen: total, read, high, medium, low severity, due date, progress.
        children.add(labTotal);

        // Each status row is an HBox holding an icon and its label; onEnter relies on the label's
        // direct parent being this HBox.
        final HBox hboxRead = new HBox();
        iconRead.setImage(ImageLoader.getImage("status/status-ok.png"));
        iconRead.setFitHeight(32);
        iconRead.setFitWidth(32);
        iconRead.setFitHeight(70);
        iconRead.setPreserveRatio(true);
        hboxRead.getChildren().add(iconRead);
        hboxRead.getChildren().add(labDone);
        hboxRead.setSpacing(5);
        children.add(hboxRead);

        final HBox hboxAlarm = new HBox();
        iconHigh.setImage(ImageLoader.getImage("status/status-alarm.png"));
        iconHigh.setFitHeight(32);
        iconHigh.setFitWidth(32);
        iconHigh.setFitHeight(70);
        iconHigh.setPreserveRatio(true);
        hboxAlarm.getChildren().add(iconHigh);
        hboxAlarm.getChildren().add(labHigh);
        hboxAlarm.setSpacing(5);
        children.add(hboxAlarm);

        final HBox hboxError = new HBox();
        iconMedium.setImage(ImageLoader.getImage("status/status-error.png"));
        iconMedium.setFitHeight(32);
        iconMedium.setFitWidth(32);
        iconMedium.setFitHeight(70);
        iconMedium.setPreserveRatio(true);
        hboxError.getChildren().add(iconMedium);
        hboxError.getChildren().add(labMedium);
        hboxError.setSpacing(5);
        children.add(hboxError);

        final HBox hboxLow = new HBox();
        iconLow.setImage(ImageLoader.getImage("status/status-info.png"));
        iconLow.setFitHeight(32);
        iconLow.setFitWidth(32);
        iconLow.setFitHeight(70);
        iconLow.setPreserveRatio(true);
        hboxLow.getChildren().add(iconLow);
        hboxLow.getChildren().add(labLow);
        hboxLow.setSpacing(5);
        children.add(hboxLow);

        children.add(labDueDate);
        children.add(progress);
    }

    /**
     * Binds every widget to the context's current tour; with no tour the previous bindings and
     * texts are left as they were.
     */
    @Override
    public void onEnter() {
        final TourViewContext ctx = super.getContext();
        final TourBean tourBean = ctx.getTour();

        if (tourBean == null) {
            LOG.info("TourBean is NULL.");

        } else {
            final Tour tour = tourBean.getTour();
            final StringProperty tourName = tourBean.getTourName();
            labelTourName.textProperty().bind(tourName);

            if (tour != null) {
                // The clear button is shown for every tour type except ADHOC.
                btnclear.setVisible(!EnumTourType.ADHOC.equals(tour.getTourType()));
                btnDetail.disableProperty().set((tour.getMeteringPointCounter() == 0));
                final Calendar plannedReading = tour.getPlannedReading();
                // Without a planned reading the due label shows the translated prefix followed by
                // " - "; otherwise the date in medium format.
                if (plannedReading == null) {
                    labDueDate.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_DUE) + " - ");
                } else {
                    labDueDate.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_DUE) + " " + DateTimePointFormat.INSTANCE.format(plannedReading.getTimeInMillis(), DateFormat.MEDIUM));
                }
            } else {
                LOG.warn("Tour object is NULL. Tour name is: {}.", tourName);
            }

            // Text bindings follow the counts live, e.g. a total of 12 reads "12 " plus the
            // translated meter word.
            labTotal.textProperty().bind(tourBean.getPointTotalCount().asString("%d ").concat(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_COUNT_METERS)));
            labDone.textProperty().bind(tourBean.getMeteringPointIsDoneCount().asString("%d ").concat(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_COUNT_DONE)));
            // The read icon only appears once at least one point is done.
            iconRead.visibleProperty().bind((tourBean.getMeteringPointIsDoneCount().greaterThan(0)));

            // The row, not just the label, is hidden when the severity is deactivated; binding
            // managed to visible collapses its space.
            final Parent parentHigh = labHigh.getParent();
            parentHigh.visibleProperty().bind(SeverityHelper.INSTANCE.highActivatedProperty);
            parentHigh.managedProperty().bind(parentHigh.visibleProperty());
            labHigh.textProperty().bind(tourBean.getSeverityHighCount().asString("%d ").concat(SeverityHelper.INSTANCE.getFullTranslation(Severity.HIGH)));
            // The icon needs both a count above zero and the severity activated; e.g. 0 high
            // alarms with high activated shows the row text "0 ..." without an icon.
            iconHigh.visibleProperty().bind(tourBean.getSeverityHighCount().greaterThan(0).and(SeverityHelper.INSTANCE.highActivatedProperty));

            final Parent parentMedium = labMedium.getParent();
            parentMedium.visibleProperty().bind(SeverityHelper.INSTANCE.mediumActivatedProperty);
            parentMedium.managedProperty().bind(parentMedium.visibleProperty());
            labMedium.textProperty().bind(tourBean.getSeverityMediumCount().asString("%d ").concat(SeverityHelper.INSTANCE.getFullTranslation(Severity.MEDIUM)));
            iconMedium.visibleProperty().bind((tourBean.getSeverityMediumCount().greaterThan(0)).and(SeverityHelper.INSTANCE.mediumActivatedProperty));

            final Parent parentLow = labLow.getParent();
            parentLow.visibleProperty().bind(SeverityHelper.INSTANCE.lowActivatedProperty);
            parentLow.managedProperty().bind(parentLow.visibleProperty());
            labLow.textProperty().bind(tourBean.getSeverityLowCount().asString("%d ").concat(SeverityHelper.INSTANCE.getFullTranslation(Severity.LOW)));
            iconLow.visibleProperty().bind((tourBean.getSeverityLowCount().greaterThan(0)).and(SeverityHelper.INSTANCE.lowActivatedProperty));

            // The progress widget is the only binding released again in onLeave.
            progress.bind(tourBean);
        }
    }

    /**
     * Unbinds the progress widget from the tour bean.
     */
    @Override
    public void onLeave() {
        // unbind all
        progress.unbind();
    }

    /**
     * Enables or disables {@link #btnStart}.
     *
     * @param disable set to true to disable the button.
     */
    public void setStartButtonDisabled(final boolean disable) {
        // The button only exists after init, so calls made before it are ignored.
        if (btnStart != null) {
            btnStart.setDisable(disable);
        }
    }
}
