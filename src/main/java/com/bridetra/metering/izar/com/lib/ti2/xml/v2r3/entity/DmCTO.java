/*
 * Maps an element with two required children, DmRadioInformation and DmCommandSequences, and eight
 * attributes on its own tag. Three of the attributes, validityTime, meterAddress and
 * transactionId, are required strings; the other five are optional. Of those, responseType,
 * priority and responseDelayMode are typed as DmResponseType, DmPriority and DmResponseDelayMode,
 * which Simple XML converts to and from attribute text. Times and addresses stay plain strings, so
 * this class checks no format.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCTO")
@Namespace(reference="http://www.vendor.example/")
@Order(elements = {"radioInformation", "sequences"}, attributes = {"validityTime", "meterAddress", "responseType", "executionTime", "transactionId", "rfAdaptorAddress", "priority", "responseDelayMode"})
public class DmCTO {

	// Both child elements are required, so reading a DmCTO without radioInformation or sequences
	// fails.
	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="radioInformation", required = true)
	private DmRadioInformation radioInformation;

	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="sequences", required = true)
	private DmCommandSequences sequences;

	// validityTime is required but kept as text; nothing here parses it into a time or compares it
	// with executionTime.
	@Attribute(name = "validityTime", required = true)
	private String validityTime;

	@Attribute(name = "meterAddress", required = true)
	private String meterAddress;

	// Each optional typed attribute stays null when it is absent on read and is left out on write
	// when it is null.
	@Attribute(name = "responseType", required = false)
	private DmResponseType responseType;

	@Attribute(name = "executionTime", required = false)
	private String executionTime;

	// transactionId is required here, and the same required attribute name also appears on DmCTR,
	// DmCTSReq and DmCTSRsp.
	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	// rfAdaptorAddress is optional text, while meterAddress is required.
	@Attribute(name = "rfAdaptorAddress", required = false)
	private String rfAdaptorAddress;

	// priority and responseDelayMode are optional as well; an attribute text that does not convert
	// to its type makes the read fail.
	@Attribute(name = "priority", required = false)
	private DmPriority priority;

	@Attribute(name = "responseDelayMode", required = false)
	private DmResponseDelayMode responseDelayMode;

	/**
	 * 
	 * @return radioInformation
	 */
	public DmRadioInformation getRadioInformation() {
		return radioInformation;
	}

	/**
	 * 
	 * @param radioInformation
	 */
	public void setRadioInformation(DmRadioInformation radioInformation) {
		this.radioInformation = radioInformation;
	}

	/**
	 * 
	 * @return sequences
	 */
	public DmCommandSequences getSequences() {
		return sequences;
	}

	/**
	 * 
	 * @param sequences
	 */
	public void setSequences(DmCommandSequences sequences) {
		this.sequences = sequences;
	}

	/**
	 * 
	 * @return validityTime
	 */
	public String getValidityTime() {
		return validityTime;
	}

	/**
	 * 
	 * @param validityTime
	 */
	public void setValidityTime(String validityTime) {
		this.validityTime = validityTime;
	}

	/**
	 * 
	 * @return meterAddress
	 */
	public String getMeterAddress() {
		return meterAddress;
	}

	/**
	 * 
	 * @param meterAddress
	 */
	public void setMeterAddress(String meterAddress) {
		this.meterAddress = meterAddress;
	}

	/**
	 * 
	 * @return responseType
	 */
	public DmResponseType getResponseType() {
		return responseType;
	}

	/**
	 * 
	 * @param responseType
	 */
	public void setResponseType(DmResponseType responseType) {
		this.responseType = responseType;
	}

	/**
	 * 
	 * @return executionTime
	 */
	public String getExecutionTime() {
		return executionTime;
	}

	/**
	 * 
	 * @param executionTime
	 */
	public void setExecutionTime(String executionTime) {
		this.executionTime = executionTime;
	}

	/**
	 * 
	 * @return transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * 
	 * @param transactionId
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * 
	 * @return rfAdaptorAddress
	 */
	public String getRfAdaptorAddress() {
		return rfAdaptorAddress;
	}

	/**
	 * 
	 * @param rfAdaptorAddress
	 */
	public void setRfAdaptorAddress(String rfAdaptorAddress) {
		this.rfAdaptorAddress = rfAdaptorAddress;
	}

	/**
	 * 
	 * @return priority
	 */
	public DmPriority getPriority() {
		return priority;
	}

	/**
	 * 
	 * @param priority
	 */
	public void setPriority(DmPriority priority) {
		this.priority = priority;
	}

	/**
	 * 
	 * @return responseDelayMode
	 */
	public DmResponseDelayMode getResponseDelayMode() {
		return responseDelayMode;
	}

	/**
	 * 
	 * @param responseDelayMode
	 */
	public void setResponseDelayMode(DmResponseDelayMode responseDelayMode) {
		this.responseDelayMode = responseDelayMode;
	}

}
