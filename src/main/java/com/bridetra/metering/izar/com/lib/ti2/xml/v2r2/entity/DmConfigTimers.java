/*
 * Binds repeated timer elements, placed directly under the root with no wrapper, to a list; the
 * document may carry no timers at all.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigTimers")
@Order(
    elements = {"timer"},
    attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigTimers {
                 
    @ElementList(entry = "timer", inline = true, name = "timer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private List<DmTimer> timer;
    
    
    // Replaces a null field with an empty list and returns that same list, so added timers become
    // part of what is serialised.
    public List<DmTimer> getTimer() {
        if (timer == null) {
            timer = new ArrayList<DmTimer>();
        }
        
        return timer;
    }
    
    public void setTimer(List<DmTimer> value) {
        this.timer = value;
    }
    
}
