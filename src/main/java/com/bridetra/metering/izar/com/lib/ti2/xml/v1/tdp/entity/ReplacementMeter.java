/*
 * Maps a replacementMeter element: three optional string attributes and any number of message
 * children written inline. MeteringPoint holds at most one of these alongside its meter.
 * getMessage creates and stores an empty list when none is set, so callers can append messages
 * directly.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "replacementMeter")
@Order(attributes = {"telegramHeader", "serialNumber", "firstReadoutDate"}, elements = {"message"})
public class ReplacementMeter {
    
    // The library works on this field directly, so the lazy list in getMessage is created only
    // when application code calls it.
    @ElementList(entry = "message", inline = true, name = "message", required = false)
    private List<Message> message;
    @Attribute(name = "telegramHeader", required = false)
    private String telegramHeader;
    @Attribute(name = "serialNumber", required = false)
    private String serialNumber;
    // firstReadoutDate is stored as the raw text of the attribute, with no date parsing.
    @Attribute(name = "firstReadoutDate", required = false)
    private String firstReadoutDate;
    
    public List<Message> getMessage() {
        if (message == null) { 
        	message = new ArrayList<Message>();
        }
        return message;
    }
    
    public void setMessage(List<Message> message) {
        this.message = message;
    }
    
    public String getTelegramHeader() {
        return telegramHeader;
    }
    
    public void setTelegramHeader(String telegramHeader) {
        this.telegramHeader = telegramHeader;
    }
    
    public String getSerialNumber() {
        return serialNumber;
    }
    
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    
    public String getFirstReadoutDate() {
        return firstReadoutDate;
    }
    
    public void setFirstReadoutDate(String firstReadoutDate) {
        this.firstReadoutDate = firstReadoutDate;
    }
    
}
