package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Maps DmDeviceSpecificElements: a flat run of deviceElement children with optional to and from
 * attributes. The list is required, so a document with no deviceElement at all fails to read.
 */
@Root(name = "DmDeviceSpecificElements")
@Order(elements = "deviceElement", attributes = {"to", "from"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceSpecificElements {

    // Inline, so entries sit directly under the root as repeated deviceElement tags with no
    // wrapper.
    @ElementList(name = "deviceElement", entry = "deviceElement", required = true, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DeviceElement> deviceElement;

    @Attribute(name = "to", required = false)
    private String to;

    @Attribute(name = "from", required = false)
    private String from;

    /**
     * Gets the value of the deviceElement property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeviceElement().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DeviceElement }
     *
     * @return returns the list of DeviceElement
     */
    public List<DeviceElement> getDeviceElement() {
        if (deviceElement == null) {
            deviceElement = new ArrayList<>();
        }
        return this.deviceElement;
    }

    /**
     * Sets the value of the deviceElement property.
     *
     * @param deviceElement the deviceElement property value to set
     */
    public void setDeviceElement(List<DeviceElement> deviceElement) {
        this.deviceElement = deviceElement;
    }

    /**
     * Ruft den Wert der to-Eigenschaft ab.
     *
     * @return returns the to property value
     */
    public String getTo() {
        return to;
    }

    /**
     * Legt den Wert der to-Eigenschaft fest.
     *
     * @param value the to peroprty value to set.
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Ruft den Wert der from-Eigenschaft ab.
     *
     * @return returns the from property value.
     */
    public String getFrom() {
        return from;
    }

    /**
     * Legt den Wert der from-Eigenschaft fest.
     *
     * @param value the from property value to set.
     */
    public void setFrom(String value) {
        this.from = value;
    }

    // One key and value pair. key is a required attribute, and the value is the element's text
    // content.
    @Root(name = "deviceElement")
    @Order(elements = {}, attributes = {"key", "noTiming"})
    @Namespace(reference = "http://www.bridetra-metering.com/")
    public static class DeviceElement {

        // @Text binds the element body, so this class declares only attributes beside it. An added
        // @Element field would conflict with @Text. Reading fails if the body is missing.
        @Text(required = true)
        private String value;

        @Attribute(name = "key", required = true)
        private String key;

        // Boolean wrapper: null means the attribute is absent, which is distinct from an explicit
        // false.
        @Attribute(name = "noTiming", required = false)
        private Boolean noTiming;

        /**
         * Ruft den Wert der value-Eigenschaft ab.
         *
         * @return returns the value property.
         */
        public String getValue() {
            return value;
        }

        /**
         * Legt den Wert der value-Eigenschaft fest.
         *
         * @param value the value property value to set.
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Ruft den Wert der key-Eigenschaft ab.
         *
         * @return returns the key property.
         */
        public String getKey() {
            return key;
        }

        /**
         * Legt den Wert der key-Eigenschaft fest.
         *
         * @param value the key property value to set.
         */
        public void setKey(String value) {
            this.key = value;
        }

        /**
         * Ruft den Wert der noTiming-Eigenschaft ab.
         *
         * @return returns the noTiming property value.
         */
        public Boolean getNoTiming() {
            return noTiming;
        }

        /**
         * Legt den Wert der noTiming-Eigenschaft fest.
         *
         * @param value the noTiming property value to set.
         */
        public void setNoTiming(Boolean value) {
            this.noTiming = value;
        }
    }

}
