/*
 * Describes one device in an exchange: five string attributes, an optional extensions child, a
 * repeated sd list of DmSensorData and an optional childDevice of type DmMeter. DmExchangeData
 * uses this type for both its unmounted and mounted device, so one instance describes a single
 * side of an exchange. On write, @Order places extensions first, then the sd entries, then
 * childDevice.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   Device data for gateway-based replacement
 * </pre>
 *
 */
@Root(name = "DmExchangeDevice")
@Order(elements = {"extensions", "sd", "childDevice"}, attributes = {"storageId",
		"additionalInfo", "deviceType", "deviceId", "serialNo"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExchangeDevice {
	@Element(name = "extensions", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTaggedValues extensions;

	// Inline list, so each DmSensorData is written as its own sd child with no enclosing element;
	// required is false, so a device with no sd children reads without error.
	@ElementList(entry = "sd", name = "sd", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmSensorData> sd;

	@Element(name = "childDevice", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmMeter childDevice;

	@Attribute(name = "storageId", required = false)
	private String storageId;

	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;

	@Attribute(name = "deviceType", required = false)
	private String deviceType;

	@Attribute(name = "deviceId", required = false)
	private String deviceId;

	// serialNo is the only required field of this class; every other attribute and child stays
	// null until a document or a setter supplies it.
	@Attribute(name = "serialNo", required = true)
	private String serialNo;

	public DmExchangeDevice() {
	}

	public DmTaggedValues getExtensions() {
		return this.extensions;
	}

	public void setExtensions(DmTaggedValues value) {
		this.extensions = value;
	}

	// Creates and stores an empty list when sd is null, so the result is never null and entries
	// added to it stay in the bean.
	public List<DmSensorData> getSd() {
		if (this.sd == null) {
			this.sd = new ArrayList<DmSensorData>();
		}
		return this.sd;
	}

	public void setSd(List<DmSensorData> value) {
		this.sd = value;
	}

	public DmMeter getChildDevice() {
		return this.childDevice;
	}

	public void setChildDevice(DmMeter value) {
		this.childDevice = value;
	}

	public String getStorageId() {
		return this.storageId;
	}

	public void setStorageId(String value) {
		this.storageId = value;
	}

	public String getAdditionalInfo() {
		return this.additionalInfo;
	}

	public void setAdditionalInfo(String value) {
		this.additionalInfo = value;
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	public void setDeviceType(String value) {
		this.deviceType = value;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	public String getSerialNo() {
		return this.serialNo;
	}

	public void setSerialNo(String value) {
		this.serialNo = value;
	}


}
