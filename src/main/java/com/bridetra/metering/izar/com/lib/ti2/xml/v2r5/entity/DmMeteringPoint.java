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
 * <p>Java class for DM_MeteringPoint complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DM_MeteringPoint">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="extensions" type="{http://www.bridetra-metering.com/}DmTaggedValues" minOccurs="0"/>
 *         &lt;element name="jobs" type="{http://www.bridetra-metering.com/}DM_Job" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="device" type="{http://www.bridetra-metering.com/}DM_CompositeMeter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="brLocation" type="{http://www.bridetra-metering.com/}DmPositionWgs84" minOccurs="0"/>
 *         &lt;element name="location" type="{http://www.bridetra-metering.com/}DmLocation" minOccurs="0"/>
 *         &lt;element name="contact" type="{http://www.bridetra-metering.com/}DM_Contact" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="tourPos" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMeteringPoint")
@Order(attributes = {"tourPos"}, elements = {"extensions", "jobs", "device", "brLocation", "location", "contact"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMeteringPoint {

    // Elements are written in the order of the class's @Order list, whose names must match these
    // name values. extensions, brLocation and location are single optional elements that stay null
    // when absent and are left out on write.
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;
    // jobs, device and contact are inline, optional lists. Each entry is written as its own
    // element carrying the field's name, with no wrapping element.
    @ElementList(entry = "jobs", inline = true, name = "jobs", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmJob> jobs;
    @ElementList(entry = "device", inline = true, name = "device", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCompositeMeter> device;
    @Element(name = "brLocation", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPositionWgs84 brLocation;
    @Element(name = "location", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLocation location;
    @ElementList(entry = "contact", inline = true, name = "contact", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmContact> contact;
    // tourPos is the only attribute and is required, so reading fails without it and writing fails
    // while it is null. As an Integer it cannot take a fractional value or one above 2147483647.
    @Attribute(name = "tourPos", required = true)
    private Integer tourPos;

    /**
     * Gets the value of the extensions property.
     *
     * @return
     *     possible object is
     *     {@link DmTaggedValues }
     *
     */
    public DmTaggedValues getExtensions() {
        return extensions;
    }

    /**
     * Sets the value of the extensions property.
     *
     * @param value
     *     allowed object is
     *     {@link DmTaggedValues }
     *
     */
    public void setExtensions(DmTaggedValues value) {
        this.extensions = value;
    }

    /**
     * Gets the value of the jobs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJobs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmJob }
     *
     *
     */
    public List<DmJob> getJobs() {
        // Created lazily, so this getter never returns null. Jobs added to the returned list
        // belong to this metering point.
        if (jobs == null) {
            jobs = new ArrayList<DmJob>();
        }
        return this.jobs;
    }

    /**
     * Set the list of jobs
     * @param jobs list of jobs
     */
    public void setJobs(List<DmJob> jobs) {
        // Stored by reference without a copy. A null here is replaced by an empty list on the next
        // getJobs call.
        this.jobs = jobs;
    }

    /**
     * Gets the value of the device property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevice().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmCompositeMeter }
     *
     *
     */
    public List<DmCompositeMeter> getDevice() {
        // Same lazy creation as getJobs. Each entry is written as one device element.
        if (device == null) {
            device = new ArrayList<DmCompositeMeter>();
        }
        return this.device;
    }

    /**
     * Set the list of devices
     * @param device list of devices
     */
    public void setDevice(List<DmCompositeMeter> device) {
        // Stored by reference. A null here is replaced by an empty list on the next getDevice
        // call.
        this.device = device;
    }

    /**
     * Gets the value of the brLocation property.
     *
     * @return
     *     possible object is
     *     {@link DmPositionWgs84 }
     *
     */
    public DmPositionWgs84 getBrLocation() {
        return brLocation;
    }

    /**
     * Sets the value of the brLocation property.
     *
     * @param value
     *     allowed object is
     *     {@link DmPositionWgs84 }
     *
     */
    public void setBrLocation(DmPositionWgs84 value) {
        this.brLocation = value;
    }

    /**
     * Gets the value of the location property.
     *
     * @return
     *     possible object is
     *     {@link DmLocation }
     *
     */
    public DmLocation getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     *
     * @param value
     *     allowed object is
     *     {@link DmLocation }
     *
     */
    public void setLocation(DmLocation value) {
        this.location = value;
    }

    /**
     * Gets the value of the contact property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContact().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmContact }
     *
     *
     */
    public List<DmContact> getContact() {
        // Same lazy creation as getJobs. Each entry is written as one contact element.
        if (contact == null) {
            contact = new ArrayList<DmContact>();
        }
        return this.contact;
    }

    /**
     * Set the list of contacts
     * @param contact list of contacts
     */
    public void setContact(List<DmContact> contact) {
        // Stored by reference. A null here is replaced by an empty list on the next getContact
        // call.
        this.contact = contact;
    }

    /**
     * Gets the value of the tourPos property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getTourPos() {
        // Null until set or read. Unboxing it into an int before then throws NullPointerException.
        return tourPos;
    }

    /**
     * Sets the value of the tourPos property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setTourPos(Integer value) {
        this.tourPos = value;
    }

}
