package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer DmTourData
//
@Root(name = "DmTourData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"storageId", "adHocTour", "tourName", "readingDate"}, elements = {})
public class DmTourData {

    // Id, welche zur Speicherlokation (-bereich) gehoert
    @Attribute(name = "storageId", required = false)
    private Long storageId;
    // Unlike in DmTour, storageId is optional here and may be null after reading.
    public Long getStorageId() {
        return storageId;
    }
    public void setStorageId(Long newStorageId) {
        storageId = newStorageId;
    }

    // Flag ob es sich um eine Ad-Hoc Tour handelt oder nicht
    @Attribute(name = "adHocTour", required = true)
    private Boolean adHocTour;
    // adHocTour is required, so it is non-null after reading. A setter call can still make it null
    // before writing.
    public Boolean getAdHocTour() {
        return adHocTour;
    }
    public void setAdHocTour(Boolean newAdHocTour) {
        adHocTour = newAdHocTour;
    }

    // Name der Tour
    @Attribute(name = "tourName", required = true)
    private String tourName;
    public String getTourName() {
        return tourName;
    }
    public void setTourName(String newTourName) {
        tourName = newTourName;
    }

    // Tagesliste, sofern diese dem System bekannt ist
    @Attribute(name = "readingDate", required = false)
    private String readingDate;
    // Kept as a raw string; no date format is checked here.
    public String getReadingDate() {
        return readingDate;
    }
    public void setReadingDate(String newReadingDate) {
        readingDate = newReadingDate;
    }
}
