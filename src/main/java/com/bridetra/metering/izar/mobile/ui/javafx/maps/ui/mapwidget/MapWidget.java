/*
 * Hosts an offline map in a JavaFX StackPane, with a popup overlay for metering points and a
 * control bar stacked above it. The constructor clears the disk tile cache after an update,
 * collects every .map file, builds the tile layers over a two-level tile cache, sets the start
 * position and wires the zoom, scroll and mouse handlers. Tours are kept in a shared set that the
 * marker manager redraws from; refreshMarker passes each redraw through a single-thread executor
 * onto the UI thread. Orientation callbacks turn rotation on or off and turn the map by the
 * azimuth. destroyAll releases the listener, executor, markers and view, and leaves markerManager
 * and poiPopup null.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GeoOrientation;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGeoOrientationDataEventListener;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMapService;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ITourController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayAlarm;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayReadUnread;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.math.PositionTools;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.theme.IzarRenderTheme;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.POIPopup;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.MapUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.canvas.Canvas;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.input.ZoomEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;

import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.Parameters;
import org.mapsforge.map.datastore.MultiMapDataStore;
import org.mapsforge.map.layer.LayerManager;
import org.mapsforge.map.layer.Layers;
import org.mapsforge.map.layer.cache.FileSystemTileCache;
import org.mapsforge.map.layer.cache.InMemoryTileCache;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.cache.TwoLevelTileCache;
import org.mapsforge.map.layer.labels.MapDataStoreLabelStore;
import org.mapsforge.map.layer.labels.ThreadedLabelLayer;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.model.MapViewDimension;
import org.mapsforge.map.model.MapViewPosition;
import org.mapsforge.map.model.common.Observer;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.view.FrameBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapWidget extends StackPane implements Observer, IMapPoiHandling, IGeoOrientationDataEventListener
{
    /**
     * Zoom used for the start position in the constructor, before onChange can center and zoom on
     * the markers.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 10;

    /**
     * Capacity handed to the on-disk second-level tile cache built in createTileCache.
     */
    private static final int FILE_CACHE_CAPACITY = 100000;

    /**
     * Tile edge in pixels, set on the display model before the cache and renderer layer are
     * created.
     */
    private static final int FIXED_TILE_SIZE = 256;

    /**
     * Name of the map subdirectory under the install path, scanned first for .map files.
     */
    private static final String MAPFILES = "map";

    /**
     * The zoom limits are applied to the map view only after the start position has been set.
     */
    private static final int MAX_ZOOM_LEVEL = 18;

    private static final byte MIN_ZOOM_LEVEL = 4;

    private static final Logger LOG = LoggerFactory.getLogger(MapWidget.class);

    /**
     * Time of the last finished scroll gesture, used to drop the scroll events that follow it; it
     * stays 0 until a gesture has finished.
     */
    private long currentTimeMillis;

    /**
     * Last pointer position during a press or drag, so each drag event moves the popup by the
     * delta since the previous event.
     */
    private double oldLayoutX;

    private double oldLayoutY;

    /**
     * True from SCROLL_STARTED until SCROLL_FINISHED; while it is set, the scroll filter swallows
     * every scroll event.
     */
    protected boolean started;

    /**
     * Starts true. It is shared with the control bar and the current-position marker, and set
     * false by a mouse press or a suppressed scroll, so manual panning is not undone.
     */
    private final BooleanProperty followGpsProperty = new SimpleBooleanProperty(true);

    /**
     * Tours whose markers are drawn. As a set, a tour added twice is held once, and every redraw
     * is built from its contents.
     */
    private final Set<TourBean> runningTours = new HashSet<>();

    /**
     * Changed only through setEnableMapRotation, and only when rotation is supported; it gates
     * onGeoOrientationChanged.
     */
    private boolean enableMapRotation = false;

    private boolean rotationSupported = false;

    /**
     * One worker thread, so marker refreshes are queued in call order; it is null after
     * destroyAll.
     */
    private ExecutorService refreshExecutor;

    /**
     * Indique si en mode dédié en plain écran ou pas
     */
    private final boolean liveMode;

    /**
     * objet java utilisé pour la gestion de la carte
     */
    private final GraphicFactory GRAPHIC_FACTORY;

    // Composant graphique
    private POIPopup poiPopup;

    /**
     * Overlay that holds the popup; the popup's visibility is bound to it, so showing or hiding
     * this pane shows or hides the popup.
     */
    private final AnchorPane aPane;

    private final IMapService.IMapView mapView;

    private MarkerManager markerManager;

    private final MapControllerBar controlBar;

    /**
     * @return la liste des fichiers de cartes disponibles
     */
    public static List<File> loadMapFiles()
    {

        // Returns the install map directory's files first, so world.map comes ahead of files from
        // external directories.
        List<File> result = new ArrayList<File>();
        File installDir = new File(ServicesImpl.INSTANCE.getSettingsService().getInstallPath());
        // tiles
        File mapDir = new File(installDir, MAPFILES);
        // mkdirs makes sure the directory exists before world.map is created inside it; it is a
        // no-op when the directory is already there.
        mapDir.mkdirs();
        File world = new File(mapDir, "world.map");
        if (!world.exists())
        {
            // The bundled world map is copied only when the file did not exist and could be
            // created; on a copy failure the error is logged and scanning still goes on.
            if (ServicesImpl.INSTANCE.getFileUtils().createFile(world))
            {
                try (InputStream input = MapWidget.class.getResourceAsStream("/map/world.map"))
                {
                    FileUtils.copyInputStreamToFile(input, world);
                }
                catch (IOException ioException)
                {
                    LOG.error("Cannot copy map files.", ioException);
                }
            }
        }
        else
        {
            LOG.info("Loading {}", world.getAbsolutePath());
        }

        loapMapFileFromDir(result, mapDir);

        // External directories are scanned after the install map directory, so their files follow
        // it in the list. The install map directory itself, which the map service lists too, is
        // scanned only once.
        for (File dir : UtilityHelper.INSTANCE.getMapService().getMapExternalResources())
        {
            if (!dir.getAbsoluteFile().equals(mapDir.getAbsoluteFile()))
            {
                loapMapFileFromDir(result, dir);
            }
        }
        return result;
    }

    /**
     * Adds each regular file whose name ends in ".map" (case-sensitive) to result, in listFiles
     * order, and does not filter out files already in the collection.
     */
    protected static void loapMapFileFromDir(Collection<File> result, File mapDir)
    {
        // mkdirs returns true only when it actually created the directory, so the log line marks a
        // newly made directory.
        boolean success = mapDir.mkdirs();
        if (success)
        {
            LOG.info("Creating dir {}", mapDir);
        }

        LOG.info("Scanning {} for map files...", mapDir);

        // listFiles returns null when the path is not a readable directory; in that case nothing
        // is added.
        File[] listFiles = mapDir.listFiles();
        if (listFiles != null)
        {
            for (File file : listFiles)
            {
                String fileName = file.getName();
                if (file.isFile() && fileName.endsWith(".map"))
                {
                    result.add(file);
                    LOG.info("add Map tile {} ({} bytes)", file.getAbsolutePath(), file.length());
                }
            }
        }
    }

    /**
     * Writes static mapsforge Parameters, so the values hold for every map view in the process and
     * must be set before the layers are created.
     */
    private static void setMapPerformance()
    {
        int cores = Runtime.getRuntime().availableProcessors();

        // Uses half the cores rounded up, with at least one thread: 8 cores give 4, 3 cores give
        // 2, 1 core gives ceil(0.5) = 1.
        Parameters.NUMBER_OF_THREADS = Math.max(1, (int) Math.ceil(cores / 2.0));
        Parameters.MAXIMUM_BUFFER_SIZE = 8388608;
        Parameters.SQUARE_FRAME_BUFFER = false;
    }

    /**
     * @return the gRAPHIC_FACTORY
     */
    public GraphicFactory getGRAPHIC_FACTORY()
    {
        return GRAPHIC_FACTORY;
    }

    /**
     * @return the mapView
     */
    public IMapService.IMapView getMapView()
    {
        return mapView;
    }

    /**
     * Set by showPoiPopup and cleared by the popup's close handler; it is null while no point is
     * selected.
     */
    public MeteringPointBean getSelectedBean()
    {
        return selectedBean;
    }

    // Compteur sélectionné sur la carte
    private MeteringPointBean selectedBean;

    /**
     * Constructeur dédié pour le mode plein écran
     * 
     * @param isLive indique si en mode dédié en plain écran ou pas
     */
    public MapWidget(boolean isLive)
    {
        // Order matters below: the cache is cleared before createTileCache recreates it, the
        // factory and the marker manager exist before addLayers uses them, and rotationSupported
        // is known before addLayers picks the label setup.
        super();
        setId("mapWidget");

        cleanTilesCache();

        refreshExecutor = Executors.newSingleThreadExecutor();
        liveMode = isLive;
        GRAPHIC_FACTORY = UtilityHelper.INSTANCE.getMapService().getGraphicFactory();
        poiPopup = new POIPopup();
        aPane = new AnchorPane(poiPopup);
        // With pickOnBounds off, clicks on the overlay's empty area go through to the map canvas
        // beneath it.
        aPane.setPickOnBounds(false);

        // rotation supported?
        if (ServicesImpl.INSTANCE.getGeoOrientationService() != null)
        {
            // Rotation counts as supported only when the orientation service exists and reports a
            // sensor; otherwise it stays false for the widget's lifetime.
            rotationSupported = ServicesImpl.INSTANCE.getGeoOrientationService().isOrientationSensorAvailable();
        }
        mapView = UtilityHelper.INSTANCE.getMapService().getMapView();
        Canvas mapViewObject = mapView.getUiWidget();

        LayerManager layerManager = mapView.getLayerManager();
        markerManager = new MarkerManager(layerManager, this, poiPopup, mapView);

        // Must run before addLayers, because the global thread and buffer settings are read when
        // the layers are built.
        setMapPerformance();

        // With rotation supported, the tile layer renders no labels and a separate label layer
        // draws them; the returned bounding box is not used here.
        addLayers(loadMapFiles(), rotationSupported);

        // The field is already false, so neither branch in setEnableMapRotation fires and no
        // listener is registered here.
        setEnableMapRotation(false);

        // Add on top of layers
        getChildren().add(mapViewObject);
        // The canvas is unmanaged and gets its size from these bindings, not from StackPane
        // layout; children added later (overlay, control bar) are stacked above it.
        mapViewObject.widthProperty().bind(widthProperty());
        mapViewObject.heightProperty().bind(heightProperty());
        mapViewObject.setManaged(false);
        aPane.setVisible(false);
        getChildren().add(aPane);

        poiPopup.visibleProperty().bind(aPane.visibleProperty());
        // When hidden, the popup is also unmanaged, so it takes no layout space in the overlay.
        poiPopup.managedProperty().bind(poiPopup.visibleProperty());

        // onChange waits for a non-zero view size, centers and zooms once, then unregisters.
        mapView.getModel().mapViewDimension.addObserver(this);

        LatLong coordinate = MapUtils.INSTANCE.getHomeOrDefaultLocation();

        // set initial position
        MapViewPosition mapViewPosition = (MapViewPosition) mapView.getModel().mapViewPosition;
        mapViewPosition.setZoomLevel((byte) DEFAULT_ZOOM_LEVEL, false);
        // The stored zoom is read back so the start MapPosition uses exactly the level the model
        // holds.
        byte zoomLevel = mapViewPosition.getZoomLevel();

        mapViewPosition.setMapPosition(new MapPosition(coordinate, zoomLevel), false);

        mapView.setZoomLevelMax((byte) MAX_ZOOM_LEVEL);
        mapView.setZoomLevelMin(MIN_ZOOM_LEVEL);

        // Throttles pinch gestures to one zoom step per 300 ms: a factor of 1 or less zooms out,
        // above 1 zooms in. Events at 0, 100 and 350 ms give steps at 0 and 350. The timer starts
        // at creation, so the first 300 ms after construction are ignored.
        mapView.getUiWidget().setOnZoom(new EventHandler<ZoomEvent>()
        {
            private long millis = System.currentTimeMillis();

            @Override
            public void handle(ZoomEvent zoomEvent)
            {
                long newMillis = System.currentTimeMillis();
                boolean doZoom = (millis + 300) <= newMillis;
                if (doZoom)
                {
                    if (zoomEvent.getZoomFactor() <= 1)
                    {
                        mapViewPosition.zoomOut(false);
                    }
                    else
                    {
                        mapViewPosition.zoomIn(false);
                    }
                    millis = newMillis;
                }

            }

        });

        // Add Controller Bar
        controlBar = new MapControllerBar(mapView.getModel(), followGpsProperty, markerManager, isLive, this);
        // Align the buttons bar at the bottom and center
        getChildren().add(controlBar);

        // As a filter on the canvas, consuming here keeps the event from the canvas's own
        // handlers. Every scroll hides the popup. If a gesture finishes at 5000 ms, an event at
        // 5600 is swallowed and turns off GPS following, while one at 6100 passes through.
        mapViewObject.addEventFilter(ScrollEvent.ANY, event ->
        {
            aPane.setVisible(false);

            if (ScrollEvent.SCROLL_STARTED.equals(event.getEventType()))
            {
                started = true;
            }

            if (started)
            {
                event.consume();
                if (ScrollEvent.SCROLL_FINISHED.equals(event.getEventType()))
                {
                    currentTimeMillis = System.currentTimeMillis();
                    started = false;
                }
            }
            // A single move fires the scroll event several times, so ignore the ones following
            // shortly after a finished scroll
            else if ((currentTimeMillis > 0) && ((currentTimeMillis + 1000) > System.currentTimeMillis()))
            {
                followGpsProperty.set(false);
                event.consume();
            }

        });
        // Moves the popup by the pointer delta so it stays over its point while the map is
        // dragged.
        mapViewObject.addEventHandler(MouseEvent.MOUSE_DRAGGED, event ->
        {
            if (poiPopup != null)
            {
                double delayX = event.getX() - oldLayoutX;
                double delayY = event.getY() - oldLayoutY;

                poiPopup.setLayoutX(poiPopup.getLayoutX() + delayX);
                poiPopup.setLayoutY(poiPopup.getLayoutY() + delayY);

                oldLayoutX = event.getX();
                oldLayoutY = event.getY();
                // Prevent Drag icon normal cursor, but without performance issues.
                if (!aPane.minHeightProperty().isBound())
                {
                    // Binding the overlay's minimum size to the widget stretches it over the whole
                    // map for the rest of the drag.
                    aPane.minHeightProperty().bind(heightProperty());
                    aPane.minWidthProperty().bind(widthProperty());
                }
            }
        });

        // Undoes the drag binding and resets the minimum size to 0, so the overlay goes back to
        // its content size.
        mapViewObject.addEventHandler(MouseEvent.MOUSE_RELEASED, event ->
        {
            // Free Drag icon
            aPane.minHeightProperty().unbind();
            aPane.minWidthProperty().unbind();
            aPane.setMinHeight(0);
            aPane.setMinWidth(0);
        });

        mapViewObject.addEventHandler(MouseEvent.MOUSE_PRESSED, event ->
        {
            // Records the drag start point and stops GPS following, so the map does not jump back
            // to the position.
            oldLayoutX = event.getX();
            oldLayoutY = event.getY();
            followGpsProperty.set(false);
        });

        // Outside live mode no current-position marker is added, so the position button is hidden.
        if (!isLive)
        {
            controlBar.setButtonVisible(false, MapControllerBar.CONTROL_BUTTONS.POSITION);
        }

    }

    /**
     * @return the controlBar
     */
    public MapControllerBar getControlBar()
    {
        return controlBar;
    }

    /**
     * @return the liveMode
     */
    @Override
    public boolean isLiveMode()
    {
        return liveMode;
    }

    /**
     * Returns the internal set itself, so changes made by the caller change what the next redraw
     * draws.
     */
    public Set<TourBean> getRunningTours()
    {
        return runningTours;
    }

    /**
     * @return the markerManager
     */
    public MarkerManager getMarkerManager()
    {
        return markerManager;
    }

    /**
     * @return the rotationSupported
     */
    public boolean isRotationSupported()
    {
        return rotationSupported;
    }

    public MapWidget()
    {
        // The no-argument form builds a widget that is not in live mode.
        this(false);
    }

    /**
     * Supprime le cache des tiles après une mise à jour
     */
    private void cleanTilesCache()
    {
        // Runs only after an update. The directory is the same one createTileCache uses, and since
        // that cache is persistent, old tiles would otherwise be reused. A failed delete is logged
        // and startup goes on.
        if (HostServicesUtils.INSTANCE.isWasUpdated())
        {
            final File mapsforgeFile = new File(PathManager.INSTANCE.getRootPath(), "mapsforge");
            try
            {
                FileUtils.deleteDirectory(mapsforgeFile);
            }
            catch (IOException e)
            {
                LOG.error("Cannot delete map cache.", e);
            }
        }
    }

    /**
     * @param meteringPoints
     *            the metering points to mark as best reading
     */
    public void addBestReadingMarker(final List<MeteringPointBean> meteringPoints)
    {
        // Does nothing after destroyAll, once markerManager is null.
        if (markerManager != null)
        {
            markerManager.addBestReadingMarker(GRAPHIC_FACTORY, meteringPoints);
        }
    }

    /**
     * add rotation event listener
     */
    private void addGeoOrientationListener()
    {
        // Registers this widget for onGeoOrientationChanged, onGeoOrientationServiceStarted and
        // onGeoOrientationServiceStop.
        if (ServicesImpl.INSTANCE.getGeoOrientationService() != null)
        {
            LOG.info("Adding listener for geo orientation service");
            ServicesImpl.INSTANCE.getGeoOrientationService().addEventListener(this);
        }
        else
        {
            LOG.info("Did not add listener for geo orientation service; service not present");
        }
    }

    /**
     * Crée et ajoute les différentes couches sur la carte
     * 
     * @param mapFiles
     *            liste des fichiers de cartes disponibles
     * @param enableRotation
     *            indique si on peut supporter ou pas la rotation
     * @return la zone couverte par les cartes
     */
    private BoundingBox addLayers(final List<File> mapFiles, final boolean enableRotation)
    {
        // Returns the bounding box of all loaded map files together; the constructor ignores it.
        Layers layers = mapView.getLayerManager().getLayers();
        // Set before the cache and the layer are created, so both use 256-pixel tiles.
        mapView.getModel().displayModel.setFixedTileSize(FIXED_TILE_SIZE);

        // create a tile cache of suitable size
        TileCache tileCache = createTileCache();

        // The layer is opaque. renderLabels and cacheLabels are true only without rotation,
        // because rotated labels come from the separate label layer.
        TileRendererLayer tileRendererLayer = createTileRendererLayer(tileCache, (MapViewPosition) mapView.getModel().mapViewPosition, false, !enableRotation, !enableRotation,
                        mapFiles);
        BoundingBox boundingBox = tileRendererLayer.getMapDataStore().boundingBox();

        layers.add(tileRendererLayer);

        // The label layer is added after the tile layer, so its labels are drawn over the tiles.
        if (enableRotation)
        {
            // Only add this layer if you support map rotation.
            MapDataStoreLabelStore labelStore = new MapDataStoreLabelStore(tileRendererLayer.getMapDataStore(), tileRendererLayer.getRenderThemeFuture(),
                            tileRendererLayer.getTextScale(), tileRendererLayer.getDisplayModel(), GRAPHIC_FACTORY);
            ThreadedLabelLayer labelLayer = new ThreadedLabelLayer(GRAPHIC_FACTORY, labelStore);
            layers.add(labelLayer);
        }

        if (liveMode)
        {
            // The current-position marker shares followGpsProperty, so it can keep the map
            // centered while following is on.
            markerManager.addCurrentPositionMarker(GRAPHIC_FACTORY, followGpsProperty, (MapViewPosition) mapView.getModel().mapViewPosition);
        }

        return boundingBox;
    }

    public void addTour(TourBean bean)
    {
        // Draws the tour's markers at once, unlike addTours, which redraws only on request.
        markerManager.addMarker(bean, GRAPHIC_FACTORY, true);
        runningTours.add(bean);
    }

    public void addTours(List<TourBean> tours, boolean redraw)
    {
        // Without redraw, the tours are only recorded and appear on the next refresh.
        runningTours.addAll(tours);
        if (redraw && markerManager != null)
        {
            markerManager.refreshMarker(runningTours, GRAPHIC_FACTORY, liveMode);
        }
    }

    public void clearPoiMarker()
    {
        // Redrawing from the now-empty set removes all tour markers.
        runningTours.clear();
        if (markerManager != null)
        {
            markerManager.refreshMarker(runningTours, GRAPHIC_FACTORY, liveMode);
        }
    }

    private TileCache createTileCache()
    {
        // First level keeps 128 tiles in memory; misses fall through to the persistent on-disk
        // cache, which keeps tiles between runs.
        TileCache firstLevelTileCache = new InMemoryTileCache(128);

        File cacheDirectory = new File(PathManager.INSTANCE.getRootPath(), "mapsforge");
        boolean success = cacheDirectory.mkdirs();
        if (success)
        {
            LOG.info("creating {}", cacheDirectory.getAbsolutePath());
        }

        TileCache secondLevelTileCache = new FileSystemTileCache(FILE_CACHE_CAPACITY, cacheDirectory, GRAPHIC_FACTORY, true);
        return new TwoLevelTileCache(firstLevelTileCache, secondLevelTileCache);
    }

    private TileRendererLayer createTileRendererLayer(TileCache tileCache, MapViewPosition mapViewPosition, boolean isTransparent, boolean renderLabels,
                    boolean cacheLabels, Collection<File> mapFiles)
    {
        // RETURN_ALL merges data from all files. A file that fails to open is logged and skipped,
        // and the rest still load; each file is added without setting the start zoom or position.
        MultiMapDataStore mapDatabase = new MultiMapDataStore(MultiMapDataStore.DataPolicy.RETURN_ALL);
        for (File file : mapFiles)
        {
            try
            {
                mapDatabase.addMapDataStore(new MapFile(file), false, false);
            }
            catch (Exception e)
            {
                LOG.error("Cannot load the map file for {}.", file.getAbsoluteFile(), e);
            }
        }

        TileRendererLayer tileRendererLayer = new TileRendererLayer(tileCache, mapDatabase, mapViewPosition, isTransparent, renderLabels, cacheLabels,
                        GRAPHIC_FACTORY);

        tileRendererLayer.setXmlRenderTheme(IzarRenderTheme.IZAR_OSMARENDER);
        double dpi = ThemeManager.INSTANCE.getDpi();
        // Text scale is 96 / dpi: 96 dpi gives 1.0 and 192 dpi gives 0.5, so labels shrink as
        // screen density rises.
        float textScale = (float) (1.0 / (dpi / 96.0));
        LOG.info("The TEXTSCALE ON SCREEN IS: {}", textScale);
        tileRendererLayer.setTextScale(textScale);
        return tileRendererLayer;
    }

    /**
     * The listener is removed first, so no rotation callback reaches a destroyed view. Shutdown
     * waits up to 2 s for queued refreshes, and a queued refresh that runs later finds
     * markerManager null and returns.
     */
    public void destroyAll()
    {
        // deregister rotation listener
        removeGeoOrientationListener();

        if (refreshExecutor != null)
        {
            refreshExecutor.shutdown();
            try
            {
                refreshExecutor.awaitTermination(2, TimeUnit.SECONDS);
            }
            catch (InterruptedException e)
            {
                LOG.info("Force stopping the current thread...");
                Thread.currentThread().interrupt();
            }
            refreshExecutor = null;
        }
        if (markerManager != null)
        {
            markerManager.destroyAll();
            markerManager = null;
        }

        if (mapView != null)
        {
            // Clears the frame buffer's map position before the view and its buffers are
            // destroyed.
            mapView.getModel().frameBufferModel.setMapPosition(null);
            LayerManager layerManager = mapView.getLayerManager();
            if (layerManager != null)
            {
                try
                {
                    // Map view teardown errors are logged so the rest of the cleanup still
                    // completes.
                    mapView.destroyAll();
                }
                catch (Exception e)
                {
                    LOG.error("Exception to clean up map view.", e);
                }
            }
            else
            {
                // Without a layer manager, the frame buffer and map position are destroyed one by
                // one.
                FrameBuffer frameBuffer = mapView.getFrameBuffer();
                if (frameBuffer != null)
                {
                    frameBuffer.destroy();
                }
                MapViewPosition mapViewPosition = (MapViewPosition) mapView.getModel().mapViewPosition;
                if (mapViewPosition != null)
                {
                    mapViewPosition.destroy();
                }
            }
        }
        // Once poiPopup is null, showPoiPopup, setPoiVisible and the drag handler no longer act on
        // the popup.
        poiPopup = null;
    }

    /**
     * @return Position des points sur la carte
     */
    @Override
    public EnumPOIDisplayPosition getCurrentPOIDisplay()
    {
        // Delegates to the control bar, which holds the current display choice.
        return controlBar.getCurrentPOIDisplay();
    }

    /**
     * @return Lu / non lu
     */
    @Override
    public EnumPOIDisplayReadUnread getCurrentPOIDisplayReadUnread()
    {
        return controlBar.getCurrentPOIDisplayReadUnread();
    }

    public boolean isEnableMapRotation()
    {
        return enableMapRotation;
    }

    @Override
    public void onChange()
    {
        // without checking for a valid dimension, performCenterAndZoom will break on calculation
        MapViewDimension mapViewDimension = mapView.getModel().mapViewDimension;
        Dimension dimension = mapViewDimension.getDimension();
        if (dimension.height > 0 && dimension.width > 0)
        {
            controlBar.performCenterAndZoom();
            mapViewDimension.removeObserver(this);
        }

    }

    @Override
    public void onGeoOrientationChanged(GeoOrientation orientation)
    {
        // Rotation is azimuth minus 90: an azimuth of 90 gives 0 and an azimuth of 0 gives -90.
        if (enableMapRotation && mapView != null)
        {
            setMapRotationAngle(orientation.getAzimuthDegree() - 90.0F);
        }
    }

    @Override
    public void onGeoOrientationServiceStarted()
    {
        // Starting the orientation service turns rotation on; it has an effect only when rotation
        // is supported.
        setEnableMapRotation(true);
    }

    @Override
    public void onGeoOrientationServiceStop()
    {
        setEnableMapRotation(false);
    }

    public void refreshMarker(final List<TourBean> tours)
    {
        // Does nothing when tours is null, or when both the current set and the new list are
        // empty.
        if (tours != null && (!runningTours.isEmpty() || !tours.isEmpty()))
        {
            try
            {
                ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                // Settings are read on the calling thread; an IOException here is logged and
                // nothing is refreshed.
                final MapParameter params = configService.getConfig(new MapParameter());
                // The marker work is queued on the executor and then moved to the UI thread, so
                // refreshes run in call order. Inside, the set is replaced, the position mode
                // applied, markers redrawn, the view centered, and the read and display filters
                // applied.
                refreshExecutor.execute(() -> UiThreadUtil.INSTANCE.runInUi(() ->
                {
                    if (markerManager == null)
                    {
                        return;
                    }
                    runningTours.clear();
                    runningTours.addAll(tours);
                    controlBar.setCurrentPOIDisplay(EnumPOIDisplayPosition.getFromCode(params.getMapDisplayPositionMode()));
                    controlBar.performChangePOIPosition();
                    markerManager.refreshMarker(runningTours, GRAPHIC_FACTORY, liveMode);
                    controlBar.performCenterAndZoom();
                    markerManager.setMarkersVisible(controlBar.getCurrentPOIDisplay(), controlBar.getCurrentPOIDisplayReadUnread());
                }));
                // The alarm mode is applied at once on the calling thread, possibly before the
                // queued marker refresh runs.
                controlBar.setCurrentPOIDisplayAlarm(EnumPOIDisplayAlarm.getFromCode(params.getMapSeverityMode()));
                controlBar.performChangePOIAlarm();

            }
            catch (IOException e)
            {
                LOG.error("Could not load notification paramter!", e);
            }
        }
    }

    /**
     * Remove rotation event listener
     */
    private void removeGeoOrientationListener()
    {
        if (ServicesImpl.INSTANCE.getGeoOrientationService() != null)
        {
            ServicesImpl.INSTANCE.getGeoOrientationService().removeEventListener(this);
        }
    }

    public void removeTour(final TourBean bean)
    {
        // Only updates the set; the markers stay until the next redraw.
        runningTours.remove(bean);
    }

    public void removeTours(final List<TourBean> tours, boolean redraw)
    {
        runningTours.removeAll(tours);
        if (redraw)
        {
            markerManager.refreshMarker(runningTours, GRAPHIC_FACTORY, liveMode);
        }
    }

    /**
     * @param enableMapRotation
     *            the enableMapRotation to set
     */
    public final void setEnableMapRotation(boolean enableMapRotation)
    {
        // Acts only when rotation is supported. The listener is added only on a false-to-true
        // change and removed only on true-to-false, so repeated calls never register it twice.
        if (rotationSupported)
        {
            // add or remove event listeners based on state change
            if (enableMapRotation && !this.enableMapRotation)
            {
                // enable map rotation
                addGeoOrientationListener();
            }
            else if (!enableMapRotation && this.enableMapRotation)
            {
                // disable map rotation
                removeGeoOrientationListener();
            }
            this.enableMapRotation = enableMapRotation;
        }// else do nothing
    }

    public void setMapRotationAngle(final float degrees)
    {
        // Passes the angle in degrees to the map's position model.
        mapView.getModel().mapViewPosition.setRotationAngle(degrees);
    }

    @Override
    public void showPoiPopup(Point location, final MeteringPointBean bean)
    {
        // Does nothing when bean is null or the popup was released by destroyAll or
        // showSingleMeteringPoint.
        if (bean != null)
        {
            if (poiPopup != null)
            {
                selectedBean = bean;
                poiPopup.setSelectedMeteringPointBean(bean);

                // Need to be sure about the mode
                EnumScreenUID currentScreen;
                // When the full UI is not shown, the screen is treated as NAVIGATION.
                if (ControllerHelper.INSTANCE.getMainController().isFullUI())
                {
                    currentScreen = ControllerHelper.INSTANCE.getMainController().getCurrentScreen();
                }
                else
                {
                    currentScreen = EnumScreenUID.NAVIGATION;
                }

                if (EnumScreenUID.TOUR == currentScreen)
                {
                    ITourController tourController = ControllerHelper.INSTANCE.getTourController();
                    if (tourController != null)
                    {
                        tourController.disableDetailButton(true);
                    }
                }
                else if (EnumScreenUID.NAVIGATION == currentScreen)
                {
                    IViewRunningController viewRunningController = ControllerHelper.INSTANCE.getViewRunningController();
                    if (viewRunningController != null)
                    {
                        viewRunningController.meteringPointSelectionHasChanged(selectedBean);
                        viewRunningController.disableButtonsOnSelection();
                    }
                }

                // Positions the popup above the point: for location (500, 400), min width 200 and
                // min height 100, it is placed at x 385 and y 260.
                UiThreadUtil.INSTANCE.runInUi(() ->
                {
                    aPane.setVisible(true);
                    poiPopup.setLayoutX(location.x - (poiPopup.getMinWidth() / 2) - 15);
                    poiPopup.setLayoutY(location.y - poiPopup.getMinHeight() - 40);
                });

                // Each call replaces the close handler. Closing hides the overlay, clears the
                // selection and tells the running view that nothing is selected.
                poiPopup.setCloseHandler(event ->
                {
                    aPane.setVisible(false);
                    poiPopup.setBean(null);
                    selectedBean = null;
                    IViewRunningController viewRunningController = ControllerHelper.INSTANCE.getViewRunningController();
                    if (viewRunningController != null)
                    {
                        viewRunningController.meteringPointSelectionHasChanged(selectedBean);
                    }
                });
            }
        }
    }

    /**
     * Centre et zoome sur la position d'un compteur
     * 
     * @param meteringPoint
     *            Compteur à mettre en évidence
     */
    public void showSingleMeteringPoint(MeteringPointBean meteringPoint)
    {
        // Unregistering first keeps onChange's center-and-zoom from overriding the single point's
        // position.
        mapView.getModel().mapViewDimension.removeObserver(this);
        LatLong latLong = PositionTools.createLatLon(meteringPoint);
        if (latLong != null)
        {
            // set initial position
            MapViewPosition mapViewPosition = (MapViewPosition) mapView.getModel().mapViewPosition;
            // Centers on the meter at zoom 15; if it has no coordinates, the position is left
            // unchanged.
            mapViewPosition.setMapPosition(new MapPosition(latLong, (byte) 15), false);
            markerManager.addMeteringPointMarker(meteringPoint, latLong, GRAPHIC_FACTORY, null);
        }
        // Clearing the popup turns off popups for this widget from here on.
        poiPopup = null;
    }

    /**
     * @param visible
     *            : true si visible false si cache
     * @param curMeteringPoint
     *            : compteur attaché à la popup PopUp
     */
    @Override
    public void setPoiVisible(boolean visible, MeteringPointBean curMeteringPoint)
    {
        // Changes visibility only when curMeteringPoint equals the popup's bean; curMeteringPoint
        // must not be null, since equals is called on it.
        if (poiPopup != null)
        {
            MeteringPointBean selectedMeteringPointBean = poiPopup.getBean();
            if (curMeteringPoint.equals(selectedMeteringPointBean))
            {
                aPane.setVisible(visible);
            }
        }
    }

}
