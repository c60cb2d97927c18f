/*
 * Draws one bitmap at a geographic point and writes over it the number of its child markers that
 * are visible, and expands or collapses those children when tapped. The draw methods, onTap and
 * setVisible all work on the shared childs list. Each draw recounts the visible children: it
 * stores the count as the marker text and hides the group once none is visible, which in turn
 * hides every child. A tap near the centre toggles the expanded flag; expanding pushes the
 * children into the map layers and re-adds the group after them.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.mapsforge;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Matrix;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.model.Rectangle;
import org.mapsforge.core.model.Rotation;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.Layers;
import org.mapsforge.map.layer.overlay.Marker;

public class GroupMarker extends Marker {

	/**
	 * getChildren returns this same list rather than a copy, so callers fill it through that
	 * method.
	 */
	protected final List<ChildMarker> childs;

	private final Layers layers;

	private final Paint paintText;

	/**
	 * Rewritten on every draw that has a text paint, as the decimal count of visible children.
	 */
	private String markerText;

	protected int horizontalOffset;
	protected int verticalOffset;

	private Bitmap bitmap;

	/** Transformation of the bitmap when it is drawn, made by the map's graphic factory. */
	protected final Matrix matrix;

	/**
	 * Own copies of the position, bitmap and offsets, read directly by draw; setBitmap keeps the
	 * bitmap copy in step with the superclass.
	 */
	protected LatLong latLong;
	/**
	 * Toggled by onTap and true while the children have been added to the layers.
	 */
	protected boolean expanded;

	
	public GroupMarker(LatLong latLong, Bitmap bitmap, int horizontalOffset, int verticalOffset, Layers layers, Paint paint, GraphicFactory factory) {
		super(latLong, bitmap, horizontalOffset, verticalOffset);
		// One matrix is reused for every draw and reset before each use.
		this.matrix = factory.createMatrix();
		this.childs = new ArrayList<ChildMarker>();
		this.layers = layers;
		this.paintText = paint;
		this.latLong = latLong;
		this.bitmap = bitmap;
		this.horizontalOffset = horizontalOffset;
		this.verticalOffset = verticalOffset;
	}

	
	/** mapsforge 0.20.0 draws layers through this form only: the map is not rotated there. */
	@Override
	public void draw(BoundingBox boundingBox, byte drawTileZoomLevel, Canvas canvas, Point drawPosition) {
		draw(boundingBox, drawTileZoomLevel, canvas, drawPosition, Rotation.NULL_ROTATION);
	}

	/**
	 * Does nothing if the position or bitmap is missing, the bitmap is destroyed, or there is no
	 * draw position. Otherwise the bitmap is centred on the projected point, shifted by the
	 * offsets.
	 */
	public void draw(BoundingBox boundingBox, byte drawTileZoomLevel, Canvas canvas, Point drawPosition, Rotation rotation) {
		synchronized (this) {
			if (this.latLong == null || this.bitmap == null || this.bitmap.isDestroyed() || drawPosition == null) {
				return;
			}

			// getMapSize is the tile size shifted left by the zoom level, so tile size 256 at zoom
			// 2 gives a 1024 px wide world.
			long mapSize = MercatorProjection.getMapSize(drawTileZoomLevel, this.displayModel.getTileSize());

			double pixelX = MercatorProjection.longitudeToPixelX(this.latLong.longitude, mapSize);
			double pixelY = MercatorProjection.latitudeToPixelY(this.latLong.latitude, mapSize);

			int halfBitmapWidth = this.bitmap.getWidth() / 2;
			int halfBitmapHeight = this.bitmap.getHeight() / 2;

			// Example: pixelX 500, drawPosition.x 400, a 40 px wide bitmap and offset 0 give left
			// 80 and right 120.
			int left = (int) (pixelX - drawPosition.x - halfBitmapWidth + this.horizontalOffset);
			int top = (int) (pixelY - drawPosition.y - halfBitmapHeight + this.verticalOffset);
			int right = left + this.bitmap.getWidth();
			int bottom = top + this.bitmap.getHeight();


			Rectangle bitmapRectangle = new Rectangle(left, top, right, bottom);
			Rectangle canvasRectangle = new Rectangle(0, 0, canvas.getWidth(), canvas.getHeight());

			// The bitmap and its count are skipped when the bitmap lies wholly outside the canvas.
			if (canvasRectangle.intersects(bitmapRectangle)) {
				matrix.reset();
				matrix.translate(left, top);
				if (!Rotation.noRotation(rotation)) {
					// After the translate, the pivot is the bitmap centre in the bitmap's own
					// coordinates, and the angle is the map rotation negated.
					matrix.rotate((float) -rotation.radians, halfBitmapWidth, halfBitmapHeight);
				}

				synchronized (matrix) {
					canvas.drawBitmap(this.bitmap, matrix);
				}

				if (this.paintText != null) {
					int vis = 0;

					for (ChildMarker cm : this.childs) {
						if (cm.isVisible()) {
							vis++;
						}
					}

					setMarkerText(String.valueOf(vis));

					// More than one visible child gets a number. Exactly one leaves the bitmap
					// bare. Zero makes the group hide itself through setVisible, which also hides
					// every child.
					if (vis > 1) {
						if (!Rotation.noRotation(rotation)) {
							int textHeight = this.paintText.getTextHeight(getMarkerText());
							int textWidth = this.paintText.getTextWidth(getMarkerText());

							// The text baseline runs from half the text width left of the bitmap
							// centre to half right, half the text height below it, and both ends
							// are turned about the centre.
							Rotation rot = new Rotation(rotation.degrees, left + (float) halfBitmapWidth, top + (float) halfBitmapHeight);

							Point start = rot.rotate(rot.px - (textWidth / 2.0), rot.py + (textHeight / 2.0));
							Point end = rot.rotate(rot.px + (textWidth / 2.0), rot.py + (textHeight / 2.0));

							canvas.drawTextRotated(getMarkerText(), (int) start.x, (int) start.y, (int) end.x, (int) end.y, this.paintText);
						} else {
							// Without rotation the text starts 5 px left of the centre, with its
							// baseline 5 px below it.
							canvas.drawText(getMarkerText(), left + halfBitmapWidth - 5, top + halfBitmapHeight + 5, this.paintText);
						}
					} else if (vis == 0) {
						setVisible(false);
					}
				}
			}
		}
	}

	/**
	 * Gives 0 by 0 for a missing or destroyed bitmap. onTap passes the result to each child's
	 * init.
	 */
	protected final Dimension getBitmapDimension() {
		synchronized (this) {
			Dimension dimension;

			if (this.bitmap == null || this.bitmap.isDestroyed()) {
				dimension = new Dimension(0, 0);
			} else {
				dimension = new Dimension(this.bitmap.getWidth(), this.bitmap.getHeight());
			}
			return dimension;
		}
	}


	public List<ChildMarker> getChildren() {
		return this.childs;
	}


	/**
	 * A tap counts as a hit when it falls less than 16 px from layerPosition plus the offsets on
	 * both axes. Only an expanding tap returns true; a collapsing tap or a miss returns false.
	 */
	@Override
	public boolean onTap(LatLong tapLatLong, Point layerPosition, Point tapPoint) {
		// tap on the marker: show or hide the children
		boolean b = false;
		double mx = layerPosition.x + this.getHorizontalOffset();
		double my = layerPosition.y + this.getVerticalOffset();
		double dsrX = Math.abs(mx - tapPoint.x);
		double dsrY = Math.abs(my - tapPoint.y);

		if ((dsrX < 16) && (dsrY < 16)) {
			expanded = !expanded;
			if (expanded) {
				b = true;
				layers.remove(this);

				// remove all child markers currently shown on the map
				for (Layer elt : layers) {
					if (elt instanceof ChildMarker) {
						// Any ChildMarker on the map is removed, including children added by other
						// groups.
						layers.remove(elt);
					}
				}

				// Children get descending indices, so three children receive 3, 2 and 1 in list
				// order.
				int i = childs.size();
				Dimension dim = getBitmapDimension();
				for (ChildMarker child : childs) {
					child.init(i, dim, verticalOffset, horizontalOffset);
					layers.add(child);
					i--;
				}
				// The group is added after its children, putting it last in the layer order.
				layers.add(this);
			} else {
				for (ChildMarker child : childs) {
					layers.remove(child);
				}
			}
		}
		return b;
	}

	/**
	 * Acts only on a change. The superclass is told not to redraw, so one requestRedraw follows
	 * after the children are hidden. Making the group visible leaves the children as they are.
	 */
	@Override
	public void setVisible(boolean visible, boolean redrawNeeded) {
		if (isVisible() != visible) {
			super.setVisible(visible, false);
			if (!visible) {
				for (ChildMarker childMarker : this.childs) {
					childMarker.setVisible(false, false);
				}
			}
			requestRedraw();
		}
	}

	protected final String getMarkerText() {
		return this.markerText;
	}

	protected final void setMarkerText(String markerText) {
		this.markerText = markerText;
	}
	
	@Override
	public void setBitmap(Bitmap bitmap) {
		synchronized (this) {
			this.bitmap = bitmap;
			super.setBitmap(bitmap);
		}
	}
}
