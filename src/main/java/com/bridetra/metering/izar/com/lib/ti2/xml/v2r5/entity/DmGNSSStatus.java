package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGNSSStatus complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {
        "name"},
        elements = {"metaData",
                "mode",
                "latitude",
                "longitude",
                "altitude",
                "satellites"})
@Root(name = "DmGNSSStatus")
public class DmGNSSStatus {

    // The XML order comes from @Order on the class, not from the field order here: metaData, mode,
    // latitude, longitude, altitude, satellites. A new field needs its name listed there to
    // control where it appears.
    @Element(name = "altitude", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double altitude;

    @Element(name = "latitude", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double latitude;

    @Element(name = "longitude", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Double longitude;

    // name is an attribute with no @Namespace of its own, so it is written unqualified, unlike the
    // child elements.
    @Attribute(name = "name", required = false)
    private String name;

    @Element(name = "satellites", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer satellites;

    // With inline = true each entry is written as a sibling metaData element directly under
    // DmGNSSStatus, with no wrapping list element.
    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;

    // mode is the only required member; the persister rejects a DmGNSSStatus without it, both when
    // writing and when reading.
    @Element(name = "mode", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGNSSStatusMode mode;

    /**
     * Gets the value of the metaData property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot, creating it on first access. Therefore any
     * modification you make to the returned list will be present
     * inside this object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     */
    public List<DmTaggedValue> getMetaData() {
        // The list is created lazily so callers can add entries without a null check. After this
        // call the field stays non-null unless setMetaData(null) is called later.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    /**
     * Sets the value of the metaData property.
     */
    public void setMetaData(List<DmTaggedValue> value) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here
        // and in the written XML.
        this.metaData = value;
    }

    /**
     * Gets the value of the mode property.
     *
     * @return possible object is
     * {@link DmGNSSStatusMode }
     */
    public DmGNSSStatusMode getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value allowed object is
     *              {@link DmGNSSStatusMode }
     */
    public void setMode(DmGNSSStatusMode value) {
        this.mode = value;
    }

    /**
     * Gets the value of the latitude property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Sets the value of the latitude property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setLatitude(Double value) {
        this.latitude = value;
    }

    /**
     * Gets the value of the longitude property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Sets the value of the longitude property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setLongitude(Double value) {
        this.longitude = value;
    }

    /**
     * Gets the value of the altitude property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getAltitude() {
        return altitude;
    }

    /**
     * Sets the value of the altitude property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setAltitude(Double value) {
        this.altitude = value;
    }

    /**
     * Gets the value of the satellites property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getSatellites() {
        return satellites;
    }

    /**
     * Sets the value of the satellites property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSatellites(Integer value) {
        this.satellites = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

}
