/*
 * Carries any number of DmProxyType values as inline type elements under a DmProxyTypes element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmProxyTypes")
@Order(elements = {"type"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmProxyTypes {

    @ElementList(entry = "type", name = "type", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmProxyType> type;

    // getter and setter

    public List<DmProxyType> getType() {
        // Creates the list on first access so the getter never returns null; the returned list is
        // the stored one, so additions persist.
        if (type == null) {
            type = new ArrayList<DmProxyType>();
        }
        return this.type;
    }

    public void setType(List<DmProxyType> value) {
        this.type = value;
    }

}
