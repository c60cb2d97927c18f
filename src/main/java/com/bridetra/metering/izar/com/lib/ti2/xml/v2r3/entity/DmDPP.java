/*
 * Binds an XML element that holds a required version attribute and any number of primaries child
 * elements, each mapped to DmPrimaryResp, for the Simple XML framework. The primaries list is
 * created lazily, so it never comes back null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "primaries"
}, attributes = {
    "version"
})
@Root(name = "DmDPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDPP {

    // Entries are inline: every response appears as its own primaries element directly under this
    // element.
    @ElementList(entry = "primaries", inline = true, name = "primaries", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmPrimaryResp> primaries;
    @Attribute(required = true, name = "version")
    private String version;

    /**
     * 
     * @return
     *     The primaries
     */
    public List<DmPrimaryResp> getPrimaries() {
        // Returns the stored list itself, creating an empty one first if needed, so changes to the
        // result alter later output.
        if (primaries == null) {
            primaries = new ArrayList<DmPrimaryResp>();
        }
        return primaries;
    }

    /**
     * 
     * @param primaries
     *     The primaries
     */
    public void setPrimaries(List<DmPrimaryResp> primaries) {
        this.primaries = primaries;
    }

    /**
     * 
     * @return
     *     The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
