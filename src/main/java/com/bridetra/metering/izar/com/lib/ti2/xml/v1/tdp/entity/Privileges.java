/*
 * Maps the privileges element of a reading tour to six optional string attributes, kept as raw
 * text with no parsing into booleans. The Simple XML library reads and writes the fields directly,
 * and the accessors only expose them; a ReadingTour holds at most one of these objects.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "privileges")
@Order(attributes = {"showAlarm", "modifyReading", "showMap", "showLocation", "showCustomer", "showReading"}, elements = {})
public class Privileges {
    
    // A missing attribute leaves its field null, and a null field is omitted when writing. An
    // absent setting and an unset one therefore look the same to callers.
    @Attribute(name = "showAlarm", required = false)
    private String showAlarm;
    @Attribute(name = "modifyReading", required = false)
    private String modifyReading;
    @Attribute(name = "showMap", required = false)
    private String showMap;
    @Attribute(name = "showLocation", required = false)
    private String showLocation;
    @Attribute(name = "showCustomer", required = false)
    private String showCustomer;
    @Attribute(name = "showReading", required = false)
    private String showReading;
    
    public String getShowAlarm() {
        return showAlarm;
    }
    
    public void setShowAlarm(String showAlarm) {
        this.showAlarm = showAlarm;
    }
    
    public String getModifyReading() {
        return modifyReading;
    }
    
    public void setModifyReading(String modifyReading) {
        this.modifyReading = modifyReading;
    }
    
    public String getShowMap() {
        return showMap;
    }
    
    public void setShowMap(String showMap) {
        this.showMap = showMap;
    }
    
    public String getShowLocation() {
        return showLocation;
    }
    
    public void setShowLocation(String showLocation) {
        this.showLocation = showLocation;
    }
    
    public String getShowCustomer() {
        return showCustomer;
    }
    
    public void setShowCustomer(String showCustomer) {
        this.showCustomer = showCustomer;
    }
    
    public String getShowReading() {
        return showReading;
    }
    
    public void setShowReading(String showReading) {
        this.showReading = showReading;
    }
    
}
