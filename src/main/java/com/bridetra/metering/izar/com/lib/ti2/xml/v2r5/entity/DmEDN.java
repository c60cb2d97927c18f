/*
 * Maps DmEDN, which wraps a required DmDevices element and an optional default element, with an
 * optional version attribute. The nested Default type holds a list of DmKey keys entries, so keys
 * can appear there besides the per-device and per-concentrator keys inside DmDevices. Elements are
 * written with devices first, then default.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmEDN")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "devices", "default" }, attributes = { "version" })
public class DmEDN {
    @Element(required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmDevices devices;
    // The Java field cannot be named default because that is a keyword, so name = "default" maps
    // the XML element onto _default, and getDefault and setDefault expose it.
    @Element(name = "default", required = false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmEDN.Default _default;
    @Attribute(required = false)
    private String version;

    public DmDevices getDevices() {
        return devices;
    }

    public void setDevices(DmDevices devices) {
        this.devices = devices;
    }

    // Returns null when the default element was absent; unlike the list getters, it creates
    // nothing.
    public DmEDN.Default getDefault() {
        return _default;
    }

    public void setDefault(DmEDN.Default value) {
        this._default = value;
    }

    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    
    @Root(name = "default")
    @Namespace(reference="http://www.bridetra-metering.com/")
    @Order(elements = { "keys" }, attributes = { })
    public static class Default {
        @ElementList(entry = "keys", inline = true, required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;

        // Lazily creates the key list and returns the live instance, so keys are added through it.
        public List<DmKey> getKeys() {
            if (keys == null) {
                keys = new ArrayList<DmKey>();
            }
            return this.keys;
        }

        public void setKeys(List<DmKey> keys) {
            this.keys = keys;
        }
        
    }
}
