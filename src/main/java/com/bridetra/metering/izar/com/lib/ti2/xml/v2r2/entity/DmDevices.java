package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         The list contains devices and related data concentrators.
 *       
 * 
 */
@Order(elements = { "device", "dataConcentrator" })
@Root(name = "DmDevices")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDevices {

	// Inline list: each entry is written as a sibling dataConcentrator element with no wrapping
	// element. Optional, so absent input leaves the field null until the getter runs.
	@ElementList(entry = "dataConcentrator", inline = true, name = "dataConcentrator", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DataConcentrator> dataConcentrator;

	// Written before the data concentrators because @Order lists device first, whatever the field
	// order here.
	@ElementList(entry = "device", inline = true, name = "device", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Device> device;

	/**
	 * Gets the value of the device property.
	 * 
	 * <p>
	 */
	public List<Device> getDevice() {
		// Lazy creation means this getter never returns null. Callers add to the returned live
		// list, and after a null is set the next call starts a fresh empty list.
		if (device == null) {
			device = new ArrayList<Device>();
		}
		return device;
	}

	/**
	 * Sets the value of the device property.
	 * 
	 * <p>
	 */
	public void setDevice(List<Device> value) {
		this.device = value;
	}

	/**
	 * Gets the value of the dataConcentrator property.
	 * 
	 * <p>
	 */
	public List<DataConcentrator> getDataConcentrator() {
		if (dataConcentrator == null) {
			dataConcentrator = new ArrayList<DataConcentrator>();
		}
		return dataConcentrator;
	}

	/**
	 * Sets the value of the dataConcentrator property.
	 * 
	 * <p>
	 */
	public void setDataConcentrator(List<DataConcentrator> value) {
		this.dataConcentrator = value;
	}

	// Only keys are elements; the id is an attribute on the dataConcentrator element itself.
	@Order(attributes = { "dataConcentratorId" }, elements = {"keys"})
	@Root(name = "dataConcentrator")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class DataConcentrator {

		// Same lazy rule as the outer lists: absent keys stay null until getKeys creates an empty
		// list.
		@ElementList(entry = "keys", inline = true, name = "keys", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private List<DmKey> keys;

		// Required, so a data concentrator without this id fails to read and a null id fails to
		// write.
		@Attribute(name = "dataConcentratorId", required = true)
		private String dataConcentratorId;

		/**
		 * Gets the value of the keys property.
		 * 
		 * <p>
		 */
		public List<DmKey> getKeys() {
			if (keys == null) {
				keys = new ArrayList<DmKey>();
			}
			return keys;
		}

		/**
		 * Sets the value of the keys property.
		 * 
		 * <p>
		 */
		public void setKeys(List<DmKey> value) {
			this.keys = value;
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


	// Attributes are written as pairedNumber, then deviceId.
	@Order(elements = { "keys" }, attributes = {"pairedNumber", "deviceId"})
	@Root(name = "device")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class Device {

		@ElementList(entry = "keys", inline = true, name = "keys", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private List<DmKey> keys;

		@Attribute(name = "pairedNumber", required = false)
		private String pairedNumber;

		// deviceId is required while pairedNumber may be null; both are plain text with no format
		// check.
		@Attribute(name = "deviceId", required = true)
		private String deviceId;

		/**
		 * Gets the value of the keys property.
		 * 
		 * <p>
		 */
		public List<DmKey> getKeys() {
			if (keys == null) {
				keys = new ArrayList<DmKey>();
			}
			return keys;
		}

		/**
		 * Sets the value of the keys property.
		 * 
		 * <p>
		 */
		public void setKeys(List<DmKey> value) {
			this.keys = value;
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
