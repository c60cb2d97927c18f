package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Holds deviceElement entries, each a key with a text value, plus optional from and to bounds kept
 * as raw strings.
 */
@Root(name = "deviceSpecificElements")
@Order(attributes = {"to", "from"}, elements = {"deviceElement"})
public class DeviceSpecificElements {

    // Marked required, so the library rejects input that has no deviceElement entry. Because the
    // list is inline, the entries sit directly inside this element.
    @ElementList(entry = "deviceElement", inline = true, required = true, name = "deviceElement")
    private List<DeviceElement> deviceElement;
    @Attribute(name = "to", required = false)
    private String to;
    @Attribute(name = "from", required = false)
    private String from;

    /**
     * Gets the value of the deviceElement property.
     * 
     * @return
     *     possible object is
     *     {@link List }
     *     
     */
    public List<DeviceElement> getDeviceElement() {
        // Creates the list on first access so callers never get null. The live list is returned.
        if (deviceElement == null) {
            deviceElement = new ArrayList<DeviceElement>();
        }
        return deviceElement;
    }

    /**
     * Sets the value of the deviceElement property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setDeviceElement(List<DeviceElement> value) {
        this.deviceElement = value;
    }

    /**
     * Gets the value of the to property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Gets the value of the from property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrom(String value) {
        this.from = value;
    }


    // One keyed value. It has attributes plus element text and no child elements, because the
    // library does not allow a @Text field alongside @Element fields in the same class.
    @Root(name = "deviceElement")
    @Order(attributes = {"key", "noTiming"}, elements = {})
    public static class DeviceElement {

        @Attribute(name = "key", required = true)
        private String key;
        // Optional Boolean. Null means the attribute was absent and it is then left out on write.
        @Attribute(name = "noTiming", required = false)
        private Boolean noTiming;
        // The element's text content. It is required, so a deviceElement written with a null value
        // fails to serialize.
        @Text(required = true)
        private String value;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the key property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getKey() {
            return key;
        }

        /**
         * Sets the value of the key property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setKey(String value) {
            this.key = value;
        }

        /**
         * Gets the value of the noTiming property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean getNoTiming() {
            return noTiming;
        }

        /**
         * Sets the value of the noTiming property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setNoTiming(Boolean value) {
            this.noTiming = value;
        }

    }

}
