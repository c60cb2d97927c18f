/*
 * Binds an XML element that holds a required version attribute and any number of primaries child
 * elements, each mapped to DmPrimaryReq, for the Simple XML framework. The list is created lazily,
 * so callers can add entries without checking for null.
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
@Root(name = "DmDCP")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDCP {

    // The list is inline: each entry is written as its own primaries element directly under this
    // element, with no wrapping element. Because it is not required, a document with zero entries
    // still reads.
    @ElementList(entry = "primaries", inline = true, name = "primaries", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmPrimaryReq> primaries;
    @Attribute(required = true, name = "version")
    private String version;

    /**
     * 
     * @return
     *     The primaries
     */
    public List<DmPrimaryReq> getPrimaries() {
        // Replaces a null field with an empty ArrayList and returns the live list, so adding to
        // the result changes what is written.
        if (primaries == null) {
            primaries = new ArrayList<DmPrimaryReq>();
        }
        return primaries;
    }

    /**
     * 
     * @param primaries
     *     The primaries
     */
    public void setPrimaries(List<DmPrimaryReq> primaries) {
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
