package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The network interfaces settings.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "networkInterface"
    }
)
@Root(name = "DmConfigNetworkInterfaces")
public class DmConfigNetworkInterfaces {
    @ElementList(inline = true, name = "networkInterface", entry = "networkInterface", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNetworkInterface> networkInterface;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigNetworkInterfaces() {
       //nothing to do
       }
    
    
    /**
     * In case there is no list of {@link #networkInterface} yet, initialize it with an empty one.
     *
     * @return The value of the {@link #networkInterface} field.
     */
    public List<DmNetworkInterface> getNetworkInterface() {
        // The list is created on first access so callers can add entries straight to the returned
        // list. The element is optional, so reading a document without networkInterface entries
        // leaves the field null until this call.
        if (networkInterface == null) {
            networkInterface = new ArrayList<>();
        }
        return networkInterface;
    }

    /**
     * Sets the {@link #networkInterface} field.
     *
     * @param networkInterface_ The new value of the property.
     * @see #networkInterface
     */
    public void setNetworkInterface(List<DmNetworkInterface> networkInterface_) {
        // The caller's list is stored itself, not a copy. Null is allowed, and the next get
        // replaces it with a new empty list.
        this.networkInterface = networkInterface_;
    }
}
