package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The timers settings.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "timer"
    }
)
@Root(name = "DmConfigTimers")
public class DmConfigTimers {
    @ElementList(inline = true, name = "timer", entry = "timer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTimer> timer;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigTimers() {
       //nothing to do
       }
    
    
    /**
     * In case there is no list of {@link #timer} yet, initialize it with an empty one.
     *
     * @return The value of the {@link #timer} field.
     */
    public List<DmTimer> getTimer() {
        // Lazy creation lets callers add timers directly to the returned list. The list is
        // optional in the XML, so a document without timer entries leaves the field null until
        // this call.
        if (timer == null) {
            timer = new ArrayList<>();
        }
        return timer;
    }

    /**
     * Sets the {@link #timer} field.
     *
     * @param timer_ The new value of the property.
     * @see #timer
     */
    public void setTimer(List<DmTimer> timer_) {
        // The caller's list is kept as it is, so later changes to it show up here.
        this.timer = timer_;
    }
}
