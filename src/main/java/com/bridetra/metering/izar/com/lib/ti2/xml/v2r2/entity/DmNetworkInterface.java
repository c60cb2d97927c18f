/*
 * Holds an optional LAN and an optional WWAN interface description as the two children of a
 * DmNetworkInterface element, in that order. Both, either or neither may be present, and the class
 * enforces no choice between them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNetworkInterface")
@Order(elements = {"lan", "wwan"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNetworkInterface {

    // Null after reading when the lan child is missing, since it is not required.
    @Element(name = "lan", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLANInterface lan;
    @Element(name = "wwan", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmWWANInterface wwan;

    // getter and setter

    public DmLANInterface getLan() {
        return lan;
    }

    public void setLan(DmLANInterface value) {
        this.lan = value;
    }

    public DmWWANInterface getWwan() {
        return wwan;
    }

    public void setWwan(DmWWANInterface value) {
        this.wwan = value;
    }

}
