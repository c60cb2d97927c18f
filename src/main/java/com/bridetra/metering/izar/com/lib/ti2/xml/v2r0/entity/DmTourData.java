package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Tour header made of attributes only, with no child elements. Only adHocTour and tourName are
 * required. storageId may be absent here, whereas DmTour requires it.
 */
@Root(name = "DmTourData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "adHocTour", "tourName", "readingDate" }, elements = {})
public class DmTourData {

    @Attribute(name = "storageId", required = false)
    private Long storageId;
    // This is a boxed Boolean but it is required, so a parsed instance always has it set. An
    // object built in code must set it before it is written.
    @Attribute(name = "adHocTour", required = true)
    private Boolean adHocTour;
    @Attribute(name = "tourName", required = true)
    private String tourName;
    // readingDate stays as the raw attribute text, with no date parsing.
    @Attribute(name = "readingDate", required = false)
    private String readingDate;


    /**
     * Der Wert der storageId-Eigenschaft.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * Legt den Wert der storageId-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setStorageId(Long value) {
        this.storageId = value;
    }

    /**
     * Der Wert der adHocTour-Eigenschaft.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getAdHocTour() {
        return adHocTour;
    }

    /**
     * Legt den Wert der adHocTour-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setAdHocTour(Boolean value) {
        this.adHocTour = value;
    }

    /**
     * Der Wert der tourName-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTourName() {
        return tourName;
    }

    /**
     * Legt den Wert der tourName-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTourName(String value) {
        this.tourName = value;
    }

    /**
     * Der Wert der readingDate-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReadingDate() {
        return readingDate;
    }

    /**
     * Legt den Wert der readingDate-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setReadingDate(String value) {
        this.readingDate = value;
    }

}
