package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPositionWgs84")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {}, attributes = {"elevation", "longitude", "latitude"})
public class DmPositionWgs84 {

    // longitude and latitude are required, and reading fails if either is missing or is not a
    // number.
    @Attribute(name = "longitude", required = true)
    private Double longitude;
    @Attribute(name = "latitude", required = true)
    private Double latitude;
    // Optional, so elevation stays null rather than 0 when absent.
    @Attribute(name = "elevation", required = false)
    private Double elevation;

    /**
     * Gets the value of the elevation property.
     *
     * @return possible object is { @link Double }
     */
    public Double getElevation() {
        return elevation;
    }

    /**
     * Sets the value of the elevation property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setElevation(Double value) {
        this.elevation = value;
    }

    /**
     * Gets the value of the longitude property.
     *
     * @return possible object is { @link Double }
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Sets the value of the longitude property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setLongitude(Double value) {
        this.longitude = value;
    }

    /**
     * Gets the value of the latitude property.
     *
     * @return possible object is { @link Double }
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Sets the value of the latitude property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setLatitude(Double value) {
        this.latitude = value;
    }

}
