/*
 * Controls the screen shown while an ad-hoc tour runs: a BorderPane with a tour header, a row with
 * the tour name and a point count, a list or map of metering points in the centre, and a bottom
 * menu of action buttons. init builds the layout and must run before onEnter, which reads the
 * started tour from the context, fills the list through the active filter and registers for tour
 * exceptions and bean updates. Points arriving later go through onNewMeteringPoints. Selection
 * changes decide which menu buttons are enabled. handleStopAction ends the tour and returns to the
 * tour list. onLeave releases the listeners and resets the filters.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IOpticalReadoutNotifier;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourTransport;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.IMPointEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.BtrExtendedHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumLiveViewType;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonOpticalReadoutRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.TourInfoWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.MeteringPointFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.workflow.TwoWayAdhocActionStepLight;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.MapWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ReadAllLogMemoriesWithExport;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.cell.MPointCellFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.CameraPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.MeteringPointImagesHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultListBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultSingleBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.animation.ScaleTransition;
import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.ImagePattern;
import javafx.scene.shape.Circle;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TourStartedAdHocCtrl extends AbstractTourSubView implements ITourService.ITourExceptionListener, IMPointEventListener, IOpticalReadoutNotifier, IViewRunningController {

    static final Logger LOG = LoggerFactory.getLogger(TourStartedAdHocCtrl.class);
    /**
     * Bounds used for every toggle icon load, so the list and map SVG icons both render at 32 by
     * 32.
     */
    private static final BoundingBox TOGGLE_ICON_BOX = new BoundingBox(0, 0, 32, 32);

    /**
     * Set in onEnter from the context's started tour. onLeave, onNewException and handleStopAction
     * dereference it, so they assume onEnter has already run.
     */
    TourBean currentTour;
    /**
     * Created in init. getNode and getRootNode return null before init has run.
     */
    BorderPane rootNode;
    /**
     * Created in loadNavigationButtons. checkConfigurationPossible null-checks it because it can
     * run before the buttons exist.
     */
    private NavigationButton exportAllLogs;
    /**
     * Enabled only when the selected point's meter device key equals "miu-1-wire", as set in
     * meteringPointSelectionHasChanged.
     */
    private NavigationButton twoWayButton;
    /**
     * When true, onNewException skips the connection-error prompt and lets the handler retry. It
     * is set when the prompt is first shown and when an optical readout or log export starts. In
     * this class only handleStopAction sets it back to false.
     */
    boolean hideBtrConnectionError;
    private Label labelTourName;

    /**
     * Created lazily on the first switch to map mode and kept for later switches.
     */
    private MapWidget liveviewMapWidget;
    public BorderPane getRootNode() {
        return rootNode;
    }

    /**
     * Either TABLE or MAP. toggleView writes it to the general settings as the live mode, and
     * onEnter reads it back to choose the starting view.
     */
    private EnumLiveViewType displayMode = EnumLiveViewType.TABLE;
    private final TourInfoWidget tourInfoWidget = new TourInfoWidget();
    private final ImageView toggle = new ImageView();
    private final HBox toggleContainer = new HBox(toggle);

    /**
     * init replaces this instance with one that has the metering-point cell factory installed.
     */
    TouchListView<MeteringPointBean> mPointListView = new TouchListView<>();
    /**
     * Filter criteria passed to MeteringPointFilter.filter whenever rows are added. onLeave resets
     * them to ALL and an empty text.
     */
    private Enum<?> currentFilter = EnumFilter.ALL;
    private String textFilter = "";
    /**
     * Shows "shown/total"; see adjustLabelWidgets.
     */
    private final Label meteringPointsCountLabel = new Label();
    /**
     * Set true just before an optical readout or log export dialog opens. It is set false again in
     * that dialog's completion callbacks.
     */
    final AtomicBoolean dialogOpen = new AtomicBoolean(false);
    /**
     * Points, including descendants, whose matched static data names one of the two module kinds
     * accepted in checkConfigurationPossible. Entries are only ever added in this class. The
     * log-export button stays disabled while the map is empty.
     */
    private final Map<MeteringPointBean, IDeviceStaticData> configAllowedPoints = new HashMap<>();
    /**
     * Supplied through registerListener. Optical readout results are forwarded to it.
     */
    ITelegramValueListener valueListener;

    /**
     * TourStartedAdHocCtrl constructor.
     */
    protected TourStartedAdHocCtrl(final ITourController controller) {
        super(EnumTourSubView.STARTED_ADHOC, controller);
        // Hands this controller to the tour service through setOpticalReaoutService, so the
        // service can call registerListener; init makes the same call again.
        ServicesImpl.INSTANCE.getTourService().setOpticalReaoutService(this);

        toggleContainer.setPadding(new Insets(3));
        toggle.setPickOnBounds(true);
        // Clicking the header icon switches between list and map; the icon gets its picture and
        // clickable style in onEnter.
        toggle.setOnMouseClicked(event -> toggleView());
    }

    @Override
    public Node getNode() {
        return rootNode;
    }

    /**
     * Stops the tour in two parts. A worker thread calls stopAllTour and switchOffBtr so the UI
     * thread is not blocked. Meanwhile the UI state is changed at once: the tour is marked
     * STOPPED, the context is cleared and the list view is shown. A failure in stopAllTour is
     * logged, and the worker still switches off and re-enables the start button.
     */
    public void handleStopAction() {
        // Cleared so the next started tour shows its first connection error again.
        hideBtrConnectionError = false;
        final Thread stopThread = ThreadUtils.INSTANCE.createThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ServicesImpl.INSTANCE.getTourService().stopAllTour();
                } catch(final Exception e) {
                    LOG.error("Cannot stop all tours.", e);
                }
                BtrExtendedHelper.switchOffBtr();
                getTourController().setStartButtonDisabled(false);
            }
        });
        stopThread.start();
        // Keeps the start button disabled while the worker is stopping; the worker re-enables it
        // when it finishes.
        getTourController().setStartButtonDisabled(true);
        currentTour.getStarted().setValue(EnumTourStatus.STOPPED);
        // Clearing the started tour lets the next onEnter see whichever tour is started next.
        super.getContext().getStartedTour().set(null);
        super.getTourController().goSubView(EnumTourSubView.LIST);
        // Stops exception callbacks to this controller; onEnter registers it again.
        ServicesImpl.INSTANCE.getTourService().setExceptionListener(null);
        NotificationUtils.INSTANCE.getNotifications().clear();
    }

    @Override
    public void init() throws IOException {
        // Builds the full view tree once. onEnter later fills it with tour data and swaps the
        // centre between list and map.
        this.rootNode = new BorderPane();
        rootNode.getStyleClass().add("light-content");


        final VBox top = new VBox();
        top.getChildren().add(tourInfoWidget);
        rootNode.setTop(top);

        final BorderPane vb = new BorderPane();
        vb.getStyleClass().add("light-content-color");
        vb.setPadding(new Insets(10, 20, 10, 20));

        labelTourName = new Label("");
        BorderPane.setAlignment(labelTourName, Pos.CENTER_LEFT);
        vb.setLeft(labelTourName);

        vb.setRight(meteringPointsCountLabel);

        final VBox vBox = new VBox(top, vb);

        // Replaces the earlier top with a column made of the info widget and the name/count row;
        // top becomes the first child of that column.
        rootNode.setTop(vBox);

        this.mPointListView = new TouchListView<>();
        // The cell factory receives the list itself, so the cells can reach the list they render.
        mPointListView.setCellFactory(new MPointCellFactory(mPointListView));
        mPointListView.getStyleClass().add("list-view");
        rootNode.setCenter(mPointListView);

        // The menu container comes from the superclass; loadNavigationButtons fills it before it
        // is placed at the bottom.
        final FlowPane navigation = super.getMenuContainer();
        tourInfoWidget.getSearchBox().setOnMouseClicked(event -> onClickSearch());
        loadNavigationButtons();
        rootNode.setBottom(navigation);


        // Runs after loadNavigationButtons, so the locale refresh covers the complete menu.
        refresh(I18nManager.INSTANCE.getLocale());

        tourInfoWidget.getTourCounts().setText("");
        ServicesImpl.INSTANCE.getTourService().setOpticalReaoutService(this);
    }

    /**
     * Adds the menu buttons in this order: stop, detail, manual GPS, additional info, optical
     * readout, log export, photo, two-way. It also installs the selection listener. It is called
     * again from the camera back and ESC handlers after clearMenu to restore the normal menu.
     */
    final void loadNavigationButtons() {
        // Inside the anonymous classes below, this refers to the inner instance, so the controller
        // is captured here.
        final TourStartedAdHocCtrl copy = this;

        final NavigationButton stop = super.addToMenu("", EnumI18nTour.ACTION_STOP, "/images/menu/tour/stop", EnumNavigationButtonClass.ERROR, event->{
            handleStopAction();
            event.consume();
        });
        stop.setId("action_stop");

        final NavigationButton detail = super.addToMenu("", EnumI18nTour.ACTION_DETAIL, "/images/menu/tour/details", EnumNavigationButtonClass.DEFAULT, event->{
		   	goToDetailView();
		   	event.consume();
		});
        detail.setId("action_detail");
        // Detail, manual GPS, additional info and photo are enabled only while a list row is
        // selected.
        detail.disableProperty().bind(mPointListView.getSelectionModel().selectedItemProperty().isNull());

        NavigationButton navRightButtonManualGps = super.addToMenu("", EnumTourLangData.MANUAL_GPS_ICON, "/images/menu/workflow/addGps", event -> {
            ManualGPS.INSTANCE.show(mPointListView.getSelectionModel().getSelectedItem());
            event.consume();
        });
        navRightButtonManualGps.setId("manual-gps-button");
        navRightButtonManualGps.disableProperty().bind(mPointListView.getSelectionModel().selectedItemProperty().isNull());

        final NavigationButton additionalInfo = super.addToMenu("", EnumTourLangData.ADD_INFO, "/images/menu/workflow/addInfo", EnumNavigationButtonClass.DEFAULT, event->{
            // checkSelection resolves whether the action applies to the selected point itself or
            // to one of its children.
            checkSelection(new ISelectedMeteringPointBeanCallback() {

                @Override
                public void selected(MeteringPointBean bean) {
                    // The boolean says whether the tour's transport is INTERFACE.
                    TourAdditionalInfoAction.INSTANCE.showAdditionalInfoView(EnumTourTransport.INTERFACE.name().equals(currentTour.getTour().getTransport()), bean);
                    event.consume();
                }

                @Override
                public void cancel() {}
            }, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADD_INFO));
        });
        additionalInfo.setId("action_additionalInfo");
        additionalInfo.disableProperty().bind(mPointListView.getSelectionModel().selectedItemProperty().isNull());

        final NavigationButton opticalReadout = super.addToMenu("", EnumTourLangData.BUTTON_OPTICAL_READOUT, "/images/opto-readout", EnumNavigationButtonClass.DEFAULT, event->{
            checkSelection(new ISelectedMeteringPointBeanCallback() {

                @Override
                public void selected(MeteringPointBean bean) {
                    // Marks the dialog open and suppresses connection-error prompts while the
                    // optical head is in use.
                    dialogOpen.set(true);
                    final CommonOpticalReadoutRunner runner = new CommonOpticalReadoutRunner();
                    hideBtrConnectionError = true;

                    runner.setAfterExecutionCallback(l -> {
                        // Only non-empty results are forwarded. They are passed to the value
                        // listener on the UI thread with 0, 0 and true as the remaining arguments.
                        // dialogOpen is cleared whether or not there was a result.
                        if (l != null && !l.isEmpty()) {
                            UiThreadUtil.INSTANCE.runLater(() -> valueListener.onNewMeteringPoint(l, 0, 0, true));
                        }
                        dialogOpen.set(false);
                    });

                    final IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner);
                    dialog.execute();
                    event.consume();
                }

                @Override
                public void cancel() {}
            }, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_OPTICAL_READOUT));
        });
        opticalReadout.setId("action_opticalreadout");

        exportAllLogs = super.addToMenu("", EnumLangData.BUTTON_READ_LOG_MEMORY, "/images/config-workflow/log-export-all_inv", event->{
            checkSelection(new ISelectedMeteringPointBeanCallback() {

                @Override
                public void selected(MeteringPointBean bean) {
                    // The same flags as the optical readout are set. Each of the three terminal
                    // callbacks below clears dialogOpen, and a cancel also closes the modal on the
                    // UI thread.
                    dialogOpen.set(true);
                    hideBtrConnectionError = true;
                    final MeteringPointBean selectedItem = bean;
                    // With no point chosen, no runner is created and the event is not consumed.
                    if (selectedItem != null) {
                        final ReadAllLogMemoriesWithExport runner = new ReadAllLogMemoriesWithExport(selectedItem) {
                            @Override
                            protected void callbackError(AbstractModalProgressDialogProperties properties, ITaskStatus iTaskStatus) {
                                super.callbackError(properties, iTaskStatus);
                                dialogOpen.set(false);
                            }

                            @Override
                            protected void callbackDone(AbstractModalProgressDialogProperties properties, ITaskStatus iTaskStatus) {
                                super.callbackDone(properties, iTaskStatus);
                                dialogOpen.set(false);
                            }

                            @Override
                            protected void callbackCancelled(AbstractModalProgressDialogProperties properties, ITaskStatus iTaskStatus) {
                                super.callbackCancelled(properties, iTaskStatus);
                                UiThreadUtil.INSTANCE.runLater(() -> {
                                    ViewManager.INSTANCE.closeModal();
                                    dialogOpen.set(false);
                                });
                            }
                        };
                        final IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner);
                        dialog.execute();
                        event.consume();
                    }
                }

                @Override
                public void cancel() {}
            }, I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_READ_LOG_MEMORY));
        });

        exportAllLogs.setId("export-all-logs");
        // The work is deferred to the UI thread, where it reads the current selection rather than
        // the listener's new value. It then recomputes export availability and the two-way button
        // state.
        mPointListView.getSelectionModel().selectedItemProperty().addListener((val, o1, o2) -> UiThreadUtil.INSTANCE.runLater(() -> {
            final MeteringPointBean mp = mPointListView.getSelectionModel().getSelectedItem();
            checkConfigurationPossible(mp);
            meteringPointSelectionHasChanged(mp);
        }));

        final NavigationButton takePhoto = super.addToMenu("", com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.TAKE_A_PHOTO_BUTTON, "/images/menu/tour/take-photo", event -> {
            checkSelection(new ISelectedMeteringPointBeanCallback() {

                @Override
                public void selected(final MeteringPointBean bean) {
                    // After the photo dialog returns an image id, Android captures through the
                    // webcam service into a "_temp" file for that point and id. Other systems show
                    // a CameraPanel in a modal whose bottom bar borrows the controller's menu
                    // container.
                    MeteringPointImagesHelper.INSTANCE.showTakePhotoDialog(bean, new MeteringPointImagesHelper.ImageIdListener() {
                        @Override
                        public void result(String imageId) {
                            if (bean != null) {
                                final IWebCamServiceFactory.IWebCamService webcamService = ServicesImpl.INSTANCE.getWebCamServiceFactory().getInstance();
                                if (webcamService != null && webcamService.getOperatingSystem() == IWebCamServiceFactory.EnumOperatingSystem.ANDROID) {
                                    webcamService.init(MeteringPointImagesDirectoryHelper.INSTANCE.getDeviceImageFile(bean, imageId, "_temp"), new IWebCamServiceFactory.IPictureCallback() {

                                        @Override
                                        public void onNewPicture() {
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    });
                                } else {
                                    final CameraPanel cameraPanel = new CameraPanel(bean, new CameraPanel.IActionCallback() {
                                        @Override
                                        public void takeAPhotoAction(File file) {
                                            // Shows the captured photo as a round thumbnail in the
                                            // menu bar. Either an existing circle child is reused,
                                            // or a hidden spacer as wide as the first child and a
                                            // new circle are appended. For a 60 pixel bar the new
                                            // circle has radius 30, and the image is scaled to
                                            // height 60 with its ratio kept, so it fills the
                                            // circle.
                                            try (FileInputStream fis = new FileInputStream(file)) {

                                                final ObservableList<Node> children = copy.getMenuContainer().getChildren();
                                                Circle circle = null;
                                                if (children.size() >= 4) {
                                                    circle = (Circle) children.get(4);
                                                } else {
                                                    final double v = copy.getMenuContainer().getHeight() / 2;
                                                    circle = new Circle(v);
                                                    final Pane pane = new Pane();
                                                    pane.setPrefWidth(((Pane) children.get(0)).getWidth());
                                                    pane.setVisible(false);
                                                    children.add(pane);
                                                    children.add(circle);
                                                }
                                                final double height = copy.getMenuContainer().getHeight();
                                                Image image = new Image(fis, 0, height, true, true);
                                                circle.setFill(new ImagePattern(image));
                                            } catch (FileNotFoundException e) {
                                                LOG.error("Cannot find file.", e);
                                            } catch (IOException e) {
                                                LOG.error("Cannot load file.", e);
                                            }
                                        }

                                        @Override
                                        public void backAction() {
                                            // Rebuilds the normal buttons. The container has to be
                                            // put back as rootNode's bottom because it was moved
                                            // into the modal pane below.
                                            copy.clearMenu();
                                            copy.loadNavigationButtons();
                                            copy.refresh(I18nManager.INSTANCE.getLocale());
                                            copy.rootNode.setBottom(copy.getMenuContainer());
                                        }

                                    }, copy);

                                    // Add buttons to bottom.
                                    final BorderPane modalPane = new BorderPane();
                                    modalPane.setCenter(cameraPanel);
                                    // Clearing first lets the camera panel fill the same container
                                    // with its own buttons. Setting it as the modal's bottom moves
                                    // the node out of rootNode.
                                    copy.clearMenu();
                                    cameraPanel.addButtonsToNavigationBar(true);
                                    modalPane.setBottom(copy.getMenuContainer());

                                    // Request focus for ESC key
                                    Platform.runLater(modalPane::requestFocus);
                                    // ESC closes the camera and the modal, then restores the menu
                                    // exactly as backAction does.
                                    modalPane.addEventHandler(KeyEvent.KEY_RELEASED, (KeyEvent event) -> {
                                        if (KeyCode.ESCAPE == event.getCode()) {
                                            cameraPanel.close();
                                            ControllerHelper.INSTANCE.getMainController().closeModal();
                                            copy.clearMenu();
                                            copy.loadNavigationButtons();
                                            copy.refresh(I18nManager.INSTANCE.getLocale());
                                            copy.rootNode.setBottom(copy.getMenuContainer());
                                            event.consume();
                                        }
                                    });
                                    ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.CAMERA), modalPane, false);
                                }
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    event.consume();
                }

                @Override
                public void cancel() {
                }
            }, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.TAKE_A_PHOTO_BUTTON));
        });
        takePhoto.setId("takePhoto");
        takePhoto.disableProperty().bind(mPointListView.getSelectionModel().selectedItemProperty().isNull());
        
        twoWayButton = super.addToMenu("", EnumTourLangData.BTN_TWO_WAY, "/images/menu/job", event->{
			TwoWayAdhocActionStepLight.INSTANCE.show(mPointListView.getSelectionModel().getSelectedItem());
		});
        twoWayButton.setId("two-way-button");
    }

    @Override
    public void onEnter() {
        // Registers this as the running view controller and as the receiver of tour exceptions for
        // the time this view is shown.
        ControllerHelper.INSTANCE.register(IViewRunningController.class, this);

        ServicesImpl.INSTANCE.getTourService().setExceptionListener(this);

        mPointListView.getItems().clear();
        adjustLabelWidgets();
        currentTour = super.getContext().getStartedTour().get();
        labelTourName.textProperty().bind(currentTour.getTourName());
        // A dirty tour is reloaded from the tour service and rebuilt through BeanFactory. Failures
        // are logged and the current bean is used as it is.
        if (currentTour.getDirty().get()) {
            // pick current tour (again) from database service

            final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            try {
                BeanFactory.INSTANCE.createTourBean(tourService.getTourById(currentTour.getIndex().get(), true, false));
            } catch (final PersistencyException | BeanFactoryCachingException e) {
                LOG.error("Cannot create tour bean for {} with id {}.", currentTour.getTourName().get(), currentTour.getIndex().get(), e);
            }
        }
        // Removing before adding prevents this listener from being registered twice across
        // repeated entries.
        TourBeanUpdater.INSTANCE.removeListener(this);
        TourBeanUpdater.INSTANCE.addListener(this);

        final List<MeteringPointBean> list = currentTour.getSortedMeteringPointList();
        for (final MeteringPointBean mp : list) {
            if (MeteringPointFilter.filter(currentFilter, textFilter, mp)) {
                // The contains check keeps a point from appearing twice if the sorted list repeats
                // it.
                if (!mPointListView.getItems().contains(mp)) {
                    mPointListView.getItems().add(mp);
                }
            }
        }

        tourInfoWidget.setCurrentTour(currentTour);
        TourBeanUpdater.INSTANCE.addListener(this);

        final ObservableList<String> styleClass = toggle.getStyleClass();
        if (!styleClass.contains("clickable")) {
            styleClass.add("clickable");
        }

        try {
            // The toggle icon is inserted into the header once, however often the view is entered.
            if (!tourInfoWidget.getImagesHBox().getChildren().contains(toggle)) {
                tourInfoWidget.getImagesHBox().getChildren().add(toggle);
            }
            final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
            final GeneralParameter param = settings.getConfig(new GeneralParameter());
            // The saved live mode picks the starting view. Map mode hides the search box and
            // removes it from layout, because filtering applies only to the list.
            if (EnumLiveViewType.MAP.name().equalsIgnoreCase(param.getLiveMode())) {
                if (liveviewMapWidget == null) {
                    liveviewMapWidget = new MapWidget(true);
                }
                // Called on every entry, so an existing map widget also receives the current tour.
                liveviewMapWidget.addTours(Collections.singletonList(currentTour), true);
                rootNode.setCenter(liveviewMapWidget);
                displayMode = EnumLiveViewType.MAP;
                toggle.setImage(ImageLoader.getSvgImage("/images/navigation/live-map_inv", TOGGLE_ICON_BOX));
                tourInfoWidget.getSearchBox().setVisible(false);
                tourInfoWidget.getSearchBox().setManaged(false);
            } else {
                rootNode.setCenter(mPointListView);
                displayMode = EnumLiveViewType.TABLE;
                toggle.setImage(ImageLoader.getSvgImage("/images/navigation/live-table_inv", TOGGLE_ICON_BOX));
            }
            final MeteringPointBean mp = mPointListView.getSelectionModel().getSelectedItem();
            checkConfigurationPossible(mp);
            meteringPointSelectionHasChanged(mp);

            // Draws attention to the toggle: it shrinks from 1.4 to 1.0 scale over one second.
            // With 5 cycles and no auto-reverse this gives five separate shrinks over five
            // seconds.
            final ScaleTransition scaleTransition = new ScaleTransition();
            scaleTransition.setDuration(Duration.millis(1000));
            scaleTransition.setNode(toggle);

            scaleTransition.setFromY(1.4);
            scaleTransition.setFromX(1.4);
            scaleTransition.setToX(1.0);
            scaleTransition.setToY(1.0);

            scaleTransition.setCycleCount(5);
            scaleTransition.setAutoReverse(false);

            scaleTransition.play();
        } catch (IOException ex) {
            LOG.error("Error while reading configuration...", ex);
        }
    }

    @Override
    public void onLeave() {
        // Leaving while the tour is still running stops it, so a started ad-hoc tour never
        // outlives its view.
        if (currentTour.getStarted().get() == EnumTourStatus.STARTED) {
            handleStopAction();
        }
        TourBeanUpdater.INSTANCE.removeListener(this);
        mPointListView.getItems().clear();
        currentFilter = EnumFilter.ALL;
        textFilter = "";
        tourInfoWidget.setCurrentTour(null);
    }

    @Override
    public void onNewException(final IErrorApplicationLayerHandler handler, final Exception e) {
        // Only the first error while the tour is STARTED shows the prompt. Because the flag stays
        // set afterwards, later errors take the else branch and retry at once, until
        // handleStopAction clears the flag.
        if (!hideBtrConnectionError && currentTour.getStarted().get() == EnumTourStatus.STARTED) {
            hideBtrConnectionError = true;
            Platform.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TITLE_CONNECTION_ERROR),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.COULD_NOT_START_BTR),
                    new IMessageBoxCallBack() {
                        @Override
                        public void clickOnOK() {
                            // OK retries off the UI thread through runAsync. Cancel declines the
                            // retry and stops the tour.
                            UiThreadUtil.INSTANCE.runAsync(() -> handler.handleError(true));
                        }

                        @Override
                        public void clickOnCancel() {
                            handler.handleError(false);
                            handleStopAction();
                        }
                    })
            );
        } else {
            handler.handleError(true);
        }
    }

    @Override
    public void onNewMeteringPoints(List<MeteringPointBean> list) {
        final List<MeteringPointBean> meteringPoints = list;
        for (final MeteringPointBean mp : meteringPoints) {
            if (MeteringPointFilter.filter(currentFilter, textFilter, mp)) {
                if (!isMeteringPointInList(mp)) {
                    mPointListView.getItems().add(mp);
                }
            }
        }
        adjustLabelWidgets();
    }

	/**
	 * Points without children open a single-point browser. Otherwise the parent is placed first,
	 * ahead of its children. For example, a parent with two children gives a list of three that
	 * opens at index 0, the parent.
	 */
	private void goToDetailView() {
		final MeteringPointBean currentMeteringPointBean =mPointListView.getSelectionModel().getSelectedItem();
        if (currentMeteringPointBean != null) {

            if (currentMeteringPointBean.getChildDevices().isEmpty()) {
                final DefaultSingleBrowser detailView= new DefaultSingleBrowser(currentMeteringPointBean);
                ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
            } else {
                final List<MeteringPointBean> list = new ArrayList<>(currentMeteringPointBean.getChildDevices());
                list.add(0, currentMeteringPointBean);

                final DefaultListBrowser listBrowser = new DefaultListBrowser(list, 0);
                ControllerHelper.INSTANCE.getMainController().showDetailView(listBrowser);
            }
        }
    }

    private void onClickSearch() {
        final ViewManager manager = ViewManager.INSTANCE;
        // The message box shows the widget's filter controls. OK applies the chosen filter and
        // text; Cancel resets to showing all points. The compact keyboard is opened for the
        // free-text field.
        manager.showOKCancelMessageBox(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.FILTER_TITLE),
                "",
                new IMessageBoxCallBack() {
                    @Override
                    public void clickOnOK() {
                        onFilterAction((Enum) tourInfoWidget.getComboFilter().getSelectedItem(), tourInfoWidget.getFreeTextField().getText());
                    }

                    @Override
                    public void clickOnCancel() {
                        onFilterCancelAction();
                    }
                },
                tourInfoWidget.getSearchContent()
        );
        ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }

    private void onFilterCancelAction() {
        // The widget's controls are reset too, so the dialog reopens without the old criteria.
        tourInfoWidget.getComboFilter().select(EnumFilter.ALL);
        tourInfoWidget.getFreeTextField().clear();
        onFilterAction(EnumFilter.ALL, "");
        adjustLabelWidgets();
    }

    /**
     * Rebuilds the rows from the tour's full sorted list rather than the current rows, so widening
     * a filter brings hidden points back.
     */
    private void onFilterAction(final Enum<?> e, final String s) {
        currentFilter = e;
        textFilter = s;
        mPointListView.getItems().clear();
        final List<MeteringPointBean> list = currentTour.getSortedMeteringPointList();
        for (final MeteringPointBean mp : list) {
            if (MeteringPointFilter.filter(currentFilter, textFilter, mp)) {
                mPointListView.getItems().add(mp);
            }
        }
        adjustLabelWidgets();
    }

    /**
     * Formats the count as shown/total. Without any filter both numbers are the tour total, for
     * example "12/12". With a filter the first number is the row count, for example "5/12". With
     * no tour the label shows "0".
     */
    private void adjustLabelWidgets() {
        if (currentTour == null) {
            meteringPointsCountLabel.setText("0");
        } else {
            final StringBuilder s = new StringBuilder();
            if (currentFilter == EnumFilter.ALL && StringUtils.isEmpty(textFilter)) {
                s.append(currentTour.getPointTotalCount().intValue());
            } else {
                s.append(mPointListView.getItems().size());
            }
            s.append('/').append(currentTour.getPointTotalCount().intValue());
            meteringPointsCountLabel.setText(s.toString());
        }
    }

    /**
     * Returns whether an equal row exists. During the same scan it removes every row whose parent
     * metering point equals the argument's point. For example, with rows [child of A, B] and
     * argument A, the child is removed and false is returned, so the caller then adds A. The check
     * and removal are synchronized on the controller.
     */
    private boolean isMeteringPointInList(final MeteringPointBean meteringPointParam) {
        boolean result = false;
        synchronized (this) {
            final List<MeteringPointBean> removeBeans = new ArrayList<>();
            for (MeteringPointBean meter : mPointListView.getItems()) {
                if (meteringPointParam.equals(meter)) {
                    result = true;
                }
                MeteringPoint parentMeteringPoint = meter.getMeteringPoint().getParentMeteringPoint();
                if (meteringPointParam.getMeteringPoint().equals(parentMeteringPoint)) {
                    removeBeans.add(meter);
                }
            }
            mPointListView.getItems().removeAll(removeBeans);
        }
        return result;
    }

    @Override
    public void registerListener(final ITelegramValueListener listener) {
        valueListener = listener;
    }

    /**
     * For a selected point that is not a simple meter, looks up static device data for the point
     * and all its descendants when the matcher service is available. Matches of either listed
     * module kind are stored in configAllowedPoints. Export availability then depends on every
     * point recorded so far, not only the current one. The export button is styled SUCCESS when
     * the point's action is C.
     */
    private void checkConfigurationPossible(final MeteringPointBean mp) {
        if ((mp != null) &&
                (mp.getDeviceFeatureType().get() != EnumDeviceFeatureType.SIMPLE_METER) &&
                (ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices() != null)) {
            final IDeviceMatcherService matcherService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceMatcherService();
            if (matcherService != null) {
                final IDeviceStaticData staticData = matcherService.searchDeviceProperties(mp.getMeteringPoint());
                if (staticData != null) {
                    final EnumDeviceModule deviceModule = staticData.getEnumDeviceModule();
                    switch (deviceModule) {
                        case IZAR_RADIO_RC_PULSE:
                        case IZAR_RADIO_RC_PULSE_G4:
                            configAllowedPoints.put(mp, staticData);
                            break;
                        default:
                            break;
                    }
                }
                searchIfChildHasStaticData(matcherService, mp.getChildDevices());
            }
        }

        if (exportAllLogs != null) {
            exportAllLogs.setDisable(configAllowedPoints.isEmpty());
            if ((mp != null) && (EnumMeteringPointAction.C == mp.getAction().get())) {
                exportAllLogs.setStyle(EnumNavigationButtonClass.SUCCESS);
            } else {
                exportAllLogs.setStyle(EnumNavigationButtonClass.DEFAULT);
            }
            exportAllLogs.refresh(NavigationBar.INSTANCE.getMode(), NavigationBar.INSTANCE.getUiMode());
        }
    }

    /**
     * Depth-first walk of the whole child tree, recording every descendant whose module kind is
     * one of the two accepted ones.
     */
    private void searchIfChildHasStaticData(final IDeviceMatcherService matcherService, final List<MeteringPointBean> childList) {
        for (final MeteringPointBean child : childList) {
            final MeteringPoint mp = child.getMeteringPoint();
            final IDeviceStaticData staticData = matcherService.searchDeviceProperties(mp);
            if (staticData != null) {
                final EnumDeviceModule deviceModule = staticData.getEnumDeviceModule();
                switch (deviceModule) {
                    case IZAR_RADIO_RC_PULSE:
                    case IZAR_RADIO_RC_PULSE_G4:
                        configAllowedPoints.put(child, staticData);
                        break;
                    default:
                        break;
                }
            }

            searchIfChildHasStaticData(matcherService, child.getChildDevices());
        }
    }

    /**
     * Switches the centre between list and map, and updates the icon and the search box
     * visibility. The map widget receives the tour only when it is first created. The new mode is
     * saved as the live mode; if saving fails, the switch still takes effect and only the error is
     * logged.
     */
    protected void toggleView() {
        if (displayMode == EnumLiveViewType.TABLE) {
            displayMode = EnumLiveViewType.MAP;
            if (liveviewMapWidget == null) {
                liveviewMapWidget = new MapWidget(true);
                liveviewMapWidget.addTours(Collections.singletonList(currentTour), true);
            }
            rootNode.setCenter(liveviewMapWidget);
            toggle.setImage(ImageLoader.getSvgImage("/images/navigation/live-map_inv", TOGGLE_ICON_BOX));
            tourInfoWidget.getSearchBox().setVisible(false);
            tourInfoWidget.getSearchBox().setManaged(false);
        } else {
            rootNode.setCenter(mPointListView);
            displayMode = EnumLiveViewType.TABLE;
            toggle.setImage(ImageLoader.getSvgImage("/images/navigation/live-table_inv", TOGGLE_ICON_BOX));
            tourInfoWidget.getSearchBox().setVisible(true);
            tourInfoWidget.getSearchBox().setManaged(true);
        }

        try {
            final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
            final GeneralParameter param = settings.getConfig(new GeneralParameter());
            param.setLiveMode(displayMode.name());
            settings.setConfig(param);
        } catch (IOException ex) {
            LOG.error("Error while reading configuration...", ex);
        }
    }

    /**
     * Calls the callback with null when nothing is selected and with the point itself when it has
     * no children. Otherwise it lets WorkflowUtils.chooseMPointView handle the parent, passing the
     * action label. Callbacks therefore have to cope with a null bean.
     */
    private void checkSelection(final ISelectedMeteringPointBeanCallback callback, final String action) {
        final MeteringPointBean result = mPointListView.getSelectionModel().getSelectedItem();
        if (result != null) {
            if (result.getChildDevices().isEmpty()) {
                callback.selected(result);
            } else {
                WorkflowUtils.INSTANCE.chooseMPointView(result, null, callback, action);
            }
        } else {
            callback.selected(null);
        }
    }
    @Override
    public void meteringPointSelectionHasChanged(MeteringPointBean bean) {
        final MeteringPointBean selection = (bean);
        mPointListView.getSelectionModel().select(selection);
        mPointListView.scrollTo(selection);
        if(twoWayButton != null){
	        if(selection != null && selection.getMeterDeviceKey() != null){
	        	twoWayButton.setDisable(!"miu-1-wire".equals(selection.getMeterDeviceKey().get()));
	        }else {
	        	twoWayButton.setDisable(true);
	        }
        }
    }

    @Override
    public void tourSelectionHasChanged(String selection) {
        // do nothing
    }

    @Override
    public void disableButtonsOnSelection() {
        // do nothing
    }

    @Override
    public Collection<TourBean> getStartedTours() {
        final List<TourBean> list = new ArrayList<>();
        if (currentTour != null) {
            list.add(currentTour);
        }
        return list;
    }

    @Override
    public Collection<TourBean> getToursToDisplay() {
        return getStartedTours();
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void showDetailWidget(MeteringPointBean meteringPointBean) {
        // do nothing on ad-hoc tour (common interface is implemented)
    }

	@Override
	public void handleDoubleClickOnMeter(MeteringPointBean meteringPointBean) {
		// do nothing on ad-hoc tour (common interface is implemented)
	}

	@Override
	public EnumLiveViewType getCurrentType() {
		return displayMode;
	}
}
