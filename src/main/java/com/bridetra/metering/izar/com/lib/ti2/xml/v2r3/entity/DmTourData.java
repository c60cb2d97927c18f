package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmTourData complex type.
 */
@Root(name = "DmTourData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {}, attributes = {"storageId", "adHocTour", "tourName", "readingDate"})
public class DmTourData {
    // The attributes have no namespace annotation, so they are written unqualified while the root
    // element sits in the bridetra-metering namespace. The class-level Order annotation fixes the
    // attribute sequence on output. storageId may be absent, which leaves it null.
    @Attribute(name = "storageId", required = false)
    private Long storageId;
    // adHocTour and tourName are required, so reading a DmTourData without either one fails.
    @Attribute(name = "adHocTour", required = true)
    private Boolean adHocTour;
    @Attribute(name = "tourName", required = true)
    private String tourName;
    // readingDate is kept as raw text. No date parsing or format check happens here.
    @Attribute(name = "readingDate", required = false)
    private String readingDate;

    /**
     * Ruft den Wert der storageId-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * Legt den Wert der storageId-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setStorageId(Long value) {
        this.storageId = value;
    }

    /**
     * Ruft den Wert der adHocTour-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getAdHocTour() {
        return adHocTour;
    }

    /**
     * Legt den Wert der adHocTour-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setAdHocTour(Boolean value) {
        this.adHocTour = value;
    }

    /**
     * Ruft den Wert der tourName-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTourName() {
        return tourName;
    }

    /**
     * Legt den Wert der tourName-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTourName(String value) {
        this.tourName = value;
    }

    /**
     * Ruft den Wert der readingDate-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getReadingDate() {
        return readingDate;
    }

    /**
     * Legt den Wert der readingDate-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setReadingDate(String value) {
        this.readingDate = value;
    }

}
