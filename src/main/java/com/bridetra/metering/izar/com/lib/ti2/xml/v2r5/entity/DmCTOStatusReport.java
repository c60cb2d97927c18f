/*
 * Describes the state of one data transfer object as a single XML element with attributes only.
 * Four attributes must be present when reading: validityTime, deviceAddress, transactionId and
 * status. executionTime and rfAdaptorAddress are optional and stay null when absent. The
 * attributes match those of DmCTOBasics, without priority, responseType and extensions, and with
 * transactionId and status added.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status report about one data transfer object.
 */
@Root(name = "DmCTOStatusReport")
@Order(elements = {}, attributes = { "validityTime", "executionTime",
		"deviceAddress", "transactionId", "rfAdaptorAddress",
		"status" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTOStatusReport {

	// Boxed Long, so a report built in code without this value holds null rather than zero.
	@Attribute(name = "validityTime", required = true)
	private Long validityTime;

	@Attribute(name = "executionTime", required = false)
	private Long executionTime;

	@Attribute(name = "deviceAddress", required = true)
	private String deviceAddress;

	// Ties the report to a transaction through the same String key that DmCTOCancelRequest and
	// DmCTOStatusResponse carry.
	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	@Attribute(name = "rfAdaptorAddress", required = false)
	private String rfAdaptorAddress;

	@Attribute(name = "status", required = true)
	private DmCTOStatus status;

	public Long getValidityTime() {
		return validityTime;
	}

	public void setValidityTime(Long value) {
		this.validityTime = value;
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

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}

	public String getRfAdaptorAddress() {
		return rfAdaptorAddress;
	}

	public void setRfAdaptorAddress(String value) {
		this.rfAdaptorAddress = value;
	}

	public DmCTOStatus getStatus() {
		return status;
	}

	public void setStatus(DmCTOStatus value) {
		this.status = value;
	}
}
