/*
 * Binds one DmMeteringPoint element for the Simple XML framework. It nests an optional DmMeter,
 * DmLocation and DmPositionWgs84 plus repeated contact and histories entries, and carries action
 * and tourPos as required attributes. Elements are written in the @Order sequence meter, location,
 * brLocation, contact, histories, even though the lists are declared first. The list getters
 * create empty lists on demand, so callers can fill them before serializing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMeteringPoint")
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = {"action", "tourPos"},
        elements = {"meter", "location", "brLocation", "contact", "histories"}
)
public class DmMeteringPoint {

    // Inline list: each DmHistoricValue is written as a histories element directly under
    // DmMeteringPoint, with no wrapping element.
    @ElementList(entry = "histories", required = false, inline = true, name = "histories")
    @Namespace(reference = "http://www.vendor.example/")
    private List<DmHistoricValue> histories;
    @ElementList(entry = "contact", required = false, inline = true, name = "contact")
    @Namespace(reference = "http://www.vendor.example/")
    private List<DmContact> contact;
    @Element(name = "meter", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmMeter meter;
    @Element(name = "location", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmLocation location;
    @Element(name = "brLocation", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmPositionWgs84 brLocation;
    // Required attribute whose text the framework converts to DmMeterAction; input without it is
    // rejected.
    @Attribute(name = "action")
    private DmMeterAction action;
    @Attribute(name = "tourPos")
    private Long tourPos;


    public DmMeter getMeter() {
        return meter;
    }

    public void setMeter(DmMeter meter) {
        this.meter = meter;
    }

    public DmLocation getLocation() {
        return location;
    }

    public void setLocation(DmLocation location) {
        this.location = location;
    }

    public DmPositionWgs84 getBrLocation() {
        return brLocation;
    }

    public void setBrLocation(DmPositionWgs84 brLocation) {
        this.brLocation = brLocation;
    }

    // Replaces a null list with a new empty one and returns the stored list itself, so additions
    // made through the result are serialized.
    public List<DmContact> getContact() {
        if (contact == null) {
            this.contact = new ArrayList<>();
        }
        return contact;
    }

    public void setContact(List<DmContact> contact) {
        this.contact = contact;
    }


    public List<DmHistoricValue> getHistories() {
        if (histories == null) {
            this.histories = new ArrayList<>();
        }
        return histories;
    }

    public void setHistories(List<DmHistoricValue> histories) {
        this.histories = histories;
    }


    public DmMeterAction getAction() {
        return action;
    }

    public void setAction(DmMeterAction action) {
        this.action = action;
    }

    public Long getTourPos() {
        return tourPos;
    }

    public void setTourPos(Long tourPos) {
        this.tourPos = tourPos;
    }

}
