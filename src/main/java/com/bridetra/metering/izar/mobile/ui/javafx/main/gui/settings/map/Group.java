/*
 * A Simple XML mapped tree node. Each group has a name attribute and may hold nested group
 * elements and file elements inline, so groups can nest to any depth, with map files at every
 * level.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;

@Default
@Keep
public class Group {

    @Attribute
    private String name = "";

    /**
     * Inline lists put child elements straight under this group with no wrapper element, and
     * required=false lets a group have none of them.
     */
    @ElementList(entry = "group", inline = true, name = "group", required = false)
    private List<Group> groups = new ArrayList<>();
    @ElementList(entry = "file", inline = true, name = "file", required = false)
    private List<MapFile> mapFiles = new ArrayList<>();

    /**
     * Stores the given list itself, not a copy, so the caller and this group share it.
     */
    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public void setMapFiles(List<MapFile> mapFiles) {
        this.mapFiles = mapFiles;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public List<MapFile> getMapFiles() {
        return mapFiles;
    }
}
