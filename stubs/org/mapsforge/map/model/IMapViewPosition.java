/*
 * Stand-in for org.mapsforge.map.model.IMapViewPosition of the served mapsforge 0.20.0 (the type of
 * Model.mapViewPosition there), widened by the members the project calls on it that 0.20.0 lacks:
 * zoom(byte, boolean), which the served MapViewPosition already has as a public method, and the map
 * rotation of mapsforge 0.23 and later (getRotation, setRotationAngle). All members of the 0.20.0
 * interface are kept unchanged, so the served MapViewPosition (its only implementation) still fits.
 * Drop this file when the build moves to mapsforge 0.23 or later (no IMapViewPosition there).
 */
package org.mapsforge.map.model;

import java.util.concurrent.atomic.AtomicBoolean;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.model.Rotation;
import org.mapsforge.map.model.common.Observer;
import org.mapsforge.map.model.common.PreferencesFacade;

public interface IMapViewPosition {

    void addObserver(Observer observer);

    void animateTo(LatLong pos);

    boolean animationInProgress();

    void destroy();

    LatLong getCenter();

    BoundingBox getMapLimit();

    MapPosition getMapPosition();

    LatLong getPivot();

    double getScaleFactor();

    byte getZoomLevel();

    byte getZoomLevelMax();

    byte getZoomLevelMin();

    void init(PreferencesFacade preferencesFacade);

    void moveCenter(double moveHorizontal, double moveVertical);

    void moveCenter(double moveHorizontal, double moveVertical, boolean animated);

    void moveCenterAndZoom(double moveHorizontal, double moveVertical, byte zoomLevelDiff);

    void removeObserver(Observer observer);

    void save(PreferencesFacade preferencesFacade);

    void setCenter(LatLong latLong);

    void setMapLimit(BoundingBox mapLimit);

    void setMapPosition(MapPosition mapPosition);

    void setMapPosition(MapPosition mapPosition, boolean animated);

    void setPivot(LatLong pivot);

    void setScaleFactorAdjustment(double adjustment);

    void setZoomLevel(byte zoomLevel);

    void setZoomLevel(byte zoomLevel, boolean animated);

    void setZoomLevelMax(byte zoomLevelMax);

    void setZoomLevelMin(byte zoomLevelMin);

    void zoom(byte zoomLevelDiff);

    /**
     * Changes the zoom level by the given difference (MouseEventListener zooms by the wheel without
     * animation). The served MapViewPosition implements it.
     */
    void zoom(byte zoomLevelDiff, boolean animated);

    void zoomIn();

    void zoomIn(boolean animated);

    void zoomOut();

    void zoomOut(boolean animated);

    /**
     * The rotation of the map. mapsforge 0.20.0 draws the map unrotated, so this is always
     * {@link Rotation#NULL_ROTATION}; taps and markers then use the same unrotated positions as
     * the tiles.
     */
    default Rotation getRotation() {
        return Rotation.NULL_ROTATION;
    }

    /**
     * Turns the map by the given degrees (MapWidget passes the compass heading when the device has
     * an orientation sensor). mapsforge 0.20.0 cannot draw a rotated map: the map stays unrotated,
     * consistent with {@link #getRotation()}, and the first request is logged as a warning.
     */
    default void setRotationAngle(final float degrees) {
        if (RotationWarning.LOGGED.compareAndSet(false, true)) {
            org.slf4j.LoggerFactory.getLogger(IMapViewPosition.class).warn(
                    "Map rotation to {} degrees requested; mapsforge 0.20.0 draws the map unrotated", degrees);
        }
    }

    /** Holds whether the missing rotation was already reported. */
    final class RotationWarning {
        static final AtomicBoolean LOGGED = new AtomicBoolean(false);

        private RotationWarning() {
        }
    }
}
