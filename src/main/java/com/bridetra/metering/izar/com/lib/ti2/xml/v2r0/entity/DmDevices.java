/*
 * Maps a DmDevices XML element for the Simple XML framework as two repeated child sequences:
 * device entries and dataConcentrator entries, each with its own inline list of DmKey elements.
 * Because the lists are inline, each entry appears directly under its parent with no wrapper
 * element, and @Order writes all device entries before any dataConcentrator entries. Every list
 * getter creates an empty ArrayList on first use, so callers can add to the returned list directly
 * and those additions are what gets serialized. All classes and lists here share one namespace
 * reference.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={}, elements={"device", "dataConcentrator"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDevices")
public class DmDevices {

	// One device entry: @Order writes the optional pairedNumber attribute before the required
	// deviceId, followed by any keys elements; reading an entry without deviceId fails.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(attributes={"pairedNumber", "deviceId"}, elements={"keys"})
	@Root(name = "device")
    public static class Device {

		// Inline and optional, so a device with no keys reads fine and leaves this null until the
		// getter is called.
		@Namespace(reference = "http://www.bridetra-metering.com/")
		@ElementList(entry = "keys", name = "keys", inline=true, required=false)
        private List<DmKey> keys;
		@Attribute(name = "pairedNumber", required = false)
        private String pairedNumber;
		@Attribute(name = "deviceId", required = true)
        private String deviceId;

        // Never returns null: a list absent from the XML or cleared with setKeys(null) is replaced
        // by a new empty list kept in the field, so items added to the result are retained.
        public List<DmKey> getKeys() {
            if (keys == null) {
                keys = new ArrayList<DmKey>();
            }
            return keys;
        }
        
        public void setKeys(List<DmKey> keys) {
        	this.keys = keys;
        }

        public String getPairedNumber() {
            return pairedNumber;
        }

        public void setPairedNumber(String value) {
            this.pairedNumber = value;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String value) {
            this.deviceId = value;
        }

    }

	// Same shape as Device but identified only by the required dataConcentratorId attribute.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(attributes={"dataConcentratorId"}, elements={"keys"})
	@Root(name = "dataConcentrator")
    public static class DataConcentrator {

		@Namespace(reference = "http://www.bridetra-metering.com/")
		@ElementList(entry = "keys", name = "keys", inline=true, required=false)
        private List<DmKey> keys;
		@Attribute(name = "dataConcentratorId", required = true)
        private String dataConcentratorId;

        public List<DmKey> getKeys() {
            if (keys == null) {
                keys = new ArrayList<DmKey>();
            }
            return this.keys;
        }
        
        public void setKeys(List<DmKey> keys) {
            this.keys = keys;
        }

        public String getDataConcentratorId() {
            return dataConcentratorId;
        }

        public void setDataConcentratorId(String value) {
            this.dataConcentratorId = value;
        }

    }

	// Each Device is written as its own device element directly under DmDevices, ahead of every
	// dataConcentrator element.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(entry = "device", name = "device", inline=true, required=false)
    private List<Device> device;
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(entry = "dataConcentrator", name = "dataConcentrator", inline=true, required=false)
    private List<DataConcentrator> dataConcentrator;

    // Returns the live list held by this object; with no device entries read, the first call
    // yields an empty list rather than null.
    public List<Device> getDevice() {
        if (device == null) {
            device = new ArrayList<Device>();
        }
        return device;
    }

    // Replaces the whole list, and null is allowed; the next getDevice call then starts a fresh
    // empty list.
    public void setDevice(List<Device> device) {
        this.device = device;
    }

    public List<DataConcentrator> getDataConcentrator() {
        if (dataConcentrator == null) {
            dataConcentrator = new ArrayList<DataConcentrator>();
        }
        return this.dataConcentrator;
    }

    public void setDataConcentrator(List<DataConcentrator> dataConcentrator) {
        this.dataConcentrator = dataConcentrator;
    }

}
