/*
 * Summarizes one tour: its name, an optional storage id, three counters, and a status and type
 * value, all as child elements in a fixed order. Every field except storageId is required, so
 * Simple XML rejects a document missing any of them. Here storageId is text, unlike the Long used
 * by DmTour, so values passed between the two classes need converting.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer DmTourInfo
//
@Root(name = "DmTourInfo")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"tourName", "storageId", "totalCount", "readCount", "alarmCount", "status", "type"})
public class DmTourInfo {

    // Name der Tour
    @Element(name = "tourName", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String tourName;
    public String getTourName() {
        return tourName;
    }
    public void setTourName(String newTourName) {
        tourName = newTourName;
    }

    // Eindeutige Ressourcen Id
    @Element(name = "storageId", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String storageId;
    // Returns the storage id exactly as it appeared in the element text, with no numeric parsing.
    public String getStorageId() {
        return storageId;
    }
    public void setStorageId(String newStorageId) {
        storageId = newStorageId;
    }

    // Anzahl der in der Tour enthaltenen Punkte
    @Element(name = "totalCount", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer totalCount;
    // The three counters are stored as given. For example, a totalCount of 10 with a readCount of
    // 12 passes through this class unchanged, since no relation between them is checked here.
    public Integer getTotalCount() {
        return totalCount;
    }
    public void setTotalCount(Integer newTotalCount) {
        totalCount = newTotalCount;
    }

    // Anzahl der davon gelesenen
    @Element(name = "readCount", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer readCount;
    public Integer getReadCount() {
        return readCount;
    }
    public void setReadCount(Integer newReadCount) {
        readCount = newReadCount;
    }

    // Anzahl der davon alarmierten
    @Element(name = "alarmCount", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer alarmCount;
    public Integer getAlarmCount() {
        return alarmCount;
    }
    public void setAlarmCount(Integer newAlarmCount) {
        alarmCount = newAlarmCount;
    }

    // Tour Status
    @Element(name = "status", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTourStatus status;
    // Status and type are required elements, so leaving either null makes writing fail.
    public DmTourStatus getStatus() {
        return status;
    }
    public void setStatus(DmTourStatus newStatus) {
        status = newStatus;
    }

    // Tour Typ
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTourType type;
    public DmTourType getType() {
        return type;
    }
    public void setType(DmTourType newType) {
        type = newType;
    }
}
