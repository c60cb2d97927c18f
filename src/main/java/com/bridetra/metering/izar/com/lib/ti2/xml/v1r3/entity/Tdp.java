package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root of the tour data package. readingTour is declared required, while version may be absent.
 */
@Root(name = "tdp")
@Order(attributes = {"version"}, elements = {"readingTour"})
public class Tdp {

    @Attribute(required = false)
    private String version;

    @ElementList(name = "readingTour", inline = true, entry = "readingTour", required = true)
    private List<ReadingTour> readingTour;


    /**
     * Gets the value of the readingTour property.
     */
    public List<ReadingTour> getReadingTour() {
        // Creates and stores an empty list when none is set, so callers can add tours without
        // calling the setter first.
        if (readingTour == null) {
            readingTour = new ArrayList<ReadingTour>();
        }
        return readingTour;
    }


    /**
     * Sets the value of the readingTour property.
     */
    public void setReadingTour(List<ReadingTour> value) {
        this.readingTour = value;
    }


    /**
     * Ruft den Wert der version-Eigenschaft ab.
     */
    public String getVersion() {
        return version;
    }


    /**
     * Legt den Wert der version-Eigenschaft fest.
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
