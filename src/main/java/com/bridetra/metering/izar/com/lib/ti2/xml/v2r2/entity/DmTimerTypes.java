/*
 * Wraps a list of DmTimerType values written inline: each appears as its own type element directly
 * under the root, with no enclosing list element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt mit den moeglichen Timer Typen
//
@Root(name = "DmTimerTypes")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = "type")
public class DmTimerTypes {

    // Alle definierten Timer Typen
    @ElementList(entry = "type", inline = true, name = "type", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTimerType> type;
    // Creates and stores an empty list on first call, so callers can add to the returned list
    // directly. After setType(null), the next call yields a fresh empty list again.
    public List<DmTimerType> getType() {
        if( this.type == null) {
            this.type = new ArrayList<DmTimerType>();
        }
        return this.type;
    }
    public void setType(List<DmTimerType> newType) {
        type = newType;
    }
}
