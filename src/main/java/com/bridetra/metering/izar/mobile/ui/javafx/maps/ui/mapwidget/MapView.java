/*
 * Shows a mapsforge map on a JavaFX Canvas. The constructor wires one Model to a frame buffer, a
 * layer manager and the controllers that react to model changes, then starts a MapViewRedrawer
 * thread that copies the frame buffer onto the canvas. Canvas size changes are pushed into the
 * model's view dimension, and mouse events on the canvas are routed by type to a
 * MouseEventListener. repaint only asks the redrawer for another pass. After destroy, layerManager
 * is null, so getLayerManager returns null and a further destroy or destroyAll throws
 * NullPointerException.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import com.bridetra.metering.izar.mobile.ui.javafx.common.IMapService;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;

import javafx.beans.value.ChangeListener;
import javafx.event.EventType;
import javafx.scene.canvas.Canvas;
import javafx.scene.input.MouseEvent;

import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.controller.FrameBufferController;
import org.mapsforge.map.controller.MapViewController;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.mapsforge.map.layer.Layers;
import org.mapsforge.map.layer.TileLayer;
import org.mapsforge.map.layer.labels.LabelStore;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.model.Model;
import org.mapsforge.map.scalebar.MapScaleBar;
import org.mapsforge.map.util.MapPositionUtil;
import org.mapsforge.map.util.MapViewProjection;
import org.mapsforge.map.view.FpsCounter;
import org.mapsforge.map.view.FrameBufferHA2;

/**
 * <p>
 * This class provides the basic {@code MapView} inside a JavaFX application.
 * </p>
 * <p>
 * This is the most simple {@code MapView} implementation, all it does is to
 * display a map at the specified zoom level and location.
 * </p>
 */
public class MapView implements IMapService.IMapView {

	/**
	 * Resolved once, when the class is initialized. If UtilityHelper has no map service at that
	 * moment, the factory stays null for every MapView, and the frame buffer and layer manager are
	 * built with null.
	 */
	private static final GraphicFactory GRAPHIC_FACTORY = UtilityHelper.INSTANCE.getMapService() == null ? null
			: UtilityHelper.INSTANCE.getMapService().getGraphicFactory();

	/**
	 * The canvas is also the size source: getWidth and getHeight truncate its double size to int,
	 * so 640.7 becomes 640.
	 */
	private final Canvas uiComponent;
	private transient Model model;
	private transient FrameBufferHA2 frameBuffer;
	private transient FrameBufferController frameBufferController;
	private transient LayerManager layerManager;
	private final LayerManagerController layerManagerController;
	private transient MapViewProjection mapViewProjection;
	private MapViewRedrawer mapViewRedrawer;

	/**
	 * Constructs a map view with a default {@code Model}.
	 */
	public MapView() {

		this.uiComponent = new Canvas();

		this.model = new Model();

		// Sets how much larger than the visible area the frame buffer is sized. With 1.5, an
		// 800x600 view gets a 1200x900 buffer.
		this.model.frameBufferModel.setOverdrawFactor(1.5);

		// The frame buffer must exist before FrameBufferController is created, because the
		// controller resizes this buffer when the model changes.
		this.frameBuffer = new FrameBufferHA2(this.model.frameBufferModel,
				this.model.displayModel, GRAPHIC_FACTORY);
		this.frameBufferController = FrameBufferController.create(
				this.frameBuffer, this.model);

		// Passes this view to the layer manager, then starts the manager's drawing thread. The
		// manager has to exist before LayerManagerController, which holds it.
		this.layerManager = new LayerManager(this, this.model.mapViewPosition,
				GRAPHIC_FACTORY);
		this.layerManager.start();

		// From here on, every change to the view dimension or the view position redraws the
		// layers.
		this.layerManagerController = new LayerManagerController(
				this.layerManager, this.model);

		// initialize the mapViewController
		MapViewController.create(this, this.model);

		// initialize mapViewProjection
		this.mapViewProjection = new MapViewProjection(this);

		// Shared by the width and height listeners. Each call reads both current sizes, so a
		// change to either one yields the full new dimension. For example, setting the width to
		// 799.6 with a height of 600 gives 799x600. The model has no dimension until the first
		// size change.
		ChangeListener<Number> onResize = (observable, oldValue, newValue) -> {
			final int width = (int) uiComponent.getWidth();
			final int height = (int) uiComponent.getHeight();
			getModel().mapViewDimension.setDimension(new Dimension(width,
					height));
		};
		uiComponent.widthProperty().addListener(onResize);
		uiComponent.heightProperty().addListener(onResize);

		// Registered as an event filter, so it sees canvas mouse events in the capturing phase,
		// before any handlers on the canvas. Types other than clicked, pressed, released and
		// dragged, such as moved, are ignored. The release call receives no event.
		MouseEventListener mouseEventListener = new MouseEventListener(this);

		uiComponent.addEventFilter(
				MouseEvent.ANY,
				event -> {
					final EventType<? extends MouseEvent> eventType = event
							.getEventType();
					if (MouseEvent.MOUSE_CLICKED.equals(eventType)) {
						mouseEventListener.mouseClicked(event);
					} else if (MouseEvent.MOUSE_PRESSED.equals(eventType)) {
						mouseEventListener.mousePressed(event);
					} else if (MouseEvent.MOUSE_RELEASED.equals(eventType)) {
						mouseEventListener.mouseReleased();
					} else if (MouseEvent.MOUSE_DRAGGED.equals(eventType)) {
						mouseEventListener.mouseDragged(event);
					}
				});

		// Created last, once the canvas and the frame buffer exist. The thread draws nothing until
		// repaint calls redraw, since hasWork only reports redrawNeeded.
		mapViewRedrawer = new MapViewRedrawer(uiComponent, frameBuffer);
		mapViewRedrawer.start();

	}

	/**
	 * @param layer
	 *            a layer which needs to be added to the map.
	 */
	@Override
	public void addLayer(Layer layer) {
		// Appends to the layer manager's layer list without checking whether the layer is already
		// there.
		this.layerManager.getLayers().add(layer);
	}

	/**
	 * Stops the redrawer and releases the layer manager, the frame buffer and
	 * the map position.
	 */
	@Override
	public void destroy() {
		// The redrawer is finished before the frame buffer is destroyed, because its thread reads
		// that buffer in prepareImage. Nulling it turns later repaint calls into no-ops.
		if (mapViewRedrawer != null) {
			mapViewRedrawer.finish();
			mapViewRedrawer = null;
		}

		// Unregisters the model observers before finishing the layer manager, so position or size
		// changes no longer call redrawLayers on it.
		this.layerManagerController.destroy();
		this.layerManager.finish();
		this.layerManager = null;
		this.frameBufferController.destroy();
		this.frameBuffer.destroy();
		getModel().mapViewPosition.destroy();
	}

	@Override
	public void destroyAll() {
		// Gives each layer type-specific cleanup and then onDestroy. The layer list is emptied
		// afterwards, and destroy releases the rest.
		Layers currentLayers = layerManager.getLayers();
		if (currentLayers != null) {
			for (Layer layer : currentLayers) {
				if (layer instanceof TileLayer) {
					TileLayer<?> tLay1 = (TileLayer<?>) layer;
					tLay1.getTileCache().destroy();
				} else if (layer instanceof TileRendererLayer) {
					TileRendererLayer tLay2 = (TileRendererLayer) layer;
					LabelStore labelStore = tLay2.getLabelStore();
					if (labelStore != null) {
						labelStore.clear();
					}
				}
				if (layer != null) {
					layer.onDestroy();
				}
			}
			// Passing false empties the list without requesting a redraw.
			currentLayers.clear(false);
		}
		destroy();
	}

	@Override
	public BoundingBox getBoundingBox() {
		// Computed from the current map position, the current canvas size and the display tile
		// size, so it reflects any resize immediately.
		return MapPositionUtil.getBoundingBox(
				this.model.mapViewPosition.getMapPosition(),
				this.getDimension(), this.model.displayModel.getTileSize());
	}

	@Override
	public Dimension getDimension() {
		// Read directly from the canvas, not from the model's view dimension, and truncated to
		// int.
		return new Dimension(this.getWidth(), this.getHeight());
	}

	@Override
	public FpsCounter getFpsCounter() {
		// No FPS counter exists for this view, so callers get null.
		return null;
	}

	@Override
	public FrameBufferHA2 getFrameBuffer() {
		return this.frameBuffer;
	}

	@Override
	public int getHeight() {
		return (int) this.uiComponent.getHeight();
	}

	@Override
	public LayerManager getLayerManager() {
		return this.layerManager;
	}

	@Override
	public MapScaleBar getMapScaleBar() {
		// No scale bar exists for this view, so callers get null.
		return null;
	}

	@Override
	public MapViewProjection getMapViewProjection() {
		return this.mapViewProjection;
	}

	@Override
	public Model getModel() {
		return this.model;
	}

	@Override
	public Canvas getUiWidget() {
		return this.uiComponent;
	}

	@Override
	public int getWidth() {
		return (int) this.uiComponent.getWidth();
	}

	@Override
	public void repaint() {
		// Does nothing after destroy, because mapViewRedrawer is null then.
		if (mapViewRedrawer != null) {
			mapViewRedrawer.redraw();
		}
	}

	/**
	 * @param ll
	 *            the new center point of the map.
	 */
	@Override
	public void setCenter(LatLong ll) {
		// Updates the model position, which LayerManagerController observes, so the layers are
		// redrawn.
		this.model.mapViewPosition.setCenter(ll);
	}

	@Override
	public void setMapScaleBar(MapScaleBar mapScaleBar) {
	}

	/**
	 * @param zoomLevel
	 *            the new zoom level.
	 */
	@Override
	public void setZoomLevel(byte zoomLevel) {
		// false applies the new zoom level without animation.
		this.model.mapViewPosition.setZoomLevel(zoomLevel, false);
	}

	@Override
	public void setZoomLevelMax(byte zoomLevelMax) {
		// Bounds the zoom levels the model position accepts from then on.
		this.model.mapViewPosition.setZoomLevelMax(zoomLevelMax);
	}

	@Override
	public void setZoomLevelMin(byte zoomLevelMin) {
		// Bounds the zoom levels the model position accepts from then on.
		this.model.mapViewPosition.setZoomLevelMin(zoomLevelMin);
	}

}
