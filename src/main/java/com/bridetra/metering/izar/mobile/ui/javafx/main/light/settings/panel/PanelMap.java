/*
 * Builds and runs the map settings panel: a home-location search against the public OpenStreetMap
 * Nominatim service, a cache section with a clear button, a map attribution block, and a manager
 * for offline Mapsforge map files. load() must run first because reset(), apply() and the download
 * callbacks all use the widgets it creates; onOpen() then shows the panel, and apply() writes the
 * widget values back into MapParameter through the settings service. Offline files flow from the
 * bundled XML catalogue through initTilesDownload() and createTreeItems() into either the
 * selectable download tree or the list of installed files. doDownload() or handleUpdate() then
 * queue them in OfflineDownloadUtils, and the onSuccess, onFailure and onNoUpdateAvailable
 * callbacks update the shared downloadQueue, the progress bar and the notifications. A restart
 * prompt is raised whenever files are removed, downloads finish or saved settings differ from the
 * widgets.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.HttpClientUtil;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map.Group;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map.MapFile;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map.MapPart;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.includes.IPlace;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.search.Place;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.search.Searchresults;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.OfflineDownloadThread;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.OfflineDownloadUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.io.FileUtils;
import izar.apache.http.client.methods.CloseableHttpResponse;
import izar.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxListCell;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Plays three roles: a settings panel, a listener for MAP configuration changes (registered in
 * load), and a download listener (registered in the constructor).
 */
public final class PanelMap
    implements ISettingsPanel, ISettingsService.IChangeConfigListener, OfflineDownloadUtils.IDownloadListener {

  /**
   * Style class shared by the add, update and remove buttons.
   */
  private static final String BUTTON_LIGHT = "button-std-light";

  private static final Logger LOG = LoggerFactory.getLogger(PanelMap.class);

  /**
   * Name of the Mapsforge cache directory under the install path. The clear button deletes it, and
   * so does the last successful download.
   */
  private static final String MAPSFORGE = "mapsforge";

  private BottomDefaultController bottomController;

  private BlockWidget cacheGroup;
  private IzarComboBox<Integer> cacheSize;
  private ProgressBar downloadProgress;
  /**
   * Set to true by handleUpdate and to false by handleAdd. onFailure uses it to choose how a
   * failed download is retried.
   */
  private boolean isUpdate;
  private VBox keyboardPanel;

  /**
   * Written from the search thread by executeSearch and is null when the search found nothing.
   * apply only copies home values when it is non-null.
   */
  private IPlace lastSearchPlace;
  /**
   * Trimmed query text captured on the FX thread when a search starts. apply saves it as the home
   * location.
   */
  private String lastSearchPlaceStr;
  private Label locDesc;
  private Label locPos;

  private TouchTextField locStr;
  private BlockWidget locationGroup;

  private ISettingsManager manager;
  private VBox node;
  private BlockWidget poweredBy;
  private ImageView poweredByImg;
  private VBox poweredByLabels;
  private HBox progressHBox;
  private TouchButton removeButton;
  private ScrollPane scrollPane;
  private TouchButton searchButton;
  private IzarProgressIndicator searchProgress;

  private ImageView statusImage;
  /**
   * Lists map files already present on disk. Checking an entry adds it to selectedList, which
   * drives the update and remove buttons.
   */
  private ListView<ITreeItem> tilesList;
  /**
   * Rebuilt by every initTilesDownload call and shown in the add dialog. Its "World" root is
   * hidden.
   */
  private TreeView<ITreeItem> tilesTree;
  private ToggleWidget togglelocation;
  private TreeItem<ITreeItem> treeRoot;
  private TouchButton updateButton;
  private final BlockWidget mainPane = new BlockWidget();

  /**
   * Maps every checkbox item that has a URL to its MapFile, including items for installed files
   * that were never attached to the tree. doDownload walks these keys.
   */
  private final Map<CheckBoxTreeItem<ITreeItem>, MapFile> mapFileDownloadMap = new HashMap<>();

  /**
   * Names of local .map files found in the install map directory. Names are only added here, never
   * removed.
   */
  private final Set<String> localTiles = new HashSet<>();

  /**
   * Maps a download file name (lower-cased name plus ".map") to its full URL. Its size is the
   * divisor for the progress bar, and onFailure reads the URL to decide whether to retry.
   */
  private final Map<String, String> downloadQueue = new HashMap<>();

  /**
   * Items checked in tilesList. The update and remove actions work on this set, and the two
   * buttons are disabled while it is empty.
   */
  private final Set<ITreeItem> selectedList = new HashSet<>();

  /**
   * Registers for download callbacks as soon as the panel is constructed, before load has created
   * any widgets.
   */
  public PanelMap() {
    OfflineDownloadUtils.INSTANCE.addListener(this);
  }

  /**
   * Treats a failure as final when the file is not queued or its URL already uses the default
   * Mapsforge prefix: it notifies the user, drops the file from the queue and refreshes the
   * progress row. Otherwise it retries once with the default prefix. In update mode it re-queues
   * only the matching checked files; in add mode it runs doDownload again. Example: "berlin.map"
   * queued from a custom prefix fails and is re-queued with the default prefix; a second failure
   * then takes the notification branch.
   */
  @Override
  public void onFailure(final String fileName) {
    if (!downloadQueue.containsKey(fileName)
        || downloadQueue.get(fileName).contains("http://download.mapsforge.org/maps/v5/")) {
      Image icon = ImageLoader.getSvgImage("/images/status/elt-alarm", new BoundingBox(0, 0, 24, 24));
      ControllerHelper.INSTANCE.getMainController().addNotification(icon,
          I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DOWNLOAD_ERROR, fileName));

      downloadQueue.remove(fileName);
      refreshDownloadProgress();
    } else {
      if (isUpdate) {
        try {
          for (final ITreeItem treeItem : selectedList) {
            // Rebuilds the file name with the same rule used when queuing, so only the failed file
            // is retried.
            if (!fileName.equals(treeItem.getElement().getName().toLowerCase(Locale.ENGLISH) + ".map")) {
              continue;
            }
            final String url = "http://download.mapsforge.org/maps/v5/" + treeItem.getElement().getUrl();
            OfflineDownloadUtils.INSTANCE.addDownload(fileName, new URL(url), false);
            // Overwrites the URL so that a second failure of the same file is reported instead of
            // retried again.
            downloadQueue.put(fileName, url);
          }
        } catch (IOException e) {
          LOG.error(e.getMessage(), e);
        }
      } else {
        doDownload("http://download.mapsforge.org/maps/v5/");
      }
    }
  }

  /**
   * Reports that no newer version exists. refreshDownloadProgress then hides the bar only if no
   * download threads remain.
   */
  @Override
  public void onNoUpdateAvailable(final String fileName) {
    Image icon = ImageLoader.getSvgImage("/images/status/elt-info", new BoundingBox(0, 0, 24, 24));
    ControllerHelper.INSTANCE.getMainController().addNotification(icon,
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_UPDATE_NOT_AVAILABLE, fileName));

    refreshDownloadProgress();
  }

  /**
   * Rebuilds the catalogue first so that the new file moves from the download tree to the
   * installed list. After notifying, it removes the file from the queue. Once the queue is empty,
   * it schedules deletion of the Mapsforge cache directory at JVM exit and, two seconds later,
   * shows a forced restart prompt.
   */
  @Override
  public void onSuccess(final String fileName) {
    initTilesDownload();
    Image icon = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));
    ControllerHelper.INSTANCE.getMainController().addNotification(icon,
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DOWNLOAD_SUCCESS, fileName));

    refreshDownloadProgress();

    downloadQueue.remove(fileName);
    if (downloadQueue.isEmpty()) {
      // Delete mapsForge directory
      final String mapsforgeDir = ServicesImpl.INSTANCE.getSettingsService().getInstallPath()
          + File.separatorChar + MAPSFORGE + File.separatorChar;
      final File mapsforgeFile = new File(mapsforgeDir);
      try {
        FileUtils.forceDeleteOnExit(mapsforgeFile);
      } catch (IOException e) {
        LOG.error(e.getMessage(), e);
      }

      final Duration duration = Duration.seconds(2);
      final EventHandler<ActionEvent> handler = event -> isRestartRequired(true);
      // A Timeline with a single KeyFrame runs the handler once, on the FX thread, after the
      // delay.
      final Timeline inTwoSeconds = new Timeline(new KeyFrame(duration, handler));
      inTwoSeconds.playFromStart();
    }
  }

  /**
   * The change may be reported from any thread, so reset is handed to the FX thread because it
   * touches widgets.
   */
  @Override
  public void onChangeConfig(final EnumConfigPart part, final Properties p_properties) {
    Platform.runLater(this::reset);
  }

  @Override
  public boolean apply() throws IOException {
    isRestartRequired(false);
    boolean result = true;
    try {
      final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      final MapParameter mapParams = configService.getConfig(new MapParameter());

      final Integer selected = cacheSize.getSelectedItem();
      // The selected size is stored as its string form; for example, 4 becomes "4".
      mapParams.setCacheSizeStr(selected.toString());

      // A search that found nothing leaves lastSearchPlace null, so the previously saved home
      // values are kept.
      if (lastSearchPlace != null) {
        mapParams.setHomeLocation(StringUtils.trimToEmpty(lastSearchPlaceStr));
        mapParams.setHomeDesc(StringUtils.trimToEmpty(lastSearchPlace.getDisplayName()));
        mapParams.setHomeLat(lastSearchPlace.getLat());
        mapParams.setHomeLon(lastSearchPlace.getLon());
      }

      // Refreshes the labels from mapParams, so they show exactly what is about to be saved.
      locStr.setText(StringUtils.trimToEmpty(mapParams.getHomeLocation()));
      locDesc.setText(
          I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION) + ' ' + StringUtils
              .trimToEmpty(mapParams.getHomeDesc()));
      locPos.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS) + ' ' + lastSearchPlace(
          mapParams.getHomeLat(), mapParams.getHomeLon()));

      // The left toggle button is labelled "on", so it selected means GPS tracking is enabled.
      mapParams.setGpsTracking(togglelocation.isLeftButtonSelected());

      configService.setConfig(mapParams);
    } catch (IOException ex) {
      LOG.error("Cannot load properties.", ex);
      result = false;
    }
    return result;
  }

  @Override
  public void back() {
    // Uses the manager that onOpen stores, so it needs onOpen to have run first.
    manager.showSettingsHome();
  }

  @Override
  public boolean isAllowed(final ILicenseHelperService p_licenseHelperService) {

    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void load() throws IOException {

    node = new VBox();
    scrollPane = new ScrollPane(node);
    // Keeps the content 15 pixels narrower than the scroll pane as the pane resizes.
    node.prefWidthProperty().bind(scrollPane.widthProperty().subtract(15));
    mainPane.setCenter(scrollPane);

    // Location group : first statement
    locationGroup = new BlockWidget(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_LOCATION_TITLE));
    locationGroup.setId("locationGroup");
    node.getChildren().add(locationGroup);

    final VBox vb = new VBox();
    vb.prefWidthProperty().bind(node.widthProperty());
    locationGroup.setCenter(vb);

    final GridPane grid = new GridPane();
    vb.getChildren().add(grid);
    grid.setAlignment(Pos.TOP_LEFT);
    grid.setHgap(10.0);
    grid.setVgap(5.0);
    grid.setPadding(new Insets(15.0));

    final Label locationTracking = new Label(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_LOCATION_TRACKING));
    locationTracking.setPrefWidth(300);
    locationTracking.setId("locationTracking");
    // The label spans two columns in row 0; the toggle sits right-aligned in row 1, column 1.
    GridPane.setConstraints(locationTracking, 0, 0, 2, 1);

    togglelocation = new ToggleWidget();
    togglelocation.setId("togglelocation");
    togglelocation.addDefaultButtons("togglelocation");
    GridPane.setColumnIndex(togglelocation, 1);
    GridPane.setRowIndex(togglelocation, 1);
    GridPane.setHalignment(togglelocation, HPos.RIGHT);
    grid.getChildren().add(togglelocation);
    grid.getChildren().add(locationTracking);
    togglelocation
        .setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
    togglelocation
        .setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));

    final Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_LOCATION));
    label.setPrefWidth(300);
    label.setId("mapLocation");
    GridPane.setConstraints(label, 0, 2, 2, 1);
    grid.getChildren().add(label);

    locStr = new TouchTextField(false);
    locStr.setId("locStr");
    grid.getChildren().add(locStr);
    GridPane.setColumnIndex(locStr, 1);
    GridPane.setRowIndex(locStr, 3);
    locStr.setPrefWidth(150);
    locStr.setMinWidth(150);
    locStr.setMaxWidth(200);
    // Gaining focus shows the embedded compact keyboard. Losing focus hides it, and
    // setManaged(false) also frees its layout space.
    locStr.focusedProperty().addListener((observable, oldValue, newValue) -> {
      if (Boolean.TRUE.equals(newValue)) {
        keyboardPanel.setVisible(true);
        keyboardPanel.setManaged(true);
        KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT);

      } else {
        keyboardPanel.setVisible(false);
        keyboardPanel.setManaged(false);
      }
    });

    searchButton = new TouchButton();
    searchButton.setId("searchButton");
    GridPane.setColumnIndex(searchButton, 2);
    GridPane.setRowIndex(searchButton, 3);
    searchButton.getStyleClass().add("home-hpanel-button");
    searchButton.setPrefWidth(50);
    final ImageView iv2 = new ImageView();
    final Image ig2 = ImageLoader.getImage("/icon/search.png");
    iv2.setImage(ig2);
    searchButton.setGraphic(iv2);
    grid.getChildren().add(searchButton);
    // Starts the search on a background thread through handleLocSearchAction.
    searchButton.setOnAction(it -> handleLocSearchAction());

    searchProgress = new IzarProgressIndicator();
    searchProgress.setId("searchProgress");
    searchProgress.setPrefHeight(50.0);
    searchProgress.setPrefWidth(50.0);
    // The spinner shares column 2 with the search button and is shown only while a search runs.
    searchProgress.setVisible(false);
    GridPane.setColumnIndex(searchProgress, 2);
    GridPane.setRowIndex(searchProgress, 1);
    grid.getChildren().add(searchProgress);

    final GridPane locDescGrid = new GridPane();
    locDescGrid.setAlignment(Pos.TOP_LEFT);
    locDescGrid.setId("locDescGrid");
    locDescGrid.setHgap(10.0);
    locDescGrid.setVgap(10.0);
    vb.getChildren().add(locDescGrid);
    locDescGrid.setPadding(new Insets(10.0, 15.0, 15.0, 15.0));

    statusImage = new ImageView();
    statusImage.setId("statusImage");
    GridPane.setColumnIndex(statusImage, 0);
    GridPane.setRowIndex(statusImage, 0);
    // The status icon spans both label rows to its right.
    GridPane.setRowSpan(statusImage, 2);
    locDescGrid.getChildren().add(statusImage);

    locDesc = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION));
    locDesc.setId("locDesc");
    locDesc.setWrapText(true);
    GridPane.setColumnIndex(locDesc, 1);
    GridPane.setRowIndex(locDesc, 0);
    locDescGrid.getChildren().add(locDesc);

    locPos = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS));
    locPos.setId("locPos");
    GridPane.setColumnIndex(locPos, 1);
    GridPane.setRowIndex(locPos, 1);
    locDescGrid.getChildren().add(locPos);

    // ------------------------------------
    // Cache group
    cacheGroup = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_CACHE));
    cacheGroup.setId("cacheGroup");
    node.getChildren().add(cacheGroup);

    final GridPane grid2 = new GridPane();
    cacheGroup.setCenter(grid2);
    grid2.setAlignment(Pos.TOP_LEFT);
    grid2.setHgap(10.0);
    grid2.setVgap(10.0);
    grid2.setPadding(new Insets(15.0));

    final String mapCacheSizeString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_CACHE_SIZE);
    final Label lb2 = new Label(mapCacheSizeString);
    GridPane.setColumnIndex(lb2, 0);
    GridPane.setRowIndex(lb2, 0);
    grid2.getChildren().add(lb2);

    cacheSize = new IzarComboBox<>(mapCacheSizeString);
    cacheSize.setId("cacheSize");
    GridPane.setColumnIndex(cacheSize, 1);
    GridPane.setRowIndex(cacheSize, 0);
    grid2.getChildren().add(cacheSize);

    // The cache size combo and its label are hidden and take no space, but reset and apply still
    // read and write the combo's selection.
    cacheSize.setVisible(false);
    cacheSize.setManaged(false);
    lb2.setVisible(false);
    lb2.setManaged(false);

    final Button refreshMapTilesButton = new TouchButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_CLEAR));
    // Deletes the cache directory right away. If that throws an IOException, it schedules deletion
    // at exit and forces the restart prompt. Any other exception is only logged.
    refreshMapTilesButton.setOnMouseClicked(event -> {
      final String mapsforgeDir = ServicesImpl.INSTANCE.getSettingsService().getInstallPath()
          + File.separatorChar + MAPSFORGE + File.separatorChar;
      final File mapsforgeFile = new File(mapsforgeDir);
      // Delete mapsForge directory
      try {
        FileUtils.forceDelete(mapsforgeFile);
      } catch (IOException e) {
        LOG.error("Cannot delete mapsForge files. Try to remove on exit.", e);
        try {
          FileUtils.forceDeleteOnExit(mapsforgeFile);
          isRestartRequired(true);
        } catch (IOException e1) {
          LOG.error("Cannot delete mapsForge files on exit.", e1);
        }
      } catch (Exception e) {
        LOG.error("Not possible to delete mapsForge files. ", e);
      }
    });
    GridPane.setColumnIndex(refreshMapTilesButton, 0);
    GridPane.setRowIndex(refreshMapTilesButton, 1);
    grid2.getChildren().add(refreshMapTilesButton);

    // ----------------------------------------
    // Powered by section
    poweredBy = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_POWERED_BY));
    poweredBy.setId("poweredBy");
    node.getChildren().add(poweredBy);

    final GridPane grid3 = new GridPane();
    grid3.setAlignment(Pos.TOP_LEFT);
    grid3.setHgap(10.0);
    grid3.setVgap(10.0);
    grid3.setPadding(new Insets(15.0));
    poweredBy.setCenter(grid3);

    poweredByImg = new ImageView();
    poweredByImg.setId("poweredByImg");
    GridPane.setColumnIndex(poweredByImg, 0);
    GridPane.setRowIndex(poweredByImg, 0);
    grid3.getChildren().add(poweredByImg);

    poweredByLabels = new VBox();
    poweredByLabels.setId("poweredByLabels");
    GridPane.setColumnIndex(poweredByLabels, 0);
    GridPane.setRowIndex(poweredByLabels, 1);
    GridPane.setHalignment(poweredByLabels, HPos.CENTER);
    grid3.getChildren().add(poweredByLabels);

    // Download tiles section
    final BlockWidget downloadTiles = new BlockWidget(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DOWNLOAD_TILES));
    downloadTiles.setId("downloadTiles");
    node.getChildren().add(downloadTiles);

    final GridPane grid4 = new GridPane();
    grid4.setAlignment(Pos.TOP_LEFT);
    grid4.setHgap(10.0);
    grid4.setVgap(10.0);
    downloadTiles.setCenter(grid4);
    grid4.setPadding(new Insets(15.0));

    final HBox hBox = new HBox();
    hBox.prefWidthProperty().bind(grid4.widthProperty());
    hBox.setId("HBox");
    hBox.setAlignment(Pos.TOP_LEFT);
    grid4.getChildren().add(hBox);
    hBox.setSpacing(10);
    GridPane.setColumnIndex(hBox, 0);
    GridPane.setRowIndex(hBox, 0);

    // Add button.
    final TouchButton addButton = new TouchButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_BUTTON_ADD));
    addButton.setId("addButton");
    addButton.getStyleClass().add(BUTTON_LIGHT);
    addButton.setOnAction(event -> handleAdd());
    hBox.getChildren().add(addButton);

    // Update button.
    updateButton = new TouchButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_BUTTON_UPDATE));
    updateButton.setId("updateButton");
    updateButton.getStyleClass().add(BUTTON_LIGHT);
    updateButton.setPrefWidth(100);
    updateButton.setOnAction(event -> handleUpdate());
    hBox.getChildren().add(updateButton);

    // Remove button.
    removeButton = new TouchButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_BUTTON_REMOVE));
    removeButton.setId("removeButton");
    removeButton.getStyleClass().add(BUTTON_LIGHT);
    removeButton.setPrefWidth(100);
    removeButton.setOnAction(event -> handleRemove());
    hBox.getChildren().add(removeButton);

    progressHBox = new HBox();
    progressHBox.setId("progressHBox");
    progressHBox.setAlignment(Pos.CENTER);
    progressHBox.setSpacing(10);
    GridPane.setColumnIndex(progressHBox, 0);
    GridPane.setRowIndex(progressHBox, 1);
    // The progress row stays hidden until a download starts. Its managed flag is bound to its
    // visibility further down.
    progressHBox.setVisible(false);
    progressHBox.setManaged(false);
    grid4.getChildren().add(progressHBox);

    downloadProgress = new ProgressBar();
    downloadProgress.setId("downloadProgress");
    progressHBox.getChildren().add(downloadProgress);

    final TouchButton downloadStopButton = new TouchButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.BUTTON_CANCEL));
    downloadStopButton.setId("downloadStopButton");
    downloadStopButton.getStyleClass().add("button-cancel");
    downloadStopButton.setOnAction(event -> handleStopDownload());
    progressHBox.getChildren().add(downloadStopButton);

    tilesList = new ListView<>();
    tilesList.setId("tilesList");
    tilesList.prefWidthProperty().bind(grid4.widthProperty());
    GridPane.setFillWidth(tilesList, true);
    GridPane.setColumnIndex(tilesList, 0);
    GridPane.setRowIndex(tilesList, 2);
    GridPane.setHalignment(tilesList, HPos.CENTER);
    grid4.getChildren().add(tilesList);

    final ObservableList<Integer> items = cacheSize.getItems();
    // The size choices must be filled before reset, which selects the entry equal to the saved
    // size.
    items.addAll(1, 2, 4, 8, 16);

    initTilesDownload();

    // Each time a cell asks for an item's state, it gets a new property starting unchecked. The
    // property's listener keeps selectedList in step and disables update and remove while nothing
    // is checked.
    tilesList.setCellFactory(CheckBoxListCell.forListView(item -> {
      final BooleanProperty property = new SimpleBooleanProperty(false);
      property.addListener((observable, oldValue, newValue) -> {
        if (Boolean.TRUE.equals(newValue)) {
          selectedList.add(item);
        } else {
          selectedList.remove(item);
        }
        final boolean empty = selectedList.isEmpty();
        removeButton.setDisable(empty);
        updateButton.setDisable(empty);
      });
      return property;
    }));

    // Only changes to the MAP part of the configuration reach onChangeConfig.
    ServicesImpl.INSTANCE.getSettingsService().addChangeConfigListener(EnumConfigPart.MAP, this);

    updateButton.setDisable(true);
    removeButton.setDisable(true);
    // After this binding, code only needs to toggle the progress row's visibility; its layout
    // space follows.
    progressHBox.managedProperty().bind(progressHBox.visibleProperty());
    tilesList.getStyleClass().add("config");

    final BorderPane bottomPane = new BorderPane();
    mainPane.setBottom(bottomPane);
    bottomController = new BottomDefaultController();
    bottomPane.setCenter(bottomController);

    // The keyboard panel sits below the bottom controller and is filled by the search field's
    // focus listener.
    keyboardPanel = new VBox();
    keyboardPanel.getStyleClass().add("keyboard-panel");
    bottomPane.setBottom(keyboardPanel);

    reset();

  }

  @Override
  public void onClose(final ISettingsManager manager) {
    reset();
  }

  /**
   * Stores the manager that back() needs, shows this panel's node, connects the bottom controller
   * to this panel, reloads the values and then opens the modal keyboard.
   */
  @Override
  public void onOpen(final ISettingsManager manager) {
    this.manager = manager;
    manager.setCurrentUiNode(mainPane);
    bottomController.setSettingsPanel(this);

    reset();

    ViewManager.INSTANCE.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
  }

  @Override
  public boolean backToMainPanel() {
    return false;
  }

  @Override
  public void reset() {
    try {
      final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

      locationGroup.setVisible(true);
      locationGroup.setManaged(true);
      cacheGroup.setVisible(true);
      cacheGroup.setManaged(true);
      searchButton.setVisible(true);
      searchButton.setManaged(true);
      searchProgress.setVisible(false);

      final MapParameter mapParams = configService.getConfig(new MapParameter());

      locStr.setText(StringUtils.trimToEmpty(mapParams.getHomeLocation()));
      locDesc.setText(
          I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION) + ' ' + StringUtils
              .trimToEmpty(mapParams.getHomeDesc()));
      locPos.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS) + ' ' + lastSearchPlace(
          mapParams.getHomeLat(), mapParams.getHomeLon()));

      locPos.setVisible(true);
      locPos.setManaged(true);
      // Restores the one-row span that a failed search widens to two.
      GridPane.setRowSpan(locDesc, 1);

      // The "location ok" icon appears only when a home description is saved.
      if (StringUtils.isNotBlank(mapParams.getHomeDesc())) {
        statusImage.setImage(ImageLoader.getImage("status/location-ok.png"));
      } else {
        statusImage.setImage(null);
      }

      togglelocation.setSelectionLeft(mapParams.isGpsTracking());

      refreshMapCopyright();

      // Selects the entry equal to the saved size. For example, a saved 8 matches index 3 of 1, 2,
      // 4, 8, 16. If no entry matches, the selection is left unchanged.
      final Integer cacheSizeloc = mapParams.getCacheSize();
      int index = 0;
      for (final Integer item : cacheSize.getItems()) {
        if (item.equals(cacheSizeloc)) {
          cacheSize.clearAndSelect(index);
          break;
        }
        index++;

      }
    } catch (IOException ex) {
      LOG.error(ex.getMessage(), ex);
    }
  }

  /**
   * Formats a coordinate pair as "lat, lon"; for example, 52.5 and 13.4 give "52.5, 13.4". Returns
   * an empty string when either value is null.
   */
  protected String lastSearchPlace(final Double lat, final Double lon) {
    StringBuilder builder = new StringBuilder();
    if (lat != null && lon != null) {
      builder.append(lat).append(", ").append(lon);
    }
    return builder.toString();
  }

  /**
   * Replaces the search button with an indeterminate spinner (progress -1) and reads the query on
   * the FX thread before starting the "MapSearch" thread. The background thread therefore never
   * reads the text field.
   */
  public void handleLocSearchAction() {
    searchButton.setVisible(false);
    searchButton.setManaged(false);
    searchProgress.setVisible(true);
    searchProgress.setProgress(-1.0);
    lastSearchPlaceStr = StringUtils.trimToEmpty(locStr.getText());
    ThreadUtils.INSTANCE.createThread(this::executeSearch, "MapSearch").start();
  }

  /**
   * Runs on the search thread, and every widget change is posted with Platform.runLater. It
   * handles three outcomes: a place is found, there is no match (null), or a network error occurs.
   * On an error, the position label is hidden and the description spans both rows next to a
   * warning icon.
   */
  final void executeSearch() {
    try {
      final IPlace place = findPlace(lastSearchPlaceStr);
      lastSearchPlace = place;
      Platform.runLater(() -> {
        locPos.setVisible(true);
        locPos.setManaged(true);
        GridPane.setRowSpan(locDesc, 1);

        if (place == null) {
          locDesc.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION) + ' ' + I18nManager.INSTANCE
              .getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_NO_LOCATION));
          locPos.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS));
          statusImage.setImage(null);
        } else {
          locDesc.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION)
              + ' ' + StringUtils.trimToEmpty(place.getDisplayName()));
          locPos.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS) + ' ' + lastSearchPlace(
              place.getLat(), place.getLon()));
          statusImage.setImage(ImageLoader.getImage("status/location-ok.png"));
        }

        searchButton.setVisible(true);
        searchButton.setManaged(true);
        searchProgress.setVisible(false);
        // Resets the spinner out of indeterminate mode so it does not keep animating once hidden.
        searchProgress.setProgress(1.0);

      });
    } catch (IOException ex) {
      if (LOG.isTraceEnabled()) {
        LOG.trace(ex.getMessage(), ex);
      }
      Platform.runLater(() -> {
        locDesc.setText(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_LOCATION_SEARCH_ERR));
        locPos.setText("");
        locPos.setVisible(false);
        locPos.setManaged(false);
        GridPane.setRowSpan(locDesc, 2);

        statusImage.setImage(ImageLoader.getImage("status/status-warning.png"));

        searchButton.setVisible(true);
        searchButton.setManaged(true);
        searchProgress.setVisible(false);
        searchProgress.setProgress(1.0);
      });
    }
  }

  /**
   * Builds a Nominatim search URL that asks for XML and appends the trimmed, UTF-8 URL-encoded
   * query; for example, "Main St 1" becomes "Main+St+1". Returns the first match, or null when
   * there are no results. A network failure is logged and rethrown wrapped in a new IOException.
   */
  public IPlace findPlace(final String query) throws IOException {
    final String searchUrl = "https://nominatim.openstreetmap.org/search?format=xml&q="
        + URLEncoder.encode(StringUtils.trimToEmpty(query), StandardCharsets.UTF_8.name());

    final URL url = new URL(searchUrl);

    Place result = null;
    Exception error = null;
    try {
      result = findPlace(url);
    } catch (final IOException ex) {
      LOG.warn("Network error...");
      LOG.debug(ex.getMessage(), ex);
      error = ex;
    }

    if (error != null) {
      throw new IOException(error);
    }

    return result;
  }

  /**
   * Sends a GET request and reads the XML body into Searchresults. Try-with-resources closes the
   * stream, the response and the client in reverse order. Any exception, including URI syntax or
   * parsing errors, is rethrown as an IOException.
   */
  private Place findPlace(final URL url) throws IOException {
    try (HttpClientUtil http = new HttpClientUtil()) {
      final HttpGet get = new HttpGet(url.toURI());
      try (CloseableHttpResponse response = http.execute(get)) {
        try (InputStream content = response.getEntity().getContent()) {
          final Searchresults msg = DefaultSerializerDeserializer.DESERIALIZER_NOVALID
              .read(Searchresults.class, content);
          final Place result;

          if (msg.getPlaces().isEmpty()) {
            result = null;
          } else {
            result = msg.getPlaces().get(0);
          }
          return result;
        }
      }
    } catch (Exception e) {
      throw new IOException(e);
    }
  }

  /**
   * Reads the bundled catalogue /map/mapTiles.xml, records the .map files already present in the
   * install map directory, and builds a new tilesTree with a hidden "World" root. It then clears
   * and refills tilesList and mapFileDownloadMap on the UI thread. It is called from load and
   * after every successful download, so the add dialog shows the latest tree.
   */
  private void initTilesDownload() {

    try (InputStream input = this.getClass().getResourceAsStream("/map/mapTiles.xml")) {
      // Find local tiles.
      final String installPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath();
      final String mapPath = installPath + "/map";
      final File mapDir = new File(mapPath);
      if (mapDir.exists()) {
        // The suffix test ignores case, but the "world" test does not. For example, "Berlin.MAP"
        // is kept and "world.map" is skipped.
        final String[] dirList = mapDir.list((file, name) -> name.toLowerCase(Locale.ENGLISH).endsWith(".map") && !name
            .contains("world"));
        if (dirList != null) {
          localTiles.addAll(Arrays.asList(dirList));
        }
      }
      // add world by default to have a valid root
      final Group worldGroup = new Group();
      worldGroup.setName("World");
      treeRoot = new TreeItem<>(new TreeItemGroup(worldGroup));
      tilesTree = new TreeView<>();
      tilesTree.setId("mapDownloadTree");
      tilesTree.setFocusTraversable(false);
      tilesTree.getStyleClass().add("clickable");
      tilesTree.setRoot(treeRoot);

      final MultipleSelectionModel<TreeItem<ITreeItem>> selectionModel = tilesTree.getSelectionModel();
      selectionModel.setSelectionMode(SelectionMode.SINGLE);

      tilesTree.setShowRoot(false);
      tilesTree.setCellFactory(CheckBoxTreeCell.forTreeView());

      final MapPart mapPart = DefaultSerializerDeserializer.getPojoFromXML(MapPart.class, input);
      // The tree and list are filled on the UI thread, while the root is expanded immediately.
      UiThreadUtil.INSTANCE.runLater(() -> {
        tilesList.getItems().clear();
        mapFileDownloadMap.clear();
        createTreeItems(mapPart.getGroups(), treeRoot);
      });
      treeRoot.setExpanded(true);
      tilesTree.setEditable(false);
    } catch (IOException ex) {
      LOG.error("error parsing the map tiles list", ex);
    }
  }

  /**
   * Walks the catalogue depth-first, one CheckBoxTreeItem per group, adding subgroups before the
   * group's own files. Files without a URL are skipped. Installed files go to tilesList, the rest
   * go into the tree, and every kept file gets a mapFileDownloadMap entry. Groups left without
   * children are then removed, so empty branches are pruned from the bottom up. Groups are
   * expanded only on Android.
   */
  private void createTreeItems(final List<Group> groups, final TreeItem<ITreeItem> treeNode) {
    final boolean isAndroid = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid();
    UiThreadUtil.INSTANCE.runInUi(() -> {
      for (final Group group : groups) {
        final TreeItem<ITreeItem> groupItem = new CheckBoxTreeItem<>(new TreeItemGroup(group));
        treeNode.getChildren().add(groupItem);
        createTreeItems(group.getGroups(), groupItem);

        for (final MapFile mapFile : group.getMapFiles()) {
          if (StringUtils.isNotEmpty(mapFile.getUrl())) {
            final TreeItemFile value = new TreeItemFile(mapFile);
            final CheckBoxTreeItem<ITreeItem> fileItem = new CheckBoxTreeItem<>(value);
            // Compares the MapFile's local file name with the names found on disk.
            final boolean downloaded = localTiles.contains(mapFile.getLocalFileName());
            if (downloaded) {
              tilesList.getItems().add(value);
            } else {
              groupItem.getChildren().add(fileItem);
            }
            mapFileDownloadMap.put(fileItem, mapFile);
          }
        }

        // For example, a group whose files are all installed, and whose subgroups were all pruned,
        // is removed from its parent.
        if (groupItem.getChildren() == null || groupItem.getChildren().isEmpty()) {
          treeNode.getChildren().remove(groupItem);
        } else {
          groupItem.setExpanded(isAndroid);
        }
      }
    });
  }

  /**
   * Stops every download thread and empties the queue. The progress binding is removed before the
   * value is set, because a bound property cannot be set directly.
   */
  public void handleStopDownload() {
    OfflineDownloadUtils.INSTANCE.stopAll();
    downloadQueue.clear();
    progressHBox.setVisible(false);
    downloadProgress.progressProperty().unbind();
    downloadProgress.setProgress(0.0);
  }

  /**
   * For each checked installed file, schedules deletion at JVM exit of both "<name>.map" and
   * "<name>.map.download" in the install map directory; for example, "Berlin" gives "berlin.map"
   * and "berlin.map.download". It then removes those entries from the list and the selection.
   * Because the files disappear only at exit, a forced restart prompt follows whenever something
   * was selected.
   */
  public void handleRemove() {
    final List<ITreeItem> remove = new ArrayList<>();
    for (final ITreeItem treeItem : selectedList) {
      final MapFile element = treeItem.getElement();
      final String installDir =
          ServicesImpl.INSTANCE.getSettingsService().getInstallPath()
              + File.separatorChar
              + "map"
              + File.separatorChar;
      final String elementName = element.getName().toLowerCase(Locale.ENGLISH);
      final File mapFile = new File(installDir + elementName + ".map");
      final File mapDownloadFile = new File(installDir + elementName + ".map.download");
      try {
        FileUtils.forceDeleteOnExit(mapFile);
        FileUtils.forceDeleteOnExit(mapDownloadFile);
      } catch (IOException e) {
        LOG.error(e.getMessage(), e);
      }
      remove.add(treeItem);
    }
    // Removal happens after the loop, so selectedList is not changed while it is being iterated.
    tilesList.getItems().removeAll(remove);
    if (!selectedList.isEmpty()) {
      selectedList.removeAll(remove);
      isRestartRequired(true);
    }
  }

  /**
   * Does nothing until load has built the widgets. It compares the saved cache size, home location
   * and GPS flag with the current widgets. If something differs, or forceRestart is true, it shows
   * a dialog whose first button restarts the application and whose second just closes the dialog.
   * Example: GPS saved as on with the toggle now off counts as dirty.
   */
  private void isRestartRequired(final boolean forceRestart) {
    if (node != null) {
      try {
        // ask for restart...
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        final MapParameter mapParams = configService.getConfig(new MapParameter());

        // The home location is compared with the untrimmed text of the field, and the selected
        // cache size is unboxed for the int comparison.
        final boolean isDirty = mapParams.getCacheSize() != cacheSize.getSelectedItem().intValue()
            || !mapParams.getHomeLocation().equals(locStr.getText())
            || mapParams.isGpsTracking() != togglelocation.isLeftButtonSelected();

        if (forceRestart || isDirty) {
          final ButtonDesc[] descs = new ButtonDesc[2];

          final EventHandler<ActionEvent> restartHandler = event -> {
            ControllerHelper.INSTANCE.getMainController().setRestart(true);
            ExitApplicationController.INSTANCE.performExit();
          };
          descs[0] = new ButtonDesc(restartHandler, "button-started",
              EnumSettingsLangData.RESTART_NOW);

          final EventHandler<ActionEvent> laterHandler = event -> ControllerHelper.INSTANCE
              .getMainController().closeModal();
          descs[1] = new ButtonDesc(laterHandler, "button-started",
              EnumSettingsLangData.RESTART_LATER);
          final GenericMessageBox genericMessageBox = new GenericMessageBox(true, descs);

          genericMessageBox.setContentText(I18nManager.INSTANCE
              .getMessage("/i18n/mobile/common/common", EnumSettingsLangData.RESTART_REQUIRED_DIALOG_MESSAGE));
          ControllerHelper.INSTANCE.getMainController()
              .showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                      EnumSettingsLangData.RESTART_REQUIRED_DIALOG_TITLE),
                  genericMessageBox.getNode(), false);
        }
      } catch (IOException ex) {
        LOG.warn("Cannot get settings service.", ex);
      }
    }
  }

  /**
   * Re-queues every checked installed file under the configured download prefix; for example, name
   * "Berlin" becomes "berlin.map". isUpdate is set first, so a failure retries only the matching
   * checked files. An IOException ends the loop, but files queued before it stay queued.
   */
  public void handleUpdate() {
    isUpdate = true;
    try {
      final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      final MapParameter mapParams = configService.getConfig(new MapParameter());
      for (final ITreeItem treeItem : selectedList) {
        final MapFile element = treeItem.getElement();
        final String fileName = new StringBuilder().append(element.getName().toLowerCase(Locale.ENGLISH))
                .append(".map").toString();
        final String url = mapParams.getMapDownloadUrlPrefix() + treeItem.getElement().getUrl();
        OfflineDownloadUtils.INSTANCE.addDownload(fileName, new URL(url), false);
        downloadQueue.put(fileName, url);
      }
    } catch (final IOException e) {
      LOG.error("Cannot load map dowload description.", e);
    }
    if (!downloadQueue.isEmpty()) {
      progressHBox.setVisible(true);
      DoubleBinding progressProperty = new SimpleDoubleProperty(0).add(0);
      downloadProgress.progressProperty().bind(progressProperty.divide(downloadQueue.size()));
      downloadProgress.setStyle("-fx-background-color: -style-color-bridetra-gray;");
    }
  }

  /**
   * Clears isUpdate so a failure retries through doDownload, then shows the catalogue tree in a
   * dialog without a header. The selected items are read only when OK is pressed.
   */
  public void handleAdd() {
    isUpdate = false;
    final ButtonDesc createOkButton = createOkButton();
    final ButtonDesc createCancelButton = createCancelButton();
    final GenericMessageBox messageBox = new GenericMessageBox(false, createOkButton,
        createCancelButton);
    messageBox.setContent(tilesTree);
    messageBox.getHeaderPane().setVisible(false);
    ControllerHelper.INSTANCE.getMainController()
        .showModal(I18nManager.INSTANCE
            .getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DOWNLOAD_DIALOG_TITLE), messageBox.getNode(),
            false);
  }

  /**
   * Closes the dialog, hides and resets the progress row, and empties the queue.
   */
  private ButtonDesc createCancelButton() {
    return ButtonDesc.createCancelButton(event -> {
      ControllerHelper.INSTANCE.getMainController().closeModal();
      progressHBox.setVisible(false);
      downloadProgress.progressProperty().unbind();
      downloadProgress.setProgress(0.0);
      downloadQueue.clear();
    });
  }

  /**
   * Closes the dialog and downloads the checked files using the configured prefix. If the
   * configuration cannot be read, the default Mapsforge prefix is used.
   */
  private ButtonDesc createOkButton() {
    return ButtonDesc.createOkButton(event -> {
      ControllerHelper.INSTANCE.getMainController().closeModal();
      final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      try {
        final MapParameter mapParams = configService.getConfig(new MapParameter());
        doDownload(mapParams.getMapDownloadUrlPrefix());
      } catch (IOException e) {
        doDownload("http://download.mapsforge.org/maps/v5/");
        LOG.debug(e.getMessage(), e);
      }
    });
  }

  /**
   * Queues every checked file item whose local file is not already present. Its name becomes the
   * lower-cased name plus ".map", and its URL is the prefix plus the catalogue's relative URL. The
   * bar is bound to the sum of the progress of the downloads started here, divided by the queue
   * size. For example, two files at 0.5 and 1.0 give 1.5 / 2 = 0.75.
   */
  private void doDownload(final String urlPrefix) {
    DoubleBinding progressProperty = new SimpleDoubleProperty(0).add(0);
    for (final CheckBoxTreeItem<ITreeItem> elt : mapFileDownloadMap.keySet()) {
      final ITreeItem value = elt.getValue();
      if (value.isItem() && elt.isSelected() && !localTiles
          .contains(value.getElement().getLocalFileName())) {
        final String fileName = value.getElement().getName().toLowerCase(Locale.ENGLISH)
            + ".map";
        final String url = urlPrefix + value.getElement().getUrl();
        LOG.info("Put '{}' to download queue.", url);
        // The entry is queued before the URL is built, so a malformed URL is logged while its
        // entry stays in the queue.
        downloadQueue.put(fileName, url);
        try {
          final OfflineDownloadThread addDownload =
              OfflineDownloadUtils.INSTANCE.addDownload(fileName, new URL(url), true);
          progressProperty = progressProperty.add(addDownload.getProgress());
        } catch (MalformedURLException e) {
          LOG.error("Cannot load map.", e);
        }
      }
    }
    if (!downloadQueue.isEmpty()) {
      progressHBox.setVisible(true);
      downloadProgress.progressProperty().bind(progressProperty.divide(downloadQueue.size()));
      downloadProgress.setStyle("-fx-background-color: -style-color-bridetra-gray;");
    }
  }

  private void refreshMapCopyright() {
    final ObservableList<Node> children = poweredByLabels.getChildren();
    children.clear();
    poweredByImg.setSmooth(true);
    poweredByImg.setPreserveRatio(true);
    poweredByImg.setFitHeight(67);
    poweredByImg.setImage(ImageLoader.getImage("map/MapsForge_Logo_Large.png"));
    poweredBy.setVisible(true);
    poweredBy.setManaged(true);

    final Hyperlink mapsForge = generateHyperLink("https://github.com/mapsforge/mapsforge");
    mapsForge.setId("mapsforgeLink");
    mapsForge.setId("mapsforge");

    final Hyperlink streetMaps = generateHyperLink("http://www.openstreetmap.org/copyright");
    streetMaps.setId("openstreetmapLink");
    streetMaps.setId("streetMaps");

    children.add(streetMaps);
  }

  /**
   * The link text is the address itself. A click opens it through the platform's HostServices;
   * when those are unavailable, only an error is logged.
   */
  private Hyperlink generateHyperLink(final String link) {
    final Hyperlink result = new Hyperlink(link);
    result.setOnAction(event -> {
      final HostServices hostServices = HostServicesUtils.INSTANCE.getHostServices();
      if (hostServices == null) {
        LOG.error("HostServices is null");
      } else {
        hostServices.showDocument(link);
      }
    });
    return result;
  }

  /**
   * Runs on the FX thread. It hides the progress row and releases the binding only when
   * OfflineDownloadUtils reports no remaining threads; otherwise it does nothing.
   */
  public void refreshDownloadProgress() {
    Platform.runLater(() -> {
      if (OfflineDownloadUtils.INSTANCE.getThreads().isEmpty()) {
        progressHBox.setVisible(false);
        downloadProgress.progressProperty().unbind();
      }
    });
  }

  /**
   * Value type shared by tree and list cells. Groups return a null element, and isItem tells files
   * and groups apart.
   */
  public static interface ITreeItem {

    MapFile getElement();

    boolean isItem();
  }

  /**
   * Wraps one downloadable MapFile. Its cell text is the name followed by the size in parentheses;
   * for example, name Berlin with size 42 shows "Berlin (42)".
   */
  public static final class TreeItemFile implements ITreeItem {

    private final MapFile element;

    public TreeItemFile(final MapFile file) {
      this.element = file;
    }

    @Override
    public MapFile getElement() {
      return element;
    }

    @Override
    public boolean isItem() {
      return true;
    }

    @Override
    public String toString() {
      return element.getName() + " (" + element.getSize() + ')';
    }
  }

  /**
   * Wraps a catalogue group. It has no MapFile, and because isItem is false, doDownload never
   * queues it.
   */
  public static final class TreeItemGroup implements ITreeItem {

    private final Group group;

    public TreeItemGroup(final Group group) {
      this.group = group;
    }

    @Override
    public MapFile getElement() {
      return null;
    }

    @Override
    public boolean isItem() {
      return false;
    }

    @Override
    public String toString() {
      return group.getName();
    }
  }
}
