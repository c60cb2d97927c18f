package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps DmDevices: two optional repeated groups, device and then dataConcentrator, written in that
 * order. Either group may be empty, and an empty group writes no elements.
 */
@Root(name = "DmDevices")
@Order(elements = {"device", "dataConcentrator"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDevices {

    // Inline list: each Device becomes its own device element directly under DmDevices.
    @ElementList(name = "device", entry = "device", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<Device> device;

    @ElementList(name = "dataConcentrator", entry = "dataConcentrator", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DataConcentrator> dataConcentrator;


    /**
     * Gets the value of the device property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevice().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Device }
     *
     * @return returns the device list
     */
    public List<Device> getDevice() {
        // Lazy creation lets callers add entries at once, and this getter never returns null.
        // getDataConcentrator and both nested getKeys methods follow the same rule.
        if (device == null) {
            device = new ArrayList<>();
        }
        return this.device;
    }

    /**
     * Sets the value of the device property.
     *
     * @param device The device property
     */
    public void setDevice(List<Device> device) {
        // Holds the passed list itself, not a copy. Null makes the next getter start a new empty
        // list.
        this.device = device;
    }

    /**
     * Gets the value of the dataConcentrator property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataConcentrator().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataConcentrator }
     *
     * @return returns the list of data concentrators
     */
    public List<DataConcentrator> getDataConcentrator() {
        if (dataConcentrator == null) {
            dataConcentrator = new ArrayList<>();
        }
        return this.dataConcentrator;
    }

    /**
     * Sets the value of the dataConcentrator property.
     *
     * @param dataConcentrator the list of data concentrators
     */
    public void setDataConcentrator(List<DataConcentrator> dataConcentrator) {
        this.dataConcentrator = dataConcentrator;
    }

    // One device entry. deviceId is a required attribute, while pairedNumber and keys are
    // optional. Writing a Device whose deviceId is null fails.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Root(name = "device")
    @Order(elements = {"keys"}, attributes = {"pairedNumber", "deviceId"})
    public static class Device {
        // Each DmKey is written as a keys element directly inside device, so the tag repeats once
        // per key.
        @ElementList(name = "keys", entry = "keys", required = false, inline = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;
        @Attribute(name = "pairedNumber", required = false)
        private String pairedNumber;
        @Attribute(name = "deviceId", required = true)
        private String deviceId;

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
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DmKey }
         * </p>
         *
         * @return returns the list of keys
         */
        public List<DmKey> getKeys() {
            if (keys == null) {
                keys = new ArrayList<>();
            }
            return this.keys;
        }

        /**
         * Sets the value of the keys property.
         *
         * @param keys the list of keys.
         */
        public void setKeys(List<DmKey> keys) {
            this.keys = keys;
        }

        /**
         * Ruft den Wert der pairedNumber-Eigenschaft ab.
         *
         * @return returns the pairedNumber property
         */
        public String getPairedNumber() {
            return pairedNumber;
        }

        /**
         * Legt den Wert der pairedNumber-Eigenschaft fest.
         *
         * @param value the pairedNumber property to set.
         */
        public void setPairedNumber(String value) {
            this.pairedNumber = value;
        }

        /**
         * Ruft den Wert der deviceId-Eigenschaft ab.
         *
         * @return returns the deviceId property
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Legt den Wert der deviceId-Eigenschaft fest.
         *
         * @param value the deviceId property value to set
         */
        public void setDeviceId(String value) {
            this.deviceId = value;
        }
    }

    // One data concentrator entry, identified by its dataConcentratorId attribute, with the same
    // inline keys layout as Device.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Root(name = "dataConcentrator")
    @Order(elements = {"keys"}, attributes = {"dataConcentratorId"})
    public static class DataConcentrator {
        @ElementList(name = "keys", entry = "keys", required = false, inline = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;
        // Required: reading fails if a dataConcentrator element lacks this attribute, and writing
        // fails if it is null.
        @Attribute(name = "dataConcentratorId", required = true)
        private String dataConcentratorId;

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
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DmKey }
         * </p>
         *
         * @return returns the list of keys
         */
        public List<DmKey> getKeys() {
            if (keys == null) {
                keys = new ArrayList<>();
            }
            return this.keys;
        }

        /**
         * Sets the value of the keys property.
         *
         * @param keys the list of keys
         */
        public void setKeys(List<DmKey> keys) {
            this.keys = keys;
        }

        /**
         * Ruft den Wert der dataConcentratorId-Eigenschaft ab.
         *
         * @return returns the dataConcentratorId property
         */
        public String getDataConcentratorId() {
            return dataConcentratorId;
        }

        /**
         * Legt den Wert der dataConcentratorId-Eigenschaft fest.
         *
         * @param value the dataConcentratorId property value to set
         */
        public void setDataConcentratorId(String value) {
            this.dataConcentratorId = value;
        }
    }

}
