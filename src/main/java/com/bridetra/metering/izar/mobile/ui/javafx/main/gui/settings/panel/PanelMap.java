/*
 * Settings panel for maps with four jobs: searching for a home location, switching location
 * tracking on or off, clearing the local mapsforge cache, and downloading offline map files. The
 * home location search sends the query to the Nominatim service on a background thread. Its result
 * is kept in lastSearchPlace and posted back to the JavaFX thread, and apply() later writes it to
 * MapParameter. A bundled tile catalogue is parsed into a checkbox tree of files not yet on disk,
 * while files already found in the install map directory go into a list. Downloads are queued in
 * downloadQueue (file name to URL), and a progress bar tracks them. The download listener
 * callbacks rebuild the tree, send notifications and retry through a fixed fallback prefix.
 * doInit() builds all widgets and must run before reset(), apply() or any callback that touches
 * them.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.HttpClientUtil;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map.Group;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map.MapFile;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map.MapPart;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.includes.IPlace;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.search.Place;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.search.Searchresults;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.OfflineDownloadThread;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.OfflineDownloadUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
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
import javafx.scene.control.ProgressBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxListCell;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Serves as a settings panel and as a listener in two places: it registers for download callbacks
 * in its constructor, and for MAP configuration changes in doInit().
 */
public final class PanelMap extends AbstractSettingsPanel implements ISettingsService.IChangeConfigListener,
        OfflineDownloadUtils.IDownloadListener {

    /**
     * Style class shared by the add, update and remove buttons of the download block.
     */
    private static final String BUTTON_LIGHT = "button-std-light";

    /**
     * Name of the directory under the install path that the clear button deletes and that is
     * scheduled for deletion once every queued download has succeeded; also used as a hyperlink
     * node id.
     */
    private static final String MAPSFORGE = "mapsforge";

    private static final Logger LOG = LoggerFactory.getLogger(PanelMap.class);

    private BlockWidget cacheGroup;

    /**
     * Hidden cache size selector that is still read by apply() and isDirty(); doInit() fills it
     * with the offered sizes, and reset() selects the entry equal to the stored size.
     */
    private IzarComboBox<Integer> cacheSize;

    private Label disabledLabel;

    /**
     * While downloads run, it is bound to the summed progress of the queued downloads divided by
     * the queue size; it must be unbound before its progress can be set directly.
     */
    private ProgressBar downloadProgress;

    /**
     * Set to true by handleUpdate() and to false by handleAdd(); onFailure() uses it to choose
     * between retrying one file and re-running the whole add download.
     */
    private boolean isUpdate;

    /** last place found after location search */
    private IPlace lastSearchPlace;

    /** last place entered for location search */
    private String lastSearchPlaceStr;

    /**
     * Maps every checkbox item created for a file with a non-empty URL to its MapFile, whether the
     * item went into the tree or the file was already on disk; entries are added on each rebuild,
     * and doDownload() filters them by selection and by localTiles.
     */
    private final Map<CheckBoxTreeItem<ITreeItem>, MapFile> mapFileDownloadMap = new HashMap<>();

    /**
     * Names of the .map files found in the install map directory; createTreeItems() and
     * doDownload() compare MapFile local file names against it to decide what counts as already
     * downloaded.
     */
    private final Set<String> localTiles = new HashSet<>();

    private Label locDesc;

    private Label locPos;

    /**
     * Home location text; its trimmed content becomes the search query and, after a successful
     * search, the stored home location.
     */
    private TouchTextField locStr;

    private BlockWidget locationGroup;

    /**
     * Lower-cased file name plus ".map" mapped to the full download URL; its size is the divisor
     * of the progress bar, success removes an entry, the dialog cancel clears it, and onFailure()
     * reads the URL to see whether the fallback prefix was already used.
     */
    private final Map<String, String> downloadQueue = new HashMap<>();

    /**
     * Root pane returned by getPanelNode(); null until doInit() runs.
     */
    private FlowPane node;

    private BlockWidget poweredBy;

    private ImageView poweredByImg;

    private VBox poweredByLabels;

    private HBox progressHBox;

    private TouchButton removeButton;

    private TouchButton searchButton;

    private IzarProgressIndicator searchProgress;

    /**
     * Files currently checked in tilesList; being a set, checking the same item twice keeps one
     * entry, and an empty set disables the update and remove buttons.
     */
    private final Set<ITreeItem> selectedList = new HashSet<>();

    private ImageView statusImage;

    /**
     * Files already present on disk, each with a checkbox that feeds selectedList.
     */
    private ListView<ITreeItem> tilesList;

    /**
     * Checkbox tree of catalogue files not yet on disk, shown as the content of the add dialog;
     * initTilesDownload() replaces it with a new instance on each call.
     */
    private TreeView<ITreeItem> tilesTree;

    /**
     * Left button is labelled "on" and is read as the GPS tracking flag.
     */
    private ToggleWidget togglelocation;

    /**
     * Hidden root named "World" under which createTreeItems() adds the catalogue groups.
     */
    private TreeItem<ITreeItem> treeRoot;

    private TouchButton updateButton;

    /**
     * Create Panel.
     */
    public PanelMap() {
        super(false);
        // Registers for download success, failure and no-update callbacks once per instance,
        // before doInit() has built the widgets those callbacks update.
        OfflineDownloadUtils.INSTANCE.addListener(this);
    }

    /**
     * Loads the current MapParameter, copies the widget values into it, refreshes the location
     * labels from the merged values and saves it. Returns false only when reading or writing the
     * config throws IOException. For example, after a search for "Paris" that found lat 48.8 and
     * lon 2.3, the home location becomes "Paris" and the position label ends in "48.8, 2.3".
     */
    @Override
    public boolean apply() {
        boolean result = true;
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

            // save the map parameter
            MapParameter mapParams = configService.getConfig(new MapParameter());
            Integer selected = cacheSize.getSelectedItem();
            // The cache size is stored in its string form, e.g. 4 becomes "4".
            mapParams.setCacheSizeStr(selected.toString());

            // Without a successful search the previous home values stay, so text typed but never
            // searched is replaced by the stored location at the next step.
            if (lastSearchPlace != null) {
                mapParams.setHomeLocation(StringUtils.trimToEmpty(this.lastSearchPlaceStr));
                mapParams.setHomeDesc(StringUtils.trimToEmpty(lastSearchPlace.getDisplayName()));
                mapParams.setHomeLat(lastSearchPlace.getLat());
                mapParams.setHomeLon(lastSearchPlace.getLon());
            }
            // The labels are refreshed from the merged parameters, so the panel shows exactly what
            // is about to be saved.
            locStr.setText(StringUtils.trimToEmpty(mapParams.getHomeLocation()));
            locDesc.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION) + ' '
                    + StringUtils.trimToEmpty(mapParams.getHomeDesc()));
            locPos.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS) + ' '
                    + this.lastSearchPlace(mapParams.getHomeLat(), mapParams.getHomeLon()));

            mapParams.setGpsTracking(togglelocation.isLeftButtonSelected());

            // Saved only after every field is set; an IOException here skips the save and makes
            // apply() return false.
            configService.setConfig(mapParams);
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
            result = false;
        }
        return result;
    }

    /**
     * Cancel handler for the add dialog: closes the modal, hides the progress row, resets the bar
     * and empties the download queue.
     */
    private ButtonDesc createCancelButton() {
        return ButtonDesc.createCancelButton((e) -> {
            ControllerHelper.INSTANCE.getMainController().closeModal();
            this.progressHBox.setVisible(false);
            // A bound JavaFX property rejects set calls, so the unbind has to come before
            // setProgress(0).
            this.downloadProgress.progressProperty().unbind();
            this.downloadProgress.setProgress(0);
            this.downloadQueue.clear();
        });
    }

    /**
     * OK handler for the add dialog: closes the modal and then queues the checked files using the
     * configured URL prefix.
     */
    private ButtonDesc createOkButton() {
        return ButtonDesc.createOkButton((e) -> {
            ControllerHelper.INSTANCE.getMainController().closeModal();
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            try {
                MapParameter mapParams = configService.getConfig(new MapParameter());
                this.doDownload(mapParams.getMapDownloadUrlPrefix());
            } catch (IOException ex) {
                // If the configuration cannot be read, the fixed mapsforge prefix is used instead.
                this.doDownload("http://download.mapsforge.org/maps/v5/");
                LOG.debug(ex.getMessage(), ex);
            }
        });
    }

    /**
     * Recursively turns catalogue groups into checkbox tree items on the UI thread. A file with a
     * non-empty URL becomes a checkbox item: it is placed under its group when not yet downloaded
     * and added to tilesList otherwise. A group that ends up with no children is removed, so a
     * branch whose files are all downloaded disappears from the tree.
     */
    private void createTreeItems(List<Group> groups, TreeItem<ITreeItem> treeNode) {

        // The platform check runs before the UI work is handed to runInUi; groups start expanded
        // only on Android.
        boolean isAndroid = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid();

        UiThreadUtil.INSTANCE.runInUi(() -> {

            for (Group group : groups) {
                // Create a new node for the group
                TreeItem<ITreeItem> groupItem = new CheckBoxTreeItem<ITreeItem>(new TreeItemGroup(group));

                // Add the group node to the parent node
                treeNode.getChildren().add(groupItem);

                // Recursively populate the group's sub groups
                createTreeItems(group.getGroups(), groupItem);
                // Add files to the group node
                for (MapFile mapFile : group.getMapFiles()) {
                    if (StringUtils.isNotEmpty(mapFile.getUrl())) {
                        TreeItemFile value = new TreeItemFile(mapFile);
                        CheckBoxTreeItem<ITreeItem> fileItem = new CheckBoxTreeItem<>(value);
                        // The catalogue file's local name must match a name listed from disk
                        // exactly, e.g. "berlin.map".
                        boolean downloaded = this.localTiles.contains(mapFile.getLocalFileName());
                        if (downloaded) {
                            this.tilesList.getItems().add(value);
                        } else {
                            groupItem.getChildren().add(fileItem);
                        }
                        // Items for downloaded files are mapped too, even though they are not in
                        // the tree; doDownload() skips them through localTiles.
                        this.mapFileDownloadMap.put(fileItem, mapFile);
                    }
                }
                // A group counts as non-empty when it holds sub groups or files that are still to
                // download.
                if (groupItem.getChildren() != null && !groupItem.getChildren().isEmpty()) {
                    groupItem.setExpanded(isAndroid);
                } else {
                    // remove tile group
                    treeNode.getChildren().remove(groupItem);
                }
            }
        });
    }

    /**
     * Queues every checked, not yet downloaded file and builds a progress binding as the sum of
     * each download's progress divided by the queue size. For example, two files at 0.5 and 1.0
     * give (0 + 0.5 + 1.0) / 2 = 0.75. The zero-valued starting binding gives the chain a base
     * when nothing qualifies. The divisor counts every entry still in downloadQueue, including
     * ones queued earlier.
     */
    private void doDownload(String urlPrefix) {
        DoubleBinding progressProperty = new SimpleDoubleProperty(0D).add(0);
        for (CheckBoxTreeItem<ITreeItem> elt : this.mapFileDownloadMap.keySet()) {
            ITreeItem value = elt.getValue();
            // isItem() is checked first because group items return null from getElement(), and the
            // && chain then never reaches it.
            if (value.isItem() && elt.isSelected() && !this.localTiles.contains(value.getElement().getLocalFileName())) {
                // Lower-casing with Locale.ENGLISH makes the name independent of the device
                // locale; handleUpdate(), handleRemove() and onFailure() build the same key so
                // they match queue entries.
                String fileName = value.getElement().getName().toLowerCase(Locale.ENGLISH) + ".map";
                // The catalogue URL is relative and is appended to the prefix, e.g. prefix +
                // "europe/germany.map".
                String url = urlPrefix + value.getElement().getUrl();
                LOG.info("Put '{}' to download queue.", url);
                this.downloadQueue.put(fileName, url);
                try {
                    OfflineDownloadThread addDownload = OfflineDownloadUtils.INSTANCE.addDownload(fileName, new URL(url), true);
                    // Each new download's progress is added to the running sum.
                    progressProperty = progressProperty.add(addDownload.getProgress());
                } catch (MalformedURLException e) {
                    LOG.error("Cannot load map.", e);
                }
            }
        }

        // The progress row is shown only if at least one entry is queued.
        if (!this.downloadQueue.isEmpty()) {
            this.progressHBox.setVisible(true);
            this.downloadProgress.progressProperty().bind(progressProperty.divide(this.downloadQueue.size()));
            this.downloadProgress.setStyle("-fx-background-color: -style-color-bridetra-gray;");
        }
    }

    /**
     * Builds the panel as a FlowPane with five blocks: the disabled label, location, cache,
     * powered-by and download tiles. The steps after the layout depend on order. The cache items
     * must exist before reset() selects one, and tilesList must exist before initTilesDownload()
     * schedules clearing it. reset() comes last, once every widget it fills has been created.
     */
    @Override
    protected void doInit() throws IOException {
        node = new FlowPane();
        node.setHgap(10);
        node.setVgap(10);
        node.setPadding(new Insets(30, 30, 30, 30));

        // ACTIVE
        disabledLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_NO_ACTIVE));
        disabledLabel.setId("disabledLabel");
        node.getChildren().add(disabledLabel);

        // Location
        locationGroup = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_LOCATION_TITLE));
        locationGroup.setId("locationGroup");
        locationGroup.setPrefWidth(500);
        node.getChildren().add(locationGroup);

        VBox vb = new VBox();
        locationGroup.setCenter(vb);

        GridPane grid = new GridPane();
        vb.getChildren().add(grid);
        grid.setAlignment(Pos.TOP_CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(15, 15, 15, 15));

        Label locationTracking = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_LOCATION_TRACKING));
        locationTracking.setId("locationTracking");
        GridPane.setColumnIndex(locationTracking, 0);
        GridPane.setRowIndex(locationTracking, 0);

        togglelocation = new ToggleWidget();
        togglelocation.setId("togglelocation");
        togglelocation.addDefaultButtons("togglelocation");
        GridPane.setColumnIndex(togglelocation, 1);
        GridPane.setRowIndex(togglelocation, 0);
        grid.getChildren().add(togglelocation);
        grid.getChildren().add(locationTracking);

        // The left button means "on", which is how apply() and reset() read and set the tracking
        // flag.
        togglelocation.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
        togglelocation
                .setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));

        Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_LOCATION));
        label.setId("mapLocation");
        GridPane.setColumnIndex(label, 0);
        GridPane.setRowIndex(label, 1);
        grid.getChildren().add(label);

        locStr = new TouchTextField(false);
        locStr.setId("locStr");
        grid.getChildren().add(locStr);

        GridPane.setColumnIndex(locStr, 1);
        GridPane.setRowIndex(locStr, 1);
        locStr.setPrefWidth(200);
        locStr.setMinWidth(200);
        locStr.setMaxWidth(200);

        searchButton = new TouchButton();
        searchButton.setId("searchButton");

        GridPane.setColumnIndex(searchButton, 2);
        GridPane.setRowIndex(searchButton, 1);
        searchButton.getStyleClass().add("home-hpanel-button");
        searchButton.setPrefWidth(50);

        ImageView iv2 = new ImageView();
        Image ig2 = ImageLoader.getImage("/icon/search.png");
        iv2.setImage(ig2);

        searchButton.setGraphic(iv2);
        grid.getChildren().add(searchButton);
        // The search runs on a background thread started by handleLocSearchAction().
        searchButton.setOnAction((e) -> this.handleLocSearchAction());

        // loading progress bar, invisible by default
        searchProgress = new IzarProgressIndicator();
        searchProgress.setId("searchProgress");
        searchProgress.setPrefHeight(50);
        searchProgress.setPrefWidth(50);
        searchProgress.setVisible(false);
        GridPane.setColumnIndex(searchProgress, 2);
        // Shares the search button's grid cell; while a search runs, one of the two is hidden and
        // the other shown.
        GridPane.setRowIndex(searchProgress, 1);

        grid.getChildren().add(searchProgress);

        GridPane locDescGrid = new GridPane();
        locDescGrid.setAlignment(Pos.TOP_CENTER);
        locDescGrid.setId("locDescGrid");
        locDescGrid.setHgap(10);
        locDescGrid.setVgap(10);
        vb.getChildren().add(locDescGrid);
        locDescGrid.setPadding(new Insets(10, 15, 15, 15));

        statusImage = new ImageView();
        statusImage.setId("statusImage");
        GridPane.setColumnIndex(statusImage, 0);
        GridPane.setRowIndex(statusImage, 0);
        // The status icon spans both rows, next to the description and the position labels.
        GridPane.setRowSpan(statusImage, 2);
        locDescGrid.getChildren().add(statusImage);

        locDesc = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION));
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

        // Cache
        cacheGroup = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_CACHE));
        cacheGroup.setId("cacheGroup");
        cacheGroup.setPrefWidth(500);
        node.getChildren().add(cacheGroup);

        GridPane grid2 = new GridPane();
        cacheGroup.setCenter(grid2);

        grid2.setAlignment(Pos.TOP_CENTER);
        grid2.setHgap(10);
        grid2.setVgap(10);
        grid2.setPadding(new Insets(15));
        String mapCacheSizeString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.MAP_CACHE_SIZE);
        Label lb2 = new Label(mapCacheSizeString);
        GridPane.setColumnIndex(lb2, 0);
        GridPane.setRowIndex(lb2, 0);
        grid2.getChildren().add(lb2);

        cacheSize = new IzarComboBox<>(mapCacheSizeString);
        cacheSize.setId("cacheSize");
        GridPane.setColumnIndex(cacheSize, 1);
        GridPane.setRowIndex(cacheSize, 0);
        grid2.getChildren().add(cacheSize);

        // cache size is hidden; the cache group offers a button that clears the local mapsforge directory
        cacheSize.setVisible(false);
        cacheSize.setManaged(false);
        lb2.setVisible(false);
        lb2.setManaged(false);

        Button refreshMapTilesButton = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_CLEAR));
        // handle button
        refreshMapTilesButton.setOnMouseClicked((e) -> {
            // delete files
            final String mapsforgeDir = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + File.separatorChar + PanelMap.MAPSFORGE
                    + File.separatorChar;
            File mapsforgeFile = new File(mapsforgeDir);
            try {
                // Deletes the directory recursively. If that throws IOException, deletion is
                // scheduled for JVM exit and a restart popup is shown. Any other exception is only
                // logged, without a popup.
                FileUtils.forceDelete(mapsforgeFile);
            } catch (IOException ex) {
                // try to remove on exit
                LOG.error("Cannot delete mapsForge files. Try to remove on exit.", ex);
                try {
                    FileUtils.forceDeleteOnExit(mapsforgeFile);
                    this.showRestartPopup();
                } catch (IOException exitEx) {
                    LOG.error("Cannot delete mapsForge files on exit.", exitEx);
                }
            } catch (Exception otherEx) {
                LOG.error("Not possible to delete mapsForge files. ", otherEx);
            }
        });
        GridPane.setColumnIndex(refreshMapTilesButton, 0);
        GridPane.setRowIndex(refreshMapTilesButton, 1);
        grid2.getChildren().add(refreshMapTilesButton);

        poweredBy = new BlockWidget(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_POWERED_BY));
        poweredBy.setId("poweredBy");
        poweredBy.setPrefWidth(500);
        node.getChildren().add(poweredBy);

        GridPane grid3 = new GridPane();
        grid3.setAlignment(Pos.TOP_CENTER);
        grid3.setHgap(10);
        grid3.setVgap(10);
        grid3.setPadding(new Insets(15));
        poweredBy.setCenter(grid3);

        poweredByImg = new ImageView();
        poweredByImg.setId("poweredByImg");
        GridPane.setColumnIndex(poweredByImg, 0);
        GridPane.setRowIndex(poweredByImg, 0);
        grid3.getChildren().add(poweredByImg);

        // Filled by refreshMapCopyright(), which clears it first.
        poweredByLabels = new VBox();
        poweredByLabels.setId("poweredByLabels");
        GridPane.setColumnIndex(poweredByLabels, 0);
        GridPane.setRowIndex(poweredByLabels, 1);
        GridPane.setHalignment(poweredByLabels, HPos.CENTER);
        grid3.getChildren().add(poweredByLabels);

        // Download tiles
        BlockWidget downloadTiles = new BlockWidget(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DOWNLOAD_TILES));
        downloadTiles.setId("downloadTiles");
        downloadTiles.setPrefWidth(700);
        node.getChildren().add(downloadTiles);

        GridPane grid4 = new GridPane();
        grid4.setAlignment(Pos.TOP_CENTER);
        grid4.setHgap(10);
        grid4.setVgap(10);
        downloadTiles.setCenter(grid4);
        grid4.setPadding(new Insets(15, 15, 15, 15));

        HBox hBox = new HBox();
        hBox.setId("HBox");
        hBox.setAlignment(Pos.CENTER);
        grid4.getChildren().add(hBox);

        hBox.setSpacing(10);

        GridPane.setColumnIndex(hBox, 0);
        GridPane.setRowIndex(hBox, 0);

        TouchButton addButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.MAP_BUTTON_ADD));
        addButton.setId("addButton");
        addButton.getStyleClass().add(BUTTON_LIGHT);
        addButton.setPrefWidth(175);
        // Opens the download dialog containing tilesTree.
        addButton.setOnAction((e) -> this.handleAdd());
        hBox.getChildren().add(addButton);

        updateButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.MAP_BUTTON_UPDATE));
        updateButton.setId("updateButton");
        updateButton.getStyleClass().add(BUTTON_LIGHT);
        updateButton.setPrefWidth(175);
        updateButton.setOnAction((e) -> this.handleUpdate());

        hBox.getChildren().add(updateButton);

        removeButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.MAP_BUTTON_REMOVE));
        removeButton.setId("removeButton");
        removeButton.getStyleClass().add(BUTTON_LIGHT);
        removeButton.setPrefWidth(175);
        removeButton.setOnAction((e) -> this.handleRemove());
        hBox.getChildren().add(removeButton);

        progressHBox = new HBox();
        progressHBox.setId("progressHBox");
        progressHBox.setAlignment(Pos.CENTER);
        progressHBox.setSpacing(10);
        GridPane.setColumnIndex(progressHBox, 0);
        GridPane.setRowIndex(progressHBox, 1);
        // Starts hidden and unmanaged; doInit() later binds managed to visible, so the row takes
        // layout space only while it is shown.
        progressHBox.setVisible(false);
        progressHBox.setManaged(false);
        grid4.getChildren().add(progressHBox);

        downloadProgress = new ProgressBar();
        downloadProgress.setId("downloadProgress");
        downloadProgress.setPrefWidth(350);
        progressHBox.getChildren().add(downloadProgress);

        TouchButton downloadStopButton = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.BUTTON_CANCEL));
        downloadStopButton.setId("downloadStopButton");
        downloadStopButton.getStyleClass().add("button-cancel");
        // Stops every running download and hides the progress row.
        downloadStopButton.setOnAction((e) -> this.handleStopDownload());
        progressHBox.getChildren().add(downloadStopButton);

        tilesList = new ListView<>();
        tilesList.setId("tilesList");
        tilesList.setPrefWidth(500);
        GridPane.setFillWidth(tilesList, true);
        GridPane.setColumnIndex(tilesList, 0);
        GridPane.setRowIndex(tilesList, 2);
        GridPane.setHalignment(tilesList, HPos.CENTER);
        grid4.getChildren().add(tilesList);

        this.size(node);

        ObservableList<Integer> items = cacheSize.getItems();
        // Offered cache sizes; reset() selects the one that equals the stored value.
        items.addAll(1, 2, 4, 8, 16);

        // Runs after tilesList exists, because its deferred step clears that list.
        this.initTilesDownload();

        // Each call returns a fresh unchecked property. Its listener keeps selectedList in step
        // with the checkbox and disables update and remove whenever nothing is checked. The cell
        // text comes from the item's toString().
        tilesList.setCellFactory(CheckBoxListCell.forListView(item -> {
            BooleanProperty observable = new SimpleBooleanProperty(false);
            observable.addListener((obs, wasSelected, isNowSelected) -> {
                if (Boolean.TRUE.equals(isNowSelected)) {
                    this.selectedList.add(item);
                } else {
                    this.selectedList.remove(item);
                }
                boolean empty = this.selectedList.isEmpty();
                this.removeButton.setDisable(empty);
                this.updateButton.setDisable(empty);
            });
            return observable;
        }));

        // register for settings change events
        ServicesImpl.INSTANCE.getSettingsService().addChangeConfigListener(EnumConfigPart.MAP, this);

        // Both buttons stay disabled until a downloaded file is checked in the list.
        updateButton.setDisable(true);
        removeButton.setDisable(true);
        progressHBox.managedProperty().bind(progressHBox.visibleProperty());

        tilesList.getStyleClass().add("config");
        // Fills the widgets from the stored configuration once everything is built.
        this.reset();
    }

    /**
     * Runs on the "MapSearch" thread. The network lookup happens here, and all widget changes are
     * posted with Platform.runLater. There are three outcomes: a place found, no place (null), or
     * an IOException. Each restores the search button and hides the spinner.
     */
    final void executeSearch() {
        try {
            IPlace place = this.findPlace(this.lastSearchPlaceStr);
            // Written before the UI update is posted; a null clears any earlier result, so apply()
            // will not overwrite the home location.
            this.lastSearchPlace = place;
            Platform.runLater(() -> {
                locPos.setVisible(true);
                locPos.setManaged(true);

                // Back to one row, because the error path stretches the description over the
                // hidden position row.
                GridPane.setRowSpan(locDesc, 1);

                if (place == null) {
                    locDesc.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION) + ' '
                            + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_NO_LOCATION));
                    locPos.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS));

                    statusImage.setImage(null);
                } else {
                    locDesc.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION) + ' '
                            + StringUtils.trimToEmpty(place.getDisplayName()));
                    locPos.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS) + ' '
                            + this.lastSearchPlace(place.getLat(), place.getLon()));
                    statusImage.setImage(ImageLoader.getImage("status/location-ok.png"));
                }
                searchButton.setVisible(true);
                searchButton.setManaged(true);
                searchProgress.setVisible(false);
                // Ends the indeterminate state that handleLocSearchAction() started with -1.
                searchProgress.setProgress(1);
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

                // With the position label hidden and unmanaged, the error text takes both rows
                // beside the warning icon.
                GridPane.setRowSpan(locDesc, 2);

                statusImage.setImage(ImageLoader.getImage("status/status-warning.png"));
                searchButton.setVisible(true);
                searchButton.setManaged(true);
                searchProgress.setVisible(false);
                searchProgress.setProgress(1);
            });
        }
    }

    /**
     * Find a place that match a string.
     *
     * @param query
     * @return {@link IPlace} the Place.
     * @throws IOException
     */
    public IPlace findPlace(String query) throws IOException {
        String searchUrl = "https://nominatim.openstreetmap.org/search?format=xml&q=" +
                URLEncoder.encode(StringUtils.trimToEmpty(query), StandardCharsets.UTF_8.name());

        URL url = new URL(searchUrl);
        Place result = null;
        Exception error = null;

        try {
            result = this.findPlace(url);
        } catch (IOException ex) {
            LOG.warn("Network error...");
            LOG.debug(ex.getMessage(), ex);
            error = ex;
        }

        if (error != null) {
            // The rethrow wraps an IOException that already wraps the root cause, so callers see
            // two layers.
            throw new IOException(error);
        }

        return result;
    }

    /**
     * Sends an HTTP GET and deserializes the XML body into Searchresults. Try-with-resources
     * closes the stream, the response and the client in reverse order. Any exception, including
     * URI conversion and parsing errors, becomes an IOException.
     */
    private Place findPlace(URL url) throws IOException {
        Place result = null;
        try {
            HttpGet request = new HttpGet(url.toURI());
            try (HttpClientUtil http = new HttpClientUtil();
                    CloseableHttpResponse httpResponse = http.execute(request);
                    InputStream content = httpResponse.getEntity().getContent()) {

                Searchresults msg = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(Searchresults.class, content);

                if (!msg.getPlaces().isEmpty()) {
                    // Only the first place is used; the rest of the results are ignored.
                    result = msg.getPlaces().get(0);
                }
            }
        } catch (Exception ex) {
            throw new IOException(ex);
        }
        return result;
    }

    /**
     * Builds a hyperlink that opens its target through the application's HostServices; if those
     * are unavailable, the click is only logged.
     */
    private Hyperlink generateHyperLink(String link) {
        Hyperlink result = new Hyperlink(link);
        result.setOnAction((e) -> {
            HostServices hostServices = HostServicesUtils.INSTANCE.getHostServices();
            if (hostServices == null) {
                LOG.error("HostServices is null");
            } else {
                hostServices.showDocument(link);
            }
        });
        return result;
    }

    @Override
    public EnumSettingsLangData getDescription() {
        return EnumSettingsLangData.MAP_DESC;
    }

    @Override
    public String getHelpSection() {
        return "Map";
    }

    @Override
    public Image getIcon() {
        return ImageLoader.getImage("settings/map.png");
    }

    @Override
    public EnumSettingsLangData getPanelI18nName() {
        return EnumSettingsLangData.MAP_TITLE;
    }

    @Override
    public Pane getPanelNode() {
        return this.node;
    }

    @Override
    public EnumSubScreenUID getSubScreen() {
        return EnumSubScreenUID.SETTINGS_MAP;
    }

    /**
     * Switches to add mode, so a failed download re-runs doDownload() for every checked file. It
     * then shows tilesTree in a modal dialog whose OK button starts the downloads.
     */
    public void handleAdd() {
        this.isUpdate = false;

        ButtonDesc createOkButton = this.createOkButton();
        ButtonDesc createCancelButton = this.createCancelButton();
        GenericMessageBox messageBox = new GenericMessageBox(false, createOkButton, createCancelButton);
        // The dialog shows the current tilesTree instance, which initTilesDownload() may have
        // replaced since the last time.
        messageBox.setContent(this.tilesTree);
        messageBox.getHeaderPane().setVisible(false);
        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DOWNLOAD_DIALOG_TITLE),
                messageBox.getNode(), false);
    }

    /**
     * Swaps the search button for an indeterminate spinner (progress -1), records the trimmed
     * query on the FX thread, and hands the lookup to a background thread.
     */
    public void handleLocSearchAction() {
        searchButton.setVisible(false);
        searchButton.setManaged(false);
        searchProgress.setVisible(true);
        searchProgress.setProgress(-1);

        this.lastSearchPlaceStr = StringUtils.trimToEmpty(locStr.getText());

        ThreadUtils.INSTANCE.createThread(() -> this.executeSearch(), "MapSearch").start();
    }

    /**
     * For each checked file, schedules its ".map" file and its ".map.download" file in the install
     * "map" directory for deletion at JVM exit; "Berlin" maps to "berlin.map" and
     * "berlin.map.download". It then removes those items from the list and asks for a restart. A
     * scheduling error is logged, and the item is still removed from the list.
     */
    public void handleRemove() {
        List<ITreeItem> remove = new ArrayList<>();
        for (ITreeItem treeItem : this.selectedList) {
            MapFile element = treeItem.getElement();

            String installDir = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + File.separatorChar + "map"
                    + File.separatorChar;
            String elementName = element.getName().toLowerCase(Locale.ENGLISH);
            File mapFile = new File(installDir + elementName + ".map");
            File mapDownloadFile = new File(installDir + elementName + ".map.download");
            try {
                FileUtils.forceDeleteOnExit(mapFile);
                FileUtils.forceDeleteOnExit(mapDownloadFile);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
            }
            remove.add(treeItem);
        }
        this.tilesList.getItems().removeAll(remove);
        // Tested before removeAll, so the popup appears whenever at least one item was processed.
        if (!this.selectedList.isEmpty()) {
            this.selectedList.removeAll(remove);
            this.showRestartPopup();
        }
    }

    /**
     * Stops every download thread and resets the bar; unlike the dialog cancel, it leaves
     * downloadQueue as it is.
     */
    public void handleStopDownload() {
        OfflineDownloadUtils.INSTANCE.stopAll();
        this.progressHBox.setVisible(false);
        // Unbind first, because a bound progress property cannot be set.
        this.downloadProgress.progressProperty().unbind();
        this.downloadProgress.setProgress(0);
    }

    /**
     * Switches to update mode and queues a new download for every checked list item using the
     * configured prefix, passing false where doDownload() passes true. An IOException, including a
     * MalformedURLException, ends the loop, and the entries already queued stay.
     */
    public void handleUpdate() {
        this.isUpdate = true;

        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            MapParameter mapParams = configService.getConfig(new MapParameter());
            for (ITreeItem treeItem : this.selectedList) {
                MapFile element = treeItem.getElement();
                String fileName = element.getName().toLowerCase(Locale.ENGLISH) + ".map";
                String url = mapParams.getMapDownloadUrlPrefix() + treeItem.getElement().getUrl();
                OfflineDownloadUtils.INSTANCE.addDownload(fileName, new URL(url), false);
                this.downloadQueue.put(fileName, url);
            }
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        }

        if (!this.downloadQueue.isEmpty()) {
            this.progressHBox.setVisible(true);
            DoubleBinding progressProperty = new SimpleDoubleProperty(0D).add(0);
            this.downloadProgress.progressProperty().bind(progressProperty.divide(this.downloadQueue.size()));
            this.downloadProgress.setStyle("-fx-background-color: -style-color-bridetra-gray;");
        }
    }

    /**
     * Scans the install "map" directory for local .map files and builds a new tree view under a
     * hidden "World" root. It parses the bundled catalogue, then rebuilds the list and tree on the
     * UI thread. It is called from doInit() and again after each successful download, which moves
     * finished files from the tree to the list. localTiles only grows here. An IOException while
     * parsing is logged, and the tree stays empty.
     */
    private void initTilesDownload() {
        try (InputStream is = this.getClass().getResourceAsStream("/map/mapTiles.xml")) {
            String installPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath();

            File mapDir = new File(installPath + "/map");
            if (mapDir.exists()) {
                // The extension check runs on the lower-cased name, so "Berlin.MAP" is accepted;
                // the "world" check runs on the name as listed.
                String[] dirList = mapDir.list(
                        (File dir1,
                                String name) -> name.toLowerCase(Locale.ENGLISH).endsWith(".map") &&
                                        !name.contains("world"));
                if (dirList != null) {
                    this.localTiles.addAll(Arrays.asList(dirList));
                }
            }

            Group worldGroup = new Group();
            worldGroup.setName("World");

            this.treeRoot = new TreeItem<>(new TreeItemGroup(worldGroup));

            this.tilesTree = new TreeView<>();
            this.tilesTree.setId("mapDownloadTree");
            this.tilesTree.setFocusTraversable(false);

            this.tilesTree.getStyleClass().add("clickable");

            this.tilesTree.setRoot(this.treeRoot);
            this.tilesTree.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
            this.tilesTree.setShowRoot(false);
            // Checkboxes appear only for CheckBoxTreeItem children; the root is a plain TreeItem,
            // but it is hidden.
            this.tilesTree.setCellFactory(CheckBoxTreeCell.forTreeView());

            MapPart mapPart = DefaultSerializerDeserializer.getPojoFromXML(MapPart.class, is);
            // The list clear and the tree population are deferred to the UI thread, after the new
            // tree view is installed.
            UiThreadUtil.INSTANCE.runLater(() -> {
                this.tilesList.getItems().clear();
                this.createTreeItems(mapPart.getGroups(), this.treeRoot);
            });

            this.treeRoot.setExpanded(true);
            this.tilesTree.setEditable(false);
        } catch (IOException ex) {
            LOG.error("error parsing the map tiles list", ex);
        }
    }

    /**
     * The panel is activated only when the mobile reading feature is licensed; otherwise it is
     * disabled.
     */
    @Override
    public AbstractSettingsPanel.EnumAllowedFlag isAllowed(ILicenseHelperService licenseService) {
        AbstractSettingsPanel.EnumAllowedFlag result = AbstractSettingsPanel.EnumAllowedFlag.DISABLED;

        if (licenseService.isFeatureEnabled(Feature.MOBILE_READING)) {
            result = AbstractSettingsPanel.EnumAllowedFlag.ACTIVATED;
        }

        return result;
    }

    /**
     * The panel is dirty when the stored cache size, home location or tracking flag differs from
     * the widgets. The home location is compared with the raw field text, so a trailing space
     * typed after "Paris" counts as a change. Returns false when the configuration cannot be read.
     */
    @Override
    public boolean isDirty() {
        boolean isDirty = false;
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            MapParameter mapParams = configService.getConfig(new MapParameter());

            if (mapParams.getCacheSize() != cacheSize.getSelectedItem().intValue() ||
                    !mapParams.getHomeLocation().equals(locStr.getText()) ||
                    mapParams.isGpsTracking() != togglelocation.isLeftButtonSelected()) {
                isDirty = true;
            }
        } catch (IOException ex) {
            LOG.error("Cannot load map settings.", ex);
        }

        return isDirty;
    }

    @Override
    public boolean isRestartRequired() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Format the coordinates of a place as "lat, lon".
     *
     * @param lat
     * @param lon
     * @return the coordinates, or an empty string if one is missing
     */
    protected String lastSearchPlace(Double lat, Double lon) {
        StringBuilder str = new StringBuilder();
        if (lat != null && lon != null) {
            str.append(lat).append(", ").append(lon);
        }
        return str.toString();
    }

    @Override
    public void onChangeConfig(EnumConfigPart part, Properties properties) {
        Platform.runLater(() -> reset());
    }

    @Override
    public void onDisplay(AbstractScreen screen) {
        this.locStr.requestFocus();
        this.locStr.positionCaret(StringUtils.defaultString(this.locStr.getText()).length());
    }

    /**
     * Handles a failed download in three ways. If its URL already holds the fallback prefix, the
     * user gets an error notification and the progress row is refreshed. In update mode, only the
     * failed file is re-queued with the fallback prefix. Otherwise doDownload() re-runs with the
     * fallback prefix for every checked file. fileName must be a key of downloadQueue. For
     * example, a failure of "berlin.map" with the configured prefix is retried with the fallback,
     * and a second failure is reported.
     */
    @Override
    public void onFailure(String fileName) {
        if (this.downloadQueue.get(fileName).contains("http://download.mapsforge.org/maps/v5/")) {
            Image icon = ImageLoader.getSvgImage("/images/status/elt-alarm", new BoundingBox(0, 0, 24, 24));
            ControllerHelper.INSTANCE.getMainController().addNotification(icon,
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DOWNLOAD_ERROR, fileName));
            refreshDownloadProgress();
        } else if (this.isUpdate) {
            try {
                for (ITreeItem treeItem : this.selectedList) {
                    MapFile element = treeItem.getElement();
                    // Only the selected item whose lower-cased name plus ".map" equals the failed
                    // file is retried.
                    if (!fileName.equals(element.getName().toLowerCase(Locale.ENGLISH) + ".map")) {
                        continue;
                    }
                    String url = "http://download.mapsforge.org/maps/v5/" + treeItem.getElement().getUrl();
                    OfflineDownloadUtils.INSTANCE.addDownload(fileName, new URL(url), false);
                    this.downloadQueue.put(fileName, url);
                }
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
            }
        } else {
            this.doDownload("http://download.mapsforge.org/maps/v5/");
        }
    }

    /**
     * Shows an info notification and refreshes the progress row; the queue entry is kept.
     */
    @Override
    public void onNoUpdateAvailable(String fileName) {
        Image icon = ImageLoader.getSvgImage("/images/status/elt-info", new BoundingBox(0, 0, 24, 24));
        ControllerHelper.INSTANCE.getMainController().addNotification(icon,
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_UPDATE_NOT_AVAILABLE, fileName));
        refreshDownloadProgress();
    }

    /**
     * Rebuilds the tree and list so the finished file moves into the list, notifies the user and
     * removes the file from the queue. When the queue is empty, it schedules the mapsforge
     * directory for deletion at exit and shows the restart popup two seconds later through a
     * Timeline.
     */
    @Override
    public void onSuccess(String fileName) {
        this.initTilesDownload();

        Image icon = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));
        ControllerHelper.INSTANCE.getMainController().addNotification(icon,
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DOWNLOAD_SUCCESS, fileName));
        refreshDownloadProgress();
        // Removed after the notification, so the empty check below counts only files still
        // outstanding.
        this.downloadQueue.remove(fileName);

        if (this.downloadQueue.isEmpty()) {
            final String mapsforgeDir = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + File.separatorChar + PanelMap.MAPSFORGE
                    + File.separatorChar;
            File mapsforgeFile = new File(mapsforgeDir);
            try {
                FileUtils.forceDeleteOnExit(mapsforgeFile);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
            }

            // The KeyFrame handler runs on the FX thread after two seconds.
            Timeline inTwoSeconds = new Timeline(
                    new KeyFrame(
                            Duration.seconds(2),
                            (event) -> this.showRestartPopup()));

            inTwoSeconds.playFromStart();
        }
    }

    /**
     * On the FX thread, hides and unbinds the progress bar only once no download threads remain;
     * with two downloads running, the first to finish leaves the bar visible.
     */
    public void refreshDownloadProgress() {
        Platform.runLater(() -> {
            if (OfflineDownloadUtils.INSTANCE.getThreads().isEmpty()) {
                this.progressHBox.setVisible(false);
                this.downloadProgress.progressProperty().unbind();
            }
        });
    }

    /**
     * Refresh the Copyright.
     */
    private void refreshMapCopyright() {
        ObservableList<Node> children = this.poweredByLabels.getChildren();
        children.clear();

        this.poweredByImg.setSmooth(true);
        this.poweredByImg.setPreserveRatio(true);
        this.poweredByImg.setFitHeight(67);
        this.poweredByImg.setImage(ImageLoader.getImage("map/MapsForge_Logo_Large.png"));
        this.poweredBy.setVisible(true);
        this.poweredBy.setManaged(true);
        Hyperlink mapsForge = generateHyperLink("https://github.com/mapsforge/mapsforge");
        mapsForge.setId("mapsforgeLink");
        mapsForge.setId(MAPSFORGE);
        Hyperlink streetMaps = generateHyperLink("http://www.openstreetmap.org/copyright");
        streetMaps.setId("openstreetmapLink");
        streetMaps.setId("streetMaps");

        children.add(streetMaps);
    }

    /**
     * Shows the location and cache blocks, hides the disabled label, puts back the search button
     * and loads every widget from the stored MapParameter. The status icon appears only when a
     * home description is stored. It is called from doInit() and, through runLater, on
     * configuration changes. An IOException is logged, and the widgets keep their values.
     */
    @Override
    public void reset() {
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

            locationGroup.setVisible(true);
            locationGroup.setManaged(true);
            cacheGroup.setVisible(true);
            cacheGroup.setManaged(true);
            disabledLabel.setVisible(false);
            disabledLabel.setManaged(false);
            searchButton.setVisible(true);
            searchButton.setManaged(true);
            searchProgress.setVisible(false);

            // load the map parameter

            MapParameter mapParams = configService.getConfig(new MapParameter());

            locStr.setText(StringUtils.trimToEmpty(mapParams.getHomeLocation()));
            locDesc.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_DESCRIPTION) + ' '
                    + StringUtils.trimToEmpty(mapParams.getHomeDesc()));
            locPos.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS) + ' '
                    + this.lastSearchPlace(mapParams.getHomeLat(), mapParams.getHomeLon()));
            locPos.setVisible(true);
            locPos.setManaged(true);
            GridPane.setRowSpan(locDesc, 1);

            if (StringUtils.isNotBlank(mapParams.getHomeDesc())) {
                statusImage.setImage(ImageLoader.getImage("status/location-ok.png"));
            } else {
                statusImage.setImage(null);
            }

            togglelocation.setSelectionLeft(mapParams.isGpsTracking());

            this.refreshMapCopyright();

            Integer cacheSizeloc = mapParams.getCacheSize();
            int index = 0;
            // Finds the index of the stored size with equals, which compares boxed values, and
            // stops at the first match; without a match the selection is left unchanged.
            for (Integer item : cacheSize.getItems()) {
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
     * Common value type for tree and list cells; isItem() tells a file from a group, and callers
     * check it before using getElement().
     */
    public interface ITreeItem {

        MapFile getElement();

        boolean isItem();
    }

    /**
     * Wraps one catalogue file; its toString() is the cell text shown by the checkbox tree and
     * list cells, the name followed by the size in parentheses.
     */
    public static final class TreeItemFile implements ITreeItem {

        /* ==============================================================================================================
         * ATTRIBUTS PRIVES
         * ============================================================================================================ */

        private final MapFile element;

        /* ==============================================================================================================
         * CONSTRUCTEURS
         * ============================================================================================================ */

        public TreeItemFile(MapFile file) {
            super();
            this.element = file;
        }

        /* ==============================================================================================================
         * METHODES PUBLIQUES
         * ============================================================================================================ */

        @Override
        public MapFile getElement() {
            return this.element;
        }

        @Override
        public boolean isItem() {
            return true;
        }

        @Override
        public String toString() {
            return this.element.getName() + " (" + this.element.getSize() + ')';
        }
    }

    /**
     * Wraps a catalogue group; its cell text is the group name, and it has no file, so
     * getElement() returns null.
     */
    public static final class TreeItemGroup implements ITreeItem {

        /* ==============================================================================================================
         * ATTRIBUTS PRIVES
         * ============================================================================================================ */

        private final Group group;

        /* ==============================================================================================================
         * CONSTRUCTEURS
         * ============================================================================================================ */

        public TreeItemGroup(Group group) {
            super();
            this.group = group;
        }

        /* ==============================================================================================================
         * METHODES PUBLIQUES
         * ============================================================================================================ */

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
            return this.group.getName();
        }
    }

    /*
     * {@inheritDoc}
     */
    @Override
    public boolean isScrollWanted() {
        return true;
    }
}
