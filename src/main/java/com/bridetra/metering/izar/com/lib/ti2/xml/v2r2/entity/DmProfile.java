/*
 * Maps a profile that carries its descriptive data as attributes and its settings as repeated
 * inline entries children of type DmProfileEntry. Every attribute is required except storageId, so
 * a profile read from XML may lack it while all the others are present. getEntries lazily creates
 * the entry list, letting callers build a profile by adding to the returned list before the
 * framework writes it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmProfile")
@Order(attributes = {"storageId", "type", "deviceType", "description", "name", "lastModifiedTimestamp"}, elements = {"entries"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmProfile {

    // Marked required; each DmProfileEntry becomes its own entries element directly under
    // DmProfile, in list order.
    @ElementList(entry = "entries", name = "entries", required = true, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmProfileEntry> entries;
    // Optional and a Long, so it stays null when absent; callers must check it before unboxing.
    @Attribute(name = "storageId", required = false)
    private Long storageId;
    // Held as a DmProfileType but written as an attribute, so the framework must be able to
    // convert that type to and from attribute text.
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

    // getter and setter

    public List<DmProfileEntry> getEntries() {
        if (entries == null) {
            entries = new ArrayList<DmProfileEntry>();
        }
        return this.entries;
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
