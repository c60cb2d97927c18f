/*
 * Checks two IMapViewPosition calls on a plain MapViewPosition. zoom with animation off changes
 * the level by a signed difference, and setting a rotation angle still leaves the position
 * unrotated.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.mapsforge.core.model.Rotation;
import org.mapsforge.map.model.DisplayModel;
import org.mapsforge.map.model.IMapViewPosition;
import org.mapsforge.map.model.MapViewPosition;
import org.junit.Test;

/** The members the maps code calls on IMapViewPosition that mapsforge 0.20.0 lacks (stubs/). */
public class MapViewPositionBridgeTest {

    @Test
    public void zoomWithoutAnimationChangesTheLevelByTheDifference() {
        final IMapViewPosition position = new MapViewPosition(new DisplayModel());
        // Starting at 10 lets both steps be checked exactly: 10 + 2 = 12, then 12 − 3 = 9.
        position.setZoomLevel((byte) 10, false);

        position.zoom((byte) 2, false);
        assertEquals(12, position.getZoomLevel());

        position.zoom((byte) -3, false);
        assertEquals(9, position.getZoomLevel());
    }

    @Test
    public void mapStaysUnrotated() {
        final IMapViewPosition position = new MapViewPosition(new DisplayModel());

        position.setRotationAngle(45f);

        // The position must report no rotation even after 45 degrees was requested.
        assertTrue(Rotation.noRotation(position.getRotation()));
    }
}
