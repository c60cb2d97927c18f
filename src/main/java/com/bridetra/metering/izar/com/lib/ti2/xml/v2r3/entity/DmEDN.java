package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the EDN on the root DmEDN
 */
@Root(name = "DmEDN")
@Order(attributes = {"version"}, elements = {"devices", "default"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEDN {

    // version is a mandatory attribute kept as plain text; no format is checked here.
    @org.simpleframework.xml.Attribute(name = "version", required = true)
    private String version;

    // devices is required even if it holds no entries: reading fails without the element, and
    // writing fails while it is null.
    @org.simpleframework.xml.Element(name = "devices", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDevices devices;

    // The field is named _default because default is a Java keyword; the XML element is still
    // named default.
    @org.simpleframework.xml.Element(name = "default", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Default _default;

    /**
     * returns devices
     *
     * @return devices
     */
    public DmDevices getDevices() {
        return devices;
    }

    /**
     * sets devices
     *
     * @param devices
     */
    public void setDevices(DmDevices devices) {
        this.devices = devices;
    }

    /**
     * returns _default
     *
     * @return _default
     */
    public Default getDefault() {
        return _default;
    }

    /**
     * sets _default
     *
     * @param _default
     */
    public void setDefault(Default _default) {
        this._default = _default;
    }

    /**
     * returns version
     *
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * sets version
     *
     * @param version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * permit to manage the default in the EDN
     */
    @Root(name = "default")
    @Order(attributes = {}, elements = {"keys"})
    @Namespace(reference = "http://www.bridetra-metering.com/")
    public static class Default {

        @org.simpleframework.xml.ElementList(name = "keys", entry = "keys", inline = true, required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;

        /**
         * returns keys
         *
         * @return keys
         */
        public List<DmKey> getKeys() {
            // Never returns null; keys added to the returned list are written under default.
            if (this.keys == null) {
                this.keys = new ArrayList<>();
            }
            return this.keys;
        }

        /**
         * sets keys
         *
         * @param keys
         */
        public void setKeys(List<DmKey> keys) {
            this.keys = keys;
        }
    }
}
