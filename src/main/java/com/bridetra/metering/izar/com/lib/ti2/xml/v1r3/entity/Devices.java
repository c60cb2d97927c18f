package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "devices")
@Order(attributes = {}, elements = {"device", "dataConcentrator"})
public class Devices {

    // Qualified as Devices.Device so it binds to the nested class below, not the top-level Device
    // entity that maps the same element name with different attributes.
    @ElementList(entry = "device", inline = true, required = false, name = "device")
    private List<Devices.Device> device;
    @ElementList(entry = "dataConcentrator", inline = true, required = false, name = "dataConcentrator")
    private List<Devices.DataConcentrator> dataConcentrator;

    /**
     * Gets the value of the device property.
     * 
     * @return
     *     possible object is
     *     {@link List }
     *     
     */
    public List<Devices.Device> getDevice() {
        // Creates the list on first access so callers never get null. The live list is returned.
        if (device == null) {
            device = new ArrayList<Devices.Device>();
        }
        return device;
    }

    /**
     * Sets the value of the device property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setDevice(List<Devices.Device> value) {
        this.device = value;
    }

    /**
     * Gets the value of the dataConcentrator property.
     * 
     * @return
     *     possible object is
     *     {@link List }
     *     
     */
    public List<Devices.DataConcentrator> getDataConcentrator() {
        if (dataConcentrator == null) {
            dataConcentrator = new ArrayList<Devices.DataConcentrator>();
        }
        return dataConcentrator;
    }

    /**
     * Sets the value of the dataConcentrator property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setDataConcentrator(List<Devices.DataConcentrator> value) {
        this.dataConcentrator = value;
    }


    // A dataConcentrator entry: a required id attribute plus any number of inline key elements.
    @Root(name = "dataConcentrator")
    @Order(attributes = {"dataConcentratorId"}, elements = {"key"})
    public static class DataConcentrator {

        @ElementList(entry = "key", inline = true, required = false, name = "key")
        private List<Key> key;
        // Required, so reading fails without the attribute and writing fails while it is null.
        @Attribute(name = "dataConcentratorId", required = true)
        private String dataConcentratorId;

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

        /**
         * Gets the value of the dataConcentratorId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDataConcentratorId() {
            return dataConcentratorId;
        }

        /**
         * Sets the value of the dataConcentratorId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDataConcentratorId(String value) {
            this.dataConcentratorId = value;
        }

    }


    // Device shape used inside devices. It is separate from the top-level Device and carries only
    // deviceId, pairedNumber and key children.
    @Root(name = "device")
    @Order(attributes = {"pairedNumber", "deviceId"}, elements = {"key"})
    public static class Device {

        @ElementList(entry = "key", inline = true, required = false, name = "key")
        private List<Key> key;
        // Optional. Null leaves the attribute out on write.
        @Attribute(name = "pairedNumber", required = false)
        private String pairedNumber;
        // Required, so reading fails without it and writing fails while it is null.
        @Attribute(name = "deviceId", required = true)
        private String deviceId;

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

        /**
         * Gets the value of the pairedNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPairedNumber() {
            return pairedNumber;
        }

        /**
         * Sets the value of the pairedNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPairedNumber(String value) {
            this.pairedNumber = value;
        }

        /**
         * Gets the value of the deviceId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Sets the value of the deviceId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDeviceId(String value) {
            this.deviceId = value;
        }

    }

}
