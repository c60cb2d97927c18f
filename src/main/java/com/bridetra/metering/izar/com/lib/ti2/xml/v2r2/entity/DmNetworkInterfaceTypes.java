/*
 * Carries a repeated list of DmNetworkInterfaceType values, written inline as sibling type
 * elements with no wrapping list element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNetworkInterfaceTypes")
@Order(elements = {"type"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNetworkInterfaceTypes {

    // Optional, so a document with no type children reads with this field null until getType is
    // called.
    @ElementList(entry = "type", name = "type", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNetworkInterfaceType> type;

    // getter and setter

    public List<DmNetworkInterfaceType> getType() {
        // Lazily creates the list so callers never get null and can add to the returned live list
        // directly.
        if (type == null) {
            type = new ArrayList<DmNetworkInterfaceType>();
        }
        return this.type;
    }

    public void setType(List<DmNetworkInterfaceType> value) {
        this.type = value;
    }

}
