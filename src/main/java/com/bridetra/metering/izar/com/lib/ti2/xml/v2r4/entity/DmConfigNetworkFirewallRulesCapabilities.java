package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The capabilities of the network firewall rules.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "capacity",
        "protocols",
        "interfaces",
        "actions"
    }
)
@Root(name = "DmConfigNetworkFirewallRulesCapabilities")
public class DmConfigNetworkFirewallRulesCapabilities {
    // capacity, protocols, interfaces and actions are all required, so reading fails if any of
    // them is missing and writing fails while any field is null. The order of elements in the XML
    // comes from the @Order list on the class, so the names there must stay in step with the names
    // in these annotations.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    @Element(name = "protocols", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallProtocols protocols;
    @Element(name = "interfaces", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNetworkInterfaceTypes interfaces;
    @Element(name = "actions", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallActions actions;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigNetworkFirewallRulesCapabilities() {
       //nothing to do
       }
    
    
    /**
     * Gets the value of {@link #capacity}.
     *
     */
    public Integer getCapacity() {

        // This is an Integer, so it is null until it is set or read. Unboxing it while it is
        // absent throws a NullPointerException.
        return capacity;
    }
    
    /**
     * Sets the value of {@link #capacity}.
     *
     * @param capacity_ The new content.
     */
    public void setCapacity(Integer capacity_) {

        this.capacity = capacity_;
    }
    
    /**
     * Returns the value of the {@link #protocols} field.
     *
     * @return The value of the {@link #protocols} field.
     * @see #protocols
     */
    public DmFirewallProtocols getProtocols() {
        return protocols;
    }


    /**
     * Sets the {@link #protocols} field.
     *
     * @param value The new value of the property.
     * @see #protocols
     */
    public void setProtocols(DmFirewallProtocols value) {
        // The value is stored as given, with no check. Because protocols is required, a null set
        // here only fails when the object is written.
        this.protocols = value;
    }
    
    /**
     * Returns the value of the {@link #interfaces} field.
     *
     * @return The value of the {@link #interfaces} field.
     * @see #interfaces
     */
    public DmNetworkInterfaceTypes getInterfaces() {
        return interfaces;
    }


    /**
     * Sets the {@link #interfaces} field.
     *
     * @param value The new value of the property.
     * @see #interfaces
     */
    public void setInterfaces(DmNetworkInterfaceTypes value) {
        this.interfaces = value;
    }
    
    /**
     * Returns the value of the {@link #actions} field.
     *
     * @return The value of the {@link #actions} field.
     * @see #actions
     */
    public DmFirewallActions getActions() {
        return actions;
    }


    /**
     * Sets the {@link #actions} field.
     *
     * @param value The new value of the property.
     * @see #actions
     */
    public void setActions(DmFirewallActions value) {
        this.actions = value;
    }
}
