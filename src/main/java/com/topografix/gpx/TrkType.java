package com.topografix.gpx;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * trkType is a list of track segments.
 * 
 */
@Root(name = "trkType")
@Namespace(reference = "http://www.topografix.com/GPX/1/1", prefix = "")
@Order(elements = {
    "name",
    "cmt",
    "desc",
    "src",
    "link",
    "number",
    "type",
    "extensions",
    "trkseg"
})
public class TrkType {

    /**
     * GPS name of track.
     * 
     */
    @Element(name = "name", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String name;
    /**
     * GPS comment for track.
     * 
     */
    @Element(name = "cmt", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String cmt;
    /**
     * User description of track.
     * 
     */
    @Element(name = "desc", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String desc;
    /**
     * Source of data. Included to give user some idea of reliability and accuracy of data.
     * 
     */
    @Element(name = "src", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String src;
    /**
     * Links to external information about the track.
     * 
     */
    @ElementList(entry = "link", inline = true, name = "link", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private List<LinkType> link;
    /**
     * GPS track number.
     * 
     */
    @Element(name = "number", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Long number;
    /**
     * Type (classification) of track.
     * 
     */
    @Element(name = "type", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String type;
    /**
     * You can extend GPX by adding your own elements from another schema here.
     * 
     */
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private ExtensionsType extensions;
    /**
     * A Track Segment holds a list of Track Points which are logically connected in order. To represent a single GPS track where GPS reception was lost, or the GPS receiver was turned off, start a new Track Segment for each continuous span of track data.
     * 
     */
    @ElementList(entry = "trkseg", inline = true, name = "trkseg", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private List<TrksegType> trkseg;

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
        // Same lazy creation as for segments: an absent link element or setLink(null) leaves the
        // field null until the first call stores an empty list.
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
        // Keeps the caller's list itself, not a copy, so later edits to that list change this
        // track. Null is accepted; the next getLink() then puts a new empty list in its place, and
        // any list fetched earlier is cut off from the track.
        this.link = values;
    }

    /**
     * Gets the value of the number property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumber() {
        // Null when the file had no number element; unboxing it straight to long throws
        // NullPointerException.
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumber(Long value) {
        // Null clears the number, and the optional element is then left out when the track is
        // written.
        this.number = value;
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
     * Gets the value of the trkseg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTrkseg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TrksegType }
     * 
     * 
     */
    public List<TrksegType> getTrkseg() {
        // A track read without any trkseg element, or reset with setTrkseg(null), has a null field
        // here. The check turns that into an empty list, so callers never need a null test.
        if (trkseg == null) {
            // Stored in the field, so every later call returns this same list and segments added
            // to it are written with the track. Segments are written as repeated trkseg elements
            // in list order, after extensions.
            trkseg = new ArrayList<TrksegType>();
        }
        return this.trkseg;
    }

    /**
     * Sets the value of the trkseg property.
     * 
     * @param values
     *     Java instances representing xml elements' values.
     * @see #getTrkseg()
     */
    public void setTrkseg(List<TrksegType> values) {
        // Same sharing rule as setLink: the passed list becomes the track's segments. Null makes
        // the next getTrkseg() start over with an empty list, detaching segments handed out
        // before.
        this.trkseg = values;
    }

}
