package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Container class representing a WGS84 coordinate (used for raw messages) with latitude,
 * longitude and elevation.
 */
@Keep
public class Wgs84Coordinate {

  /**
   * The fields are public, so they can be written directly without the setters. Every value stays
   * null until set.
   */
  public Double elevation;

  public Double latitude;

  public Double longitude;

  public final Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public final Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public final Double getElevation() {
    return elevation;
  }

  public void setElevation(Double elevation) {
    this.elevation = elevation;
  }
}
