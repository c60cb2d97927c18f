/*
 * Builds the tour screen: a list of tours on the left and, in the centre, a tab area with detail,
 * table, map and alarm panels for the tours selected in that list. Selection is capped by a
 * configured maximum, and each selection change goes through onChanged, which rebinds the dirty
 * flag, shows or hides the tabs, sets the help section and refreshes only the active tab. Data
 * arrives through setData, addTourBean and refreshData; refreshData is called by TourBeanUpdater
 * once registerListener has run. Every path that adds or removes tours re-sorts the list by name.
 * A preselected tour id is stored by setPreselection and applied once by applyPreselection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ChangeTourDataEvent;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ITourEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IFileImportFromControlCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ITourListController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreenFull;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.TourListCellFull;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchTreeTableView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ListViewHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.TreeItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.shape.Rectangle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller of the tour view.
 */
public final class TourListController extends AbstractScreenFull implements ITourEventListener, ListChangeListener<TourBean>, ITourListController, IFileImportFromControlCallback {
    /** The logger. */
    private static final Logger LOG = LoggerFactory.getLogger(TourListController.class);

    /** The preselection. */
    private Long preselection;
    /** nav tabs. */
    private final MultiTabWidget navTabs = new MultiTabWidget(MultiTabWidget.EnumTabWidgetOrder.HORIZONTAL);
    /** is tour dirty property. */
    private final BooleanProperty isTourDirty = new SimpleBooleanProperty(true);
    /** Tour list on the left side of screen. */
    private final TouchListView<TourBean> tourList = new TouchListView<>();
    /** The main widget. */
    private final BorderPane mainWidget;
    /** The tour table tab. */
    private final TourTableTab tourTableTab;
    /** The alarm tab. */
    private final TourAlarmTab tourAlarmTab;
    /** tour map tab. */
    private final TourMapTab tourMapTab;

    /**
     * C'tor.
     */
    public TourListController() {
        super();

        // Initializing tour pane
        tourList.setId("tour-list-view");
        // Binding managed to visible means a hidden list takes no layout space, so the tab area
        // can widen into the left column.
        tourList.managedProperty().bind(tourList.visibleProperty());
        tourList.setPrefWidth(300.0d);
        tourList.setMinWidth(300.0d);
        tourList.getStyleClass().add("tour-list-container");
        // Each cell passes its touch and mouse events to the list's own handlers through event
        // filters, so those handlers run before the cell itself sees the event.
        tourList.setCellFactory(listView -> {
            final TourListCellFull cell = new TourListCellFull();

            cell.addEventFilter(TouchEvent.TOUCH_PRESSED, tourList.getTouchPressed());
            cell.addEventFilter(TouchEvent.TOUCH_RELEASED, tourList.getTouchReleased(cell));
            cell.addEventFilter(TouchEvent.TOUCH_MOVED, tourList.getTouchMoved());
            cell.addEventFilter(MouseEvent.MOUSE_CLICKED, tourList.getMouseClickedEvent(cell));
            cell.addEventFilter(MouseEvent.MOUSE_PRESSED, tourList.getMousePressedEvent());
            return cell;
        });
        // A default of 3 is kept if the display settings cannot be read; the IOException is only
        // logged.
        int maxTourSelection = 3;
        try {
            final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
            maxTourSelection = config.getMaxTourSelection();
        } catch (final IOException e) {
            LOG.error(e.getMessage(), e);
        }
        // The wrapping model caps how many tours can be selected at once. The listener is added to
        // this wrapper's selected items, so onChanged reacts to the capped selection.
        final MultipleSelectionModel<TourBean> selectionModel = new ListViewHelper.LimitedSelectionModel<>(tourList.getSelectionModel(), maxTourSelection);
        tourList.setSelectionModel(selectionModel);
        selectionModel.getSelectedItems().addListener(this);

        // main widget
        mainWidget = new BorderPane();
        mainWidget.setLeft(tourList);
        mainWidget.setCenter(navTabs);
        // The clip follows the tab area's layout bounds so panel content cannot paint outside the
        // centre region.
        final Rectangle outputClip = new Rectangle();
        navTabs.setClip(outputClip);
        navTabs.layoutBoundsProperty().addListener((value, bounds, newBounds) -> {
            outputClip.setWidth(newBounds.getWidth());
            outputClip.setHeight(newBounds.getHeight());
        });

        // The order of addTabElement fixes the tab indices: 0 is detail, 1 is table, 2 is map and
        // 3 is alarm. getItemList, getSelectedItem, getSelectedItemPosition and the visibility
        // binding below rely on these numbers.
        tourTableTab = new TourTableTab(navTabs.widthProperty(), navTabs.heightProperty());
        tourAlarmTab = new TourAlarmTab();
        tourMapTab = new TourMapTab();
        // The detail tab receives the live selected-items list rather than a copy.
        navTabs.addTabElement(this, new TourDetailTab(navTabs.widthProperty(), selectionModel.getSelectedItems()));
        navTabs.addTabElement(this, tourTableTab);
        navTabs.addTabElement(this, tourMapTab);
        navTabs.addTabElement(this, tourAlarmTab);

        // Handle nav bar
        navTabs.setVisible(false); // at startup there is no selected tour
        // When the tabs become visible while the TOUR screen is current, the first tab is opened
        // if no panel is active yet. Otherwise the already active panel is shown again.
        navTabs.visibleProperty().addListener((value, oldVisible, isVisible) -> {
            final Boolean newValue = isVisible;
            final boolean hasNavTabs = navTabs != null;
            final boolean isTourActive = ControllerHelper.INSTANCE.getMainController().getCurrentScreen() == EnumScreenUID.TOUR;
            if (newValue && isTourActive && hasNavTabs) {
                if (navTabs.getActivePanelIndex() < 0) {
                    navTabs.goToTabIndex(this, 0);
                } else {
                    navTabs.displayPanel(this);
                }
            }
        });
        // The loop starts at 1, so the detail tab header is never disabled. The other headers are
        // disabled while isTourDirty is true, which is its initial value until onChanged rebinds
        // it.
        for (int i = 1; i < navTabs.getTabHeaderButtons().size(); ++i) {
            ((Button) navTabs.getTabHeaderButtons().get(i)).disableProperty().bind(isTourDirty);
        }

        final ObservableList<TourBean> selectedItems = selectionModel.getSelectedItems();
        final IntegerBinding sizeBinding = Bindings.size(selectedItems);
        // The list stays visible while no tab or the detail tab is active (index below 1), when
        // the screen is wider than 1000, or when nothing is selected. Example: at width 800 with
        // the table tab (1) active and two tours selected, all three terms are false, so the list
        // hides and, being unmanaged, frees its 300 pixels.
        tourList.visibleProperty().bind(navTabs.activePanelIndexProperty().lessThan(1).or(mainWidget.widthProperty().greaterThan(1000)).or(sizeBinding.lessThan(1)));
    }

    /**
     * Access to the navigation tab bar.
     *
     * @return The navigation tabs.
     */
    @Override
    public MultiTabWidget getNavTabs() {
        return navTabs;
    }

    /**
     * Access the tour metering point tab.
     *
     * @return the TourTableTab.
     */
    public TourTableTab getTourTableTab() {
        return tourTableTab;
    }

    public TourMapTab getTourMapTab() {
        return tourMapTab;
    }

    @Override
    public void setPreselection(final Long id) {
        this.preselection = id;
    }

    public BooleanProperty getIsTourDirty() {
        return isTourDirty;
    }

    @Override
    public void applyAlarmFilter() {
        tourAlarmTab.applyFilter();
    }

    @Override
    public void applyPreselection() {
        // The preselection is used at most once and is reset to null afterwards, whether or not
        // the tour was found.
        if (preselection != null) {
            final MultipleSelectionModel<TourBean> selectionModel = tourList.getSelectionModel();
            final TourBean tour = BeanFactory.INSTANCE.getTourBean(preselection);
            // An id with no matching bean clears the whole selection.
            if (tour == null) {
                selectionModel.clearSelection();
            } else {
                final ObservableList<TourBean> selectedItems = selectionModel.getSelectedItems();
                // Skipping the case where exactly this tour is already the only selection avoids a
                // selection change, and with it a refresh of the tabs.
                if (selectedItems.size() == 1 && selectedItems.contains(tour)) {
                    LOG.info("Tour already selected : {}.", tour.getTourName());
                } else {
                    final int index = tourList.getItems().indexOf(tour);
                    selectionModel.clearAndSelect(index);
                }
            }
            this.preselection = null;
        }
    }

    /**
     * Method to get the item list of the active tour panel
     *
     * @return list of meteringpoint beans
     */
    @Override
    public List<TreeItem<MeteringPointBean>> getItemList() {
        final List<TreeItem<MeteringPointBean>> listItems;
        // Only the table tab (index 1) supplies rows; on any other tab a new empty list is
        // returned.
        if (navTabs.getActivePanelIndex() == 1) {
            listItems = tourTableTab.getTableView().getListItems();
        } else {
            listItems = new ArrayList<>();
        }
        return listItems;
    }

    /**
     * Method to get the selected item in the active tour panel
     *
     * @return Metering point bean
     */
    @Override
    public MeteringPointBean getSelectedItem() {
        final TreeItem<MeteringPointBean> selectedItem = tourTableTab.getTableView().getSelectionModel().getSelectedItem();
        // Result by active index: 1 gives the table's selected row value, 2 the map's selected
        // bean and 3 the alarm tab's selection. If index 1 has no selected row, the nested checks
        // for 2 and 3 fail, so the result is null.
        return navTabs.getActivePanelIndex() == 1 && selectedItem != null ? selectedItem.getValue()
                : (navTabs.getActivePanelIndex() == 2 ? tourMapTab.getActualSelectedMeteringPointBean() : (navTabs.getActivePanelIndex() == 3 ? tourAlarmTab.getSelectedItem() : null));
    }

    /**
     * Method to get the position of selection in table list of the active tour panel
     *
     * @return integer position
     */
    @Override
    public int getSelectedItemPosition() {
        // On any tab other than the table, 0 is returned.
        return navTabs.getActivePanelIndex() == 1 ? tourTableTab.getTableView().getSelectionModel().getSelectedIndex() : 0;
    }

    @Override
    public TouchTreeTableView<MeteringPointBean> getTableView() {
        return tourTableTab.getTableView();
    }

    /**
     * Possibility to get the widget from outside, on this screen simply the content panel.
     *
     * @return the main widget (border pane) of the controller.
     */
    @Override
    public BorderPane getWidget() {
        return mainWidget;
    }

    /**
     * (non-Javadoc)
     *
     * @see javafx.collections.ListChangeListener#onChanged(javafx.collections.ListChangeListener.Change)
     */
    @Override
    public void onChanged(final javafx.collections.ListChangeListener.Change<? extends TourBean> change) {
        final ListChangeListener.Change<? extends TourBean> event = change;

        // Selection changes are ignored until a tour controller is available from
        // ControllerHelper.
        if (ControllerHelper.INSTANCE.getTourController() != null) {
            boolean listHasChanged = false;
            // Every sub-change is drained; only additions or removals count, so pure permutations
            // do not trigger the refresh below.
            while (event.next()) {
                listHasChanged |= event.wasAdded() || event.wasRemoved();
            }

            if (listHasChanged) {
                // The copy is checked for emptiness before nulls are removed. A selection made
                // only of null entries still counts as non-empty for tab visibility, but adds
                // nothing to the dirty binding.
                final List<TourBean> selection = new ArrayList<>(tourList.getSelectionModel().getSelectedItems());
                final boolean selectionIsEmpty = selection.isEmpty();
                selection.removeAll(Collections.singleton(null));

                // The fold starts from the constant false (not of true) and ORs in each selected
                // tour's dirty property. Example: with tours A and B selected and only B dirty,
                // the binding is false or false or true = true, so tab headers 1 to 3 are
                // disabled. An empty selection gives false.
                BooleanBinding binding = new SimpleBooleanProperty(true).not();
                for (final TourBean tourBean : selection) {
                    binding = binding.or(tourBean.getDirty());
                }
                // bind replaces whatever binding the property held before, so dirty properties of
                // tours that were deselected no longer count.
                isTourDirty.bind(binding);

                ControllerHelper.INSTANCE.getTourController().adaptNavBar();
                // Changing visibility here fires the listener set up in the constructor, which
                // opens or redisplays a panel.
                navTabs.setVisible(!selectionIsEmpty);
                final IMainController mainController = ControllerHelper.INSTANCE.getMainController();

                // news help section
                if (mainController.getCurrentScreen() == EnumScreenUID.TOUR) {
                    if (selectionIsEmpty) {
                        mainController.setHelpSection(EnumTourViewStatus.TOUR_NO_SELECTION.getHelpSection());
                        // With the selection emptied, the tab area is told to leave its active
                        // panel.
                        navTabs.onLeave();
                    } else {
                        mainController.setHelpSection(ControllerHelper.INSTANCE.getTourController().getHelpSection());
                    }
                }

                // Update widget with new list
                final ITabElement element = navTabs.getActiveTabElement();
                if (tourTableTab.equals(element)) {
                    tourTableTab.updateTableView();
                } else if (tourMapTab.equals(element)) {
                    tourMapTab.refresh(selection);
                } else if (tourAlarmTab.equals(element)) {
                    tourAlarmTab.refresh(selection);
                }
            }
        }
    }

    @Override
    public void refreshData(final Set<ChangeTourDataEvent> tourDataEvents, final Set<Long> deleteTourIds, final Set<Long> clearTourIds, final Set<Tour> tours,
            final Set<NotificationDescription> notifications) {
        final Set<Long> deleteTourEvents = deleteTourIds;
        final Set<Long> clearTourEvents = clearTourIds;
        final Set<Tour> tourEvents = tours;

        // Each changed tour becomes a bean and is merged by refreshTour, which also selects it. If
        // bean creation fails, the error is logged and only that tour is skipped.
        for (final Tour tour : tourEvents) {
            try {
                refreshTour(BeanFactory.INSTANCE.createTourBean(tour));
            } catch (final BeanFactoryCachingException ex) {
                LOG.error(ex.getMessage(), ex);
            }
        }

        // The loop runs over a copy because refreshTour changes and re-sorts the live item list.
        // Because of the break, only the first tour found whose index is in clearTourIds is
        // refreshed.
        final List<TourBean> tourBeans = new ArrayList<>(tourList.getItems());
        for (final TourBean tourBean : tourBeans) {
            if (clearTourEvents.contains(tourBean.getIndex().get())) {
                refreshTour(tourBean);
                break;
            }
        }

        if (!deleteTourEvents.isEmpty()) {
            // The selection is saved and cleared before the removal, then restored item by item.
            // The whole block, and its final sort, runs only when delete ids were given.
            final List<TourBean> savedSelection = new ArrayList<>(tourList.getSelectionModel().getSelectedItems());
            final List<TourBean> toursToDelete = new ArrayList<>();
            for (final TourBean tourBean : tourList.getItems()) {
                if (deleteTourEvents.contains(tourBean.getIndex().get())) {
                    toursToDelete.add(tourBean);
                }
            }
            tourList.getSelectionModel().clearSelection();
            if (!toursToDelete.isEmpty()) {
                tourList.getItems().removeAll(toursToDelete);
            }
            for (final TourBean tourBean : savedSelection) {
                tourList.getSelectionModel().select(tourBean);
            }
            sort();
        }
        // The list is enabled again after every refresh, even if no set contained anything.
        tourList.setDisable(false);
    }

    /**
     * Null entries sort first, and other entries are ordered by tour name with case-sensitive
     * String.compareTo. Sorting permutes the observable list, which onChanged does not treat as an
     * add or remove.
     */
    private void sort() {
        // sort by name
        Collections.sort(this.tourList.getItems(), (o1, o2) -> o1 == null
                ? -1
                : (o2 == null
                        ? 1
                        : o1.getTourName().get().compareTo(o2.getTourName().get())));
    }

    /**
     * Refreshes given Tour and the list of tours.
     *
     * @param bean
     */
    private void refreshTour(final TourBean bean) {
        final TourBean tourBean = bean;

        if (tourBean != null) {
            // An existing entry is replaced in place only when its getIndex() is the same object
            // as the new bean's. Otherwise the bean is appended, and the list is then re-sorted.
            int foundIndex = -1;
            // find index at which new tour must be set
            final ObservableList<TourBean> data = tourList.getItems();
            final int size = data.size();
            for (int i = 0; i < size; ++i) {
                if (tourBean.getIndex() == data.get(i).getIndex()) {
                    foundIndex = i;
                    break;
                }
            }
            if (foundIndex >= 0) {
                // if tour already exists in Tour list, replace
                data.set(foundIndex, tourBean);
            } else {
                // if its a new tour, add to list
                data.add(tourBean);
            }
            // The bean is added to the current selection, which is still subject to the selection
            // cap.
            this.setSelection(tourBean);

            sort();
        }
    }

    /**
     * After this call TourBeanUpdater delivers tour updates to refreshData. It is paired with
     * unRegisterListener.
     */
    public void registerListener() {
        TourBeanUpdater.INSTANCE.addListener(this);
    }

    @Override
    public void setData(final List<TourBean> tours) {
        // The caller's list is changed in place: its null entries are removed.
        final List<TourBean> allTour = tours;
        final List<TourBean> previousSelection = new ArrayList<>(tourList.getSelectionModel().getSelectedItems());

        allTour.removeAll(Collections.singleton(null));
        // Clearing the selection and the items fires onChanged, which hides the tabs until
        // something is selected again.
        tourList.getSelectionModel().clearSelection();
        tourList.getItems().clear();

        for (final TourBean tourBeanToAdd : allTour) {
            if (tourBeanToAdd != null) {
                tourList.getItems().add(tourBeanToAdd);
            }
        }

        tourList.setDisable(false);
        sort();

        // The previous selection is restored only when nothing is selected after the reload; each
        // old bean is selected again by object.
        if (tourList.getSelectionModel().isEmpty()) {
            for (final TourBean elt : previousSelection) {
                tourList.getSelectionModel().select(elt);
            }
        }
    }

    public void setSelection(final TourBean bean) {
        tourList.getSelectionModel().select(bean);
    }

    public void unRegisterListener() {
        TourBeanUpdater.INSTANCE.removeListener(this);
    }

    @Override
    public void importedTours(final List<Tour> tours) {
        // not in use
    }

    /**
     * Both import callbacks are empty for this screen.
     */
    @Override
    public void stopTour(final long tourId) {
        // not in use
    }

    public boolean isTourListVisible() {
        return this.tourList.isVisible();
    }

    public void setTourListVisible(final boolean visible) {
        this.tourList.setVisible(visible);
    }

    /**
     * A null bean is not added and gives false; otherwise the result of the list add is returned
     * and the list is re-sorted.
     */
    public boolean addTourBean(final TourBean bean) {
        final TourBean newBean = bean;
        boolean success;
        if (newBean != null) {
            success = this.tourList.getItems().add(newBean);
            sort();
        } else {
            success = false;
        }
        return success;
    }

    public boolean isTourEmpty() {
        return this.tourList.getItems().isEmpty();
    }

    public List<TourBean> getSelectedTours() {
        // A copy is returned, so callers cannot change the selection through it;
        // TourMapTab.onDisplay builds its tour list from this.
        return new ArrayList<>(this.tourList.getSelectionModel().getSelectedItems());
    }

    public void clearSelection(final TourBean bean) {
        // The index of every item equal to the given bean is deselected; other selected tours stay
        // selected.
        for (int i = 0; i < tourList.getItems().size(); ++i) {
            if (tourList.getItems().get(i).equals(bean)) {
                tourList.getSelectionModel().clearSelection(i);
            }
        }
    }
}
