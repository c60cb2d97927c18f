package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * &lt;xs:complexType name="dmDSP">
 *     &lt;xs:sequence>
 *         &lt;xs:element name="softwareVersion" type="xs:string" minOccurs="0"/>
 *         &lt;xs:element name="softwareBuildNumber" type="xs:string" minOccurs="0"/>
 *         &lt;xs:element name="tourStatus" type="<link to="#dmTourInfo">dmTourInfo</link>" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;xs:element name="position" type="<link to="#dmPositionWgs84">dmPositionWgs84</link>" minOccurs="0"/>
 *     &lt;/xs:sequence>
 *     &lt;xs:attribute name="version" type="xs:string" use="required"/>
 * &lt;/xs:complexType>
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDSP")
@Order(attributes = { "version" }, elements = { "softwareVersion", "softwareBuildNumber", "tourStatus", "position" })
public class DmDSP {

    // Optional text element; when absent it reads as null, not as an empty string.
    @Element(name = "softwareVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String softwareVersion;
    // Optional like softwareVersion; a null value means no softwareBuildNumber element is written.
    @Element(name = "softwareBuildNumber", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String softwareBuildNumber;
    // Inline list: each DmTourInfo is written as its own tourStatus element between
    // softwareBuildNumber and position, with no wrapper. It is optional, so a document with none
    // leaves the field null.
    @ElementList(name = "tourStatus", entry = "tourStatus", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTourInfo> tourStatus;
    // Optional; null means no position element is written, and a document without one reads as
    // null here.
    @Element(name = "position", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPositionWgs84 position;
    // Required: a missing version fails the read, and a null one fails the write.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSoftwareVersion(String value) {
        this.softwareVersion = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSoftwareBuildNumber() {
        return softwareBuildNumber;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSoftwareBuildNumber(String value) {
        this.softwareBuildNumber = value;
    }

    /**
     * Gets the value of the tourStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTourStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTourInfo }
     * 
     * 
     */
    public List<DmTourInfo> getTourStatus() {
        // Never returns null; an absent list is replaced by a new empty one that is kept, so
        // additions through the returned list are part of this object.
        if (tourStatus == null) {
            tourStatus = new ArrayList<DmTourInfo>();
        }
        return this.tourStatus;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link List<DmTourInfo> }
     *     
     */
    public void setTourStatus(List<DmTourInfo> value) {
        // Keeps the caller's list itself rather than a copy. Passing null resets it, so the next
        // getTourStatus call returns a fresh empty list.
        this.tourStatus = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link DmPositionWgs84 }
     *     
     */
    public DmPositionWgs84 getPosition() {
        return position;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link DmPositionWgs84 }
     *     
     */
    public void setPosition(DmPositionWgs84 value) {
        this.position = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
