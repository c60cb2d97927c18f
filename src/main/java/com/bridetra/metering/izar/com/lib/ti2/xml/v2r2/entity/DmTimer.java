/*
 * Holds one timer as an XML element in the bridetra namespace, which the Simple XML framework
 * reads and writes through the field annotations. Only the id is mandatory. The schedule comes
 * from a nested interval, a nested time point, or both, and an optional free-text description can
 * be added. @Order fixes the output sequence as id, interval, timePoint, description.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer einen Timer
//
@Root(name = "DmTimer")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"id", "interval", "timePoint", "description"})
public class DmTimer {

    // Timer ID
    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte id;
    // The id is a Byte, so only -128 to 127 fit; a document carrying 200 for the id cannot be read
    // into this field.
    public Byte getId() {
        return id;
    }
    public void setId(Byte newId) {
        id = newId;
    }

    // Timer Intervall
    @Element(name = "interval", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTimerInterval interval;
    // Interval and timePoint are both optional, and nothing in this class makes them exclusive. A
    // null value leaves that element out of the written XML.
    public DmTimerInterval getInterval() {
        return interval;
    }
    public void setInterval(DmTimerInterval newInterval) {
        interval = newInterval;
    }

    // Zeitpunktsbeschreibung
    @Element(name = "timePoint", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTimerTimePoint timePoint;
    public DmTimerTimePoint getTimePoint() {
        return timePoint;
    }
    public void setTimePoint(DmTimerTimePoint newTimePoint) {
        timePoint = newTimePoint;
    }

    // Optionale Beschreibung
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;
    public String getDescription() {
        return description;
    }
    public void setDescription(String newDescription) {
        description = newDescription;
    }
}
