/*
 * Describes one device in an exchange record. deviceId and serialNo are required attributes,
 * storageId and deviceType are optional, and meter data and a child device may be nested as
 * elements. Attributes are written as storageId, deviceType, deviceId, serialNo, followed by md
 * and then childDevice.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmExchangeDevice")
@Order(attributes = {"storageId", "deviceType", "deviceId", "serialNo"}, elements = {"md", "childDevice"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExchangeDevice {

	@Element(required = false, name = "md")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMeterData md;
	@Element(required = false, name = "childDevice")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmChildDevice childDevice;
	// A Long wrapper, so an absent attribute reads as null rather than zero.
	@Attribute(required = false)
	private Long storageId;
	@Attribute(required = false)
	private String deviceType;
	// This and serialNo must both be present when reading, or the whole parse fails.
	@Attribute(required = true)
	private String deviceId;
	@Attribute(required = true)
	private String serialNo;

	public DmMeterData getMd() {
		return md;
	}

	public void setMd(DmMeterData value) {
		this.md = value;
	}

	public DmChildDevice getChildDevice() {
		return childDevice;
	}

	public void setChildDevice(DmChildDevice value) {
		this.childDevice = value;
	}

	public Long getStorageId() {
		return storageId;
	}

	public void setStorageId(Long value) {
		this.storageId = value;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String value) {
		this.deviceType = value;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String value) {
		this.serialNo = value;
	}

}
