/*
 * Describes when a timer fires through five text fields, in the order minute, hour, dayOfMonth,
 * month, dayOfWeek. Only minute is required. Every field is a String, so the class keeps whatever
 * text the document carries and does no range or format check; interpreting the values is left to
 * the code that consumes them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer eine Timer-Zeitpunktbeschreibung
//
@Root(name = "DmTimerTimePoint")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"minute", "hour", "dayOfMonth", "month", "dayOfWeek"})
public class DmTimerTimePoint {

    // Minute
    @Element(name = "minute", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String minute;
    // Minute is the one mandatory part, so a time point without it fails when read or written.
    public String getMinute() {
        return minute;
    }
    public void setMinute(String newMinute) {
        minute = newMinute;
    }

    // Stunde
    @Element(name = "hour", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hour;
    // Hour and every field after it are optional. A null one is omitted from the written XML
    // rather than written as an empty element, and on reading an absent element leaves the field
    // null.
    public String getHour() {
        return hour;
    }
    public void setHour(String newHour) {
        hour = newHour;
    }

    // Tag des Monats
    @Element(name = "dayOfMonth", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String dayOfMonth;
    public String getDayOfMonth() {
        return dayOfMonth;
    }
    public void setDayOfMonth(String newDayOfMonth) {
        dayOfMonth = newDayOfMonth;
    }

    // Monat
    @Element(name = "month", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String month;
    public String getMonth() {
        return month;
    }
    public void setMonth(String newMonth) {
        month = newMonth;
    }

    // Tag der Woche
    @Element(name = "dayOfWeek", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String dayOfWeek;
    public String getDayOfWeek() {
        return dayOfWeek;
    }
    public void setDayOfWeek(String newDayOfWeek) {
        dayOfWeek = newDayOfWeek;
    }
}
