/*
 * The root "maps" element of the map list XML, holding the top-level groups that nest further
 * groups and map files.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "maps")
@Default
@Keep
public class MapPart {

    /**
     * Groups sit directly under the root element, and an empty list is allowed.
     */
    @ElementList(entry = "group", inline = true, name = "group", required = false)
    private List<Group> groups = new ArrayList<>();

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
