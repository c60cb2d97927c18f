/*
 * A mapsforge Marker that a group marker shows as one entry of an expanded column: it is created
 * with the offsets for the collapsed group and moved by init to a slot above the group's bitmap.
 * init also stores twice each new offset in deltaLeft and deltaTop for tap tests; both stay 0
 * until init is called.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.mapsforge;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * One marker of a {@link GroupMarker}: while the group is expanded, its children stand in a
 * column above the group's bitmap, the child with the highest index at the top.
 */
public class ChildMarker extends Marker {

    /**
     * Horizontal distance from the tapped layer point, less the horizontal offset, to the centre
     * of the bitmap.
     */
    protected int deltaLeft;

    /**
     * Vertical distance from the tapped layer point, less the vertical offset, to the centre of
     * the bitmap.
     */
    protected int deltaTop;

    /**
     * @param position the position of the metering point
     * @param bitmap the bitmap
     * @param horizontalOffset horizontal offset of the bitmap while the group is collapsed
     * @param verticalOffset vertical offset of the bitmap while the group is collapsed
     * @param paint the paint of the group's text, shared with the children
     * @param graphicFactory the factory of the map's graphics
     */
    public ChildMarker(final LatLong position, final Bitmap bitmap, final int horizontalOffset, final int verticalOffset,
            final Paint paint, final GraphicFactory graphicFactory) {
        // The collapsed-state offsets are handed to the mapsforge marker as they are; init
        // replaces them.
        super(position, bitmap, horizontalOffset, verticalOffset);
    }

    /**
     * Places the child above the group's bitmap.
     * @param index position in the column, 1 right above the group
     * @param groupBitmap size of the group's bitmap
     * @param groupVerticalOffset vertical offset of the group's bitmap
     * @param groupHorizontalOffset horizontal offset of the group's bitmap
     */
    public void init(final int index, final Dimension groupBitmap, final int groupVerticalOffset, final int groupHorizontalOffset) {
        setHorizontalOffset(groupHorizontalOffset);
        // Each slot is one group bitmap height higher: with a group offset of -20 and a height of
        // 40, index 2 gives -20 - 2 * 40 = -100. The horizontal offset is the group's, so the
        // column stays in line.
        setVerticalOffset(groupVerticalOffset - index * groupBitmap.height);
        // A tap is compared with the centre of the bitmap: the layer point plus the offsets.
        deltaLeft = 2 * getHorizontalOffset();
        // With the vertical offset of -100 from that example, deltaTop is -200.
        deltaTop = 2 * getVerticalOffset();
    }
}
