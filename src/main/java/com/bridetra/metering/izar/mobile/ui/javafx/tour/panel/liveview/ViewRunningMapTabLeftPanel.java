/*
 * Builds and maintains the side panel of a running tour: a list of recently completed metering
 * points, a large widget for the current meter, a list of upcoming not-done points, and three
 * toggles that choose which lists are visible. A tour change rebuilds every list on the UI thread.
 * The rebuild sorts each tour's points into done, up to twenty upcoming, and an overflow queue,
 * and attaches one done-state listener per point. When a point becomes done, its listener moves it
 * into the recent list; if it was the current meter, the first upcoming point takes its place and
 * the overflow queue refills the upcoming list. Points pushed by the tour updater are merged in,
 * selection is kept in step with the controller singleton, and destroy detaches the registered
 * listeners.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.IMPointEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.EnumListViewPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.cell.MPointCellFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget.MPointFullWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewRunningMapTabLeftPanel implements IMPointEventListener {

    private static final Logger LOG = LoggerFactory.getLogger(ViewRunningMapTabLeftPanel.class);

    /**
     * Cap shared by the recent and upcoming lists: the recent list evicts its oldest entry to stay
     * at this size, while the upcoming list simply refuses further entries.
     */
    private static final int MAX_LIST_SIZE = 20;
    /**
     * Preferred width in pixels of both lists; each toggle button gets a third of it, 280 / 3.0,
     * about 93.3.
     */
    private static final int MPOINT_LIST_WIDTH = 280;

    private final VBox rootNode = new VBox();

    private final ToggleButton noNextButton = new ToggleButton();
    private final ToggleButton allButton = new ToggleButton();
    private final ToggleButton noReadButton = new ToggleButton();
    /**
     * Holds the three buttons as one bar; it is hidden and unmanaged when only ad hoc tours are
     * displayed.
     */
    private final ToggleWidget toggleBar;

    private final TouchListView<MeteringPointBean> lastReadings;
    private final TouchListView<MeteringPointBean> futureReadings;
    /**
     * Large widget showing the single current meter, placed between the two lists; clicking it
     * toggles that meter's selection.
     */
    private final MPointFullWidget importantMeter;

    /**
     * Tours whose points may enter the upcoming list; a non ad hoc point from any other tour is
     * ignored by the merge of new points.
     */
    private Collection<TourBean> displayedTours;

    /**
     * Maps each non ad hoc point to the done-state listener attached to it, so a rebuild can swap
     * the listener and destroy can detach it.
     */
    protected Map<MeteringPointBean, ChangeListener<EnumDone>> mPointToListener;

    protected ViewRunningMapTabLeftPanel() {
        this.toggleBar = new ToggleWidget(noNextButton, allButton, noReadButton);
        this.lastReadings = new TouchListView<>();
        this.futureReadings = new TouchListView<>();
        this.importantMeter = new MPointFullWidget();
        this.displayedTours = new ArrayList<>();
        this.mPointToListener = new HashMap<>();

        // Children are stacked top to bottom as recent list, current meter, upcoming list, and
        // finally the toggle bar added by addToggleGroup.
        lastReadings.setId("listview_last_readings");
        lastReadings.setCellFactory(new MPointCellFactory(lastReadings));
        lastReadings.setPrefWidth(MPOINT_LIST_WIDTH);
        VBox.setVgrow(lastReadings, Priority.ALWAYS);
        rootNode.getChildren().add(lastReadings);

        importantMeter.setBigFontSize();
        importantMeter.getMainPanel().addEventFilter(MouseEvent.MOUSE_CLICKED, new NextMeterSelectedListener());
        rootNode.getChildren().add(importantMeter.getMainPanel());
        importantMeter.clear();

        futureReadings.setId("listview_future_next");
        futureReadings.setCellFactory(new MPointCellFactory(futureReadings));
        futureReadings.setPrefWidth(MPOINT_LIST_WIDTH);
        VBox.setVgrow(futureReadings, Priority.ALWAYS);
        rootNode.getChildren().add(futureReadings);

        // A zero preferred height together with Vgrow ALWAYS makes the two lists take their height
        // from the free space of the VBox rather than from their content.
        futureReadings.setPrefHeight(0);
        lastReadings.setPrefHeight(0);
        addToggleGroup();

        // Binding managed to visible lets a hidden panel give up its layout space as well as its
        // pixels.
        rootNode.managedProperty().bind(rootNode.visibleProperty());

        rootNode.setFillWidth(true);
    }

    public TouchListView<MeteringPointBean> getLastReadings() {
        return lastReadings;
    }

    public MPointFullWidget getImportantMeter() {
        return importantMeter;
    }

    /**
     * Appends a done bean to the recent list, keeping at most MAX_LIST_SIZE entries; not-done or
     * already listed beans are left out, and null is ignored.
     */
    private void addMeteringPointToLastReadings(final MeteringPointBean bean) {
        if (bean != null) {
            ObservableList<MeteringPointBean> lastItems = lastReadings.getItems();
            // Removes the bean's child devices from the recent list, but only while the bean
            // itself is already listed.
            for (MeteringPointBean childBean : bean.getChildDevices()) {
                if (lastItems.contains(bean)) {
                    lastItems.remove(childBean);
                }
            }

            if (!lastItems.contains(bean) && bean.getDone().get().isDone()) {
                // With 20 entries already listed, entry 0 is dropped before appending, so the size
                // stays 20; if the dropped entry was the controller's selection, the selection is
                // refreshed for it.
                if (lastItems.size() >= MAX_LIST_SIZE) {
                    MeteringPointBean toRemove = lastItems.get(0);
                    MeteringPointBean currentSelection = ViewRunningController.INSTANCE.getSelectedMeteringPointBean();
                    lastItems.remove(0);
                    if (toRemove.equals(currentSelection)) {
                        refreshSelection(toRemove);
                    }
                }
                lastItems.add(bean);
            }
        }
    }

    /**
     * Same eviction rule as the recent list but for any given list and without child-device
     * handling; used while rebuilding.
     */
    private void addToDoneList(final ObservableList<MeteringPointBean> list, final MeteringPointBean bean) {
        if (!list.contains(bean) && bean.getDone().get().isDone()) {
            if (list.size() >= MAX_LIST_SIZE) {
                MeteringPointBean toRemove = list.get(0);
                MeteringPointBean selectedMeteringPointBean =
                    ViewRunningController.INSTANCE.getSelectedMeteringPointBean();
                list.remove(0);
                if (toRemove.equals(selectedMeteringPointBean)) {
                    refreshSelection(toRemove);
                }
            }
            list.add(bean);
        }
    }

    /**
     * Adds a not-done bean only while the list holds fewer than MAX_LIST_SIZE entries, with no
     * eviction, so a 21st candidate is dropped and the caller must keep it elsewhere.
     */
    private void addToNotDoneList(final ObservableList<MeteringPointBean> list, final MeteringPointBean bean) {
        if (!list.contains(bean) && !bean.getDone().get().isDone() && list.size() < MAX_LIST_SIZE) {
            list.add(bean);
        }
    }

    private void addToggleGroup() {
        noNextButton.setGraphic(new ImageView(ImageLoader.getImage("/icon/liveList_NoNext.png")));
        noNextButton.setId("noNext");
        noNextButton.setPrefWidth(MPOINT_LIST_WIDTH / 3.0);
        // The no-next toggle hides the upcoming list, and the no-read toggle below hides the
        // recent list.
        noNextButton.setOnAction(event -> handleToogleLeftView(EnumListViewPosition.ONLY_READ));

        allButton.setGraphic(new ImageView(ImageLoader.getImage("/icon/liveList_all.png")));
        allButton.setId("showAll");
        allButton.setPrefWidth(MPOINT_LIST_WIDTH / 3.0);
        allButton.setOnAction(event -> handleToogleLeftView(EnumListViewPosition.BOTH));

        noReadButton.setGraphic(new ImageView(ImageLoader.getImage("/icon/liveList_NoRead.png")));
        noReadButton.setId("noRead");

        noReadButton.setPrefWidth(MPOINT_LIST_WIDTH / 3.0);
        noReadButton.setOnAction(event -> handleToogleLeftView(EnumListViewPosition.ONLY_FUTURE));
        rootNode.getChildren().add(toggleBar);

    }

    /**
     * Schedules a full rebuild for the new tours, keeps a copy of the tour list, and picks the
     * toggle state from it.
     */
    public void changeDisplayedTourList(final List<TourBean> actualToursToDisplay) {
        updateMeteringPointLists(actualToursToDisplay);
        this.displayedTours = new ArrayList<>(actualToursToDisplay);
        final boolean containsOnlyAdHocTour = containsOnlyAdHocTour();

        // A tour list made only of ad hoc tours shows only the recent list; otherwise both lists
        // are shown.
        UiThreadUtil.INSTANCE.runInUi(() -> {
            if (containsOnlyAdHocTour) {
                noNextButton.fire();
            } else {
                allButton.fire();
            }
        });

        // Hiding the bar for ad hoc only tours keeps the user from reaching the upcoming list,
        // which stays empty for such tours.
        toggleBar.setVisible(!containsOnlyAdHocTour);
        toggleBar.setManaged(!containsOnlyAdHocTour);
    }

    /**
     * Clears both list selections and resets the current meter widget to its unselected
     * background.
     */
    public void clearSelection() {
        futureReadings.getSelectionModel().clearSelection();
        lastReadings.getSelectionModel().clearSelection();
        importantMeter.refreshBackgroundColor(false);
    }

    /**
     * Returns true for an empty tour collection as well, so an empty display is handled like an ad
     * hoc only one.
     */
    private boolean containsOnlyAdHocTour() {
        boolean result = true;
        for (TourBean tourBean : displayedTours) {
            if (EnumTourType.ADHOC != tourBean.getTourType().getValue()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Runs on the UI thread: it unregisters from the tour updater, detaches every stored
     * done-state listener, and empties the lists, the map and the meter widget.
     */
    public final void destroy() {
        UiThreadUtil.INSTANCE.runInUi(() -> {
            TourBeanUpdater.INSTANCE.removeListener(ViewRunningMapTabLeftPanel.this);
            for (Map.Entry<MeteringPointBean, ChangeListener<EnumDone>> entry : mPointToListener.entrySet()) {
                MeteringPointBean bean = entry.getKey();
                ChangeListener<EnumDone> value = entry.getValue();
                if (bean != null && value != null) {
                    final ObjectProperty<EnumDone> done = bean.getDone();
                    if (done != null) {
                        done.removeListener(value);
                    }
                }
            }
            mPointToListener.clear();
            futureReadings.getItems().clear();
            lastReadings.getItems().clear();
            importantMeter.refreshBackgroundColor(false, EnumDone.NOT_DONE, null);
            importantMeter.clear();
        });
    }

    public Region getMainPanel() {
        return rootNode;
    }

    /**
     * Each case sets managed together with visible, so a hidden list frees its height for the
     * other list instead of leaving a gap.
     */
    private void handleToogleLeftView(final EnumListViewPosition position) {
        switch (position) {
            case BOTH:
                lastReadings.setVisible(true);
                lastReadings.setManaged(true);
                futureReadings.setVisible(true);
                futureReadings.setManaged(true);
                break;
            case ONLY_FUTURE:
                lastReadings.setVisible(false);
                lastReadings.setManaged(false);
                futureReadings.setVisible(true);
                futureReadings.setManaged(true);
                break;
            case ONLY_READ:
                lastReadings.setVisible(true);
                lastReadings.setManaged(true);
                futureReadings.setVisible(false);
                futureReadings.setManaged(false);
                break;
            default:
                break;
        }
    }

    /**
     * Merges a batch of points pushed by the tour updater; only the last element can become the
     * current meter, and the elements before it are treated as history or upcoming candidates.
     */
    private void onNewMeteringPointsInner(final List<MeteringPointBean> meteringPoints) {
        if (!meteringPoints.isEmpty()) {
            boolean isOnlyAdhoc = containsOnlyAdHocTour();
            // With 30 points, lastListIndex is 29 and subList(8, 29) takes indices 8 to 28, 21
            // points; with 5 points it takes indices 0 to 3; with one point tmpList stays empty.
            // The last point is never part of tmpList.
            int lastListIndex = meteringPoints.size() - 1;
            List<MeteringPointBean> tmpList = new ArrayList<>();
            if (lastListIndex > 20) {
                tmpList = meteringPoints.subList(lastListIndex - 20 - 1, lastListIndex);
            } else if (lastListIndex >= 1) {
                tmpList = meteringPoints.subList(0, lastListIndex);
            }
            MeteringPointBean importantMeterBean = importantMeter.getCurrentBean();
            // For ad hoc only tours, the newest point becomes the current meter, and the previous
            // current meter is pushed to the recent list first.
            if (isOnlyAdhoc) {
                MeteringPointBean lastFromList = meteringPoints.get(lastListIndex);
                if (importantMeterBean != null) {
                    // If the previous meter has a parent point other than the newest point, the
                    // parent's bean, looked up by its id, is recorded instead of the child itself.
                    MeteringPoint parentMeteringPoint = importantMeterBean.getMeteringPoint().getParentMeteringPoint();
                    if (parentMeteringPoint != null) {
                        if (!parentMeteringPoint.equals(lastFromList.getMeteringPoint())) {
                            MeteringPointBean handparentMPBean =
                                BeanFactory.INSTANCE.getMeteringPointBean(Long.valueOf(parentMeteringPoint.getId()));
                            addMeteringPointToLastReadings(handparentMPBean);
                        }
                    } else {
                        if (lastFromList != null && !lastFromList.equals(importantMeterBean)) {
                            addMeteringPointToLastReadings(importantMeterBean);
                        }
                    }
                }
                importantMeter.updateItem(lastFromList);
                // Earlier points of the batch go to the recent list, which accepts only done ones.
                for (MeteringPointBean meteringPointBean : tmpList) {
                    addMeteringPointToLastReadings(meteringPointBean);
                }
            } else {
                // For regular tours, each earlier point that is not shown anywhere yet is offered
                // to the upcoming list, provided it belongs to a displayed tour and is still not
                // done.
                for (MeteringPointBean meteringPointBean : tmpList) {
                    if (meteringPointBean == null) {
                        continue;
                    }
                    if (isOnlyAdhoc && !lastReadings.getItems().contains(meteringPointBean)) {

                        if (!meteringPointBean.equals(importantMeterBean)) {
                            addMeteringPointToLastReadings(importantMeterBean);
                            importantMeter.updateItem(meteringPointBean);
                        }
                    } else if (!futureReadings.getItems().contains(meteringPointBean)
                        && !meteringPointBean.equals(importantMeterBean)
                        && !lastReadings.getItems().contains(meteringPointBean)) {

                        if (displayedTours
                            .contains(BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get()))
                            && !meteringPointBean.getDone().getValue().isDone()) {
                            addToNotDoneList(futureReadings.getItems(), meteringPointBean);
                        }
                    }
                }
            }
            // Keeps the newest completed entry in view.
            lastReadings.scrollTo(lastReadings.getItems().size() - 1);
        }
    }

    /**
     * Listener callback from the tour updater; the merge is deferred to the UI thread because it
     * edits list items and widgets.
     */
    @Override
    public void onNewMeteringPoints(final List<MeteringPointBean> meteringPoints) {
        UiThreadUtil.INSTANCE.runInUi(() -> onNewMeteringPointsInner(meteringPoints));
    }

    /**
     * Clears all selection, then selects the bean in both lists; the current meter widget is
     * highlighted and redrawn only when it shows that same bean.
     */
    public void refreshSelection(final MeteringPointBean bean) {
        UiThreadUtil.INSTANCE.runInUi(() -> {
            clearSelection();
            if (bean != null) {
                futureReadings.getSelectionModel().select(bean);
                lastReadings.getSelectionModel().select(bean);
                MeteringPointBean currentBean = getImportantMeter().getCurrentBean();
                if (currentBean != null && currentBean.equals(bean)) {
                    importantMeter.refreshBackgroundColor(true);
                    importantMeter.updateItem(bean);
                }
            }
        });
    }

    /**
     * Rebuilds all three displays from scratch for the given tours; called only through
     * updateMeteringPointLists on the UI thread.
     */
    private void updateMeteringPointListsInner(final List<TourBean> actualToursToDisplay) {
        displayedTours.clear();
        displayedTours.addAll(actualToursToDisplay);
        ObservableList<MeteringPointBean> futureItems = futureReadings.getItems();
        ObservableList<MeteringPointBean> lastReadItems = lastReadings.getItems();
        // Overflow queue of not-done points that did not fit into the upcoming list; every
        // listener created in this rebuild shares it to refill the upcoming list.
        final ObservableList<MeteringPointBean> nextItems = FXCollections.<MeteringPointBean> observableArrayList();
        // The controller's selection is read before the lists are cleared so that it can be
        // restored at the end.
        MeteringPointBean currentlySelectedMP = ViewRunningController.INSTANCE.getSelectedMeteringPointBean();

        futureItems.clear();
        lastReadItems.clear();
        importantMeter.clear();
        for (TourBean tourBean : actualToursToDisplay) {
            final List<MeteringPointBean> meteringPointList = tourBean.getSortedMeteringPointList();
            final int mpSize = meteringPointList.size();
            // Ad hoc tour points get no listener and only their done points appear, in the recent
            // list.
            if (EnumTourType.ADHOC == tourBean.getTourType().get()) {
                for (int i = 0; i < mpSize; i++) {
                    final MeteringPointBean bean = meteringPointList.get(i);
                    addMeteringPointToLastReadings(bean);
                }
            } else {
                for (int i = 0; i < mpSize; i++) {
                    final MeteringPointBean meteringPointBean = meteringPointList.get(i);
                    // Rebuilds happen on every tour-list change. A bean's earlier listener is
                    // detached first, so each bean has one listener bound to the current lists.
                    final ChangeListener<EnumDone> oldListener = mPointToListener.get(meteringPointBean);
                    if (oldListener != null) {
                        meteringPointBean.getDone().removeListener(oldListener);
                    }
                    final ChangeListener<EnumDone> currentListener =
                        new ChangeListenerMP(meteringPointBean, nextItems, futureItems);
                    addListenerToMeteringPointBean(meteringPointBean, currentListener);
                    // In sorted order, a not-done point fills the upcoming list up to 20, a done
                    // point goes to the recent list, and a not-done point beyond those 20 lands in
                    // the overflow queue.
                    addToNotDoneList(futureItems, meteringPointBean);
                    addToDoneList(lastReadItems, meteringPointBean);
                    if (!futureItems.contains(meteringPointBean) && !lastReadItems.contains(meteringPointBean)) {
                        nextItems.add(meteringPointBean);
                    }
                }
            }
        }
        // With only ad hoc tours, the newest recent entry is taken out of the list and shown as
        // the current meter.
        if (containsOnlyAdHocTour() && !lastReadItems.isEmpty()) {
            MeteringPointBean lastReadMeter = lastReadItems.remove(lastReadItems.size() - 1);
            importantMeter.updateItem(lastReadMeter);
        } else {
            // Otherwise the first upcoming point becomes the current meter, and one overflow point
            // takes its freed slot, so the list returns to at most 20.
            if (!futureItems.isEmpty()) {
                final MeteringPointBean nextMP = futureItems.remove(0);
                importantMeter.updateItem(nextMP);
                if (!nextItems.isEmpty()) {
                    final MeteringPointBean meteringPointBean = nextItems.remove(0);
                    addToNotDoneList(futureItems, meteringPointBean);
                }
                if (LOG.isDebugEnabled()) {
                    LOG.debug("listViewFutureNext --> {}.", Integer.valueOf(futureItems.size()));
                    LOG.debug("listViewLastReadings --> {}.", Integer.valueOf(lastReadItems.size()));
                }
            }
        }
        // Re-selects the earlier selection if there was one, which may now sit in either list or
        // in the current meter widget.
        if (null != currentlySelectedMP) {
            refreshSelection(currentlySelectedMP);
        }
    }

    /**
     * Attaching the listener and recording it are done together on the UI thread, so the map lists
     * exactly the listeners this panel has added.
     */
    private void addListenerToMeteringPointBean(MeteringPointBean bean, ChangeListener<EnumDone> listener) {
        UiThreadUtil.INSTANCE.runInUi(() -> {
            bean.getDone().addListener(listener);
            mPointToListener.put(bean, listener);
        });
    }

    public void updateMeteringPointLists(final List<TourBean> actualToursToDisplay) {
        UiThreadUtil.INSTANCE.runInUi(() -> updateMeteringPointListsInner(actualToursToDisplay));
    }

    /**
     * Done-state listener for one regular tour point; it holds the upcoming list and the overflow
     * queue of the rebuild that created it.
     */
    final class ChangeListenerMP implements ChangeListener<EnumDone> {

        private final MeteringPointBean meteringPointBean;
        private final ObservableList<MeteringPointBean> nextItems;
        private final ObservableList<MeteringPointBean> futureItems;

        public ChangeListenerMP(final MeteringPointBean meteringPointBean,
            final ObservableList<MeteringPointBean> nextItems, final ObservableList<MeteringPointBean> futureItems) {
            this.meteringPointBean = meteringPointBean;
            this.nextItems = nextItems;
            this.futureItems = futureItems;
        }

        @Override
        public void changed(final ObservableValue<? extends EnumDone> value, final EnumDone oldValue, final EnumDone newValue) {
            final EnumDone changedNew = newValue;
            UiThreadUtil.INSTANCE.runInUi(() -> {
                // Reacts only to a change into a done state, and only when the point's device
                // actions lack X.
                if (changedNew.isDone()
                    && !meteringPointBean.getDeviceAction().containsKey(EnumMeteringPointAction.X)) {
                    // A skipped point keeps its listener, so a later change of its state is still
                    // seen; any other done state detaches it after this one call.
                    if (EnumDone.SKIPPED != meteringPointBean.getDone().get()) {
                        meteringPointBean.getDone().removeListener(ChangeListenerMP.this);
                    }

                    final MPointFullWidget impMeter = importantMeter;
                    addMeteringPointToLastReadings(meteringPointBean);

                    // When the finished point is the current meter, the first upcoming point
                    // replaces it and becomes the controller's selection; with no upcoming point
                    // left, the widget is cleared.
                    if (meteringPointBean.equals(impMeter.getCurrentBean())) {
                        if (futureItems.isEmpty()) {
                            impMeter.clear();
                        } else {
                            final MeteringPointBean nextMeteringPoint = futureItems.remove(0);
                            impMeter.updateItem(nextMeteringPoint);
                            ViewRunningController.INSTANCE.meteringPointSelectionHasChanged(nextMeteringPoint);
                            if (!nextItems.isEmpty()) {
                                final MeteringPointBean firstNextItem = nextItems.remove(0);
                                addToNotDoneList(futureItems, firstNextItem);
                            }
                        }
                    } else {
                        // If the point was already in the recent list, removing and re-adding
                        // moves it to the end, marking it as the latest reading.
                        ObservableList<MeteringPointBean> items = lastReadings.getItems();
                        if (items.contains(meteringPointBean)) {
                            items.remove(meteringPointBean);
                            items.add(meteringPointBean);
                        }
                        // The point leaves the upcoming list and the queue; an overflow point is
                        // promoted only when an upcoming slot was actually freed.
                        boolean remove = futureItems.remove(meteringPointBean);
                        nextItems.remove(meteringPointBean);
                        if (remove && !nextItems.isEmpty()) {
                            addToNotDoneList(futureItems, nextItems.remove(0));
                        }
                        MeteringPointBean selectedItem =
                            ViewRunningController.INSTANCE.getSelectedMeteringPointBean();
                        // A finished point that was selected is deselected through the controller.
                        if (meteringPointBean.equals(selectedItem)) {
                            ViewRunningController.INSTANCE.meteringPointSelectionHasChanged(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Click filter on the current meter widget that toggles the controller's selection of the
     * shown meter; it does nothing while the widget is empty.
     */
    private final class NextMeterSelectedListener implements EventHandler<MouseEvent> {

        @Override
        public void handle(final MouseEvent event) {
            MeteringPointBean currentBean = importantMeter.getCurrentBean();
            if (currentBean != null) {
                if (importantMeter.isSelected()) {
                    ViewRunningController.INSTANCE.meteringPointSelectionHasChanged(null);
                } else {
                    ViewRunningController.INSTANCE.meteringPointSelectionHasChanged(currentBean);
                }
            }
        }
    }
}
