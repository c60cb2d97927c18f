/*
 * Carries a list of keyed text values for a device, with optional to and from attributes on the
 * root. Each DeviceElement maps one deviceElement node: its text content is the value, and its
 * attributes are a key and an optional noTiming flag. The outer class holds these entries in an
 * inline list that is created on first access.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the device specific elements on the root DmDeviceSpecificElements
 */
@Root(name = "DmDeviceSpecificElements")
@Order(attributes = {"to", "from"}, elements = {"deviceElement"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceSpecificElements {

    // Required inline list, so each entry appears as a sibling deviceElement element without a
    // wrapper.
    @org.simpleframework.xml.ElementList(name = "deviceElement", entry = "deviceElement", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DeviceElement> deviceElement;

    // to and from are optional plain strings; no format or ordering between them is checked here.
    @org.simpleframework.xml.Attribute(name = "to", required = false)
    private String to;

    @org.simpleframework.xml.Attribute(name = "from", required = false)
    private String from;

    /**
     * returns deviceElement
     *
     * @return deviceElement
     */
    public List<DeviceElement> getDeviceElement() {
        // Returns the stored list itself, creating and keeping an empty one if the field is null.
        if (this.deviceElement == null) {
            this.deviceElement = new ArrayList<>();
        }
        return this.deviceElement;
    }

    /**
     * sets deviceElement
     *
     * @param deviceElement
     */
    public void setDeviceElement(List<DeviceElement> deviceElement) {
        this.deviceElement = deviceElement;
    }

    /**
     * returns to
     *
     * @return to
     */
    public String getTo() {
        return to;
    }

    /**
     * sets to
     *
     * @param to
     */
    public void setTo(String to) {
        this.to = to;
    }

    /**
     * returns from
     *
     * @return from
     */
    public String getFrom() {
        return from;
    }

    /**
     * sets from
     *
     * @param from
     */
    public void setFrom(String from) {
        this.from = from;
    }

    // Static, so it can be created without an enclosing DmDeviceSpecificElements instance when the
    // framework reads it. Its key and value are required, while noTiming may be absent.
    @Root(name = "deviceElement")
    @Order(attributes = {"key", "noTiming"}, elements = {})
    @Namespace(reference = "http://www.bridetra-metering.com/")
    public static class DeviceElement {

        // Maps the element's own text content. data = false means it is written as ordinary
        // escaped text rather than a CDATA section; for example, a value a<b has its angle bracket
        // escaped.
        @org.simpleframework.xml.Text(data = false, required = true)
        private String value;

        @org.simpleframework.xml.Attribute(name = "key", required = true)
        private String key;

        // Boxed Boolean, so a missing attribute leaves null, which is distinct from an explicit
        // false.
        @org.simpleframework.xml.Attribute(name = "noTiming", required = false)
        private Boolean noTiming;

        /**
         * returns value
         *
         * @return value
         */
        public String getValue() {
            return value;
        }

        /**
         * sets value
         *
         * @param value
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * returns key
         *
         * @return key
         */
        public String getKey() {
            return key;
        }

        /**
         * sets key
         *
         * @param key
         */
        public void setKey(String key) {
            this.key = key;
        }

        /**
         * returns noTiming
         *
         * @return noTiming
         */
        public Boolean getNoTiming() {
            return noTiming;
        }

        /**
         * sets noTiming
         *
         * @param noTiming
         */
        public void setNoTiming(Boolean noTiming) {
            this.noTiming = noTiming;
        }
    }
}
