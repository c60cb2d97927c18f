/*
 * Holds a geographic position as three Double attributes with no child elements: latitude and
 * longitude are required and elevation is optional. Nothing here checks ranges, so any value the
 * framework can parse as a double is accepted.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPositionWgs84")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"elevation", "longitude", "latitude"}, elements = {})
public class DmPositionWgs84 {

    // Optional and boxed, so a position without elevation gives null rather than 0.0.
    @Attribute(name = "elevation", required = false)
    private Double elevation;

    @Attribute(name = "longitude", required = true)
    private Double longitude;

    @Attribute(name = "latitude", required = true)
    private Double latitude;

    public DmPositionWgs84() { }

    public Double getElevation() {
        return this.elevation;
    }

    public void setElevation(Double newValue) {
        this.elevation = newValue;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double newValue) {
        this.longitude = newValue;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double newValue) {
        this.latitude = newValue;
    }

} // DmPositionWgs84
