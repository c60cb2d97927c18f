package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         Devices with their keys and optional default keys.
 *       
 * 
 */
@Order(attributes = { "version"}, elements = {"devices", "default"})
@Root(name = "DmEDN")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEDN {

	// Required, so reading fails without a devices element and writing fails while it is null.
	@Element(name = "devices", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDevices devices;

	// default is a Java keyword, hence the underscore; the XML element keeps the name default from
	// the annotation. Optional, so it may be null.
	@Element(name = "default", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Default _default;

	// Required version attribute, kept as text and not checked against anything here.
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gets the value of the devices property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmDevices }
	 *     
	 */
	public DmDevices getDevices() {
		return devices;
	}

	/**
	 * Sets the value of the devices property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmDevices }
	 *     
	 */
	public void setDevices(DmDevices value) {
		this.devices = value;
	}

	/**
	 * Gets the value of the default property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Default }
	 *     
	 */
	public Default getDefault() {
		return _default;
	}

	/**
	 * Sets the value of the default property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Default }
	 *     
	 */
	public void setDefault(Default value) {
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

	// Holds only keys. getKeys creates the list on first call, so it never returns null, even when
	// no keys were read.
	@Order(elements = { "keys" })
	@Root(name = "default")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class Default {

		@ElementList(entry = "keys", inline = true, name = "keys", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private List<DmKey> keys;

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

	}

}
