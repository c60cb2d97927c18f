/*
 * Holds one float azimuth in degrees, fixed at construction and read through its getter.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

public class GeoOrientation {
    private final float azimuthDegree;

    public float getAzimuthDegree() {
        return azimuthDegree;
    }

    public GeoOrientation(final float azimuthDegree) {
        this.azimuthDegree = azimuthDegree;
    }
}
