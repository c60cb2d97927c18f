/*
 * Holds a position as three Double attributes with no child elements: latitude and longitude are
 * required and elevation is optional. Values are stored as given, and no range check on the
 * coordinates happens here.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPositionWgs84")
@Order(attributes = {"elevation", "longitude", "latitude"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmPositionWgs84 {

    // Null when the elevation attribute is missing, and left off when writing; callers must not
    // unbox it without a null check.
    @Attribute(name = "elevation", required = false)
    private Double elevation;
    @Attribute(name = "longitude", required = true)
    private Double longitude;
    @Attribute(name = "latitude", required = true)
    private Double latitude;

    // getter and setter

    public Double getElevation() {
        return elevation;
    }

    public void setElevation(Double value) {
        this.elevation = value;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double value) {
        this.longitude = value;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double value) {
        this.latitude = value;
    }

}
