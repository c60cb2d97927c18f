/*
 * Shows the metering points of the currently displayed tours in a single-selection tree table,
 * with up to two levels of child devices under each point. The tour list arrives through
 * changeDisplayedTourList, and TourBeanUpdater delivers batches of points to onNewMeteringPoints
 * while the tab is registered, between onDisplay and onLeave. New points go at the top or the
 * bottom depending on the DISPLAY config's MODUS property, and a column filter helper decides
 * which items are kept out of the table or removed from it. Selection is passed to the
 * view-running controller in both directions. On Android a five-second timer batches table
 * refreshes through the needRefresh flag instead of refreshing after each batch.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumMeteringPointTableAddModus;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.IMPointEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.AbstractTreeTableTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.FilteringTreeTableHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.MPointTreeListHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.TreeTableTabRowFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import javafx.collections.ObservableList;
import javafx.event.EventTarget;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableRow;
import javafx.scene.control.TreeTableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

import org.sellelin.jhsheets.filtered.FilteredTreeTableView;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.treetablecolumn.TreeColumnFilterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tab displaying a table with all meters.
 */
public final class ViewRunningTableTab extends AbstractTreeTableTab implements IMPointEventListener, ILiveViewType {

    /**
     * Help section for the manual.
     */
    public static final String CONTEXT = "liveMeterList";

    /**
     * Table prefix for identification in configuration.
     */
    public static final String TABLE_PREFIX = "_LIVE_WIDTH";

    /**
     * Preferred width of the view.
     */
    private static final int TABLE_VIEW_WIDTH = 1000;
    private static final Logger LOG = LoggerFactory.getLogger(ViewRunningTableTab.class);

    /**
     * Timer used on Android to refresh the table at a fixed rate.
     */
    private Timer refreshTimer;

    /**
     * Displayed tours with indexes.
     */
    private final Map<Long, TourBean> displayedTours = new ConcurrentHashMap<Long, TourBean>();
    /**
     * When true, new points go to index 0 of the root's children instead of the end. It is read
     * from the DISPLAY config's MODUS property in the constructor and again in onChangeConfig, and
     * stays false if loading the config fails.
     */
    private boolean addOnTop = false;
    /**
     * Set true by init and onDisplay, but cleared in onLeave only when extraRefresh is set. The
     * refresh timer cancels itself on its next tick once it reads false.
     */
    boolean isRunning = false;
    /**
     * Set when the table needs a refresh; checked by the refresh timer.
     */
    boolean needRefresh = false;
    /**
     * Root pane returned by getPanelNode, with the table placed in its center.
     */
    private final BorderPane node = new BorderPane();
    /**
     * True on Android, where a timer refreshes the table instead of a refresh after each batch of
     * new points; onDisplay and onLeave both read it.
     */
    private final boolean extraRefresh;

    /**
     * Simple constructor creating the Ids and the Table model.
     */
    protected ViewRunningTableTab() {
        // tableView is an inherited field and must exist once the superclass constructor returns,
        // because it is placed in the pane and given listeners before init runs.
        super(TABLE_PREFIX);

        node.setCenter(tableView);
        // Every selection change is reported to the view-running controller, including a cleared
        // selection, which is passed on as null.
        tableView.getSelectionModel().selectedItemProperty().addListener((value, oldItem, newItem) -> {
            TreeItem newValue = newItem;
            if (newValue != null) {
                ControllerHelper.INSTANCE.getViewRunningController().meteringPointSelectionHasChanged((MeteringPointBean) newValue.getValue());
            } else {
                ControllerHelper.INSTANCE.getViewRunningController().meteringPointSelectionHasChanged(null);
            }
        });

        tableView.setOnMouseClicked(event -> {
            MouseEvent e = event;
            if (e.getClickCount() == 2) {
                TreeTableRow<?> row;
                EventTarget target = e.getTarget();
                // The click target is usually a cell or the text inside it, so the row is looked
                // for first at the target's parent, then at its grandparent, and last at the
                // target itself.
                Node eventNode = ((Node) target).getParent();
                Parent parent = eventNode.getParent();

                if (eventNode instanceof TreeTableRow<?>) {
                    row = (TreeTableRow<?>) eventNode;
                } else if (parent instanceof TreeTableRow<?>) {
                    // clicked on visible text or graphic
                    row = (TreeTableRow<?>) parent;
                } else if (target instanceof TreeTableRow<?>) {
                    row = (TreeTableRow<?>) target;
                } else {
                    row = null;
                    // None of the three candidates is a row, so the double click only logs a
                    // warning.
                    LOG.warn("Event target is wether a TableRow nor its parent is one. Parent={}.", parent);
                }
                // Empty rows below the last point have a null item and are ignored.
                if (row != null && row.getItem() != null) {
                    // Both steps run later on the UI thread. The row is selected first because the
                    // controller call reads the point from the selected item.
                    UiThreadUtil.INSTANCE.runLater(() -> {
                        tableView.getSelectionModel().select(row.getIndex());
                        ViewRunningController.INSTANCE.handleDoubleClickOnMeter(getTableView().getSelectionModel().getSelectedItem().getValue());
                    });
                }
            }
        });

        // A failure to read the settings is logged and leaves addOnTop false, so new points are
        // appended at the bottom.
        try {
            Properties props = ServicesImpl.INSTANCE.getSettingsService().getConfig(EnumConfigPart.DISPLAY);
            addOnTop = EnumMeteringPointTableAddModus.TOP.name().equals(props.getProperty("MODUS"));
        } catch (Exception e) {
            LOG.error("Cannot load modus where to add the new incoming metering points.", e);
        }

        extraRefresh = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid();
        // init sets up the columns, the row factory and single selection, marks the tab running
        // and registers listeners.
        init();
    }

    /**
     * Inserts a top-level item either at index 0 or at the end of the root's children; callers
     * pass addOnTop to choose.
     */
    private void addMeteringPointList(final TreeItem<MeteringPointBean> item, final boolean onTop) {
        TreeItem<MeteringPointBean> item1 = item;
        if (onTop) {
            getTableView().getRoot().getChildren().add(0, item1);
        } else {
            getTableView().getRoot().getChildren().add(item1);
        }
    }

    /**
     * Replaces the tours whose points may be added, keyed by each tour's index value.
     * onNewMeteringPoints skips points whose tour id is not a key here, so an empty list stops all
     * additions until the list is set again.
     */
    public void changeDisplayedTourList(final List<TourBean> list) {
        List<TourBean> actualToursToDisplay = list;
        displayedTours.clear();
        for (TourBean tourBean : actualToursToDisplay) {
            displayedTours.put(tourBean.getIndex().get(), tourBean);
        }
        updateTableView();

    }

    @Override
    public void clearSelectedMeteringPointBean() {
        final FilteredTreeTableView<MeteringPointBean> view = getTableView();

        // Selection is cleared only when the table has top-level items and something is selected;
        // otherwise this does nothing.
        if (!view.getRoot().getChildren().isEmpty()) {
            if (view.getSelectionModel().getSelectedItem() != null) {
                getTableView().getSelectionModel().clearSelection();
            }
        }
    }

    /**
     * Clearing the selection also reports null to the controller through the selection listener.
     */
    public void destroy() {
        clearSelectedMeteringPointBean();
    }

    @Override
    public String getHelpSection() {
        return CONTEXT;
    }

    @Override
    public String getPanelName(final Labeled labeled) {
        // The labeled argument is not used; the name always comes from the common i18n bundle.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PANEL_NAME_TOUR_TABLE);
    }

    @Override
    public Pane getPanelNode() {
        return node;
    }

    @Override
    public MeteringPointBean getSelectedMeteringPointBean() {
        return super.getActualSelectedMeteringPointBean();
    }

    @Override
    public void init() {
        getTableView().setId("table-view" + getTablePrefix());
        getTableView().setRowFactory(new TreeTableTabRowFactory());

        // Columns come from the configured column set, and an extra empty column is appended after
        // them.
        Collection<TreeTableColumn<MeteringPointBean, ?>> colums = MPointTreeListHelper.INSTANCE.getTableColumnsFromGivenConfig();

        getTableView().setPrefWidth(TABLE_VIEW_WIDTH);
        getTableView().getColumns().setAll(colums);
        getTableView().addEmptyLastColumn();

        TreeTableView.TreeTableViewSelectionModel<MeteringPointBean> selectionModel = getTableView().getSelectionModel();
        selectionModel.setSelectionMode(SelectionMode.SINGLE);
        // Called once from the constructor; addListener is the inherited registration.
        isRunning = true;
        addListener();
    }

    @Override
    public boolean isInitialized() {
        // node is a final field set when the object is built, so this returns true for any
        // constructed instance.
        return node != null;
    }

    @Override
    public void onChangeConfig(final EnumConfigPart part, final Properties properties) {
        EnumConfigPart part1 = part;
        Properties props = properties;
        // The superclass handles the change first. Only a DISPLAY change re-reads MODUS, and it
        // affects points added afterwards, not rows already in the table.
        super.onChangeConfig(part1, props);
        if (EnumConfigPart.DISPLAY == part1) {
            addOnTop = EnumMeteringPointTableAddModus.TOP.name().equals(props.getProperty("MODUS"));
        }
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {
        // Registering here and removing in onLeave means batches of points arrive only while this
        // tab is shown.
        TourBeanUpdater.INSTANCE.addListener(this);

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.setHelpSection(CONTEXT);
        // Brings the table in line with the current tours and selects the controller's point
        // before the timer starts.
        refreshDisplayedTours();

        isRunning = true;
        // The timer fires at once and then every 5000 ms. Each tick that sees isRunning queues a
        // check on the UI thread, so needRefresh is read and cleared only there, and several
        // batches within one period lead to a single refresh.
        if (extraRefresh) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (isRunning) {
                        UiThreadUtil.INSTANCE.runLater(() -> {
                            if (needRefresh) {
                                tableView.refresh();
                                needRefresh = false;
                            }
                        });
                    } else {
                        // Once isRunning is false the task cancels itself, so this timer runs no
                        // further ticks.
                        this.cancel();
                    }
                }
            }, 0, 5000);
        }
    }

    @Override
    public boolean onLeave() {
        TourBeanUpdater.INSTANCE.removeListener(this);

        FilteredTreeTableView<MeteringPointBean> view = getTableView();

        // The selected point is reported to the controller before the rows are cleared.
        if (view != null) {
            TreeItem<MeteringPointBean> selectedTreeItem = view.getSelectionModel().getSelectedItem();
            if (selectedTreeItem != null) {
                final MeteringPointBean selectedItem = selectedTreeItem.getValue();
                ViewRunningController.INSTANCE.meteringPointSelectionHasChanged(selectedItem);
            }
            final ObservableList<TreeItem<MeteringPointBean>> items = view.getRoot().getChildren();
            if (items != null && !items.isEmpty()) {
                items.clear();
            }
        }

        // With no tours left, later batches cannot add points until the tour list is set again.
        displayedTours.clear();
        // Cancelling and purging stops the scheduled task. Clearing isRunning makes a task that is
        // already running cancel itself as well.
        if (extraRefresh) {
            refreshTimer.cancel();
            refreshTimer.purge();

            isRunning = false;
        }
        return super.onLeave();
    }

    @Override
    public void onNewMeteringPoints(final List<MeteringPointBean> list) {
        List<MeteringPointBean> meteringPoints = list;
        // An empty batch returns before any UI work is scheduled.
        if (meteringPoints.isEmpty()) {
            return;
        }

        // All tree changes happen inside runInUi. filteredList2 collects existing items returned
        // by the filter helper across the whole batch, so they are removed together at the end.
        UiThreadUtil.INSTANCE.runInUi(() -> {
            List<TreeItem<MeteringPointBean>> filteredList1 = new ArrayList<>();
            Set<TreeItem<MeteringPointBean>> filteredList2 = new HashSet<>();

            for (MeteringPointBean meteringPointBean : meteringPoints) {
                // A point whose action is X and whose done state counts as done is not shown.
                // Such a point is skipped, and later points in the same list are still handled.
                if (!(meteringPointBean.getAction().get() == EnumMeteringPointAction.X && meteringPointBean.getDone().get().isDone())) {
                    TreeItem<MeteringPointBean> treeItem = tableView.getTreeItem(meteringPointBean);

                    boolean contains;
                    // For a child point, presence depends on whether its parent point already has
                    // a tree item, not on the child's own item.
                    if (meteringPointBean.getIsChild().get()) {
                        TreeItem<MeteringPointBean> childTreeItem = tableView.getTreeItem(BeanFactory.INSTANCE.getMeteringPointBean(Long.valueOf(meteringPointBean.getMeteringPoint()
                                .getParentMeteringPoint().getId())));
                        contains = childTreeItem != null ? true : false;
                    } else {
                        contains = treeItem != null ? true : false;
                    }

                    // An existing item gets any missing children and grandchildren.
                    // addChildTreeItem reuses a child whose value equals the bean, so repeated
                    // batches do not duplicate them.
                    if (treeItem != null) {
                        for (MeteringPointBean child : meteringPointBean.getChildDevices()) {
                            TreeItem<MeteringPointBean> childTreeItem = addChildTreeItem(treeItem, child);

                            for (MeteringPointBean child2 : child.getChildDevices()) {
                                addChildTreeItem(childTreeItem, child2);
                            }
                        }
                    }
                    // A point is added only when neither it nor, for a child, its parent is in the
                    // table, and its tour id is a key of displayedTours. Example: tour id 7 with
                    // keys {3, 7} and no existing item gives true, while tour id 5 gives false.
                    final boolean addToTable = !contains && displayedTours.containsKey(meteringPointBean.getTourId().get());

                    if (addToTable) {
                        TreeItem<MeteringPointBean> newTreeItem = new TreeItem<>(meteringPointBean);

                        for (MeteringPointBean child : meteringPointBean.getChildDevices()) {
                            TreeItem<MeteringPointBean> childTreeItem = new TreeItem<>(child);
                            newTreeItem.getChildren().add(childTreeItem);

                            for (MeteringPointBean child2 : child.getChildDevices()) {
                                TreeItem<MeteringPointBean> childTreeItem2 = new TreeItem<>(child2);
                                childTreeItem.getChildren().add(childTreeItem2);
                            }

                            // A child that was already shown as a top-level row is removed from
                            // the root, so it appears only under its new parent.
                            TreeItem<MeteringPointBean> oldItem = getTableView().getTreeItem(child);
                            if (oldItem != null) {
                                getTableView().getRoot().getChildren().remove(oldItem);
                            }
                        }

                        List<TreeItem<MeteringPointBean>> tmpList1 = new ArrayList<>();
                        tmpList1.add(newTreeItem);

                        // Reset for each new point. If the filter helper returns the new item for
                        // any filter event, the item is not added. With no events in the filter
                        // map the loop does nothing and the item is added.
                        filteredList1.clear();
                        for (TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?> filterEvent : getAllFilterMap().values()) {
                            filteredList1.addAll(FilteringTreeTableHelper.INSTANCE.filterMeteringPointTable(tmpList1, filterEvent));
                        }

                        if (filteredList1.isEmpty()) {
                            addMeteringPointList(newTreeItem, addOnTop);
                        }
                    } else if (contains) {
                        List<TreeItem<MeteringPointBean>> tmpList2 = new ArrayList<>();
                        tmpList2.add(treeItem);

                        for (TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?> filterEvent : getAllFilterMap().values()) {
                            filteredList2.addAll(FilteringTreeTableHelper.INSTANCE.filterMeteringPointTable(tmpList2, filterEvent));
                        }
                    }
                } else {
                    // Skips only this point; the rest of the batch is still handled.
                    continue;
                }
            }

            // Set for every non-empty batch even when nothing changed; only the Android timer
            // reads it.
            needRefresh = true;

            // After the removal, refreshDisplayedTours updates the table and reselects the
            // controller's point. Otherwise, on non-Android, a plain refresh is done here.
            if (!filteredList2.isEmpty()) {
                getTableView().getRoot().getChildren().removeAll(filteredList2);
                refreshDisplayedTours();
            } else if (!extraRefresh) {
                // on pc update refresh the table on each meteringPoint
                // on handheld the update is done every 5000ms
                tableView.refresh();
            }
        });
    }

    /**
     * Returns the child of item whose value equals bean, or creates and appends one. Matching uses
     * MeteringPointBean.equals, not identity.
     */
    private TreeItem<MeteringPointBean> addChildTreeItem(final TreeItem<MeteringPointBean> item, final MeteringPointBean bean) {
        TreeItem<MeteringPointBean> treeItem = item;
        MeteringPointBean child = bean;
        for (TreeItem<MeteringPointBean> elt : treeItem.getChildren()) {
            if (elt.getValue().equals(child)) {
                return elt;
            }
        }
        final TreeItem<MeteringPointBean> childTreeItem = new TreeItem<>(child);
        treeItem.getChildren().add(childTreeItem);

        return childTreeItem;
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    /**
     * Runs the inherited table update and then selects the point the controller reports, which
     * clears the selection when the controller has none.
     */
    public void refreshDisplayedTours() {
        updateTableView();

        MeteringPointBean selectedMeteringPointBean = ViewRunningController.INSTANCE.getSelectedMeteringPointBean();
        this.select(selectedMeteringPointBean);
    }

    /**
     * A null bean clears the selection. Otherwise nothing happens when the table is empty, when
     * the bean is already selected, or when it has no tree item; only an actual change selects the
     * item and refreshes the table.
     */
    public void select(MeteringPointBean bean) {
        MeteringPointBean meteringPointBean = bean;
        if (meteringPointBean == null) {
            clearSelectedMeteringPointBean();
        } else {
            if (!tableView.getRoot().getChildren().isEmpty()) {
                TreeTableView.TreeTableViewSelectionModel<MeteringPointBean> selectionModel = getTableView().getSelectionModel();
                TreeItem<MeteringPointBean> selectedItem = selectionModel.getSelectedItem();
                if (selectedItem == null || !selectedItem.getValue().equals(meteringPointBean)) {
                    final TreeItem<MeteringPointBean> treeItem = tableView.getTreeItem(meteringPointBean);

                    if (treeItem != null && tableView.getSelectionModel().getSelectedItem() != treeItem) {
                        selectionModel.select(treeItem);
                        tableView.refresh();
                    }
                }
            }
        }
    }
}
