package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         A device type, identified by its device type id.
 *       
 * 
 */
@Order(attributes = { "deviceTypeId" })
@Root(name = "DmDeviceType")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceType {

	// Optional, so it may be null after reading, and a null value is left out on writing. Kept as
	// text with no format check here.
	@Attribute(name = "deviceTypeId", required = false)
	private String deviceTypeId;

	/**
	 * Gets the value of the deviceTypeId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDeviceTypeId() {
		return deviceTypeId;
	}

	/**
	 * Sets the value of the deviceTypeId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDeviceTypeId(String value) {
		this.deviceTypeId = value;
	}

}
