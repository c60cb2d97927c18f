package com.topografix.gpx;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * wptType represents a waypoint, point of interest, or named feature on a map.
 * 
 */
@Root(name = "wptType")
@Namespace(reference = "http://www.topografix.com/GPX/1/1", prefix = "")
@Order(attributes = {
    "lat",
    "lon"
}, elements = {
    "ele",
    "time",
    "magvar",
    "geoidheight",
    "name",
    "cmt",
    "desc",
    "src",
    "link",
    "sym",
    "type",
    "fix",
    "sat",
    "hdop",
    "vdop",
    "pdop",
    "ageofdgpsdata",
    "dgpsid",
    "extensions"
})
public class WptType {

    // Nothing in this class checks fix values against these constants: setFix and reading accept
    // any String. Compare getFix() results with equals.
    public static final String FIX_TYPE_2_D = "2d";
    public static final String FIX_TYPE_3_D = "3d";
    public static final String FIX_TYPE_DGPS = "dgps";
    public static final String FIX_TYPE_NONE = "none";
    public static final String FIX_TYPE_PPS = "pps";
    /**
     * Elevation (in meters) of the point.
     * 
     */
    @Element(name = "ele", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Double ele;
    /**
     * Creation/modification timestamp for element. Date and time in are in Univeral Coordinated Time (UTC), not local time! Conforms to ISO 8601 specification for date/time representation. Fractional seconds are allowed for millisecond timing in tracklogs.
     * 
     */
    @Element(name = "time", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String time;
    /**
     * Magnetic variation (in degrees) at the point
     * 
     */
    @Element(name = "magvar", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String magvar;
    /**
     * Height (in meters) of geoid (mean sea level) above WGS84 earth ellipsoid.  As defined in NMEA GGA message.
     * 
     */
    @Element(name = "geoidheight", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Double geoidheight;
    /**
     * The GPS name of the waypoint.  This field will be transferred to and from the GPS.  GPX does not place restrictions on the length of this field or the characters contained in it.  It is up to the receiving application to validate the field before sending it to the GPS.
     * 
     */
    @Element(name = "name", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String name;
    /**
     * GPS waypoint comment.  Sent to GPS as comment.
     * 
     */
    @Element(name = "cmt", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String cmt;
    /**
     * A text description of the element.  Holds additional information about the element intended for the user, not the GPS.
     * 
     */
    @Element(name = "desc", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String desc;
    /**
     * Source of data. Included to give user some idea of reliability and accuracy of data. "Garmin eTrex", "USGS quad Boston North", e.g.
     * 
     */
    @Element(name = "src", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String src;
    /**
     * Link to additional information about the waypoint.
     * 
     */
    @ElementList(entry = "link", inline = true, name = "link", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private List<LinkType> link;
    /**
     * Text of GPS symbol name. For interchange with other programs, use the exact spelling of the symbol as displayed on the GPS. If the GPS abbreviates words, spell them out.
     * 
     */
    @Element(name = "sym", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String sym;
    /**
     * Type (classification) of the waypoint.
     * 
     */
    @Element(name = "type", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String type;
    /**
     * Type of GPX fix.
     * 
     */
    @Element(name = "fix", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String fix;
    /**
     * Number of satellites used to calculate the GPX fix.
     * 
     */
    @Element(name = "sat", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Long sat;
    /**
     * Horizontal dilution of precision.
     * 
     */
    @Element(name = "hdop", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Double hdop;
    /**
     * Vertical dilution of precision.
     * 
     */
    @Element(name = "vdop", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Double vdop;
    /**
     * Position dilution of precision.
     * 
     */
    @Element(name = "pdop", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Double pdop;
    /**
     * Number of seconds since last DGPS update.
     * 
     */
    @Element(name = "ageofdgpsdata", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Double ageofdgpsdata;
    /**
     * ID of DGPS station used in differential correction.
     * 
     */
    @Element(name = "dgpsid", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String dgpsid;
    /**
     * You can extend GPX by adding your own elements from another schema here.
     * 
     */
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private ExtensionsType extensions;
    /**
     * The latitude of the point.  Decimal degrees, WGS84 datum.
     * 
     */
    @Attribute(name = "lat", required = true)
    private String lat;
    /**
     * The longitude of the point.  Decimal degrees, WGS84 datum.
     * 
     */
    @Attribute(name = "lon", required = true)
    private String lon;

    /**
     * Gets the value of the ele property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getEle() {
        // Null means there was no ele element, which is not the same as an elevation of 0.0.
        // Unboxing to double without a check throws NullPointerException.
        return ele;
    }

    /**
     * Sets the value of the ele property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setEle(Double value) {
        // Null clears the elevation. The optional element is then left out on write rather than
        // written as 0.
        this.ele = value;
    }

    /**
     * Gets the value of the time property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTime() {
        // The timestamp is kept as text, not parsed, so a malformed value passes through
        // unchanged. Null means the element was absent.
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTime(String value) {
        // Stored as given; no format check is made here.
        this.time = value;
    }

    /**
     * Gets the value of the magvar property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMagvar() {
        // magvar is held as text even though it carries a number, so callers parse it.
        return magvar;
    }

    /**
     * Sets the value of the magvar property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMagvar(String value) {
        this.magvar = value;
    }

    /**
     * Gets the value of the geoidheight property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getGeoidheight() {
        // Null when absent; same unboxing hazard as getEle().
        return geoidheight;
    }

    /**
     * Sets the value of the geoidheight property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setGeoidheight(Double value) {
        this.geoidheight = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the cmt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCmt() {
        return cmt;
    }

    /**
     * Sets the value of the cmt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCmt(String value) {
        this.cmt = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc(String value) {
        this.desc = value;
    }

    /**
     * Gets the value of the src property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSrc() {
        return src;
    }

    /**
     * Sets the value of the src property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSrc(String value) {
        this.src = value;
    }

    /**
     * Gets the value of the link property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLink().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LinkType }
     * 
     * 
     */
    public List<LinkType> getLink() {
        // The field is null after reading a point with no link element or after setLink(null). It
        // is replaced once by an empty list, which later calls keep returning.
        if (link == null) {
            link = new ArrayList<LinkType>();
        }
        return this.link;
    }

    /**
     * Sets the value of the link property.
     * 
     * @param values
     *     Java instances representing xml elements' values.
     * @see #getLink()
     */
    public void setLink(List<LinkType> values) {
        // The given list is shared, not copied. Null makes the next getLink() start a fresh empty
        // list.
        this.link = values;
    }

    /**
     * Gets the value of the sym property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSym() {
        return sym;
    }

    /**
     * Sets the value of the sym property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSym(String value) {
        this.sym = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the fix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFix() {
        return fix;
    }

    /**
     * Sets the value of the fix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFix(String value) {
        // Any text is stored as given, including values outside the FIX_TYPE constants. Null
        // leaves the fix element out when written.
        this.fix = value;
    }

    /**
     * Gets the value of the sat property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getSat() {
        // Null when no sat element was read; unboxing to long throws NullPointerException.
        return sat;
    }

    /**
     * Sets the value of the sat property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setSat(Long value) {
        this.sat = value;
    }

    /**
     * Gets the value of the hdop property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getHdop() {
        // Null when absent. hdop, vdop and pdop are stored independently, so having one says
        // nothing about the others.
        return hdop;
    }

    /**
     * Sets the value of the hdop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setHdop(Double value) {
        this.hdop = value;
    }

    /**
     * Gets the value of the vdop property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getVdop() {
        return vdop;
    }

    /**
     * Sets the value of the vdop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setVdop(Double value) {
        this.vdop = value;
    }

    /**
     * Gets the value of the pdop property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getPdop() {
        return pdop;
    }

    /**
     * Sets the value of the pdop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setPdop(Double value) {
        this.pdop = value;
    }

    /**
     * Gets the value of the ageofdgpsdata property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getAgeofdgpsdata() {
        // Null when no ageofdgpsdata element was read; unboxing to double throws
        // NullPointerException.
        return ageofdgpsdata;
    }

    /**
     * Sets the value of the ageofdgpsdata property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setAgeofdgpsdata(Double value) {
        this.ageofdgpsdata = value;
    }

    /**
     * Gets the value of the dgpsid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDgpsid() {
        return dgpsid;
    }

    /**
     * Sets the value of the dgpsid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDgpsid(String value) {
        this.dgpsid = value;
    }

    /**
     * Gets the value of the extensions property.
     * 
     * @return
     *     possible object is
     *     {@link ExtensionsType }
     *     
     */
    public ExtensionsType getExtensions() {
        // Null when no extensions element was read; this getter creates nothing.
        return extensions;
    }

    /**
     * Sets the value of the extensions property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExtensionsType }
     *     
     */
    public void setExtensions(ExtensionsType value) {
        this.extensions = value;
    }

    /**
     * Gets the value of the lat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLat() {
        // Returned exactly as it appeared in the file, so "47.6" stays the String "47.6". Callers
        // parse it themselves.
        return lat;
    }

    /**
     * Sets the value of the lat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLat(String value) {
        // Stored as text with no parsing or range check. lat is a required attribute, so reading a
        // point without it fails, and it needs a value before the point is written.
        this.lat = value;
    }

    /**
     * Gets the value of the lon property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLon() {
        // Returned as raw text like getLat(); callers parse it.
        return lon;
    }

    /**
     * Sets the value of the lon property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLon(String value) {
        // Same rule as lat: stored unparsed and unchecked, and required both when reading and
        // before writing.
        this.lon = value;
    }

}
