/*
 * Maps a meteringPoint element: an optional tourPosition attribute, optional meter,
 * replacementMeter, location and customer children, and any number of historicValue children. A
 * ReadingTour holds a list of these. The Simple XML library reads and writes the fields directly,
 * so the lazy list creation in the getter never runs during parsing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "meteringPoint")
@Order(attributes = {"tourPosition"}, elements = {"meter", "replacementMeter", "location", "customer", "historicValue"})
public class MeteringPoint {
    
    @Element(name = "meter", required = false)
    private Meter meter;
    @Element(name = "replacementMeter", required = false)
    private ReplacementMeter replacementMeter;
    @Element(name = "location", required = false)
    private Location location;
    @Element(name = "customer", required = false)
    private Customer customer;
    // Inline means each HistoricValue appears as its own historicValue element directly under
    // meteringPoint, with no wrapping list element. Zero entries are allowed.
    @ElementList(entry = "historicValue", inline = true, name = "historicValue", required = false)
    private List<HistoricValue> historicValue;
    @Attribute(name = "tourPosition", required = false)
    private String tourPosition;
    
    public Meter getMeter() {
        return meter;
    }
    
    public void setMeter(Meter meter) {
        this.meter = meter;
    }
    
    public ReplacementMeter getReplacementMeter() {
        return replacementMeter;
    }
    
    public void setReplacementMeter(ReplacementMeter replacementMeter) {
        this.replacementMeter = replacementMeter;
    }
    
    public Location getLocation() {
        return location;
    }
    
    public void setLocation(Location location) {
        this.location = location;
    }
    
    public Customer getCustomer() {
        return customer;
    }
    
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
    
    // Replaces a null list with a new empty ArrayList and stores it, so callers can add entries to
    // the returned list without a null check. A later setHistoricValue(null) undoes this.
    public List<HistoricValue> getHistoricValue() {
    	if (historicValue == null) {
    		historicValue = new ArrayList<HistoricValue>();
    	}
        return this.historicValue;
    }
    
    public void setHistoricValue(List<HistoricValue> historicValue) {
        this.historicValue = historicValue;
    }
    
    public String getTourPosition() {
        return tourPosition;
    }
    
    public void setTourPosition(String tourPosition) {
        this.tourPosition = tourPosition;
    }
    
}
