/*
 * Builds a side panel that lets the user switch between three lists: stored snapshots,
 * downloadable full/incremental profiles and log files. The log list appears only when the
 * offline-log feature toggle is active. A pill toggle chooses the mode, and every mode change or
 * selection change runs refreshDeviceDataItems, which reloads or merges the shown items. The shown
 * items come either from all stored entries or from entries matching one device identification.
 * The device identification is taken from the initial device model or from the single selected
 * item. Profile and snapshot wrappers share one multi-select list, while log files use a second
 * single-select list. Only one of the two lists is visible at a time. Clicks and sort buttons
 * update the shared observable lists in place and report the new selection through the listener
 * interfaces.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfile;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfileManager;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Panel holding the mode toggle, the profile/snapshot list, the log list and a column of sort
 * buttons, stacked top to bottom.
 */
public final class ProfileListView extends VBox {

   private static final Logger LOG = LoggerFactory.getLogger(ProfileListView.class);

   private static final String STYLE_IZAR_ELT_ENLIGHT = "izar-elt-enlight";
   private static final String STYLE_LEFT_PILL = "left-pill";
   private static final String STYLE_RIGHT_PILL = "right-pill";
   private static final String STYLE_BUTTON_STD_LIGHT = "button-std-light";

   private static final int PREF_WIDTH = 270;
   private static final int PREF_HEIGHT = 100000;
   /**
    * Shared by all instances, not per panel. The constructor lowers it to 2 when the offline-log
    * feature is off, so each pill button gets a half of the panel width instead of a third.
    */
   private static int BTN_AMOUNT = 3;

   private final ToggleButton selectSnapshotButton = new ToggleButton();
   private final ToggleButton selectProfilesButton = new ToggleButton();
   private final ToggleButton selectLogsButton = new ToggleButton();

   private final Button sortDate = new TouchButton();
   private final Button sortMeterType = new TouchButton();
   private final Button sortName = new TouchButton();

   /**
    * The four comparators read their direction from the reverse flags below through bindings made
    * in the constructor.
    */
   private final ComparatorDate comparatorDate = new ComparatorDate();
   private final ComparatorMeterType comparatorMeterType = new ComparatorMeterType();
   private final ComparatorLogFile comparatorLogDate = new ComparatorLogFile();
   private final ComparatorProfileName comparatorProfileName = new ComparatorProfileName();
   /**
    * Reverse flags for the three sort kinds. Each sort button flips its flag before sorting, so
    * repeated clicks alternate between ascending and descending.
    */
   private final BooleanProperty sortDateReverseProperty = new SimpleBooleanProperty(false);
   private final BooleanProperty sortMeterTypeReverseProperty = new SimpleBooleanProperty(false);
   private final BooleanProperty sortProfileNameReverseProperty = new SimpleBooleanProperty(false);

   /**
    * Looked up once when the panel is built and used by the device-specific branches of
    * refreshDeviceDataItems. The static loaders look the service up again on each call and
    * null-check it, but this field is used without a check.
    */
   private final IDeviceProfileStorageSPI profileStorageService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                                                                                       .getDeviceProfileStorageService();
   /**
    * A non-empty value pins the view to profiles and restricts the unfiltered profile list to RDC
    * premium receivers.
    */
   private String rdcType;
   private final IProfileListViewListener listener;
   private final ILogListViewListener logListener;
   /**
    * When non-null, every list is narrowed to this device's identification, whatever is selected.
    */
   private final IDeviceHandle initialDeviceModel;
   /* The list view holds the wrapper objects themselves, not their string form. */
   private final TouchListView<ProfileWrapper> itemSelectionListView;
   /**
    * Live item list of the profile/snapshot view. All refreshes mutate it in place, so the list
    * view and the views returned by getShownItems follow every change.
    */
   private final ObservableList<ProfileWrapper> shownDeviceDataItems;

   private final TouchListView<File> logSelectionListView;
   private final ObservableList<File> shownLogItems;

   private final ToggleWidget toggleWidget;
   /**
    * Live selected-item list of the selection model, not a copy. It shrinks automatically when
    * shown items are removed.
    */
   private final ObservableList<ProfileWrapper> selectedDeviceDataItems;
   private final ObservableList<File> selectedLogItems;

   /**
    * Optional callback told which pill button is active at the start of each refresh. It may be
    * set after construction, so the first refresh inside the constructor never reaches it.
    */
   private IToggleButtonChangeListener toggleButtonListener;

   public ProfileListView(final IDeviceHandle initialDeviceModel,
                          final ProfileWrapper firstSelectedDeviceDataItem,
                          final String rdcType, final IProfileListViewListener listener, final ILogListViewListener logListener) {
      // Falls back to FULL when there is no first item or it has no handle, so a panel with no
      // initial item starts in snapshot mode unless an RDC type is given.
      final IDeviceProfileHandle.EnumProfileType profileType =
            firstSelectedDeviceDataItem != null && firstSelectedDeviceDataItem.getProfileHandle() != null?
                  firstSelectedDeviceDataItem.getProfileHandle().getType() : IDeviceProfileHandle.EnumProfileType.FULL;

      this.rdcType = rdcType;
      this.listener = listener;
      this.logListener = logListener;
      // The date flag drives both the snapshot/profile date comparator and the log comparator.
      // Flipping it for logs also reverses the log name sort.
      comparatorProfileName.getSortReverseProperty().bind(sortProfileNameReverseProperty);
      comparatorDate.getSortReverseProperty().bind(sortDateReverseProperty);
      comparatorLogDate.getSortReverseProperty().bind(sortDateReverseProperty);
      comparatorMeterType.getSortReverseProperty().bind(sortMeterTypeReverseProperty);

      this.initialDeviceModel = initialDeviceModel;
      // True for SNAPSHOT or INCREMENTAL. Together with a non-empty RDC type, this decides below
      // which pill starts selected.
      final boolean isProfile = ( profileType == IDeviceProfileHandle.EnumProfileType.SNAPSHOT || profileType ==
            IDeviceProfileHandle.EnumProfileType.INCREMENTAL );

      this.setPadding(new Insets(1, 1, 1, 1));
      this.itemSelectionListView = new TouchListView<>();
      this.itemSelectionListView.setId("mainComponent.listApply_a_profile_to_the_device");
      this.itemSelectionListView.getStyleClass().add("config-list-container");
      this.itemSelectionListView.setPrefWidth(PREF_WIDTH);
      this.itemSelectionListView.setPrefHeight(PREF_HEIGHT);
      this.itemSelectionListView.setVisible(true);
      VBox.setVgrow(this.itemSelectionListView, Priority.ALWAYS);
      shownDeviceDataItems = this.itemSelectionListView.getItems();

      // Binding managed to visible makes the hidden list take no layout space, so whichever list
      // is visible fills the area between the toggle and the sort buttons.
      this.itemSelectionListView.managedProperty().bind(this.itemSelectionListView.visibleProperty());

      this.logSelectionListView = new TouchListView<>();
      this.logSelectionListView.setId("mainComponent.listApply_a_profile_to_the_device");
      this.logSelectionListView.getStyleClass().add("config-list-container");
      this.logSelectionListView.setPrefWidth(PREF_WIDTH);
      this.logSelectionListView.setPrefHeight(PREF_HEIGHT);
      this.logSelectionListView.setVisible(false);
      VBox.setVgrow(this.logSelectionListView, Priority.ALWAYS);
      shownLogItems = this.logSelectionListView.getItems();

      this.logSelectionListView.managedProperty().bind(logSelectionListView.visibleProperty());

      //Logs offline availability feature toggle
      if(!EnumFeatureToggle.LOG_OFFLINE_AVAILABILITY.isActive()) {
         BTN_AMOUNT = 2;
      }

      selectSnapshotButton.setId("selectSnapshotButton");
      selectSnapshotButton.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                   EnumLangData.BUTTON_TOOGLE_SNAPSHOTS));
      selectSnapshotButton.getStyleClass().add(STYLE_IZAR_ELT_ENLIGHT);
      selectSnapshotButton.getStyleClass().add(STYLE_LEFT_PILL);
      // Minimum width is the panel width split across the pill buttons, less 5 pixels. For
      // example, a 300-pixel panel with 3 buttons gives each button 95 pixels, and with 2 buttons
      // 145 pixels.
      selectSnapshotButton.minWidthProperty().bind(this.widthProperty().divide(BTN_AMOUNT).subtract(5));

      selectProfilesButton.setId("selectProfileButton");
      selectProfilesButton.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                   EnumLangData.BUTTON_TOOGLE_PROFILES));
      selectProfilesButton.getStyleClass().add(STYLE_IZAR_ELT_ENLIGHT);
      selectProfilesButton.getStyleClass().add(STYLE_RIGHT_PILL);
      selectProfilesButton.minWidthProperty().bind(this.widthProperty().divide(BTN_AMOUNT).subtract(5));

      selectLogsButton.setId("selectLogsButton");
      selectLogsButton.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                               EnumLangData.BUTTON_TOOGLE_LOGS));
      selectLogsButton.getStyleClass().add(STYLE_IZAR_ELT_ENLIGHT);
      selectLogsButton.getStyleClass().add(STYLE_RIGHT_PILL);
      selectLogsButton.minWidthProperty().bind(this.widthProperty().divide(BTN_AMOUNT).subtract(5));

      //Logs offline availability feature toggle
      if (EnumFeatureToggle.LOG_OFFLINE_AVAILABILITY.isActive()) {
         this.toggleWidget = new ToggleWidget(selectSnapshotButton, selectProfilesButton, selectLogsButton);
      }  else {
         this.toggleWidget = new ToggleWidget(selectSnapshotButton, selectProfilesButton);
      }

      // Selecting a pill here fires no toggle listener yet, because that listener is added later.
      // The initial fill comes from the explicit refresh at the end of the constructor.
      if (isProfile || StringUtils.isNotEmpty(this.rdcType)) {
         selectProfilesButton.setSelected(true);
      } else {
         selectSnapshotButton.setSelected(true);
      }
      // With an RDC type set, the toggle is disabled, so the user stays on profiles.
      toggleWidget.setDisable(StringUtils.isNotEmpty(this.rdcType));

      final VBox sortWidget = new VBox();
      sortWidget.setPadding(new Insets(5, 5, 5, 5));
      sortWidget.setSpacing(5);

      sortDate.getStyleClass().add(STYLE_BUTTON_STD_LIGHT);
      sortDate.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_SORT_DATE));
      // In log mode the log comparator is switched to date order. Otherwise the shared
      // profile/snapshot list is sorted in place by date.
      sortDate.setOnAction(event -> {
         sortDateReverseProperty.setValue(!sortDateReverseProperty.get());
         if(selectLogsButton.isSelected()) {
            comparatorLogDate.setComparatorType(ComparatorLogFile.ComparatorType.DATE);
            Collections.sort(shownLogItems, comparatorLogDate);
         } else {
            Collections.sort(shownDeviceDataItems, comparatorDate);
         }
      });
      sortDate.minWidthProperty().bind(sortWidget.widthProperty().subtract(10));

      sortMeterType.getStyleClass().add(STYLE_BUTTON_STD_LIGHT);
      sortMeterType.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_SORT_METER_TYPE));
      // Flips the meter-type flag. In log mode it also flips the date flag, because the log
      // comparator's direction is bound to that flag, and sorts the logs by name instead.
      sortMeterType.setOnAction(event -> {
         sortMeterTypeReverseProperty.setValue(!sortMeterTypeReverseProperty.get());
         if(selectLogsButton.isSelected()) {
            sortDateReverseProperty.setValue(!sortDateReverseProperty.get());
            comparatorLogDate.setComparatorType(ComparatorLogFile.ComparatorType.NAME);
            Collections.sort(shownLogItems, comparatorLogDate);
         } else {
            Collections.sort(shownDeviceDataItems, comparatorMeterType);
         }
      });
      // Disabled once, at construction, whenever an initial device model is given.
      sortMeterType.disableProperty().set(this.initialDeviceModel != null);
      sortMeterType.minWidthProperty().bind(sortWidget.widthProperty().subtract(10));

      sortName.getStyleClass().add(STYLE_BUTTON_STD_LIGHT);
      // Bound to the snapshot pill, so sorting by profile name is only possible in profile or log
      // mode. In log mode the button is also hidden at the end of each refresh.
      sortName.disableProperty().bind(selectSnapshotButton.selectedProperty());
      sortName.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_SORT_PROFILE_NAME));
      sortName.setOnAction(event -> {
         sortProfileNameReverseProperty.setValue(!sortProfileNameReverseProperty.get());
         Collections.sort(shownDeviceDataItems, comparatorProfileName);
      });
      sortName.minWidthProperty().bind(sortWidget.widthProperty().subtract(10));

      sortWidget.getChildren().addAll(sortDate, sortMeterType, sortName);

      this.getChildren().addAll(toggleWidget, itemSelectionListView,logSelectionListView, sortWidget);

      final MultipleSelectionModel<ProfileWrapper> selectionModel = this.itemSelectionListView.getSelectionModel();
      selectionModel.setSelectionMode(SelectionMode.MULTIPLE);
      final MultipleSelectionModel<File> selectionLogModel = this.logSelectionListView.getSelectionModel();
      // Profiles and snapshots allow several selected items, subject to the Sappel rule in
      // mouseClicked. Logs allow only one.
      selectionLogModel.setSelectionMode(SelectionMode.SINGLE);

      // Each log cell feeds touch press and move to the list for scrolling. A touch release counts
      // as a click only when the list reports it as a tap, and real mouse clicks are handled as
      // well.
      this.logSelectionListView.setCellFactory(listView -> {
         final LogListCell cell = new LogListCell();
         cell.setMaxWidth(200);
         //Touch pressed/moved for scrolling, touch released and mouse clicked for selecting
         cell.addEventFilter(TouchEvent.TOUCH_PRESSED, logSelectionListView.getTouchPressed());
         cell.addEventFilter(TouchEvent.TOUCH_MOVED, logSelectionListView.getTouchMoved());
         cell.addEventFilter(TouchEvent.TOUCH_RELEASED, event -> {
            if (logSelectionListView.isTouchClicked()) {
               mouseClicked(cell, event);
            }
         });
         //Mouse events synthesized from touch are already handled by the touch filter
         cell.addEventFilter(MouseEvent.MOUSE_CLICKED, event -> {
            if (!event.isSynthesized()) {
               mouseClicked(cell, event);
            }
         });
         // Passes mouse presses to the list's own press handler, which TouchListView uses
         // alongside its touch handlers.
         cell.addEventFilter(MouseEvent.MOUSE_PRESSED, logSelectionListView.getMousePressedEvent());
         return cell;
      });
      // Same touch and mouse wiring as the log cells, but routed to the profile click handler with
      // its Sappel rules.
      this.itemSelectionListView.setCellFactory(listView -> {
         final ProfileListCell cell = new ProfileListCell();
         cell.setMaxWidth(200);
         //Touch pressed/moved for scrolling, touch released and mouse clicked for selecting
         cell.addEventFilter(TouchEvent.TOUCH_PRESSED, itemSelectionListView.getTouchPressed());
         cell.addEventFilter(TouchEvent.TOUCH_MOVED, itemSelectionListView.getTouchMoved());
         cell.addEventFilter(TouchEvent.TOUCH_RELEASED, event -> {
            if (itemSelectionListView.isTouchClicked()) {
               mouseClicked(cell, event);
            }
         });
         //Mouse events synthesized from touch are already handled by the touch filter
         cell.addEventFilter(MouseEvent.MOUSE_CLICKED, event -> {
            if (!event.isSynthesized()) {
               mouseClicked(cell, event);
            }
         });
         cell.addEventFilter(MouseEvent.MOUSE_PRESSED, itemSelectionListView.getMousePressedEvent());
         return cell;
      });

      this.selectedDeviceDataItems = selectionModel.getSelectedItems();
      // Keeps the selection in step with the shown list. For every wrapper removed from the shown
      // items, any selected index holding an equal wrapper is cleared. The loop stops at the first
      // change step that removed nothing.
      this.shownDeviceDataItems.addListener((ListChangeListener<ProfileWrapper>) c -> {
         // Removes selected items that are no longer shown; SelectionModel has no removeAll method
         while(c.next() && c.getRemovedSize() > 0) {
            for(final ProfileWrapper removedItem : c.getRemoved()) {
               for(final Integer i : selectionModel.getSelectedIndices()) {
                  if(removedItem.equals(this.selectedDeviceDataItems.get(i))) {
                     selectionModel.clearSelection(i);
                  }
               }
            }
         }
      });

      this.selectedLogItems = selectionLogModel.getSelectedItems();
      // On every mode switch, the shown items are emptied first, which also drops their
      // selections. The listener is then told the current selection with an empty shown list, and
      // the list is refilled for the new mode. This listener is called without the null check that
      // notifyListener makes.
      this.toggleWidget.getToggleGroup().selectedToggleProperty().addListener((observable, oldToggle, newToggle) -> {
         shownDeviceDataItems.clear();

         listener.onSelectionChange(selectedDeviceDataItems, shownDeviceDataItems);
         refreshDeviceDataItems();
      });
      // Initial fill for the starting mode. It is then sorted by date with the reverse flag set to
      // true.
      refreshDeviceDataItems();
      sortDateReverseProperty.setValue(true);
      Collections.sort(shownDeviceDataItems, comparatorDate);
   }

   /**
    * Returns the callback set through setToggleButtonListener, or null if none is set.
    */
   public IToggleButtonChangeListener getToggleButtonListener() {

      return toggleButtonListener;
   }

   public void setToggleButtonListener(final IToggleButtonChangeListener toggleButtonListener) {

      this.toggleButtonListener = toggleButtonListener;
   }

   /**
    * Convenience constructor with no device model, first item or RDC type, so the panel starts on
    * snapshots showing every stored snapshot.
    */
   public ProfileListView(final IProfileListViewListener listener, final ILogListViewListener logListener) {

      this(null, null, null, listener, logListener);
   }

   /**
    * Like the two-listener constructor but without a log listener, so log selections are only
    * logged and not reported.
    */
   public ProfileListView(final IProfileListViewListener listener) {

      this(null, null, null, listener, null);
   }

   /**
    * Replaces the log selection with the clicked file and reports it. Clicks on empty cells are
    * ignored and not consumed. Consuming a handled event keeps the list's default selection
    * handling from applying it a second time.
    */
   private void mouseClicked(final LogListCell cell, final Event event) {
      logSelectionListView.requestFocus();
      final MultipleSelectionModel<File> selectionLogModel = this.logSelectionListView.getSelectionModel();
      if (!cell.isEmpty()) {
         final File item = cell.getItem();
         selectionLogModel.clearSelection();
         selectionLogModel.select(item);
         notifyLogListener(selectionLogModel.getSelectedItems(), shownLogItems);
         event.consume();
      }
   }

   /**
    * Toggles the clicked profile, with Sappel entries kept exclusive. Clicking an unselected
    * Sappel entry replaces the whole selection. Clicking an unselected normal entry first clears
    * the selection if it holds a Sappel entry, then adds the clicked one. Clicking any selected
    * entry deselects it by cell index. For example, with normal items A and B selected, clicking
    * Sappel item S leaves only S, and then clicking A leaves only A.
    */
   private void mouseClicked(final ProfileListCell cell, final Event event) {
      itemSelectionListView.requestFocus();

      final MultipleSelectionModel<ProfileWrapper> selectionModel = this.itemSelectionListView.getSelectionModel();
      if (!cell.isEmpty()) {
         final ProfileWrapper item = cell.getItem();
         final int index = cell.getIndex();
         if (item.isSappel() && !selectionModel.getSelectedItems().contains(item)) {
            selectionModel.clearSelection();
            selectionModel.select(item);
         } else if (!selectionModel.getSelectedItems().contains(item)) {
            for (final ProfileWrapper profile : selectionModel.getSelectedItems()) {
               if (profile.isSappel()) {
                  selectionModel.clearSelection();
                  break;
               }
            }
            selectionModel.select(item);
         } else {
            selectionModel.clearSelection(index);
         }
         notifyListener(selectionModel.getSelectedItems(), shownDeviceDataItems);
         event.consume();
      }
   }

   /**
    * Returns every stored snapshot, or an empty list when the storage service is unavailable. Both
    * outcomes are wrapped through convertToProfileWrapper.
    */
   private static List<ProfileWrapper> loadAllSnapshots() {
      List<IDeviceProfileHandle> profiles = new ArrayList<>();
      IDeviceProfileStorageSPI storageService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                                                                     .getDeviceProfileStorageService();
      if (storageService == null) {
         LOG.error("No snapshot storage service available: {}", storageService);
      } else {
         profiles
               .addAll(storageService.getAllProfiles(IDeviceProfileHandle.EnumProfileType.SNAPSHOT));
      }
      return ProfileWrapper.convertToProfileWrapper(profiles);
   }

   /**
    * Returns every stored FULL and INCREMENTAL profile, or an empty list when the storage service
    * is missing.
    */
   private static List<ProfileWrapper> loadAllProfiles() {

      final List<ProfileWrapper> profiles = new ArrayList<>();
      final IDeviceProfileStorageSPI storageService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                                                                           .getDeviceProfileStorageService();
      if (storageService == null) {
         LOG.error("No profile storage service available: {}", storageService);
      } else {
         profiles
               .addAll(ProfileWrapper.convertToProfileWrapper(storageService.getAllProfiles(IDeviceProfileHandle.EnumProfileType.FULL,
                                                                                            IDeviceProfileHandle.EnumProfileType.INCREMENTAL)));
      }
      return profiles;
   }

   /**
    * Unlike the other loaders, this returns null rather than an empty list when the service is
    * missing, so callers must null-check the result.
    */
   private static List<File> loadAllLogs() {
      List<File> logs;
      final IDeviceProfileStorageSPI storageService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                                                                           .getDeviceProfileStorageService();
      if (storageService == null) {
         LOG.error("No profile storage service available: {}", storageService);
         logs = null;
      } else {
         logs = storageService.getAllLogs();
      }
      return logs;

   }

   /**
    * Returns a read-only view over the live selection, not a copy, so it keeps changing as the
    * user clicks.
    */
   public List<ProfileWrapper> getSelectedItems() {

      return Collections.unmodifiableList(selectedDeviceDataItems);
   }

   /**
    * Read-only live view of the profile/snapshot items currently in the list.
    */
   public List<ProfileWrapper> getShownItems() {

      return Collections.unmodifiableList(shownDeviceDataItems);
   }

   /**
    * Read-only live view of the selected log file. In single-selection mode it holds at most one
    * entry.
    */
   public List<File> getSelectedLogs() {
      return Collections.unmodifiableList(selectedLogItems);
   }

   public List<File> getShownLogs() {
      return Collections.unmodifiableList(shownLogItems);
   }

   /**
    * Returns the button's own selected property, so callers can both observe it and set it.
    * Setting it switches the mode and triggers a refresh.
    */
   public BooleanProperty isProfileSelected() {

      return this.selectProfilesButton.selectedProperty();
   }

   public BooleanProperty isSnapshotSelected() {

      return this.selectSnapshotButton.selectedProperty();
   }

   public BooleanProperty isLogSelected() { return this.selectLogsButton.selectedProperty();}

   /**
    * Logs the list sizes and forwards them. Both lists are the live selection-model and item
    * lists, so a listener that keeps them sees later changes.
    */
   private void notifyListener(final List<ProfileWrapper> selectedItems, final List<ProfileWrapper> shownItems) {

      LOG.info("Current shown items: {}. Selected items: {}. Listener: {}", shownItems.size(), selectedItems.size(),
               listener);
      if (listener != null) {
         listener.onSelectionChange(selectedItems, shownItems);
      }
   }

   /**
    * Same as notifyListener, but for the log list and the optional log listener.
    */
   private void notifyLogListener(final List<File> selectedItems, final List<File> shownItems) {

      LOG.info("Current shown items: {}. Selected items: {}. Listener: {}", shownItems.size(), selectedItems.size(),
         listener);
      if (logListener != null) {
         logListener.onSelectionChange(selectedItems, shownItems);
      }
   }

   /**
    * Method involved with the toggleButton which changes the content of the list depending which option is selected:
    * <li>Snapshot: Display snapshots for a defined device model
    * <li>Profile: Display downloaded profiles depending of the device model or RDC type
    * <li>Logs: Display log files, filtered by the device model if one is defined
    */
   public void refreshDeviceDataItems() {
      // Snapshot mode: show the profile list and hide the log list.
      if (this.selectSnapshotButton.isSelected()) {
         if (toggleButtonListener != null) {
            toggleButtonListener.onToggleSwitch(this.selectSnapshotButton);
         }
         itemSelectionListView.setVisible(true);
         logSelectionListView.setVisible(false);

         // With no device model and nothing selected, or only a null entry selected, the list is
         // rebuilt from all stored snapshots. With a device model, or exactly one selected item,
         // only snapshots for that identification are merged in. With several items selected and
         // no device model, the list is left as it is.
         if (null == initialDeviceModel && (this.selectedDeviceDataItems.isEmpty() ||
            (selectedDeviceDataItems.size() == 1 && selectedDeviceDataItems.get(0) == null))) {
            shownDeviceDataItems.clear();
            shownDeviceDataItems.addAll(loadAllSnapshots());
         } else if (null != initialDeviceModel || this.selectedDeviceDataItems.size() == 1) {
            try {
               final IDeviceIdentification identification;

               if (null == initialDeviceModel) {
                  // Uses the single selected snapshot's identification, so the list narrows to
                  // snapshots of the same device.
                  identification = this.selectedDeviceDataItems.get(0).getProfileHandle().getDeviceIdentification();
               } else {
                  identification = initialDeviceModel.getDeviceIdentification();
               }

               this.sortDateReverseProperty.setValue(true);
               List<ProfileWrapper> snapshots = ProfileWrapper.convertToProfileWrapper(
                     this.profileStorageService.getDeviceProfiles(identification,
                                                                  IDeviceProfileHandle.EnumProfileType.SNAPSHOT));

               // Sorted by name, so new entries are appended in name order after the entries that
               // are kept.
               Collections.sort(snapshots, comparatorProfileName);

               // Merges instead of replacing: entries not in the new result are removed and
               // missing ones are appended. Entries that are kept keep their position and any sort
               // order the user applied.
               List<ProfileWrapper> toRemove = new ArrayList<>(this.shownDeviceDataItems);
               toRemove.removeAll(snapshots);

               // Copied before the removal because removing shown items clears their selections
               // through the list listener. The copy is restored afterwards.
               final List<ProfileWrapper> savedSelection = new ArrayList<>(this.selectedDeviceDataItems);

               this.shownDeviceDataItems.removeAll(toRemove);
               for (final ProfileWrapper snapshot : snapshots) {
                  if (!this.shownDeviceDataItems.contains(snapshot)) {
                     this.shownDeviceDataItems.add(snapshot);
                  }
               }

               this.itemSelectionListView.getSelectionModel().clearSelection();
               for (final ProfileWrapper item : savedSelection) {
                  this.itemSelectionListView.getSelectionModel().select(item);
               }
            } catch (final Exception e) {
               LOG.error(e.getMessage(), e);
            }
         }
      } else if (this.selectProfilesButton.isSelected()) {
         if (toggleButtonListener != null) {
            toggleButtonListener.onToggleSwitch(this.selectProfilesButton);
         }

         // Unfiltered profile mode: the list is rebuilt from all stored full and incremental
         // profiles.
         if (null == initialDeviceModel && (this.selectedDeviceDataItems.isEmpty() ||
            (selectedDeviceDataItems.size() == 1 && selectedDeviceDataItems.get(0) == null))) {
            itemSelectionListView.setVisible(true);
            logSelectionListView.setVisible(false);
            shownLogItems.clear();
            shownDeviceDataItems.clear();

            shownDeviceDataItems.addAll(loadAllProfiles());
            // With an RDC type, only profiles whose device type key equals the RDC premium
            // receiver constant name are kept. Null entries are left in place.
            if (StringUtils.isNotEmpty(rdcType)) {
               List<ProfileWrapper> removeItems = new ArrayList<>();
               for (ProfileWrapper item : shownDeviceDataItems) {
                  if (item != null && !EnumDeviceModule.IZAR_RECEIVER_RDC_PREMIUM.toString()
                                                                                  .equals(item.getProfileHandle()
                                                                                                .getDeviceIdentification()
                                                                                                .get(EnumDeviceDataKey.DEVICE_TYPE_KEY))) {
                     removeItems.add(item);
                  }
               }
               shownDeviceDataItems.removeAll(removeItems);
            }
         } else if (null != initialDeviceModel || this.selectedDeviceDataItems.size() == 1) {
            itemSelectionListView.setVisible(true);
            logSelectionListView.setVisible(false);
            final IDeviceIdentification identification;

            if (null == initialDeviceModel) {
               identification = this.selectedDeviceDataItems.get(0).getProfileHandle().getDeviceIdentification();
            } else {
               identification = initialDeviceModel.getDeviceIdentification();
            }

            this.sortProfileNameReverseProperty.setValue(true);
            final List<ProfileWrapper> profiles = ProfileWrapper.convertToProfileWrapper(
                  this.profileStorageService.getDeviceTypeProfiles(identification,
                                                                   IDeviceProfileHandle.EnumProfileType.FULL,
                                                                   IDeviceProfileHandle.EnumProfileType.INCREMENTAL));

            List<ProfileWrapper> toRemove = new ArrayList<>(this.shownDeviceDataItems);
            toRemove.removeAll(profiles);
            this.shownDeviceDataItems.removeAll(toRemove);
            for (final ProfileWrapper profile : profiles) {
               if (!this.shownDeviceDataItems.contains(profile)) {
                  this.shownDeviceDataItems.add(profile);
               }
            }

            // valueOf needs the stored device type string to be an exact constant name. Any other
            // value throws IllegalArgumentException.
            EnumDeviceModule deviceModule =
                  EnumDeviceModule.valueOf(identification.get(EnumDeviceDataKey.DEVICE_TYPE_KEY));
            // For these three device modules, Sappel profiles are appended as wrappers with no
            // profile handle. mouseClicked keeps such entries exclusive.
            if (deviceModule == EnumDeviceModule.IZAR_RADIO_RC_PULSE ||
                  deviceModule == EnumDeviceModule.IZAR_RADIO_RC_PULSE_G4 ||
                  deviceModule == EnumDeviceModule.IZAR_MBUS_COMPACT_I) {
               List<SappelDeviceProfile> sappelProfiles = SappelDeviceProfileManager.INSTANCE.loadProfiles();
               for (SappelDeviceProfile sappelDeviceProfile : sappelProfiles) {
                  this.shownDeviceDataItems.add(new ProfileWrapper(null, sappelDeviceProfile));
               }
            }
         }
      } else if (this.selectLogsButton.isSelected()) {
         if (toggleButtonListener != null) {
            toggleButtonListener.onToggleSwitch(this.selectLogsButton);
         }
         // Log mode: both lists are emptied and refilled with log files. The files are narrowed to
         // the initial device model when one is given.
         logSelectionListView.setVisible(true);
         itemSelectionListView.setVisible(false);

         shownDeviceDataItems.clear();
         shownLogItems.clear();

         final List<File> allLogs = loadAllLogs();
         if(null != initialDeviceModel) {
            final IDeviceIdentification identification = initialDeviceModel.getDeviceIdentification();
            final List<File> filteredLogs = getFilteredLogs(allLogs, identification);
            if (null != filteredLogs) {
               shownLogItems.addAll(filteredLogs);
            }
         } else if (null != allLogs) {
            shownLogItems.addAll(allLogs);
         }

         // Sorts with whatever order the log comparator was last set to by a sort button, and in
         // the direction of the shared date flag.
         Collections.sort(shownLogItems, comparatorLogDate);
      }
      // Name sorting of profiles is hidden in log mode. In the other modes it is shown, and it
      // stays disabled while snapshots are shown.
      sortName.visibleProperty().set(!selectLogsButton.isSelected());
   }

   /**
    * Returns null for a null or empty input and otherwise a new list of matching files. The device
    * ID is the serial number, or the SPDE address when no serial number is stored.
    */
   private List<File> getFilteredLogs(final List<File> logs, final IDeviceIdentification identification){
      final List<File> filteredLogs;
      if(null == logs || logs.size() == 0) {
         filteredLogs = null;
      } else  {
         final List<File> filteredList = new ArrayList<>();
         final String meterSerialNumber = null != identification.get(EnumDeviceDataKey.SERIAL_NUMBER) ?
                                          identification.get(EnumDeviceDataKey.SERIAL_NUMBER) : identification.get(EnumDeviceDataKey.SPDE_ADDRESS);
         final String meterName = identification.get(EnumDeviceDataKey.DEVICE_NAME);

         // Log file names start with "<deviceId>_<device-name>"
         logs.forEach((file) -> {
            // Only the text before the first dot counts. For example, "12345_My-Meter.log" becomes
            // "12345_My-Meter" and splits into "12345" and "My-Meter". Hyphens turn into spaces,
            // so it matches a device with ID "12345" named "My Meter". Names with fewer than two
            // parts are skipped.
            final String fileNameWithoutExtension = file.getName().split("\\.")[0];
            final String[] fileNamePartsArray = fileNameWithoutExtension.split("_");

            if(null != fileNamePartsArray && fileNamePartsArray.length >= 2) {
               final LinkedList<String> fileNamePartsList = new LinkedList<>(Arrays.asList(fileNamePartsArray));
               final String deviceID = fileNamePartsList.getFirst();
               final String deviceName = fileNamePartsList.get(1).replace('-', ' ');

               if(deviceID.equals(meterSerialNumber) && deviceName.equals(meterName)){
                  filteredList.add(file);
               }
            }
         });

         filteredLogs = filteredList;
      }
      return filteredLogs;
   }

   /**
    * The selection is cleared first so the refresh sees nothing selected. Without a device model,
    * the list is then reloaded in full for the current mode before the listener is told.
    */
   public void removeAll(final List<ProfileWrapper> dataItems) {

      this.itemSelectionListView.getSelectionModel().clearSelection();
      this.shownDeviceDataItems.removeAll(dataItems);
      refreshDeviceDataItems();
      notifyListener(this.itemSelectionListView.getSelectionModel().getSelectedItems(), shownDeviceDataItems);
   }

   /**
    * The wrapper is added if absent and then selected. The refresh may then narrow the list to
    * entries matching it, which can drop the wrapper itself if storage does not return an equal
    * entry.
    */
   public void select(final ProfileWrapper wrapper) {

      LOG.info("Select item {} ", wrapper);
      if (!shownDeviceDataItems.contains(wrapper)) {
         LOG.info("Add item to list");
         shownDeviceDataItems.add(wrapper);
      }
      itemSelectionListView.getSelectionModel().select(wrapper);
      refreshDeviceDataItems();
      notifyListener(this.itemSelectionListView.getSelectionModel().getSelectedItems(), shownDeviceDataItems);
   }

   /**
    * The refresh runs before the index is applied, so the index refers to the refreshed list.
    */
   public void select(int index) {

      refreshDeviceDataItems();
      itemSelectionListView.getSelectionModel().select(index);
      itemSelectionListView.scrollTo(index);
      final ProfileWrapper selectedItem =
            itemSelectionListView.getSelectionModel().getSelectedItem();
      if (!shownDeviceDataItems.contains(selectedItem)) {
         LOG.info("Add item to list");
         shownDeviceDataItems.add(selectedItem);
      }
      notifyListener(this.itemSelectionListView.getSelectionModel().getSelectedItems(), shownDeviceDataItems);

   }

   /**
    * Receives the live selected and shown profile lists after clicks, mode switches and the
    * programmatic select and remove calls.
    */
   public interface IProfileListViewListener {

      void onSelectionChange(final List<ProfileWrapper> selectedItems, final List<ProfileWrapper> shownItem);
   }

   /**
    * Receives the selected log file list, holding at most one file, together with all shown log
    * files, after a log click.
    */
   public interface ILogListViewListener {
      void onSelectionChange(final List<File> selectedItems, final List<File> shownItems);
   }

   /**
    * Receives the pill button whose mode is being loaded, at the start of each refresh.
    */
   public interface IToggleButtonChangeListener {
      void onToggleSwitch(final ToggleButton toggleButton);
   }

}
