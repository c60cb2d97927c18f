/*
 * Root of a tour tree: a list of metering points written inline as repeated points elements, plus
 * four attributes. Of those attributes, storageId and tourName are required. Simple XML fills the
 * fields on reading and writes them back in the @Order sequence: attributes storageId,
 * allowUpdates, tourName, plannedReadingDate, then the points.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer DmTour
//
// + Baum mit allen Elementen einer Tour
//
@Root(name = "DmTour")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"storageId", "allowUpdates", "tourName", "plannedReadingDate"}, elements = "points")
public class DmTour {

    // Baum mit allen Elementen einer Tour
    @ElementList(entry = "points", inline = true, name = "points", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmMeteringPoint> points;
    // Replaces a null list with an empty ArrayList and keeps it. Repeated calls therefore return
    // the same list, and points added through it are part of the tour when it is written.
    public List<DmMeteringPoint> getPoints() {
        if (points == null) {
            points = new ArrayList<>();
        }
        return points;
    }
    public void setPoints(List<DmMeteringPoint> newPoints) {
        points = newPoints;
    }

    // Id, welche zur Speicherlokation (-bereich) gehoert
    @Attribute(name = "storageId", required = true)
    private Long storageId;
    // The storage id is a required Long, so a tour element lacking this attribute fails during
    // reading.
    public Long getStorageId() {
        return storageId;
    }
    public void setStorageId(Long newStorageId) {
        storageId = newStorageId;
    }

    // Flag ob die Werte, Alarme innerhalb dieser Serie bearbeitet werden duerfen
    @Attribute(name = "allowUpdates", required = false)
    private Boolean allowUpdates;
    // A Boolean wrapper, so null means the attribute was absent, which is distinct from an
    // explicit false.
    public Boolean getAllowUpdates() {
        return allowUpdates;
    }
    public void setAllowUpdates(Boolean newAllowUpdates) {
        allowUpdates = newAllowUpdates;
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

    // Optionale geplante Tagesliste
    @Attribute(name = "plannedReadingDate", required = false)
    private String plannedReadingDate;
    // Kept as raw attribute text; no date parsing or validation happens here.
    public String getPlannedReadingDate() {
        return plannedReadingDate;
    }
    public void setPlannedReadingDate(String newPlannedReadingDate) {
        plannedReadingDate = newPlannedReadingDate;
    }
}
