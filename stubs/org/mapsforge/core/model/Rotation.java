/*
 * Stand-in for org.mapsforge.core.model.Rotation of mapsforge 0.23 and later, which the served
 * mapsforge 0.20.0 lacks: a rotation of the map by some degrees about a pivot point. Only the
 * members that the project calls; the points it makes are mapsforge's own Point.
 */
package org.mapsforge.core.model;

public class Rotation {

    /** No rotation: 0 degrees about the origin. */
    public static final Rotation NULL_ROTATION = new Rotation(0f, 0f, 0f);

    /** The rotation in degrees, clockwise. */
    public final float degrees;

    /** X of the pivot. */
    public final float px;

    /** Y of the pivot. */
    public final float py;

    /** The rotation in radians. */
    public final double radians;

    /**
     * @param degrees the rotation in degrees, clockwise
     * @param px x of the pivot
     * @param py y of the pivot
     */
    public Rotation(final float degrees, final float px, final float py) {
        this.degrees = degrees;
        this.px = px;
        this.py = py;
        this.radians = Math.toRadians(degrees);
    }

    /**
     * @param rotation a rotation, or null
     * @return true for null and for a rotation by 0 degrees
     */
    public static boolean noRotation(final Rotation rotation) {
        return rotation == null || rotation.degrees == 0.0f;
    }

    /**
     * @param x x of a point
     * @param y y of a point
     * @return the point rotated about the pivot
     */
    public final Point rotate(final double x, final double y) {
        return rotate(x, y, false);
    }

    /**
     * @param x x of a point
     * @param y y of a point
     * @param reverse true to rotate the other way
     * @return the point rotated about the pivot
     */
    public final Point rotate(final double x, final double y, final boolean reverse) {
        if (noRotation(this)) {
            return new Point(x, y);
        }
        final double angle = reverse ? -radians : radians;
        final double cos = Math.cos(angle);
        final double sin = Math.sin(angle);
        final double dx = x - px;
        final double dy = y - py;
        return new Point(px + dx * cos - dy * sin, py + dx * sin + dy * cos);
    }

    /**
     * @param point a point
     * @param reverse true to rotate the other way
     * @return the point rotated about the pivot
     */
    public final Point rotate(final Point point, final boolean reverse) {
        return rotate(point.x, point.y, reverse);
    }
}
