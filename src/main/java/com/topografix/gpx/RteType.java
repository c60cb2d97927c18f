package com.topografix.gpx;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * rteType is a list of route points.
 * 
 */
@Root(name = "rteType")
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
    "rtept"
})
public class RteType {

    /**
     * GPS name of route.
     * 
     */
    @Element(name = "name", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String name;
    /**
     * GPS comment for route.
     * 
     */
    @Element(name = "cmt", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private String cmt;
    /**
     * Text description of route for user.  Not sent to GPS.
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
     * Links to additional information about the route.
     * 
     */
    @ElementList(entry = "link", inline = true, name = "link", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private List<LinkType> link;
    /**
     * GPS route number.
     * 
     */
    @Element(name = "number", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private Long number;
    /**
     * Type (classification) of route.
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
     * A list of route points.
     * 
     */
    @ElementList(entry = "rtept", inline = true, name = "rtept", required = false)
    @Namespace(reference = "http://www.topografix.com/GPX/1/1")
    private List<WptType> rtept;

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
        // Same lazy creation as for route points: an absent link element or setLink(null) leaves
        // the field null, and the first call replaces it with an empty list kept for later calls.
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
        // route. Null is accepted; the next getLink() call then puts a fresh empty list in its
        // place, and a list fetched before that is no longer attached to this route.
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
        // Null clears the number, and the optional element is then left out when the route is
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
        // Null when no extensions element was read; unlike the list getters, this one creates
        // nothing.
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
     * Gets the value of the rtept property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRtept().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WptType }
     * 
     * 
     */
    public List<WptType> getRtept() {
        // A route read without any rtept element, or reset with setRtept(null), has a null field
        // here. The check turns that into an empty list, so callers never need a null test.
        if (rtept == null) {
            // Stored in the field, so every later call returns this same list and points added to
            // it belong to the route when it is written. Points are written as repeated rtept
            // elements in list order, after extensions.
            rtept = new ArrayList<WptType>();
        }
        return this.rtept;
    }

    /**
     * Sets the value of the rtept property.
     * 
     * @param values
     *     Java instances representing xml elements' values.
     * @see #getRtept()
     */
    public void setRtept(List<WptType> values) {
        // Same sharing rule as setLink: the passed list becomes the route's points. Null makes the
        // next getRtept() start over with an empty list.
        this.rtept = values;
    }

}
