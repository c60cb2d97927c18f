package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root element of an edn document: an optional devices block, an optional default block, and a
 * required version attribute.
 */
@Root(name = "edn")
@Order(attributes = {"version"}, elements = {"devices", "default"})
public class Edn {

    @Element(name = "devices", required = false)
    private Devices devices;
    // Named _default because default is a Java keyword. The XML element is still called default
    // through the annotation name.
    @Element(name = "default", required = false)
    private Edn.Default _default;
    // Required, so reading fails without it and writing fails while it is null.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the devices property.
     * 
     * @return
     *     possible object is
     *     {@link Devices }
     *     
     */
    public Devices getDevices() {
        return devices;
    }

    /**
     * Sets the value of the devices property.
     * 
     * @param value
     *     allowed object is
     *     {@link Devices }
     *     
     */
    public void setDevices(Devices value) {
        this.devices = value;
    }

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link Edn.Default }
     *     
     */
    public Edn.Default getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link Edn.Default }
     *     
     */
    public void setDefault(Edn.Default value) {
        this._default = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }


    // The default block: only a list of inline key elements and no attributes.
    @Root(name = "default")
    @Order(attributes = {}, elements = {"key"})
    public static class Default {

        // Inline and optional. A missing block of keys gives an empty list through the getter.
        @ElementList(entry = "key", inline = true, required = false, name = "key")
        private List<Key> key;

        /**
         * Gets the value of the key property.
         * 
         * @return
         *     possible object is
         *     {@link List }
         *     
         */
        public List<Key> getKey() {
            // Creates the list on first access so callers never get null.
            if (key == null) {
                key = new ArrayList<Key>();
            }
            return key;
        }

        /**
         * Sets the value of the key property.
         * 
         * @param value
         *     allowed object is
         *     {@link List }
         *     
         */
        public void setKey(List<Key> value) {
            this.key = value;
        }

    }

}
