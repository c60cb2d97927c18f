/*
 * Draws an arrow overlay from one geographic point to another. Both points are projected to
 * Mercator pixel coordinates at the current zoom and shifted by the canvas's top-left pixel. They
 * are then joined by a shaft with a triangular head at the target. The four-argument draw
 * delegates to the five-argument form with no rotation, and both forms draw nothing when the start
 * point is null.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.model.Rotation;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.layer.Layer;

public class ArrowMarker extends Layer {

	private final LatLong latLong;
	private final Paint paint;
	private final LatLong nextLatLong;

	/**
	 * @param latLong the start coordinates of the arrow (may be null).
	 * @param paint the paint used to draw the arrow
	 * @param nextLatLong the coordinates the arrow points to
	 */
	public ArrowMarker(LatLong latLong, Paint paint, LatLong nextLatLong) {
		super();
		this.latLong = latLong;
		this.paint = paint;
		this.nextLatLong = nextLatLong;
	}

	@Override
	public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
		if (this.latLong == null) {
			return;
		}
		// mapsforge 0.20.0 draws layers through this form only: the map is not rotated there.
		draw(boundingBox, zoomLevel, canvas, topLeftPoint, Rotation.NULL_ROTATION);
	}

	public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint, Rotation rotation) {
		int currentX = 0;
		int currentY = 0;
		int nextX = 0;
		int nextY = 0;
		int pointX1 = 0;
		int pointY1 = 0;
		int pointS1 = 0;
		
		int pointY2 = 0;
		if (this.latLong != null) {
			final double latitude = this.latLong.latitude;
			final double longitude = this.latLong.longitude;
			// Subtracting topLeftPoint makes the pixel positions relative to the canvas, and the
			// casts truncate them to whole pixels.
			final long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());
			currentX =  (int) (MercatorProjection.longitudeToPixelX(longitude, mapSize) - topLeftPoint.x);
			currentY = (int) (MercatorProjection.latitudeToPixelY(latitude, mapSize) - topLeftPoint.y);
			final double nextlongitude = this.nextLatLong.longitude;
			final double nextlatitude = this.nextLatLong.latitude;
			nextX =  (int) (MercatorProjection.longitudeToPixelX(nextlongitude, mapSize) - topLeftPoint.x);
			nextY = (int) (MercatorProjection.latitudeToPixelY(nextlatitude, mapSize) - topLeftPoint.y);
			int dy = currentY - nextY;
			int dx = currentX - nextX;
			final int deltaArrow = 7;
			// When both points fall on the same pixel there is no direction, so fixed offsets
			// place the head corners 7 pixels below the tip and 7 to either side.
			if (dx== 0 && dy == 0) {
		        pointX1 = -deltaArrow;
				pointY1 = -deltaArrow;
		        pointS1 = deltaArrow;
				pointY2 = -deltaArrow;
			} else {
		        // The offsets are the unit vector from target back to start, turned by plus and
		        // minus 45 degrees and scaled so that each corner lies about 9.9 pixels (7 times
		        // root two) from the tip. Example: start (0, 0) and target (10, 0) give dx = -10,
		        // dy = 0, offsets (7, 7) and (7, -7), and so corners (3, -7) and (3, 7).
		        final double norm = Math.sqrt(((double)dx)*dx+((double)dy)*dy);
				pointX1 = (int) Math.round(deltaArrow*(-dx+dy)/norm);
				pointY1 = (int) Math.round(deltaArrow*(-dy-dx)/norm);
				pointS1 = (int) Math.round(deltaArrow*(-dx-dy)/norm);
		
				pointY2 = (int) Math.round(deltaArrow*(-dy+dx)/norm);
			}
			
			// arrow tip at the next point, two head corners offset back from it
			int x = nextX;
			int y = nextY;
			int sx1 = nextX - pointX1;
			int sy1 = nextY - pointY1;
			int sxs1 = nextX - pointS1;
			int sys1 = nextY - pointY2;
			// The shaft is drawn first, then the two sides of the head, then the base that closes
			// the triangle.
			canvas.drawLine(currentX, currentY, x, y, this.paint);
			canvas.drawLine(x, y, sx1, sy1, this.paint);
			canvas.drawLine(x, y, sxs1, sys1, this.paint);
			canvas.drawLine(sxs1, sys1, sx1, sy1, this.paint);
		}
	}
}
