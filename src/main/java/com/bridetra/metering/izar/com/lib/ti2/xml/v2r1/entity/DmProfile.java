/*
 * Maps a profile to and from a DmProfile XML element through the Simple XML framework, which reads
 * and writes the annotated fields directly. Its entries become repeated child elements and its
 * other fields become attributes. getEntries returns the live list and creates it on first use,
 * while the other accessors only get or set a field.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Attributes are written in the order listed here, with storageId first, not in the order the
 * fields are declared.
 */
@Root(name = "DmProfile")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"entries"}, 
	    attributes = {"storageId", "type", "deviceType", "description", "name", "lastModifiedTimestamp"})

public class DmProfile {

    // Because the list is inline, each DmProfileEntry appears directly as a child element named
    // entries, with no wrapping list element around them.
    @ElementList(name = "entries", entry="entries", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmProfileEntry> entries;
    // This is the only optional attribute here, so it stays null when the XML has no storageId.
    @Attribute(name = "storageId", required = false)
    private Long storageId;
    @Attribute(name = "type", required = true)
    private DmProfileType type;
    @Attribute(name = "deviceType", required = true)
    private String deviceType;
    @Attribute(name = "description", required = true)
    private String description;
    @Attribute(name = "name", required = true)
    private String name;
    @Attribute(name = "lastModifiedTimestamp", required = true)
    private Long lastModifiedTimestamp;

    public List<DmProfileEntry> getEntries() {
        // A null list, including one left by setEntries(null), is replaced with an empty one, so
        // callers can add entries through the returned reference.
        if (entries == null) {
            entries = new ArrayList<DmProfileEntry>();
        }
        return entries;
    }

    public void setEntries(List<DmProfileEntry> value) {
        this.entries = value;
    }

    public Long getStorageId() {
        return storageId;
    }

    public void setStorageId(Long value) {
        this.storageId = value;
    }

    public DmProfileType getType() {
        return type;
    }

    public void setType(DmProfileType value) {
        this.type = value;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    public void setLastModifiedTimestamp(Long value) {
        this.lastModifiedTimestamp = value;
    }

}
