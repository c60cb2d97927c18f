package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         Represents a mounted or unmounted device during exchange procedure.
 *       
 * 
 */
@Order(attributes = { "storageId", "deviceType", "deviceId", "serialNo" }, elements = { "md", "childDevice" })
@Root(name = "DmExchangeDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExchangeDevice {

	// Optional; may be null, and then no md element is written.
	@Element(name = "md", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMeterData md;

	// Optional; may be null, and then no childDevice element is written.
	@Element(name = "childDevice", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmChildDevice childDevice;

	// Optional Long, so it may be null after reading. Attributes are written as storageId,
	// deviceType, deviceId, serialNo.
	@Attribute(name = "storageId", required = false)
	private Long storageId;

	// Plain text here, not the DmDeviceType entity. Optional, so it may be null.
	@Attribute(name = "deviceType", required = false)
	private String deviceType;

	// deviceId and serialNo are required: reading fails without either attribute, and writing
	// fails while either is null.
	@Attribute(name = "deviceId", required = true)
	private String deviceId;

	@Attribute(name = "serialNo", required = true)
	private String serialNo;

	/**
	 * Gets the value of the md property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmMeterData }
	 *     
	 */
	public DmMeterData getMd() {
		return md;
	}

	/**
	 * Sets the value of the md property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmMeterData }
	 *     
	 */
	public void setMd(DmMeterData value) {
		this.md = value;
	}

	/**
	 * Gets the value of the childDevice property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmChildDevice }
	 *     
	 */
	public DmChildDevice getChildDevice() {
		return childDevice;
	}

	/**
	 * Sets the value of the childDevice property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmChildDevice }
	 *     
	 */
	public void setChildDevice(DmChildDevice value) {
		this.childDevice = value;
	}

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getStorageId() {
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setStorageId(Long value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the deviceType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Sets the value of the deviceType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDeviceType(String value) {
		this.deviceType = value;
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

	/**
	 * Gets the value of the serialNo property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * Sets the value of the serialNo property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSerialNo(String value) {
		this.serialNo = value;
	}

}
