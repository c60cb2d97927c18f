package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps DmEDN: a required devices element, an optional default element and a required version
 * attribute. Reading fails if devices or version is missing.
 */
@Root(name = "DmEDN")
@Order(elements = {"devices", "default"}, attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEDN {

    @Element(name = "devices", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDevices devices;

    // The field is named _default because default is a Java keyword. The XML tag stays "default"
    // through the annotation, and getDefault and setDefault keep the plain name.
    @Element(name = "default", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Default _default;

    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Ruft den Wert der devices-Eigenschaft ab.
     *
     * @return returns the devices property.
     */
    public DmDevices getDevices() {
        return devices;
    }

    /**
     * Legt den Wert der devices-Eigenschaft fest.
     *
     * @param value the devices property to set.
     */
    public void setDevices(DmDevices value) {
        this.devices = value;
    }

    /**
     * Ruft den Wert der default-Eigenschaft ab.
     *
     * @return returns the default propery.
     */
    public Default getDefault() {
        return _default;
    }

    /**
     * Legt den Wert der default-Eigenschaft fest.
     *
     * @param value the default property.
     */
    public void setDefault(Default value) {
        this._default = value;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     *
     * @return returns the version property
     */
    public String getVersion() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     *
     * @param value the version property
     */
    public void setVersion(String value) {
        this.version = value;
    }

    // Nested class for the default element. Its keys appear inline as repeated keys elements, with
    // no wrapper.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Root(name = "default")
    @Order(elements = {"keys"}, attributes = {})
    public static class Default {

        @ElementList(name = "keys", entry = "keys", required = false, inline = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;

        /**
         * Gets the value of the keys property.
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside this object.
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getKeys().add(newItem);
         * </pre>
         *
         * @return returns the list of keys
         */
        public List<DmKey> getKeys() {
            // Creates the list on demand, so getKeys never returns null and callers can add keys
            // at once.
            if (keys == null) {
                keys = new ArrayList<>();
            }
            return this.keys;
        }

        /**
         * Sets the value of the keys property.
         *
         * @param keys the keys property
         */
        public void setKeys(List<DmKey> keys) {
            this.keys = keys;
        }
    }

}
