/*
 * Groups lists of DmKey entries per device and per data concentrator for XML exchange. The root
 * holds two optional inline lists, and device entries are written before dataConcentrator entries.
 * Each nested class carries a required identifier attribute plus its own inline list of keys.
 * Every list getter creates an empty list on first access, so a fresh object can be populated by
 * adding to the returned lists.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the devices on the root DmDevices
 */
@Root(name = "DmDevices")
@Order(attributes = {}, elements = {"device", "dataConcentrator"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDevices {

    // Optional and inline: each Device is written as a sibling device element. When the list is
    // absent on read, the field stays null until getDevice runs.
    @org.simpleframework.xml.ElementList(name = "device", entry = "device", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<Device> device;

    // Same inline pattern as device; under the class-level order, these elements always follow all
    // device elements.
    @org.simpleframework.xml.ElementList(name = "dataConcentrator", entry = "dataConcentrator", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DataConcentrator> dataConcentrator;

    /**
     * returns device
     *
     * @return device
     */
    public List<Device> getDevice() {
        // Creates and stores an empty list if none exists, so the caller receives the live list.
        if (this.device == null) {
            this.device = new ArrayList<>();
        }
        return this.device;
    }

    /**
     * sets device
     *
     * @param device
     */
    public void setDevice(List<Device> device) {
        // Stores the given list by reference; null resets it, so the next getDevice call makes a
        // new empty list.
        this.device = device;
    }

    /**
     * returns dataConcentrator
     *
     * @return dataConcentrator
     */
    public List<DataConcentrator> getDataConcentrator() {
        if (this.dataConcentrator == null) {
            this.dataConcentrator = new ArrayList<>();
        }
        return this.dataConcentrator;
    }

    /**
     * sets dataConcentrator
     *
     * @param dataConcentrator
     */
    public void setDataConcentrator(List<DataConcentrator> dataConcentrator) {
        this.dataConcentrator = dataConcentrator;
    }

    /**
     * permit to manage the device on the root device
     */
    @Root(name = "device")
    @Order(attributes = {"pairedNumber", "deviceId"}, elements = {"keys"})
    @Namespace(reference = "http://www.bridetra-metering.com/")
    public static class Device {

        // Inline keys entries: a device with two keys produces two keys child elements and no
        // wrapper.
        @org.simpleframework.xml.ElementList(name = "keys", entry = "keys", inline = true, required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;

        // Optional attribute: if it is absent on read the field is left null, and a null value is
        // omitted when writing.
        @org.simpleframework.xml.Attribute(name = "pairedNumber", required = false)
        private String pairedNumber;

        // Required: a device node without deviceId fails to load, and a null value is rejected
        // when writing.
        @org.simpleframework.xml.Attribute(name = "deviceId", required = true)
        private String deviceId;

        /**
         * returns keys
         *
         * @return keys
         */
        public List<DmKey> getKeys() {
            // Lazily creates and keeps the list, so keys can be added without a null check.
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

        /**
         * returns pairedNumber
         *
         * @return pairedNumber
         */
        public String getPairedNumber() {
            return pairedNumber;
        }

        /**
         * sets pairedNumber
         *
         * @param pairedNumber
         */
        public void setPairedNumber(String pairedNumber) {
            this.pairedNumber = pairedNumber;
        }

        /**
         * returns deviceId
         *
         * @return deviceId
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * sets deviceId
         *
         * @param deviceId
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    /**
     * permit to manage the dataConcentrator on the root dataConcentrator
     */
    @Root(name = "dataConcentrator")
    @Order(attributes = {"dataConcentratorId"}, elements = {"keys"})
    @Namespace(reference = "http://www.bridetra-metering.com/")
    public static class DataConcentrator {

        // Same inline keys layout as Device, but the attribute order for this element lists only
        // dataConcentratorId.
        @org.simpleframework.xml.ElementList(name = "keys", entry = "keys", inline = true, required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;

        // Required identifier: a missing attribute fails on read, and a null value fails on write.
        @org.simpleframework.xml.Attribute(name = "dataConcentratorId", required = true)
        private String dataConcentratorId;

        /**
         * returns keys
         *
         * @return keys
         */
        public List<DmKey> getKeys() {
            // Same lazy creation as Device.getKeys; the returned list is the stored field.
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

        /**
         * returns dataConcentratorId
         *
         * @return dataConcentratorId
         */
        public String getDataConcentratorId() {
            return dataConcentratorId;
        }

        /**
         * sets dataConcentratorId
         *
         * @param dataConcentratorId
         */
        public void setDataConcentratorId(String dataConcentratorId) {
            this.dataConcentratorId = dataConcentratorId;
        }
    }
}
