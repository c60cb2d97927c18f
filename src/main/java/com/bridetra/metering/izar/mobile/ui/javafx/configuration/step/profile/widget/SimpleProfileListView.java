/*
 * Builds a JavaFX side panel whose toggle bar switches one area between stored snapshots, device
 * profiles and, when the offline-log feature toggle is on, log files, and lets the user select,
 * delete, import and export them. The constructor wires both lists, their touch and mouse filters
 * and the toggle group, then calls refreshDeviceDataItems. That method clears and reloads the
 * visible list from the profile storage service and notifies the matching listener, and deletion,
 * import and selection calls also go through it. Profiles and snapshots share one multi-select
 * list whose click handling keeps Sappel profiles exclusive, while logs use a separate
 * single-select list. Deletions, imports and exports run through confirmation boxes or posted
 * runnables, and deletions and imports refresh the view afterwards.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.FileEndingUtils;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export.MicrosoftExcelV2007ExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfile;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfileManager;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.geometry.Insets;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Simple View that shows a list of device-profile-items.
 */
public final class SimpleProfileListView extends VBox {
  private static final Logger LOG = LoggerFactory.getLogger(SimpleProfileListView.class);

  /**
   * Preferred width of both lists; each cell's maximum width is set 70 below it, which gives 200.
   */
  private static final int PREF_WIDTH = 270;

  private static final int PREF_HEIGHT = 100000;

  /**
   * Node ids given to the three toggle buttons; they are public, so other code can use them to
   * find the buttons by id.
   */
  public static final String PROFILES_BTN_ID = "selectProfilesButton";

  public static final String SNAPSHOTS_BTN_ID = "selectSnapshotsButton";

  public static final String LOGS_BTN_ID = "selectLogsButton";

  /**
   * Title argument passed both to the import file chooser and to the export save dialog.
   */
  private static final String EXPORT = "Export";

  /** CSS-class for izar button */
  private static final String STYLE_IZAR_ELT_ENLIGHT = "izar-elt-enlight";

  /** the device toggle buttons right pill */
  private static final String STYLE_RIGHT_PILL = "right-pill";

  /** optional callback when switching between toggle buttons */
  private IToggleButtonChangeListener toggleButtonListener;

  /**
   * interface for callback when switching between toggle buttons
   *
   */
  public interface IToggleButtonChangeListener {

    /**
     * @param toggleButton the toggle button that is now shown
     */
    public void onToggleSwitch(ToggleButton toggleButton);
  }

  /**
   * Number of toggle buttons the bar's width is split among. The constructor lowers it to 2 when
   * the offline-log feature toggle is off, and because it is static the lowered value stays in
   * place for every later instance in the same process.
   */
  private static int BTN_AMOUNT = 3;

  public IToggleButtonChangeListener getToggleButtonListener() {
    return toggleButtonListener;
  }

  /**
   * May be set at any time; refreshDeviceDataItems reads it on each call and skips it while it is
   * null.
   */
  public void setToggleButtonListener(IToggleButtonChangeListener toggleButtonListener) {
    this.toggleButtonListener = toggleButtonListener;
  }

  /**
   * device-tooogle-button-widget
   */
  private final ToggleWidget toggleWidget;

  /**
   * The three mode buttons. The one that is selected decides what refreshDeviceDataItems loads,
   * and which dialog texts and delete targets the delete actions use.
   */
  private final ToggleButton selectProfilesButton = new ToggleButton();
  private final ToggleButton selectSnapshotsButton = new ToggleButton();
  private final ToggleButton selectLogsButton = new ToggleButton();

  /**
   * Comparators for the sort modes. The constructor binds the reverse flags of the date,
   * meter-type and profile-name comparators to the properties below, so flipping a property
   * changes the order of the next sort that uses that comparator.
   */
  private final ComparatorDate comparatorDate = new ComparatorDate();

  private final ComparatorMeterType comparatorMeterType = new ComparatorMeterType();

  private final ComparatorLogFile comparatorLogDate = new ComparatorLogFile();

  private final ComparatorProfileName comparatorProfileName = new ComparatorProfileName();

  /**
   * Reverse flags for the bound comparators; the date flag is set to true in the constructor just
   * before the initial date sort.
   */
  private final BooleanProperty sortDateReverseProperty = new SimpleBooleanProperty(false);

  private final BooleanProperty sortMeterTypeReverseProperty = new SimpleBooleanProperty(false);

  private final BooleanProperty sortProfileNameReverseProperty = new SimpleBooleanProperty(false);

  /**
   * Storage service fetched once in the constructor and used for deleting profiles and logs; the
   * static load methods and the import fetch it again from the service registry on each call.
   */
  private final IDeviceProfileStorageSPI profileStorageService;

  /**
   * Used only by the Excel export, to build a device from a snapshot handle.
   */
  private final IDeviceProfileSPI profileService;

  /**
   * When non-empty, the profiles mode keeps only items whose device type equals the name of the
   * RDC premium receiver module.
   */
  private String rdcType;

  /**
   * Transfers the shown and selected device-profile-items to the listener.
   */
  public interface IProfileListViewListener {
    /**
     * invoked when the list of selected or shown items changes.
     *
     * @param selectedItems current selected items (respected for sappel-case)
     * @param shownItems current shown items
     */
    void onSelectionChange(List<ProfileWrapper> selectedItems, List<ProfileWrapper> shownItems);
  }

  /**
   * Listener for profile and snapshot changes; when it is null, notifications are only logged.
   */
  private final IProfileListViewListener listener;

  /**
   * Listener for log changes; it is null when the view is built with the one-argument constructor.
   */
  private final ProfileListView.ILogListViewListener logListener;

  /**
   * Only ever checked for null: profiles are loaded into the list only while this is null and
   * nothing is selected.
   */
  private final IDeviceHandle initialDeviceModel;

  private static final String STYLE_CLASS_CELL = "config-list-container";

  /**
   * List for profiles and snapshots. shownDeviceDataItems is its own items list, so editing that
   * list updates the view directly.
   */
  private final TouchListView<ProfileWrapper> itemSelectionListView;

  private final ObservableList<ProfileWrapper> shownDeviceDataItems;

  /**
   * List for log files; shownLogItems is its items list, handled the same way.
   */
  private final TouchListView<File> logSelectionListView;

  private final ObservableList<File> shownLogItems;

  /**
   * Live selected-item views of the two selection models, taken once in the constructor; they
   * follow every later selection change.
   */
  private final ObservableList<ProfileWrapper> selectedDeviceDataItems;

  private final ObservableList<File> selectedLogItems;

  /**
   * @param deviceModel the model of the currently selected device-, or {@code null} if w/o device
   * @param ipw optional profile to be pre-selected when showing the list
   * @param rdcType optional receiver type; if set, only RDC premium profiles are shown
   * @param listener receiving notifications when shown/selected items change.
   * @param logListener receiving notifications when shown/selected logs change.
   */
  public SimpleProfileListView(final IDeviceHandle deviceModel, final ProfileWrapper ipw, final String rdcType,
      final IProfileListViewListener listener, final ProfileListView.ILogListViewListener logListener) {
    // Fetches the storage and profile services from the shared service registry before any UI is
    // built.
    profileStorageService =
        ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileStorageService();
    profileService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileService();
    this.rdcType = rdcType;
    this.listener = listener;
    this.logListener = logListener;
    comparatorProfileName.getSortReverseProperty().bind(sortProfileNameReverseProperty);
    comparatorDate.getSortReverseProperty().bind(sortDateReverseProperty);
    comparatorMeterType.getSortReverseProperty().bind(sortMeterTypeReverseProperty);
    initialDeviceModel = deviceModel;
    if (ipw != null && ipw.getProfileHandle() != null) {
      ipw.getProfileHandle().getType();
    }
    setPadding(new Insets(1, 1, 1, 1));
    itemSelectionListView = new TouchListView<>();
    itemSelectionListView.setId("mainComponent.listApply_a_profile_to_the_device");
    itemSelectionListView.getStyleClass().add(STYLE_CLASS_CELL);
    itemSelectionListView.setPrefWidth(PREF_WIDTH);
    itemSelectionListView.setPrefHeight(PREF_HEIGHT);
    VBox.setVgrow(itemSelectionListView, Priority.ALWAYS);
    shownDeviceDataItems = itemSelectionListView.getItems();
    // Binding managed to visible means a hidden list takes no layout space, so only the list
    // currently shown occupies the VBox below the toggle bar.
    itemSelectionListView.managedProperty().bind(itemSelectionListView.visibleProperty());

    logSelectionListView = new TouchListView<>();
    logSelectionListView.setId("mainComponent.listApply_a_profile_to_the_device");
    logSelectionListView.getStyleClass().add(STYLE_CLASS_CELL);
    logSelectionListView.setPrefWidth(PREF_WIDTH);
    logSelectionListView.setPrefHeight(PREF_HEIGHT);
    // The log list starts hidden; only the logs branch of refreshDeviceDataItems makes it visible.
    logSelectionListView.setVisible(false);
    VBox.setVgrow(logSelectionListView, Priority.ALWAYS);
    shownLogItems = logSelectionListView.getItems();
    logSelectionListView.managedProperty().bind(logSelectionListView.visibleProperty());

    // This must run before the width bindings below, because divide takes the value of BTN_AMOUNT
    // at the moment the binding is created.
    if (!EnumFeatureToggle.LOG_OFFLINE_AVAILABILITY.isActive()) {
      BTN_AMOUNT = 2;
    }
    selectProfilesButton.setId(PROFILES_BTN_ID);
    selectProfilesButton.setText(I18nManager.INSTANCE.getMessage(
        "/i18n/mobile/configuration/configuration",
        EnumLangData.BUTTON_TOOGLE_PROFILES));
    selectProfilesButton.getStyleClass().add(STYLE_IZAR_ELT_ENLIGHT);
    selectProfilesButton.getStyleClass().add(STYLE_RIGHT_PILL);
    // Each button gets a minimum width of an equal share of the panel minus 5. For a panel 270
    // wide that is 270 / 3 - 5 = 85 with three buttons, and 270 / 2 - 5 = 130 with two.
    selectProfilesButton.minWidthProperty().bind(this.widthProperty().divide(BTN_AMOUNT).subtract(5));
    selectSnapshotsButton.setId(SNAPSHOTS_BTN_ID);
    selectSnapshotsButton.setText(I18nManager.INSTANCE.getMessage(
        "/i18n/mobile/configuration/configuration",
        EnumLangData.BUTTON_TOOGLE_SNAPSHOTS));
    selectSnapshotsButton.getStyleClass().add(STYLE_IZAR_ELT_ENLIGHT);
    selectSnapshotsButton.getStyleClass().add(STYLE_RIGHT_PILL);
    selectSnapshotsButton.minWidthProperty().bind(this.widthProperty().divide(BTN_AMOUNT).subtract(5));

    selectLogsButton.setId(LOGS_BTN_ID);
    selectLogsButton.setText(I18nManager.INSTANCE.getMessage(
        "/i18n/mobile/configuration/configuration",
        EnumLangData.BUTTON_TOOGLE_LOGS));
    selectLogsButton.getStyleClass().add(STYLE_IZAR_ELT_ENLIGHT);
    selectLogsButton.getStyleClass().add(STYLE_RIGHT_PILL);
    selectLogsButton.minWidthProperty().bind(this.widthProperty().divide(BTN_AMOUNT).subtract(5));
    if (EnumFeatureToggle.LOG_OFFLINE_AVAILABILITY.isActive()) {// If feature toggle active then add selectLogsButton
      this.toggleWidget = new ToggleWidget(selectSnapshotsButton, selectProfilesButton, selectLogsButton);
    } else {
      this.toggleWidget = new ToggleWidget(selectSnapshotsButton, selectProfilesButton);
    }
    // The toggle bar sits on top, followed by both lists; visibility decides which list is laid
    // out.
    this.getChildren().addAll(toggleWidget, itemSelectionListView, logSelectionListView);
    final MultipleSelectionModel<ProfileWrapper> selectionModel = itemSelectionListView.getSelectionModel();
    // The model allows several selected items; mouseClicked enforces that a Sappel profile is only
    // ever selected on its own.
    selectionModel.setSelectionMode(SelectionMode.MULTIPLE);
    // Each profile cell feeds touch press and move events to the list's tap detection, and routes
    // taps and real mouse clicks to mouseClicked instead of the default click selection.
    itemSelectionListView.setCellFactory(listView -> {
      final ProfileListCell profileListCell = new ProfileListCell();
      profileListCell.setMaxWidth(PREF_WIDTH - 70);
      profileListCell.addEventFilter(TouchEvent.TOUCH_PRESSED, itemSelectionListView.getTouchPressed());
      profileListCell.addEventFilter(TouchEvent.TOUCH_MOVED, itemSelectionListView.getTouchMoved());
      // FILTER TOUCH EVENTS
      profileListCell.addEventFilter(TouchEvent.TOUCH_RELEASED, event -> {
        // Only a release that the list reports as a tap acts here; other releases pass on
        // unhandled.
        if (itemSelectionListView.isTouchClicked()) {
          // PAY ATTENTION TO THE PASSED NODE.
          // IT IS THE PROFILELISTCELL OF THE CHANGE NODE
          mouseClicked(profileListCell, event);
        }
      });

      // FILTER MOUSE EVENTS
      profileListCell.addEventFilter(MouseEvent.MOUSE_CLICKED, event -> {
        // Mouse events synthesized from touch are skipped because the touch-release filter already
        // handled that tap; without this check one tap would toggle the item twice.
        if (!event.isSynthesized()) {
          mouseClicked(profileListCell, event);
        }
      });

      profileListCell.addEventFilter(MouseEvent.MOUSE_PRESSED, itemSelectionListView.getMousePressedEvent());
      return profileListCell;
    });
    selectedDeviceDataItems = selectionModel.getSelectedItems();

    // remove items from selection, when they are removed from shown
    shownDeviceDataItems.addListener((ListChangeListener<ProfileWrapper>) change -> {
      // Walks the change records and stops at the first one that has no removals. For each removed
      // wrapper, any selected index holding an equal item is cleared, so a removed item does not
      // stay selected.
      while (change.next() && change.getRemovedSize() > 0) {
        for (final ProfileWrapper removedItem : change.getRemoved()) {
          for (final Integer i : selectionModel.getSelectedIndices()) {
            if (removedItem.equals(selectedDeviceDataItems.get(i))) {
              selectionModel.clearSelection(i);
            }
          }
        }
      }
    });

    final MultipleSelectionModel<File> selectionLogModel = logSelectionListView.getSelectionModel();
    // Logs allow only one selection at a time, which matches the log overload of mouseClicked,
    // since it clears the selection before selecting.
    selectionLogModel.setSelectionMode(SelectionMode.SINGLE);
    // Log cells use the same tap and click routing as profile cells, but their events go to the
    // log overload of mouseClicked.
    logSelectionListView.setCellFactory(listView -> {
      final LogListCell logListCell = new LogListCell();
      logListCell.setMaxWidth(PREF_WIDTH - 70);
      logListCell.addEventFilter(TouchEvent.TOUCH_PRESSED, logSelectionListView.getTouchPressed());
      logListCell.addEventFilter(TouchEvent.TOUCH_MOVED, logSelectionListView.getTouchMoved());
      // FILTER TOUCH EVENTS
      logListCell.addEventFilter(TouchEvent.TOUCH_RELEASED, event -> {
        if (logSelectionListView.isTouchClicked()) {
          mouseClicked(logListCell, event);
        }
      });

      // FILTER MOUSE EVENTS
      logListCell.addEventFilter(MouseEvent.MOUSE_CLICKED, event -> {
        if (!event.isSynthesized()) {
          mouseClicked(logListCell, event);
        }
      });

      logListCell.addEventFilter(MouseEvent.MOUSE_PRESSED, logSelectionListView.getMousePressedEvent());
      return logListCell;
    });
    selectedLogItems = selectionLogModel.getSelectedItems();

    // initially select the "Snapshots"-button
    selectSnapshotsButton.setSelected(true);

    // when the toggle buttons are changed, refresh the shown and possibly selected item
    // invoke listener then.
    toggleWidget.getToggleGroup().selectedToggleProperty()
        .addListener((final ObservableValue<? extends Toggle> observable, final Toggle oldToggle,
            final Toggle newToggle) -> {
          // Any toggle change reloads the list for the button that is now selected, including a
          // change that deselects every button. When no button is selected, both lists are left
          // empty.
          shownDeviceDataItems.clear();
          refreshDeviceDataItems();
        });

    refreshDeviceDataItems();
    // The initial list, which is the snapshots by default, is sorted once by date with the reverse
    // flag set; later reloads are not sorted again here.
    sortDateReverseProperty.setValue(true);
    Collections.sort(shownDeviceDataItems, comparatorDate);
  }

  /**
   * empty constructor, when basic information is not yet given.
   *
   * @param listener listener to be invoked on changes.
   * @param logListener listener to be invoked on log changes.
   */
  public SimpleProfileListView(final IProfileListViewListener listener,
      final ProfileListView.ILogListViewListener logListener) {
    // Delegates with no device, no preselected profile and no RDC filter, so the profiles mode
    // loads every stored profile while nothing is selected.
    this(null, null, null, listener, logListener);
  }

  /**
   * empty constructor, when basic information is not yet given.
   *
   * @param listener listener to be invoked on changes.
   */
  public SimpleProfileListView(final IProfileListViewListener listener) {
    // Same as above but without a log listener, so log selection changes are only logged.
    this(null, null, null, listener, null);
  }

  /**
   * Applies a click on a profile cell: a Sappel profile always stands alone, non-Sappel profiles
   * may be combined, and clicking a selected item deselects it. Example: with P1 and P2 selected,
   * clicking Sappel S leaves only S; clicking P3 then clears S and selects P3; clicking P3 again
   * deselects it. Clicks on empty cells do nothing and are not consumed.
   */
  private void mouseClicked(final ProfileListCell profileListCell, final Event event) {
    itemSelectionListView.requestFocus();
    final MultipleSelectionModel<ProfileWrapper> selectionModel = itemSelectionListView.getSelectionModel();
    if (!profileListCell.isEmpty()) {
      final ProfileWrapper item = profileListCell.getItem();
      final int index = profileListCell.getIndex();
      if (item.isSappel() && !selectionModel.getSelectedItems().contains(item)) {
        // de-select other items, when a sappel profile shall be selected
        selectionModel.clearSelection();
        selectionModel.select(item);
      } else if (!selectionModel.getSelectedItems().contains(item)) {
        // element was not selected: only select this instance, if all previous where non-sappel ones.
        for (final ProfileWrapper profile : selectionModel.getSelectedItems()) {
          if (profile.isSappel()) {
            selectionModel.clearSelection();
            break;
          }
        }
        selectionModel.select(item);
      } else {
        // Clearing by the cell index deselects just this row and leaves the other selected rows in
        // place.
        selectionModel.clearSelection(index);
      }
      // The listener receives the live selection and shown lists after every click that is
      // handled.
      notifyListener(selectionModel.getSelectedItems(), shownDeviceDataItems);
      // Consuming the event inside the filter keeps it from reaching the cell's and list's own
      // handlers, so their default click selection cannot override the rules above.
      event.consume();
    }
  }

  /**
   * Log click: the tapped file replaces any earlier selection, and clicking it again keeps it
   * selected instead of toggling it off.
   */
  private void mouseClicked(final LogListCell logListCell, final Event event) {
    logSelectionListView.requestFocus();
    final MultipleSelectionModel<File> selectionLogModel = logSelectionListView.getSelectionModel();
    if (!logListCell.isEmpty()) {
      final File item = logListCell.getItem();
      // log-case: only select this instance
      selectionLogModel.clearSelection();
      selectionLogModel.select(item);
      notifyLogListener(selectionLogModel.getSelectedItems(), shownLogItems);
      event.consume();
    }

  }

  /**
   * @return the sappel profiles and the stored full and incremental profiles.
   */
  private static List<ProfileWrapper> loadAllProfiles() {
    // Sappel profiles come first, each wrapped with null as the first constructor argument,
    // followed by the stored full and incremental profiles. When the storage service is missing,
    // only the Sappel profiles are returned.
    final List<ProfileWrapper> profiles = new ArrayList<>();

    final List<SappelDeviceProfile> sappelProfiles = SappelDeviceProfileManager.INSTANCE.loadProfiles();

    for (final SappelDeviceProfile sappelProfile : sappelProfiles) {
      profiles.add(new ProfileWrapper(null, sappelProfile));
    }

    final IDeviceProfileStorageSPI deviceItemService =
        ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileStorageService();
    if (deviceItemService == null) {
      LOG.error("No profile storage service available: {}", deviceItemService);
    } else {
      profiles.addAll(ProfileWrapper.convertToProfileWrapper(deviceItemService.getAllProfiles(
          IDeviceProfileHandle.EnumProfileType.FULL, IDeviceProfileHandle.EnumProfileType.INCREMENTAL)));
    }
    return profiles;
  }

  /**
   * @return all snapshots that are found in the storage.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static List<ProfileWrapper> loadAllSnapshots() {
    // Collects the snapshot handles and then converts them to wrappers. The raw casts let the same
    // variable hold the converted list, so the result is whatever convertToProfileWrapper returns.
    List<IDeviceProfileHandle> retval = new ArrayList<>();

    final IDeviceProfileStorageSPI deviceItemService =
        ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileStorageService();
    if (deviceItemService == null) {
      LOG.error("No snapshot storage service available: {}", deviceItemService);
    } else {
      retval.addAll(deviceItemService.getAllProfiles(IDeviceProfileHandle.EnumProfileType.SNAPSHOT));
    }
    retval = (List<IDeviceProfileHandle>) (List) ProfileWrapper.convertToProfileWrapper(retval);
    return (List<ProfileWrapper>) (List) retval;
  }

  /**
   * @return all logs that are found in the storage, or {@code null} if no storage service is available.
   */
  private static List<File> loadAllLogs() {
    // Returns the storage service's log list as it is, or null when the service is missing.
    List<File> retval = null;
    final IDeviceProfileStorageSPI deviceItemService =
        ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileStorageService();
    if (deviceItemService != null) {
      retval = deviceItemService.getAllLogs();
    } else {
      LOG.error("No profile storage service available: {}", deviceItemService);
    }
    return retval;
  }

  /**
   * @return the selected items or an empty array, but never {@code null}. This is an unmodifiable list.
   */
  public List<ProfileWrapper> getSelectedItems() {
    // The unmodifiable view wraps the live selection, so it changes along with later selection
    // changes; the other three getters wrap live lists in the same way.
    return Collections.unmodifiableList(selectedDeviceDataItems);
  }

  /**
   * @return all shown items or an empty array, but never {@code null}. This is an unmodifiable list.
   */
  public List<ProfileWrapper> getShownItems() {
    return Collections.unmodifiableList(shownDeviceDataItems);
  }

  /**
   * @return the selected Logs or an empty array, but never {@code null}. This is an unmodifiable list.
   */
  public List<File> getSelectedLogs() {
    return Collections.unmodifiableList(selectedLogItems);
  }

  /**
   * @return all shown Logs or an empty array, but never {@code null}. This is an unmodifiable list.
   */
  public List<File> getShownLogs() {
    return Collections.unmodifiableList(shownLogItems);
  }

  /**
   * These return the buttons' live selected properties, so callers can bind to or listen on the
   * current mode.
   */
  public BooleanProperty isProfileSelected() {
    return selectProfilesButton.selectedProperty();
  }

  public BooleanProperty isSnapshotSelected() {
    return selectSnapshotsButton.selectedProperty();
  }

  public BooleanProperty isLogSelected() {
    return selectLogsButton.selectedProperty();
  }

  /**
   * Logs the list sizes and forwards to the listener if one is set; both lists are passed live and
   * are not copied.
   */
  private void notifyListener(final List<ProfileWrapper> selectedItems, final List<ProfileWrapper> shownItems) {
    LOG.info("Current shown items: {}. Selected items: {}. Listener: {}", shownItems.size(),
        selectedItems.size(), listener);
    if (listener != null) {
      listener.onSelectionChange(selectedItems, shownItems);
    }
  }

  private void notifyLogListener(final List<File> selectedItems, final List<File> shownItems) {
    LOG.info("Current shown items: {}. Selected items: {}. Listener: {}", shownItems.size(),
        selectedItems.size(), logListener);
    if (logListener != null) {
      logListener.onSelectionChange(selectedItems, shownItems);
    }
  }

  /**
   * Shows the items according to the current model and toggle-button, selects them accordingly and transfers the change
   * to the listener.
   */
  public void refreshDeviceDataItems() {
    // The toggle listener is first told about the profiles button on every call. The snapshot and
    // log branches then report their own button, so in those modes the listener receives two
    // calls.
    if (toggleButtonListener != null) {
      toggleButtonListener.onToggleSwitch(selectProfilesButton);
    }
    // Starts from the profile list being visible and both lists empty; only the logs branch swaps
    // the visibility.
    logSelectionListView.setVisible(false);
    itemSelectionListView.setVisible(true);
    shownDeviceDataItems.clear();
    shownLogItems.clear();

    if (selectProfilesButton.isSelected()) {
      // Profiles load only when no device model was given and the selection is either empty or
      // holds a single null. Otherwise the list stays empty, but the listener is still notified.
      if (initialDeviceModel == null
          && (selectedDeviceDataItems.isEmpty() || (selectedDeviceDataItems.size() == 1
              && selectedDeviceDataItems.get(0) == null))) {
        shownDeviceDataItems.clear();
        shownDeviceDataItems.addAll(loadAllProfiles());
        // With an RDC type set, items whose device identification does not give the RDC premium
        // module name as device type are collected first and removed afterwards, because removing
        // them inside the for-each loop would break the iteration.
        if (StringUtils.isNotEmpty(rdcType)) {
          List<ProfileWrapper> removeItems = new ArrayList<>();
          for (ProfileWrapper item : shownDeviceDataItems) {
            if (item != null) {
              if (!EnumDeviceModule.IZAR_RECEIVER_RDC_PREMIUM.toString()
                  .equals(item.getProfileHandle().getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY))) {
                removeItems.add(item);
              }
            }
          }
          shownDeviceDataItems.removeAll(removeItems);
        }
      }
      notifyListener(selectedDeviceDataItems, shownDeviceDataItems);
    } else if (selectSnapshotsButton.isSelected()) {
      if (toggleButtonListener != null) {
        toggleButtonListener.onToggleSwitch(selectSnapshotsButton);
      }
      logSelectionListView.setVisible(false);
      itemSelectionListView.setVisible(true);
      shownLogItems.clear();
      // Snapshots are appended in the order storage returns them; the list was already cleared
      // above.
      shownDeviceDataItems.addAll(loadAllSnapshots());
      notifyListener(selectedDeviceDataItems, shownDeviceDataItems);
    } else if (selectLogsButton.isSelected()) {
      if (toggleButtonListener != null) {
        toggleButtonListener.onToggleSwitch(selectLogsButton);
      }
      // Logs mode shows the log list instead of the profile list, and sorts the files with the
      // log-file comparator before notifying the log listener.
      logSelectionListView.setVisible(true);
      itemSelectionListView.setVisible(false);
      shownDeviceDataItems.clear();
      shownLogItems.clear();
      shownLogItems.addAll(loadAllLogs());
      Collections.sort(shownLogItems, comparatorLogDate);
      notifyLogListener(selectedLogItems, shownLogItems);
    }
  }

  /**
   * Clears the selection first so the removed items need no deselection, removes them, then
   * reloads from storage and reports the resulting state.
   */
  public void removeAll(final List<ProfileWrapper> dataItems) {
    itemSelectionListView.getSelectionModel().clearSelection();
    shownDeviceDataItems.removeAll(dataItems);
    refreshDeviceDataItems();
    notifyListener(itemSelectionListView.getSelectionModel().getSelectedItems(), shownDeviceDataItems);
  }

  /**
   * Adds the item if it is missing, so it can be found in the list when it is selected. The
   * refresh afterwards rebuilds the shown list for the current mode, and only then is the listener
   * told the selection.
   */
  public void select(final ProfileWrapper item) {
    LOG.info("Select item {} ", item);
    if (!shownDeviceDataItems.contains(item)) {
      LOG.info("Add item to list");
      // add, if missing
      shownDeviceDataItems.add(item);
    }
    itemSelectionListView.getSelectionModel().select(item);
    refreshDeviceDataItems();
    notifyListener(itemSelectionListView.getSelectionModel().getSelectedItems(), shownDeviceDataItems);
  }

  /**
   * Reloads first and then selects by index, so the index refers to the freshly loaded list. The
   * item is scrolled into view, and it is appended when the shown list does not contain it.
   */
  public void select(final int index) {
    refreshDeviceDataItems();
    itemSelectionListView.getSelectionModel().select(index);
    itemSelectionListView.scrollTo(index);
    final ProfileWrapper selectedItem = itemSelectionListView.getSelectionModel().getSelectedItem();
    if (!shownDeviceDataItems.contains(selectedItem)) {
      LOG.info("Add item to list");
      // add, if missing
      shownDeviceDataItems.add(selectedItem);
    }
    notifyListener(itemSelectionListView.getSelectionModel().getSelectedItems(), shownDeviceDataItems);
  }

  /**
   * Asks for confirmation before deleting everything in the current mode. The dialog text is
   * chosen from the selected toggle, and the dialog is opened through runInUi.
   */
  public void deleteAllAction() {
    final String i18nLabel;
    if (isLogSelected().get()) {
      i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
          EnumLangData.DIALOG_LABEL_REALLY_DELETE_ALL_LOGS);
    } else if (isProfileSelected().get()) {
      i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
          EnumLangData.DIALOG_LABEL_REALLY_DELETE_ALL_PROFILE);
    } else {
      i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
          EnumLangData.DIALOG_LABEL_REALLY_DELETE_ALL_SNAPSHOTS);
    }
    UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getMainController()
        .showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
            EnumLangData.DIALOG_TITLE_REALLY_DELETE_PROFILE),
            i18nLabel, new IMessageBoxCallBack() {
              @Override
              public void clickOnOK() {
                // The mode is checked again when OK is clicked. In logs mode every shown file is
                // deleted; in the other modes every shown item except the Sappel profiles is
                // deleted.
                if (isLogSelected().get()) {
                  final List<File> allLogsToRemove = getShownLogs();
                  deleteLogItems(allLogsToRemove);
                } else {
                  final List<ProfileWrapper> profilesAllowedToDelete = filterSappelProfiles(getShownItems());
                  deleteDeviceDataItems(profilesAllowedToDelete);
                }
              }

              @Override
              public void clickOnCancel() {

              }
            }));

  }

  /**
   * Same flow as deleteAllAction, but it acts on the current selection instead of the whole list.
   */
  public void deleteSelectedAction() {
    final String i18nLabel;
    if (isLogSelected().get()) {
      i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
          EnumLangData.DIALOG_LABEL_REALLY_DELETE_LOG);
    } else if (isProfileSelected().get()) {
      i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
          EnumLangData.DIALOG_LABEL_REALLY_DELETE_PROFILE);
    } else {
      i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
          EnumLangData.DIALOG_LABEL_REALLY_DELETE_SNAPSHOT);
    }
    UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getMainController()
        .showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
            EnumLangData.DIALOG_TITLE_REALLY_DELETE_PROFILE),
            i18nLabel, new IMessageBoxCallBack() {
              @Override
              public void clickOnOK() {
                if (isLogSelected().get()) {
                  final List<File> selectedLogsToRemove = getSelectedLogs();
                  deleteLogItems(selectedLogsToRemove);
                } else {
                  final List<ProfileWrapper> profilesAllowedToDelete = filterSappelProfiles(getSelectedItems());
                  // Null means the selection held no deletable item, only Sappel profiles or
                  // nothing at all. The failure box is shown, and the delete call that follows
                  // does nothing because it ignores null.
                  if (profilesAllowedToDelete == null) {
                    ControllerHelper.INSTANCE.getMainController()
                        .showOKMessageBox(
                            I18nManager.INSTANCE
                                .getMessage("/i18n/mobile/configuration/configuration",
                                    EnumLangData.DIALOG_TITLE_PROFILE_DELETION_FAILED),
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                EnumLangData.DIALOG_LABEL_PROFILE_DELETION_FAILED),
                            null);
                  }
                  deleteDeviceDataItems(profilesAllowedToDelete);
                }
              }

              @Override
              public void clickOnCancel() {

              }
            }));

  }

  /**
   * Builds the allowed extensions from the device-profile ending and posts an ImportRunnable
   * carrying them through UiThreadUtil.runLater.
   */
  public void importProfile() {

    Set<String> fileFilterSet = FileEndingUtils.INSTANCE.getAllFileExtensions(".deviceprofile", true);
    String[] fileFilters = fileFilterSet.toArray(new String[fileFilterSet.size()]);
    UiThreadUtil.INSTANCE.runLater(new ImportRunnable(fileFilters));
  }

  public void handleExportToXlsAction() {
    final List<ProfileWrapper> items = getSelectedItems();
    // Exports only when the first selected item is a snapshot. Any further selected items are
    // ignored, and nothing happens for profiles or for an empty selection.
    if (!items.isEmpty()
        && items.get(0).getProfileHandle().getType() == IDeviceProfileHandle.EnumProfileType.SNAPSHOT) {
      final IDeviceProfileHandle toExport = items.get(0).getProfileHandle();
      if (toExport != null) {
        Set<String> filter = FileEndingUtils.INSTANCE.getAllFileExtensions(".xlsx", true);
        String[] fileFilter = filter.toArray(new String[filter.size()]);
        UiThreadUtil.INSTANCE.runLater(new ExportToExcelRunnable(fileFilter, toExport));
      }
    }
  }

  /**
   * @param profilesSelectedToDelete profiles chosen for deletion
   * @return filtered List without the sappel profiles, or {@code null} if nothing remains
   */
  final List<ProfileWrapper> filterSappelProfiles(final List<ProfileWrapper> profilesSelectedToDelete) {
    final List<ProfileWrapper> profilesAllowedToDelete = new ArrayList<>();
    if (profilesSelectedToDelete != null) {
      for (final ProfileWrapper pw : profilesSelectedToDelete) {
        if (!pw.isSappel()) {
          profilesAllowedToDelete.add(pw);
        }
      }
    }
    // Example: [S, P1, P2] gives [P1, P2], while [S] alone, an empty list or null gives null,
    // which the delete methods treat as nothing to delete.
    return profilesAllowedToDelete.size() == 0 ? null : profilesAllowedToDelete;
  }

  /**
   * Deletes the handles from storage first, and only on success posts removeAll to update the
   * view. Any exception is logged and reported in a message box, and the list stays unchanged. A
   * null list does nothing.
   */
  final void deleteDeviceDataItems(final List<ProfileWrapper> selectedItemsList) {
    if (selectedItemsList != null) {
      try {
        profileStorageService.deleteProfiles(ProfileWrapper.getRelatedProfileHanlde(selectedItemsList));
        UiThreadUtil.INSTANCE.runLater(() -> removeAll(selectedItemsList));
      } catch (final Exception e) {
        LOG.error("Cannot delete profiles.", e);
        ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.DIALOG_TITLE_PROFILE_DELETION_FAILED),
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.DIALOG_LABEL_PROFILE_DELETION_FAILED),
            null);
      }
    }
  }

  /**
   * Deletes the files through the storage service and reloads the view directly. Failures are
   * logged and shown with the same texts as profile deletion failures. A null list does nothing.
   */
  final void deleteLogItems(final List<File> selectedLogList) {
    if (selectedLogList != null) {
      try {
        profileStorageService.deleteLogs(selectedLogList);
        refreshDeviceDataItems();
      } catch (final Exception e) {
        LOG.error("Cannot delete logs.", e);
        ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.DIALOG_TITLE_PROFILE_DELETION_FAILED),
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.DIALOG_LABEL_PROFILE_DELETION_FAILED),
            null);
      }
    }
  }

  /**
   * Lets the user choose a profile file and imports it into the storage.
   */
  class ImportRunnable implements Runnable {

    /**
     * Extensions offered by the file chooser.
     */
    private final String[] fileFilters;

    /**
     * @param fileFilters allowed file extensions
     */
    public ImportRunnable(final String[] fileFilters) {
      this.fileFilters = fileFilters;
    }

    @Override
    public void run() {
      try {
        // Opens the chooser with the device-import directory context; its callback imports the
        // chosen file into storage.
        UtilityHelper.INSTANCE.getFsDialogUtil().chooseFile(ControllerHelper.INSTANCE.getMainController().getWindow(),
            EXPORT, ".deviceprofile", FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, new IFsDialogCallback() {
              @Override
              public void newFileSelect(final File file) {
                // A null file leads to no import.
                if (file != null) {
                  try {
                    final IDeviceProfileHandle deviceDataItem = ServicesImpl.INSTANCE
                        .getDeviceConfigurationLibraryServices().getDeviceProfileStorageService()
                        .importProfile(file);

                    // The reload is posted to the UI thread, and it only happens when the import
                    // returned a handle.
                    UiThreadUtil.INSTANCE.runLater(() -> {
                      if (deviceDataItem != null) {
                        refreshDeviceDataItems();
                      }
                    });
                  } catch (final ProfileStorageException e) {
                    // Storage errors during the import are logged under the label key's name and
                    // reported in a message box posted to the UI thread.
                    LOG.error(EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED.name(), e);
                    UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.DIALOG_TITLE_PROFILE_IMPORT_FAILED),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED),
                        null));
                  }
                }
              }
            }, fileFilters);
      } catch (final IOException e) {
        // An IOException while opening the chooser gets the same failure box, shown through
        // runInUi.
        LOG.error(EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED.name(), e);
        UiThreadUtil.INSTANCE.runInUi(
            () -> ControllerHelper.INSTANCE.getMainController()
                .showOKMessageBox(I18nManager.INSTANCE
                    .getMessage("/i18n/mobile/configuration/configuration",
                        EnumLangData.DIALOG_TITLE_PROFILE_IMPORT_FAILED),
                    I18nManager.INSTANCE
                        .getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED),
                    null));
      }
    }
  }

  /**
   * Lets the user choose a target file and exports the given snapshot as Excel workbook.
   */
  class ExportToExcelRunnable implements Runnable {
    /**
     * Extensions offered by the save dialog.
     */
    private final String[] fileFilter;

    /**
     * Snapshot handle picked in handleExportToXlsAction.
     */
    private final IDeviceProfileHandle toExport;

    /**
     * @param fileFilter allowed file extensions
     * @param toExport the snapshot to export
     */
    public ExportToExcelRunnable(String[] fileFilter, IDeviceProfileHandle toExport) {
      this.fileFilter = fileFilter;
      this.toExport = toExport;
    }

    @Override
    public void run() {
      try {
        // Opens a save dialog that proposes snapshotExport.xlsx in the device-export directory
        // context.
        UtilityHelper.INSTANCE.getFsDialogUtil().saveFile(ControllerHelper.INSTANCE.getMainController().getWindow(),
            EXPORT, "snapshotExport.xlsx", "xlsx",
            FilesParameter.EnumDirectoryContext.DEVICE_EXPORT, new IFsDialogCallback() {

              @Override
              public void newFileSelect(final File file) {
                // Nothing is built or written when no file was chosen.
                if (file != null) {
                  // The device is built from the snapshot handle; its first element is the
                  // device handle for the Excel provider.
                  @SuppressWarnings("unchecked")
                  final IDeviceHandle handle =
                      profileService.createDeviceFromProfile(toExport).getElt1();
                  LOG.debug("Export file is : {}", file.getAbsolutePath());
                  LOG.debug("Device is : {}", handle.getDeviceIdentification());
                  // The stream from the file utilities is closed by try-with-resources. Any export
                  // failure is only logged, with no message to the user.
                  try (OutputStream outPutStream = ServicesImpl.INSTANCE.getFileUtils().getOutputStream(file,
                      null);) {
                    MicrosoftExcelV2007ExportProvider.INSTANCE.exportDeviceConfigData(outPutStream, handle);
                  } catch (final Exception e) {
                    LOG.error("Cannot create export file.", e);
                  }
                }
              }
            }, fileFilter);
      } catch (final IOException e) {
        // If the save dialog cannot be opened, the error is logged and an export-failed message
        // box is shown through runInUi.
        LOG.error("Cannot choose export file.", e);
        UiThreadUtil.INSTANCE.runInUi(
            () -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration",
                    EnumLangData.DIALOG_TITLE_PROFILE_EXPORT_FAILED),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    EnumLangData.DIALOG_TITLE_PROFILE_EXPORT_FAILED),
                null));
      }
    }
  }
}
