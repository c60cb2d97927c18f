/*
 * Maps DmDevices, holding two independent inline lists of device entries and dataConcentrator
 * entries, written in that order. Each Device is identified by its required deviceId attribute
 * with an optional pairedNumber, and each DataConcentrator by its required dataConcentratorId.
 * Both carry their own inline list of DmKey keys elements. Both outer lists are optional, so input
 * may contain only devices, only concentrators or neither, and the getters then return empty lists
 * created on demand.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**        
 * This element contains a list of &lt;i&gt;device&lt;/i&gt; elements that describe a list of Mains Based Devices or a list of Sigfox STL9x
 * devices. A Mains Based Devices can contains one or more MeterUnits. A STL9x device is related to a Sigfox Creation and Access
 * Key that is associated with one or more Devices.
 */
@Root(name = "DmDevices")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "device", "dataConcentrator" }, attributes = { })
public class DmDevices {
    // Inline: each device appears directly under DmDevices without a wrapper element.
    @ElementList(entry = "device", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<Device> device;
    @ElementList(entry = "dataConcentrator", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DataConcentrator> dataConcentrator;

    // Lazily creates and returns the live list; callers append devices to it rather than replacing
    // it.
    public List<Device> getDevice() {
        if (device == null) {
            device = new ArrayList<Device>();
        }
        return this.device;
    }

    // Stores the given reference as is; passing null clears it, and the next getDevice call starts
    // a fresh empty list.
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

    // Nested mapping for one device; @Order writes pairedNumber before deviceId among its
    // attributes.
    @Root(name = "device")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(elements = { "keys" }, attributes = { "pairedNumber", "deviceId" })
	public static class Device {
        @Attribute(required = false)
        private String pairedNumber;
        // Required attribute that identifies the device.
        @Attribute(required = true)
        private String deviceId;
        @ElementList(entry = "keys", inline = true, required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;

        // Same lazy pattern as the outer getters: the key list is created on first access and
        // returned live.
        public List<DmKey> getKeys() {
			if (keys == null) {
				keys = new ArrayList<DmKey>();
			}
			return this.keys;
		}

		public void setKeys(List<DmKey> keys) {
		    this.keys = keys;
		}

        public String getPairedNumber() {
            return pairedNumber;
        }

        public void setPairedNumber(String pairedNumber) {
            this.pairedNumber = pairedNumber;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    // Nested mapping for one data concentrator, shaped like Device but with only an id attribute.
    @Root(name = "dataConcentrator")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = { "keys" }, attributes = { "dataConcentratorId" })
    public static class DataConcentrator {
        @Attribute(required = true)
        private String dataConcentratorId;
        @ElementList(entry = "keys", inline = true, required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private List<DmKey> keys;

        // Lazily created key list, returned live.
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

        public void setDataConcentratorId(String dataConcentratorId) {
            this.dataConcentratorId = dataConcentratorId;
        }
    }
}
