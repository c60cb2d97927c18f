package com.topografix.gpx;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * trksegType is a Track Segment.
 * 
 */
@Root(name = "trksegType")
@Namespace(reference = "http://www.topografix.com/GPX/1/1", prefix = "")
@Order(elements = {
    "trkpt",
    "extensions"
})
public class TrksegType {

    /**
     * A Track Point holds the coordinates, elevation, timestamp, and metadata for a single point in a track.
     * 
     */
    @ElementList(entry = "trkpt", inline = true, name = "trkpt", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private List<WptType> trkpt;
    /**
     * You can extend GPX by adding your own elements from another schema here.
     * 
     */
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private ExtensionsType extensions;

    /**
     * Gets the value of the trkpt property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTrkpt().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WptType }
     * 
     * 
     */
    public List<WptType> getTrkpt() {
        // A segment read without any trkpt element has a null field. This creates an empty list
        // once and keeps it, so callers can add points without a null test.
        if (trkpt == null) {
            trkpt = new ArrayList<WptType>();
        }
        return this.trkpt;
    }

    /**
     * Sets the value of the trkpt property.
     * 
     * @param values
     *     Java instances representing xml elements' values.
     * @see #getTrkpt()
     */
    public void setTrkpt(List<WptType> values) {
        // Keeps the given list itself rather than a copy. Null makes the next getTrkpt() start a
        // new empty list, and a list fetched earlier stops belonging to this segment.
        this.trkpt = values;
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
        // Null when the segment had no extensions element.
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

}
