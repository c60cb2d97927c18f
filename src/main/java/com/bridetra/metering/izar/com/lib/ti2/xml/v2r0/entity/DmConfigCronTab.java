/*
 * Maps a crontab configuration to and from XML with the Simple framework: zero or more
 * DmCronTabElt entries sit directly under the root element and are read into a list that the
 * getter creates on demand.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigCronTab")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "tasks" }, attributes = {})
public class DmConfigCronTab {

    // Inline, so each entry is its own tasks element with no wrapper around them; a document with
    // no tasks still reads and leaves this field null.
    @ElementList(name = "tasks", entry = "tasks", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCronTabElt>               tasks;

    /**
     * @return the tasks
     */
    public List<DmCronTabElt> getTasks() {
        // An empty list is created and stored here, so getTasks().add(...) changes this object.
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        return tasks;
    }

    /**
     * @param value the tasks to set
     */
    public void setTasks(List<DmCronTabElt> value) {
        tasks = value;
    }

}
