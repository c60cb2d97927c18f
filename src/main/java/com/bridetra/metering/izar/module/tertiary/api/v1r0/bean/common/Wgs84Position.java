/*
 * Mutable latitude, longitude and elevation triple in which every coordinate is a nullable Double,
 * so an unset coordinate is null rather than zero.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class Wgs84Position {

    /**
     * No range or sign check is made on any coordinate, in the constructors or in the setters.
     */
    private Double    latitude;
    private Double    longitude;
    private Double    elevation;

    /**
     * Both shorter constructors delegate to the three-argument one and pass null for each value
     * they omit.
     */
    public Wgs84Position() {
        this(null, null, null);
    }

    public Wgs84Position(Double latitude, Double longitude) {
        this(latitude, longitude, null);
    }

    public Wgs84Position(Double latitude, Double longitude, Double elevation) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getElevation() {
        return elevation;
    }

    public void setElevation(Double elevation) {
        this.elevation = elevation;
    }

}
