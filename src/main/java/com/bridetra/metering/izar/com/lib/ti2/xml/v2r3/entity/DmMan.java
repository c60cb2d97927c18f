package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Simple XML writes the attributes and the values elements in the order listed here. Each name
 * must match an XML name used on a field below.
 */
@Order(attributes = { "storageId", "deviceType", "deviceId", "ts", "serialNo" }, elements = { "values" })
@Namespace(reference = "http://www.vendor.example/")
@Root(name = "DmMan")
public class DmMan {
	// Inline, so each DmManValue is written as its own values element directly under DmMan, with
	// no wrapper. Because it is required, writing fails if the field is null.
	@ElementList(name = "values", required = true, inline = true, entry = "values")
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmManValue> values;

	@Attribute(name = "storageId", required = false)
	private Long storageId;

	@Attribute(name = "deviceType", required = true)
	private String deviceType;

	@Attribute(name = "deviceId", required = true)
	private String deviceId;

	@Attribute(name = "ts", required = false)
	private String ts;

	@Attribute(name = "serialNo", required = true)
	private String serialNo;

	/**
	 * @return the values
	 */
	public List<DmManValue> getValues() {
		// Never returns null. A missing list is replaced by a new empty one that is stored, so
		// callers can add entries in place.
		if (values == null)
			values = new ArrayList<>();

		return values;
	}

	/**
	 * @param newValue
	 *            the values to set
	 */
	public void setValues(List<DmManValue> newValue) {
		// Keeps the caller's list rather than a copy. Null is accepted and becomes an empty list
		// on the next getValues().
		values = newValue;
	}

	/**
	 * @return the storageId
	 */
	public Long getStorageId() {
		return storageId;
	}

	/**
	 * @param newValue
	 *            the storageId to set
	 */
	public void setStorageId(Long newValue) {
		storageId = newValue;
	}

	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * @param newValue
	 *            the deviceType to set
	 */
	public void setDeviceType(String newValue) {
		deviceType = newValue;
	}

	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * @param newValue
	 *            the deviceId to set
	 */
	public void setDeviceId(String newValue) {
		deviceId = newValue;
	}

	/**
	 * @return the ts
	 */
	public String getTs() {
		return ts;
	}

	/**
	 * @param newValue
	 *            the ts to set
	 */
	public void setTs(String newValue) {
		ts = newValue;
	}

	/**
	 * @return the serialNo
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * @param newValue
	 *            the serialNo to set
	 */
	public void setSerialNo(String newValue) {
		serialNo = newValue;
	}

}
