/*
 * Maps one metering point to and from XML with the Simple XML framework. The point has a required
 * tourPos attribute, then repeated tasks entries, an optional device, two optional locations and
 * repeated contact entries. Output follows the order set by @Order. The framework reads and writes
 * the annotated fields directly, while application code goes through the accessors. The two list
 * getters create an empty list on first use, so callers can add entries without checking for null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMeteringPoint")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"tourPos"}, elements = {"tasks", "device", "brLocation", "location", "contact"})
public class DmMeteringPoint {

    // Inline means each task is written as its own tasks element directly under the metering
    // point, with no wrapping list element around them.
    @ElementList(entry = "tasks", inline = true, name = "tasks", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTask> tasks;

    @Element(name = "device", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMeter device;

    @Element(name = "brLocation", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPositionWgs84 brLocation;

    @Element(name = "location", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLocation location;

    // Contacts use the same inline layout as tasks but are optional, so a point may carry none.
    @ElementList(entry = "contact", inline = true, name = "contact", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmContact> contact;

    // This is the only attribute. It has no @Namespace, so unlike the child elements it is written
    // unqualified.
    @Attribute(name = "tourPos", required = true)
    private Long tourPos;

    public DmMeteringPoint() { }

    public List<DmTask> getTasks() {
        // The new list is stored in the field, so entries added through the returned list are kept
        // and serialized later. Until the first call, the field may still be null.
        if (this.tasks == null){ this.tasks = new ArrayList<DmTask>();}
        return this.tasks;
    }

    public void setTasks(List<DmTask> newValue) {
        this.tasks = newValue;
    }

    public DmMeter getDevice() {
        return this.device;
    }

    public void setDevice(DmMeter newValue) {
        this.device = newValue;
    }

    public DmPositionWgs84 getBrLocation() {
        return this.brLocation;
    }

    public void setBrLocation(DmPositionWgs84 newValue) {
        this.brLocation = newValue;
    }

    public DmLocation getLocation() {
        return this.location;
    }

    public void setLocation(DmLocation newValue) {
        this.location = newValue;
    }

    public List<DmContact> getContact() {
        // Same lazy creation as getTasks. After a call to setContact(null), the next call to this
        // getter replaces the null with a fresh empty list.
        if (this.contact == null){ this.contact = new ArrayList<DmContact>();}
        return this.contact;
    }

    public void setContact(List<DmContact> newValue) {
        this.contact = newValue;
    }

    public Long getTourPos() {
        return this.tourPos;
    }

    public void setTourPos(Long newValue) {
        this.tourPos = newValue;
    }

} // DmMeteringPoint
