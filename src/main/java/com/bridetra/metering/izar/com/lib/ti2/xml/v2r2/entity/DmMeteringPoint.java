/*
 * Maps one metering point as an XML element: a required tourPos, a required inline list of tasks,
 * an optional DmMeter device, two optional location children and an inline list of contacts. The
 * tasks and contact getters create and store an empty list on first access so callers can append
 * directly; the other getters return the field as is, null when the child was absent. @Order
 * writes tasks first and contact last.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.metering-vendor.example/")
@Root(name = "DmMeteringPoint")
@Order(
        elements = {
                "tasks",
                "device",
                "brLocation",
                "location",
                "contact"
        },
        attributes = {
                "tourPos"

        })
public class DmMeteringPoint {

    // Unlike contact, this inline list is required, so reading a metering point with no tasks
    // entries fails.
    @ElementList(entry = "tasks", inline = true, name = "tasks", required = true)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private List<DmTask> tasks;

    @Element(name = "device", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmMeter device;

    // Same DmPositionWgs84 type that DmMeterData uses for gpsPosition; null when the brLocation
    // child is absent.
    @Element(name = "brLocation", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmPositionWgs84 brLocation;

    @Element(name = "location", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmLocation location;

    @ElementList(inline = true,  entry="contact", name="contact", required=false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private List<DmContact> contact;

    // Required Long; reading fails when tourPos is missing.
    @Attribute(name = "tourPos", required = true)
    private Long tourPos;

    public List<DmTask> getTasks() {
        if (this.tasks == null) {
            this.tasks = new ArrayList<DmTask>();
        }
        return this.tasks;
    }

    public void setTasks(List<DmTask> tasks) {
        this.tasks = tasks;
    }

    public DmMeter getDevice() {
        return device;
    }

    public void setDevice(DmMeter value) {
        this.device = value;
    }


    public DmPositionWgs84 getBrLocation() {
        return brLocation;
    }

    public void setBrLocation(DmPositionWgs84 value) {
        this.brLocation = value;
    }

    public DmLocation getLocation() {
        return location;
    }

    public void setLocation(DmLocation value) {
        this.location = value;
    }

    public List<DmContact> getContact() {
        if (this.contact == null) {
            this.contact = new ArrayList<DmContact>();
        }
        return this.contact;
    }

    public void setContact(List<DmContact> contact) {
        this.contact = contact;
    }

    public Long getTourPos() {
        return tourPos;
    }

    public void setTourPos(Long tourPos) {
        this.tourPos = tourPos;
    }

}
