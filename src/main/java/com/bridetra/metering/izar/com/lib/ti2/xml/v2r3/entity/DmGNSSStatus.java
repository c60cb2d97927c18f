/*
 * Maps a GNSS status to XML: a required mode element followed by optional coordinates, the epy,
 * epx and epv values and a satellite count, written in the listed @Order sequence. Every field is
 * a plain child element, and the accessors pass values through without validation or unit
 * conversion.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGNSSStatus")
@Order(elements = {"mode", "latitude", "longitude", "altitude", "epy", "epx", "epv", "satellites"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGNSSStatus {

    // The only required element; a document without mode cannot be read into this class.
    @Element(name = "mode", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGNSSStatusMode mode;
    // This and the following numeric fields are boxed, so a value that is not reported stays null
    // instead of defaulting to zero, and a null value omits its element on output.
    @Element(name = "latitude", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double latitude;
    @Element(name = "longitude", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double longitude;
    @Element(name = "altitude", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double altitude;
    // epy, epx and epv are written in that order, not alphabetically, because @Order lists them
    // so.
    @Element(name = "epy", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double epy;
    @Element(name = "epx", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double epx;
    @Element(name = "epv", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double epv;
    // Integer rather than int for the same reason: an absent element means unknown, not zero
    // satellites.
    @Element(name = "satellites", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer satellites;

    public DmGNSSStatusMode getMode() {
        return mode;
    }

    public void setMode(DmGNSSStatusMode mode) {
        this.mode = mode;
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

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public Double getEpy() {
        return epy;
    }

    public void setEpy(Double epy) {
        this.epy = epy;
    }

    public Double getEpx() {
        return epx;
    }

    public void setEpx(Double epx) {
        this.epx = epx;
    }

    public Double getEpv() {
        return epv;
    }

    public void setEpv(Double epv) {
        this.epv = epv;
    }

    public Integer getSatellites() {
        return satellites;
    }

    public void setSatellites(Integer satellites) {
        this.satellites = satellites;
    }
}
