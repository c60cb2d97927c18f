/*
 * Holds the common settings of a data transfer object sent to a device and maps them to and from
 * XML with the Simple XML framework. Only validityTime and deviceAddress must be present when
 * reading. The other attributes and the nested extensions element may be absent, and then they
 * stay null. The Order annotation fixes the sequence in which attributes are written, whatever the
 * field order. The class and extensions use the same namespace reference.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Basic attributes of a data transfer object addressed to a device.
 */
@Root(name = "DmCTOBasics")
@Order(elements = { "extensions" }, attributes = { "validityTime",
		"responseType", "executionTime", "deviceAddress",
		"rfAdaptorAddress", "priority" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTOBasics {

	// Optional child element. Its namespace annotation repeats the class one so that the nested
	// element is qualified the same way.
	@Element(name = "extensions", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTaggedValues extensions;

	// Boxed rather than primitive, so an unset value stays null instead of defaulting to zero.
	@Attribute(name = "validityTime", required = true)
	private Long validityTime;

	@Attribute(name = "responseType", required = false)
	private DmResponseType responseType;

	@Attribute(name = "executionTime", required = false)
	private Long executionTime;

	@Attribute(name = "deviceAddress", required = true)
	private String deviceAddress;

	@Attribute(name = "rfAdaptorAddress", required = false)
	private String rfAdaptorAddress;

	@Attribute(name = "priority", required = false)
	private DmPriority priority;

	public DmTaggedValues getExtensions() {
		return extensions;
	}

	public void setExtensions(DmTaggedValues value) {
		this.extensions = value;
	}

	public Long getValidityTime() {
		return validityTime;
	}

	public void setValidityTime(Long value) {
		this.validityTime = value;
	}

	public DmResponseType getResponseType() {
		return responseType;
	}

	public void setResponseType(DmResponseType value) {
		this.responseType = value;
	}

	public Long getExecutionTime() {
		return executionTime;
	}

	public void setExecutionTime(Long value) {
		this.executionTime = value;
	}

	public String getDeviceAddress() {
		return deviceAddress;
	}

	public void setDeviceAddress(String value) {
		this.deviceAddress = value;
	}

	public String getRfAdaptorAddress() {
		return rfAdaptorAddress;
	}

	public void setRfAdaptorAddress(String value) {
		this.rfAdaptorAddress = value;
	}

	public DmPriority getPriority() {
		return priority;
	}

	public void setPriority(DmPriority value) {
		this.priority = value;
	}
}
