package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root for DmDeviceList. One instance wraps exactly one DmDevice plus the attributes that describe
 * its list entry.
 */
@Root(name = "DmDeviceList")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(elements = { "device" }, attributes = { "count", "dLIndex", "to", "dLType","from"})
public class DmDeviceList {
	// Required. An entry without a device element is rejected on read, and a null device fails on
	// write.
	@Element(name = "device", required = true)
	@Namespace(reference = "http://www.device-vendor.example/")
	private DmDevice device;
	// Optional attributes. count and dLIndex stay null when absent, so unboxing them needs a null
	// check.
	@Attribute(name = "count", required = false)
	private Integer count;
	@Attribute(name = "dLIndex", required = false)
	private Integer dLIndex;
	// to and from are kept as strings. No range or date check is made here.
	@Attribute(name = "to", required = false)
	private String to;
	// Required enum attribute. The XML text must match a DmDeviceListType constant name exactly,
	// otherwise reading fails.
	@Attribute(name = "dLType", required = true)
	private DmDeviceListType dLType;
	@Attribute(name = "from", required = false)
	private String from;

	/**
	 * Gets the value of the device property.
	 *
	 * @return possible object is {@link DmDevice }
	 *
	 */
	public DmDevice getDevice() {
		return device;
	}

	/**
	 * Sets the value of the device property.
	 *
	 * @param value allowed object is {@link DmDevice }
	 *
	 */
	public void setDevice(DmDevice value) {
		this.device = value;
	}

	/**
	 * Gets the value of the count property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getCount() {
		return count;
	}

	/**
	 * Sets the value of the count property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setCount(Integer value) {
		this.count = value;
	}

	/**
	 * Gets the value of the dLIndex property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getDLIndex() {
		return dLIndex;
	}

	/**
	 * Sets the value of the dLIndex property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setDLIndex(Integer value) {
		this.dLIndex = value;
	}

	/**
	 * Gets the value of the to property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTo() {
		return to;
	}

	/**
	 * Sets the value of the to property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setTo(String value) {
		this.to = value;
	}

	/**
	 * Gets the value of the dLType property.
	 *
	 * @return possible object is {@link DmDeviceListType }
	 *
	 */
	public DmDeviceListType getDLType() {
		return dLType;
	}

	/**
	 * Sets the value of the dLType property.
	 *
	 * @param value allowed object is {@link DmDeviceListType }
	 *
	 */
	public void setDLType(DmDeviceListType value) {
		this.dLType = value;
	}

	/**
	 * Gets the value of the from property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * Sets the value of the from property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setFrom(String value) {
		this.from = value;
	}

}
