/*
 * Builds and runs the tour list screen: a multi-select touch list of tours above a bottom menu,
 * with handlers that start ad-hoc tours, import, export, clear and delete tours, and open a tour's
 * detail or running view. init() sets up the list cells, the press/release/click logic and the
 * default menu, and handleSelectionFunctions() swaps that menu for selection actions while at
 * least one tour is selected. onEnter() reloads the list and works out whether the ad-hoc button
 * is enabled, while onLeave() empties the list. The press time in startClickTouch is written by
 * press filters and read by release and click filters to tell taps from long presses. btnNewAdHoc
 * is shared by initDefaultButtons, onEnter and setStartButtonDisabled, and is left alone by the
 * latter two whenever its disable state is bound.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.TourServiceException;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.MobileReceiverUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IFileImportFromControlCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogTourImport;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.LightDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.TourWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourImportFromControlDirectory;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TourListCtrl extends AbstractTourSubView implements IFileImportFromControlCallback
{
    /**
     * Threshold in milliseconds between a short tap or click and a long press; a press released
     * more than 500 ms after it began toggles selection instead of opening the tour.
     */
    private static final int LONG_PRESSED_TIME = 500;

    /**
     * Logger for this class.
     */
    static final Logger LOG = LoggerFactory.getLogger(TourListCtrl.class);

    private final BorderPane rootNode = new BorderPane();

    /**
     * Holds the Tour rows shown on screen; init switches it to multiple selection, which the
     * export, clear and delete actions depend on.
     */
    final TouchListView<Tour> contentList = new TouchListView<>();

    /**
     * One field shared by every cell, so the release or click handler always compares against the
     * most recent press anywhere in the list.
     */
    private long startClickTouch;

    /**
     * Stays null when the MOBILE_ADHOC feature is not licensed; each call of initDefaultButtons
     * replaces it with a new button.
     */
    private NavigationButton btnNewAdHoc;

    protected TourListCtrl(ITourController controller)
    {
        super(EnumTourSubView.LIST, controller);
    }

    @Override
    public Node getNode()
    {
        return rootNode;
    }

    public void handleBackButtonAction()
    {
        super.getTourController().goHome();
    }

    public void handleImportButtonAction()
    {
        // On OK the list is reloaded through onEnter, so the newly imported tours show up; cancel
        // leaves the list unchanged.
        DialogTourImport dialog = new DialogTourImport(LightDialogToolFactoryImpl.INSTANCE);
        dialog.execute(new IMessageBoxCallBack()
        {
            @Override
            public void clickOnOK()
            {
                onEnter();
            }
            @Override
            public void clickOnCancel()
            {
                // nothing
            }
        });
    }

    public void handleOptionsAction()
    {
        super.getTourController().goSubView(EnumTourSubView.OPTIONS);
    }

    public void handleNewAdHocAction()
    {
        // Without a configured mobile receiver the user must confirm first; OK still starts the
        // tour and cancel starts nothing.
        if (!MobileReceiverUtils.INSTANCE.isMobileReceiverConfigured())
        {
            ControllerHelper.INSTANCE.<IMainController> getMainController().showOKCancelMessageBox(
                I18nManager.INSTANCE.getMessage(
                    "/i18n/mobile/common/common",
                    EnumTourLangData.NO_BTR_CONFIGURED_DIALOG_TITLE),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    EnumTourLangData.NO_BTR_CONFIGURED_DIALOG_MESSAGE),
                new IMessageBoxCallBack()
                {
                    @Override
                    public void clickOnOK()
                    {
                        startAdhocTour();
                    }

                    @Override
                    public void clickOnCancel()
                    {
                        // nothing
                    }
                });
        }
        else
        {
            startAdhocTour();
        }
    }

    /**
     * Actually start the predefined Adhoc tour.
     */
    private void startAdhocTour()
    {
        // A single time value feeds both the generated name and the planned reading date, so the
        // two always agree.
        Calendar now = Calendar.getInstance();

        Tour tour = new Tour();

        // create ad-hoc tour name proposal
        String tourName = "Ad-hoc " + DateTimePointFormat.INSTANCE.format(now.getTimeInMillis(), 3);

        // check if the Ad-hoc name already exist
        for (TourBean bean : BeanFactory.INSTANCE.getAllTours())
        {
            // A substring match is used, so any existing tour name that contains the proposal
            // triggers the longer, seconds-based name; that second name is not checked again and
            // the loop stops at the first hit.
            if (StringUtils.contains(bean.getTourName().get(), tourName))
            {
                tourName = "Ad-hoc " + DateTimePointFormat.INSTANCE.format(now.getTimeInMillis(), 3, 2);
                LOG.info(
                    "Your start a new adhoc tour verfy fast. To identify the new one, you will get the name with the seconds timestamp.");
                break;
            }
        }

        // The tour is flagged as favorite, ad-hoc and started before it is handed to the service.
        tour.setTourName(tourName);
        tour.setFavorite(true);
        tour.setPlannedReading(now);
        tour.setTourType(EnumTourType.ADHOC);
        tour.setStarted(true);

        LOG.info("Start new Ad-Hoc tour...");

        try
        {
            // try to start the tour
            ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            // Creation must come before startTour, and both calls work on the same Tour instance.
            tourService.createTour(tour);
            tourService.startTour(tour);

            // The UI bean is built only after both service calls succeed, so a failure above never
            // leaves a bean for an unsaved tour.
            TourBean adHocTour = BeanFactory.INSTANCE.createTourBean(tour);

            // set started tour in tour context
            super.getContext().getStartedTour().set(adHocTour);

            // open the tour detail view
            openTourDetail(adHocTour);
        }
        catch (PersistencyException | TourServiceException | IOException | BeanFactoryCachingException e)
        {
            // Any failure is only logged; no view change happens and the list stays on screen.
            LOG.error("Cannot start new adhoc tour {}. ", tour.getTourName(), e);
        }
    }

    @Override
    public void init() throws IOException
    {
        contentList.setId("contentList");
        // Multiple selection lets the export, clear and delete actions work on several tours at
        // once.
        contentList.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // Runs before the cell factory is set and reads the header title while it still holds its
        // plain text, before any count suffix is added.
        handleSelectionFunctions();

        contentList.getStyleClass().add("tour-list-container");

        FlowPane navigation = super.getMenuContainer();

        initDefaultButtons();

        BorderPane top = getTourController().getTop();
        Label title = (Label) top.getCenter();
        // The unsuffixed title is captured once and used as the base for the " (n)" selected-count
        // text, so the count is never appended twice.
        String originText = title.getText();
        // Each cell builds a fresh TourWidget every time its item changes, so the tiles always
        // show the current bean state.
        contentList.setCellFactory((ListView<Tour> list) ->
        {
            ListCell<Tour> cell = new ListCell<Tour>()
            {
                private ChangeListener<Boolean> selectionListener;

                @Override
                protected void updateItem(Tour item, boolean empty)
                {
                    super.updateItem(item, empty);
                    // Cells are reused for other items, so the listener attached for the previous
                    // item must go; otherwise selecting this cell would also toggle the old
                    // widget's image.
                    if (selectionListener != null)
                    {
                        selectedProperty().removeListener(selectionListener);
                        selectionListener = null;
                    }
                    if (item == null)
                    {
                        setGraphic(null);
                    }
                    else
                    {
                        try
                        {
                            // If the bean cannot be created the error is logged and no new tile is
                            // set for this item.
                            TourBean tourBean = BeanFactory.INSTANCE.createTourBean(item);

                            // create tour tile
                            final TourWidget widget = new TourWidget(tourBean, false, null);

                            // pressing the tour type image selects the tour
                            ImageView typeIcon = widget.getTypeIcon();
                            // Picking on bounds lets presses on transparent parts of the icon area
                            // count as hits on the icon.
                            typeIcon.setPickOnBounds(true);
                            typeIcon.addEventHandler(MouseEvent.MOUSE_PRESSED, e ->
                            {
                                contentList.getSelectionModel().select(item);
                                e.consume();
                            });
                            typeIcon.addEventHandler(TouchEvent.TOUCH_PRESSED, e ->
                            {
                                contentList.getSelectionModel().select(item);
                                e.consume();
                            });

                            // Fires on every selection change of this cell: it flips the widget's
                            // type image and, while at least one row is selected, writes the count
                            // into the title, e.g. two selected rows give originText + " (2)"; the
                            // zero case is handled by the list-level listener in
                            // handleSelectionFunctions.
                            selectionListener = new ChangeListener<Boolean>()
                            {
                                @Override
                                public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue)
                                {
                                    widget.toggleTourTypeImage();

                                    // showing the number of selected items on top of view
                                    int size = contentList.getSelectionModel().getSelectedIndices().size();
                                    if (size > 0)
                                    {
                                        title.setText(originText + " (" + size + ")");
                                    }
                                }
                            };
                            selectedProperty().addListener(selectionListener);

                            // load the tile into the content list
                            Node uiComponent = widget.getUiComponent();
                            uiComponent.getStyleClass().addAll("tourWidgetLight");
                            // The id carries the tour name, e.g. a tour named North gets
                            // "tourWidget_North".
                            uiComponent.setId("tourWidget_" + tourBean.getTourName().get());
                            setGraphic(uiComponent);

                            // disable entries which are in unstable state
                            disableProperty().bind(tourBean.getDirty());

                            widget.addTourIndicator();
                        }
                        catch (BeanFactoryCachingException e)
                        {
                            LOG.error("Cannot create tour bean {}.", item.getTourName(), e);
                        }
                    }
                }
            };

            // remember the press time to tell short clicks from long presses
            cell.addEventFilter(TouchEvent.TOUCH_PRESSED, event1 ->
            {
                startClickTouch = System.currentTimeMillis();
                // Consuming in the filter keeps the press away from the cell's own handlers, so
                // selection changes only through the release and click logic below.
                event1.consume();
            });
            // The list's own touch-moved handler records movement, so a drag or scroll leaves
            // getMoved() non-zero and the release is not treated as a tap.
            cell.addEventFilter(TouchEvent.TOUCH_MOVED, contentList.getTouchMoved());

            cell.addEventFilter(TouchEvent.TOUCH_RELEASED, event1 ->
            {
                MultipleSelectionModel<Tour> selectionModel = contentList.getSelectionModel();
                // A tap needs no movement, a release within 500 ms of the press and the list's
                // touch-click flag; e.g. a press at 1000 and a release at 1400 passes because 1500
                // >= 1400.
                if (contentList.getMoved() == 0 &&
                    (startClickTouch + LONG_PRESSED_TIME) >= System.currentTimeMillis() &&
                    contentList.isTouchClicked())
                {
                    // A tap on the tour type icon toggles this row's selection instead of opening
                    // the tour.
                    if (StringUtils.equals("tourTypeIcon", ((Node) event1.getTarget()).getId()))
                    {
                        int index = cell.getIndex();
                        if (selectionModel.isSelected(index))
                        {
                            selectionModel.clearSelection(index);
                        }
                        else
                        {
                            selectionModel.select(index);
                        }

                    }
                    else
                    {
                        // A tap anywhere else on the row opens the tour.
                        doSelectAction(cell);
                    }
                }

                // The movement counter is reset after every release so the next gesture starts at
                // zero; a long touch press does nothing here and is handled by the synthesized
                // click below.
                contentList.setMoved(0);
                event1.consume();
            });

            // remember the press time to tell short clicks from long presses
            cell.addEventFilter(MouseEvent.MOUSE_PRESSED, event1 ->
            {
                startClickTouch = System.currentTimeMillis();
                event1.consume();
            });

            cell.addEventFilter(MouseEvent.MOUSE_CLICKED, event1 ->
            {
                MultipleSelectionModel<Tour> selectionModel = contentList.getSelectionModel();

                // a short click on the type icon toggles the selection, elsewhere it opens the tour;
                // a long press always toggles the selection
                if ((startClickTouch + LONG_PRESSED_TIME) >= System.currentTimeMillis())
                {
                    // Synthesized clicks come from touch input that the TOUCH_RELEASED filter
                    // already handled, so short ones are skipped here to avoid handling the tap
                    // twice.
                    if (!event1.isSynthesized())
                    {
                        if (StringUtils.equals("tourTypeIcon", ((Node) event1.getTarget()).getId()))
                        {
                            int index = cell.getIndex();
                            if (selectionModel.isSelected(index))
                            {
                                selectionModel.clearSelection(index);
                            }
                            else
                            {
                                selectionModel.select(index);
                            }
                        }
                        else
                        {
                            doSelectAction(cell);
                        }
                    }
                }
                else
                {
                    // Long presses toggle the row's selection whatever the target; synthesized
                    // clicks are not filtered in this branch, so a touch held for 800 ms also ends
                    // up here.
                    int index = cell.getIndex();
                    if (selectionModel.isSelected(index))
                    {
                        selectionModel.clearSelection(index);
                    }
                    else
                    {
                        selectionModel.select(index);
                    }
                }
                event1.consume();
            });

            return cell;
        });

        rootNode.setCenter(contentList);
        rootNode.setBottom(navigation);
    }

    /**
     * init default buttons.
     */
    final void initDefaultButtons()
    {
        // Without the license the ad-hoc button is never created and btnNewAdHoc keeps its
        // previous value, null at first.
        if (ServicesImpl.INSTANCE.getLicenseHelperService().isFeatureEnabled(Feature.MOBILE_ADHOC))
        {
            // add the new adhoc button to the menu
            btnNewAdHoc = addToMenu("",
                    EnumTourLangData.BUTTON_START_NEW_ADHOC,
                    "/images/menu/tour/start-ad-hoc", EnumNavigationButtonClass.SUCCESS,
                e -> handleNewAdHocAction());
            btnNewAdHoc.setId("btnNewAdHoc");
            try
            {
                IzarNetParameter params = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
                // An IzarNet connection is assumed here when a server meter-data certificate PEM
                // is present.
                boolean hasIzarNetConnection = StringUtils.isNotEmpty(params.getServerMeterdataCertPem());
                if (hasIzarNetConnection)
                {
                    // disable the adhoc button while a tour is running
                    btnNewAdHoc.disableProperty().bind(super.getContext().getStartedTour().isNotNull());
                }
            }
            catch (IOException e)
            {
                // On a settings failure the button stays unbound, so onEnter decides its state
                // later.
                LOG.error("Cannot load izarnet parameters.", e);
            }
        }
        else
        {
            LOG.debug("Feature AD-HOC TOUR is not allowed.");
        }

        // add the import button to the menu
        NavigationButton btnImport = addToMenu("", EnumTourLangData.BUTTON_IMPORT,
            "/images/menu/tour/import", EnumNavigationButtonClass.DEFAULT, e -> handleImportButtonAction());
        btnImport.setId("btnImport");

        NavigationButton btnTourOptions = addToMenu("", EnumTourLangData.BUTTON_OPTIONS,
            "/images/menu/home/settings", EnumNavigationButtonClass.DEFAULT, e -> handleOptionsAction());
        btnTourOptions.setId("btnTourOptions");
    }

    /**
     * Initialises all functions which depend on the selection model of the tour list.
     */
    private void handleSelectionFunctions()
    {
        BorderPane top = getTourController().getTop();
        // The header's left node is the icon and its centre node the title; both are cast without
        // checks, so the tour controller's header must have this layout.
        ImageView iconView = (ImageView) top.getLeft();
        Label title = (Label) top.getCenter();
        String originText = title.getText();

        // a click on the header icon clears the selection
        iconView.addEventFilter(MouseEvent.MOUSE_CLICKED, new EventHandler<Event>()
        {
            @Override
            public void handle(Event event)
            {
                // The header is shared with the other tour sub views, so the click only clears the
                // selection while this list is the active sub view.
                if (getSubview() == EnumTourSubView.LIST)
                {
                    if (contentList.getSelectionModel().getSelectedItem() != null)
                    {
                        contentList.getSelectionModel().clearSelection();
                        // The click is consumed only when a selection was actually cleared;
                        // otherwise it passes on to the icon's other handlers.
                        event.consume();
                    }
                }
            }
        });

        contentList.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<Tour>()
        {
            @Override
            public void changed(ObservableValue<? extends Tour> ov, Tour old_val, Tour new_val)
            {
                // Only the move from no selection to some selection rebuilds the menu; further
                // selections keep the export, clear and delete buttons already there.
                if (new_val != null && old_val == null)
                {
                    // replace the default buttons by the selection actions
                    clearMenu();

                    // add the export button to the menu
                    addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_EXPORT,
                        "/images/menu/tour/export", event ->
                        {
                            List<TourBean> tourBeanList = new ArrayList<>();
                            for (Tour tour : contentList.getSelectionModel().getSelectedItems())
                            {
                                // Export uses the cached beans looked up by tour id rather than
                                // building new ones.
                                tourBeanList.add(BeanFactory.INSTANCE.getTourBean(tour.getId()));
                            }
                            // handles the export ui and rest
                            TourDetailCtrl.handleExportAction(tourBeanList);
                            event.consume();
                        }).setId("navRightButtonExport");

                    // add clear button to the menu
                    addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_CLEAR,
                        "/images/menu/tour/clear-tour",
                        event ->
                        {
                            // A copy of the selection is passed because the selection and the list
                            // can change while the confirmation dialog is open.
                            handleClearAction(new ArrayList<>(contentList.getSelectionModel().getSelectedItems()));
                            event.consume();
                        }).setId("navRightButtonClear");

                    // add delete button to the menu
                    addToMenu(EnumScreenUID.TOUR.name(), EnumTourLangData.BUTTON_DELETE,
                        "/images/menu/tour/delete-tour",
                        event ->
                        {
                            handleDeleteAction(new ArrayList<>(contentList.getSelectionModel().getSelectedItems()));
                            event.consume();
                        }).setId("navRightButtonDelete");
                }

                // restore normal buttons bar
                if (new_val == null && old_val != null)
                {
                    // When the last selection goes away, the default buttons come back, onEnter
                    // reloads the list and the ad-hoc state, and the title and icon rotation are
                    // reset.
                    clearMenu();
                    initDefaultButtons();
                    onEnter();

                    title.setText(originText);
                    iconView.setRotate(0);
                }
                else
                {
                    // showing the number of selected items on top of view
                    int size = contentList.getSelectionModel().getSelectedIndices().size();
                    title.setText(originText + " (" + size + ")");
                    iconView.setRotate(270);
                }

                // change the menu text according to the selected screen language
                refresh(I18nManager.INSTANCE.getLocale());
            }

        });
    }

    /**
     * Updates the state of the new adhoc button and reloads the tour list.
     */
    @Override
    public void onEnter()
    {
        // decide whether a new adhoc tour may be started
        if (btnNewAdHoc != null && !btnNewAdHoc.disableProperty().isBound())
        {
            try
            {
                CommunicationParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new CommunicationParameter());
                if (config.isMdcTW())
                {
                    // With the isMdcTW flag set in the communication settings, ad-hoc tours are
                    // always disabled.
                    btnNewAdHoc.setDisable(true);
                }
                else
                {
                    IzarNetParameter izarNetParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
                    // only without an IzarNet connection multiple ad-hoc tours are not allowed
                    if (!izarNetParameter.hasIzarNetConnection())
                    {
                        // check if an adhoc tour already exist because only one should be started at the same time
                        int adhocCount = 0;
                        for (TourBean bean : BeanFactory.INSTANCE.getAllTours())
                        {
                            // Dirty tours are not counted, so a tour that is being cleared or
                            // deleted does not block a new one; e.g. one clean ad-hoc tour gives a
                            // count of 1 and disables the button.
                            if (bean.getTourType().get() == EnumTourType.ADHOC && !bean.getDirty().get())
                            {
                                adhocCount++;
                            }
                        }

                        btnNewAdHoc.setDisable(adhocCount >= 1);
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure while reading the settings disables the button.
                LOG.error("Cannot load izarnet properties. Do not allowed to have multiple adhoc tours.", e);
                btnNewAdHoc.setDisable(true);
            }
        }

        // Now load the tour list
        ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        try
        {
            // The tours are fetched before the list is cleared, so if loading fails the previous
            // rows stay on screen.
            List<Tour> tours = tourService.getAllToursWithStats(false);
            ObservableList<Tour> items = contentList.getItems();
            items.clear();
            items.addAll(tours);

            // Passing this as the callback means tours found in the control folder arrive through
            // importedTours.
            TourImportFromControlDirectory.INSTANCE.checkIzarControlFolderForNewTours(this,
                getTourController().getProgressProperty());
        }
        catch (PersistencyException e)
        {
            LOG.error("Cannot load all tours.", e);
        }

        refresh(I18nManager.INSTANCE.getLocale());
    }

    /**
     * Clears the tour list.
     */
    @Override
    public void onLeave()
    {
        // Emptying the list here means onEnter always rebuilds it from the service.
        contentList.getItems().clear();
    }

    /**
     * Start tour handling.
     *
     * @param tour
     *          the tour
     */
    private void openTourDetail(TourBean tour)
    {
        // A null tour is ignored and no navigation happens.
        if (tour != null)
        {
            // store the selected tour in context for future use in tour detail view
            super.getContext().setTour(tour);

            TourBean startedTour = super.getContext().getStartedTour().get();
            // Tours are matched by index, not by object identity; a match leads to the running
            // view that fits the tour type, anything else to the detail view.
            if (startedTour != null && startedTour.getIndex().get() == tour.getIndex().get())
            {
                if (tour.getTourType().get() == EnumTourType.ADHOC)
                {
                    super.getTourController().goSubView(EnumTourSubView.STARTED_ADHOC);
                }
                else
                {
                    super.getTourController().goSubView(EnumTourSubView.STARTED_GUIDED);
                }
            }
            else
            {
                super.getTourController().goSubView(EnumTourSubView.DETAIL);
            }
        }
    }

    /**
     * Handles the do select action for the given cell.
     *
     * @param cell
     *          the cell
     */
    private void doSelectAction(ListCell<Tour> cell)
    {
        // Empty cells and null cells are ignored.
        if (cell != null && cell.getItem() != null)
        {
            // The cached bean is used so its dirty flag is the same one the cell's disable binding
            // follows.
            TourBean tourBean = BeanFactory.INSTANCE.getTourBean(cell.getItem().getId());

            // ensures that only unlocked tours can be started
            if (tourBean.getDirty().get())
            {
                LOG.warn("Should not happen because of a binding between disable and dirty property!!!");
            }
            else
            {
                openTourDetail(tourBean);
            }
        }
    }

    @Override
    public void importedTours(List<Tour> tours)
    {
        // List items must be changed on the JavaFX application thread, so the add is queued there;
        // the tours are appended without checking for duplicates.
        Platform.runLater(() -> contentList.getItems().addAll(tours));
    }

    /**
     * Creates a string with the tour names found in the list and separated by a '/' character.
     *
     * @param tours
     *          the list of tours
     * @return extracted string
     */
    public String extractedTourNames(List<Tour> tours)
    {
        String tourNames;
        // An empty list gives an empty string; tours named A and B give "A/B" in double quotes,
        // with the trailing slash cut off by the substring.
        if (tours.isEmpty())
        {
            tourNames = "";
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            for (Tour tour : tours)
            {
                builder.append(tour.getTourName());
                builder.append('/');
            }

            tourNames = '"' + builder.substring(0, builder.length() - 1) + '"';
        }

        return tourNames;
    }

    /**
     * Asks for confirmation and then clears the given tours.
     *
     * @param tours
     *          the tours to be cleared
     */
    public void handleClearAction(List<Tour> tours)
    {
        String title = I18nManager.INSTANCE
            .getMessage("/i18n/mobile/common/common", EnumTourLangData.TOUR_CLEAR_TITLE);

        // The quoted names from extractedTourNames are inserted into the confirmation text, and
        // only OK leads to clearTour.
        String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumTourLangData.TOUR_CLEAR_TEXT, extractedTourNames(tours));
        ControllerHelper.INSTANCE.<IMainController>getController(IMainController.class).showOKCancelMessageBox(title,
            message, new IMessageBoxCallBack()
            {
                @Override
                public void clickOnOK()
                {
                    clearTour(tours);
                }

                @Override
                public void clickOnCancel()
                {
                    // nothing to do
                }
            });
    }

    /**
     * Clear tour data.
     *
     * @param tours
     *          the tour list
     */
    protected void clearTour(List<Tour> tours)
    {
        // Each tour is handled on its own; a failure is logged and the loop goes on with the next
        // tour.
        for (Tour elt : tours)
        {
            try
            {
                TourBean tour = BeanFactory.INSTANCE.createTourBean(elt);
                if (tour != null)
                {
                    for (MeteringPointBean meteringPointBean : tour.getMeteringPoints())
                    {
                        // Severities of every metering point are cleared in the UI beans before
                        // the stored tour data is cleared.
                        SeverityHelper.INSTANCE.clearSeverities(meteringPointBean);
                    }

                    ITourService tourService = ServicesImpl.INSTANCE.getTourService();
                    try
                    {
                        // mark the tour as dirty while its data is cleared
                        tour.getDirty().set(true);

                        tourService.clearTourData(tour.getIndex().get());

                        // show list again
                        super.getTourController().goSubView(EnumTourSubView.LIST);
                    }
                    catch (PersistencyException | NotAllowedOnRunningTourException e)
                    {
                        LOG.error("Cannot clear tour.", e);
                    }
                }
            }
            catch (BeanFactoryCachingException e)
            {
                LOG.error("Cannot create tour bean.", e);
            }
        }
    }

    /**
     * Asks for confirmation and then deletes the given tours.
     *
     * @param tours
     *          list of tours to delete
     */
    public void handleDeleteAction(List<Tour> tours)
    {
        String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumTourLangData.TOUR_DELETE_TITLE);

        String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumTourLangData.TOUR_DELETE_TEXT, extractedTourNames(tours));
        // Only OK leads to deleteTour; cancel keeps the tours.
        ControllerHelper.INSTANCE.<IMainController> getController(IMainController.class).showOKCancelMessageBox(
            title, message, new IMessageBoxCallBack()
            {
                @Override
                public void clickOnOK()
                {
                    deleteTour(tours);
                }

                @Override
                public void clickOnCancel()
                {
                    // nothing to do
                }
            });
    }

    /**
     * Delete the given tours.
     *
     * @param tours
     *          the tour list
     */
    protected void deleteTour(List<Tour> tours)
    {
        for (Tour elt : tours)
        {
            try
            {
                TourBean tour = BeanFactory.INSTANCE.createTourBean(elt);
                if (tour != null)
                {
                    ITourService tourService = ServicesImpl.INSTANCE.getTourService();
                    try
                    {
                        // Unlike clearTour, dirty is set only after the delete succeeds, so a
                        // failed delete leaves the row enabled.
                        tourService.deleteTour(tour.getIndex().get());
                        tour.getDirty().set(true);

                        // show list again
                        super.getTourController().goSubView(EnumTourSubView.LIST);
                    }
                    catch (PersistencyException | NotAllowedOnRunningTourException e)
                    {
                        LOG.error("Cannot delete tour.", e);
                    }
                }
            }
            catch (BeanFactoryCachingException e)
            {
                LOG.error("Cannot create tour bean.", e);
            }
        }
    }

    /**
     * Disables or enables the NewAdhoc button.
     *
     * @param disable
     *          <code>true</code> for disabling, <code>false</code> for reenable the button.
     */
    public void setStartButtonDisabled(boolean disable)
    {
        // btnNewAdHoc exists only when the MOBILE_ADHOC feature is enabled; while bound it follows the started tour.
        if (btnNewAdHoc != null && !btnNewAdHoc.disableProperty().isBound())
        {
            btnNewAdHoc.setDisable(disable);
        }
    }
}
