package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * tourName, userId and the md list are declared required. storageId and readingDate may be null.
 * An object written with a required value unset does not satisfy these annotations.
 */
@Root(name = "tourData")
@Order(elements = {"md"}, attributes = {"storageId", "tourName", "readingDate", "userId"})
public class TourData {

    @ElementList(name = "md", inline = true, entry = "md", required = true)
    private List<Md> md;

    @Attribute(required = false)
    private Long storageId;

    @Attribute(required = true)
    private String tourName;

    @Attribute(required = false)
    private String readingDate;

    // Boxed Long, so the value is null until read or set, rather than defaulting to zero.
    @Attribute(required = true)
    private Long userId;


    /**
     * Gets the value of the md property.
     */
    public List<Md> getMd() {
        // Never returns null. An empty list is created and stored, so added entries stay in the
        // object.
        if (md == null) {
            md = new ArrayList<Md>();
        }
        return md;
    }


    /**
     * Sets the value of the md property.
     */
    public void setMd(List<Md> value) {
        this.md = value;
    }


    /**
     * Ruft den Wert der storageId-Eigenschaft ab.
     */
    public Long getStorageId() {
        return storageId;
    }


    /**
     * Legt den Wert der storageId-Eigenschaft fest.
     */
    public void setStorageId(Long value) {
        this.storageId = value;
    }


    /**
     * Ruft den Wert der tourName-Eigenschaft ab.
     */
    public String getTourName() {
        return tourName;
    }


    /**
     * Legt den Wert der tourName-Eigenschaft fest.
     */
    public void setTourName(String value) {
        this.tourName = value;
    }


    /**
     * Ruft den Wert der readingDate-Eigenschaft ab.
     */
    public String getReadingDate() {
        return readingDate;
    }


    /**
     * Legt den Wert der readingDate-Eigenschaft fest.
     */
    public void setReadingDate(String value) {
        this.readingDate = value;
    }


    /**
     * Ruft den Wert der userId-Eigenschaft ab.
     */
    public Long getUserId() {
        return userId;
    }


    /**
     * Legt den Wert der userId-Eigenschaft fest.
     */
    public void setUserId(Long value) {
        this.userId = value;
    }

}
