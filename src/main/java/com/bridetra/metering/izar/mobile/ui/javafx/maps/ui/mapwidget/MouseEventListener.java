/*
 * Turns JavaFX mouse input into map actions for a MapView. A primary click becomes a geographic
 * position that is offered to the map layers, a primary drag pans the map, and the wheel zooms.
 * Dragging depends on call order: mousePressed records the start point, each mouseDragged pans by
 * the offset from the last recorded point and then records the new one, and mouseReleased clears
 * it. The recorded drag point is the only state kept between calls.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import javafx.geometry.Point2D;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.model.Rotation;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MouseEventListener {
    private static final Logger LOG = LoggerFactory.getLogger(MouseEventListener.class);
	
	/**
	 * Null when no primary-button press is active, so a drag that arrives while it is null only
	 * records its point and does not pan.
	 */
	private Point2D lastDragPoint;
	private final MapView mapView;

	public MouseEventListener(MapView mapView) {
		this.mapView = mapView;
	}
	
	public void mouseClicked(MouseEvent event) {
		if (MouseButton.PRIMARY == event.getButton()) {
			// a simple left-click; forward the request to the Map instance
			double x = event.getX();
			double y = event.getY();
			
			Rotation rotation = this.mapView.getModel().mapViewPosition.getRotation();
			Point tapPoint;
			if (!Rotation.noRotation(rotation)) {
				Point pivot = this.mapView.getDimension().getCenter();
				// The stored rotation is rebuilt with the view center as its pivot, so the click
				// is turned back around the middle of the view before it is projected.
				rotation = new Rotation(rotation.degrees, (float)pivot.x, (float)pivot.y);
				tapPoint = rotation.rotate(x, y, false);
			} else {
				tapPoint = new Point(x, y);
			}
			
			LatLong tapLatLong = this.mapView.getMapViewProjection().fromPixels(tapPoint.x, tapPoint.y);

			if (tapLatLong != null) {
		        Point tapXY = new Point(x, y);

		        LayerManager layerManager = this.mapView.getLayerManager();
		        if (layerManager != null) {
		            // Layers get the tap from the last one down, so the topmost layer sees it
		            // first, and the loop stops at the first layer whose onTap returns true.
		            for (int i = layerManager.getLayers().size() - 1; i >= 0; --i) {
		                Layer layer = layerManager.getLayers().get(i);

		                Point layerXY = this.mapView.getMapViewProjection().toPixels(layer.getPosition());
		                if (rotation != null && layerXY != null) {
		                    layerXY = rotation.rotate(layerXY, true);
		                }

		                if (layer.onTap(tapLatLong, layerXY, tapXY)) {
		                    break;
		                }
		            }
		        } else {
		            LOG.error("LayerManager is null");
		        }
			}
		}
	}

	public void mouseDragged(MouseEvent event) {
		if (MouseButton.PRIMARY == event.getButton()) {
			Point2D point = new Point2D(event.getX(), event.getY());

			if (lastDragPoint != null) {
				// Example: a press at (100, 100) followed by a drag event at (110, 95) pans the
				// map by (10, -5).
				double moveHorizontal = point.getX() - lastDragPoint.getX();
				double moveVertical = point.getY() - lastDragPoint.getY();

				this.mapView.getModel().mapViewPosition.moveCenter(
						moveHorizontal, moveVertical, false);
			}

			lastDragPoint = point;
		}
	}

	public void mousePressed(MouseEvent event) {
		if (MouseButton.PRIMARY == event.getButton()) {
			lastDragPoint = new Point2D(event.getX(), event.getY());
		}
	}

	public void mouseReleased() {
		lastDragPoint = null;
	}

	public void mouseWheelMoved(ScrollEvent event) {
		// Only the sign of the vertical delta is used, so scrolling up (a positive delta) zooms in by 1.
		byte zoomLevelDiff = (byte) Math.signum(event.getDeltaY());
		this.mapView.getModel().mapViewPosition.zoom(zoomLevelDiff, false);
	}
}
