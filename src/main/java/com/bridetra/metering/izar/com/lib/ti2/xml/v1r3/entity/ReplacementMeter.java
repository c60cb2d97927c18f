package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Mapping for a replacementMeter element. Every field is optional, so any getter except getMessage
 * may return null after reading.
 */
@Root(name = "replacementMeter")
@Order(elements = {"message"}, attributes = {"telegramHeader", "serialNumber", "firstReadoutDate"})
public class ReplacementMeter {

    @ElementList(inline = true, entry = "message", required = false)
    private List<Message> message;

    @Attribute(required = false)
    private String telegramHeader;

    @Attribute(required = false)
    private String serialNumber;

    @Attribute(required = false)
    private String firstReadoutDate;


    // Never returns null. A missing list is replaced by an empty one that is stored in the field,
    // so entries added to the returned list are kept and written out.
    public List<Message> getMessage() {
        if (message == null) {
            message = new ArrayList<Message>();
        }
        return message;
    }


    /**
     * Sets the value of the message property.
     */
    public void setMessage(List<Message> value) {
        // Null is accepted. The next getMessage call then creates a new empty list.
        this.message = value;
    }


    /**
     * Ruft den Wert der telegramHeader-Eigenschaft ab.
     */
    public String getTelegramHeader() {
        return telegramHeader;
    }


    /**
     * Legt den Wert der telegramHeader-Eigenschaft fest.
     */
    public void setTelegramHeader(String value) {
        this.telegramHeader = value;
    }


    /**
     * Ruft den Wert der serialNumber-Eigenschaft ab.
     */
    public String getSerialNumber() {
        return serialNumber;
    }


    /**
     * Legt den Wert der serialNumber-Eigenschaft fest.
     */
    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }


    /**
     * Ruft den Wert der firstReadoutDate-Eigenschaft ab.
     */
    public String getFirstReadoutDate() {
        return firstReadoutDate;
    }


    /**
     * Legt den Wert der firstReadoutDate-Eigenschaft fest.
     */
    public void setFirstReadoutDate(String value) {
        this.firstReadoutDate = value;
    }

}
