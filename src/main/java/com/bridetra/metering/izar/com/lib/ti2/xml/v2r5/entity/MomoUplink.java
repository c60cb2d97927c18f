/*
 * Maps the uplink part of the message XML onto Java fields through the Simple XML framework,
 * mirroring MomoDownlink: twenty optional child elements in one namespace, each read into a field
 * or left null when absent, and written only when non-null. Most elements are named after a
 * MomoDownlink request with Rsp in place of Req; uniFrame, fwUpdateStatus, fwChunkAck,
 * systemFailureInd and tracingLog break that pattern. Several may appear in one message, since no
 * check here restricts them. Element names, @Order entries and field names have to stay in step.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "momoUplink")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "uniFrame", "llAddRsp", "llClearRsp", "llGetRsp", "systemTimeRsp", "memUtilRsp", "fwUpdateRsp",
		"fwUpdateStatus", "fwChunkAck", "clearAllQueuesRsp", "rebootRsp", "shutdownRsp", "fwVersionRsp", "dutyCycleRsp",
		"radioEventsRsp", "ifVersionRsp", "txBlockerRsp", "batteryStatusRsp", "systemFailureInd", "tracingLog" }, attributes = {})
public class MomoUplink {
	// First slot in @Order, where MomoDownlink has keepAliveReq; no element in MomoDownlink shares
	// its name.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "uniFrame", required = false)
	private DmUniFrame uniFrame;

	// llAddRsp, llClearRsp and llGetRsp pair by name with the three ll*Req elements of
	// MomoDownlink and sit in the same @Order positions.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "llAddRsp", required = false)
	private DmLurkListAddResponse llAddRsp;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "llClearRsp", required = false)
	private DmLurkListClearResponse llClearRsp;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "llGetRsp", required = false)
	private DmLurkListGetResponse llGetRsp;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "systemTimeRsp", required = false)
	private DmSystemTimeResponse systemTimeRsp;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "memUtilRsp", required = false)
	private DmMemoryUtilizationResponse memUtilRsp;

	// fwUpdateRsp and fwUpdateStatus take the slots where MomoDownlink has fwUpdateReq and
	// fwUpdateAbortReq, so the status element fills the abort request's position without sharing
	// its name.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "fwUpdateRsp", required = false)
	private DmFirmwareUpdateResponse fwUpdateRsp;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "fwUpdateStatus", required = false)
	private DmFirmwareUpdateStatus fwUpdateStatus;

	// Counterpart by name and position of the downlink fwChunk element.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "fwChunkAck", required = false)
	private DmFirmwareChunkAck fwChunkAck;

	// From clearAllQueuesRsp through batteryStatusRsp the list runs parallel to MomoDownlink, one
	// Rsp for each Req in the same sequence.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "clearAllQueuesRsp", required = false)
	private DmClearAllQueuesResponse clearAllQueuesRsp;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "rebootRsp", required = false)
	private DmRebootResponse rebootRsp;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "shutdownRsp", required = false)
	private DmShutdownResponse shutdownRsp;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "fwVersionRsp", required = false)
	private DmFirmwareVersionResponse fwVersionRsp;
		
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "dutyCycleRsp", required = false)
	private DmDutyCycleResponse dutyCycleRsp;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "radioEventsRsp", required = false)
	private DmRadioEventsResponse radioEventsRsp;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "ifVersionRsp", required = false)
	private DmInterfaceVersionResponse ifVersionRsp;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "txBlockerRsp", required = false)
	private DmTxBlockerResponse txBlockerRsp;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "batteryStatusRsp", required = false)
	private DmBatteryStatusResponse batteryStatusRsp;
	
	// No request in MomoDownlink shares this name; sitting between batteryStatusRsp and
	// tracingLog, it makes the uplink list one entry longer than the downlink list.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "systemFailureInd", required = false)
	private DmSystemFailureIndication systemFailureInd;
	
	// Last in @Order, in the slot where MomoDownlink puts tracingRequest.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "tracingLog", required = false)
	private DmTracingLog tracingLog;
	
	// The accessors below read and replace fields directly with no validation: a getter returns
	// null for an element absent on read, and setting null leaves the element out of the next
	// write.
	public DmUniFrame getUniFrame() {
		return this.uniFrame;
	}

	public void setUniFrame(DmUniFrame uniFrame) {
		this.uniFrame = uniFrame;
	}

	public DmLurkListAddResponse getLlAddRsp() {
		return this.llAddRsp;
	}

	public void setLlAddRsp(DmLurkListAddResponse llAddRsp) {
		this.llAddRsp = llAddRsp;
	}

	public DmLurkListClearResponse getLlClearRsp() {
		return this.llClearRsp;
	}

	public void setLlClearRsp(DmLurkListClearResponse llClearRsp) {
		this.llClearRsp = llClearRsp;
	}

	public DmLurkListGetResponse getLlGetRsp() {
		return this.llGetRsp;
	}

	public void setLlGetRsp(DmLurkListGetResponse llGetRsp) {
		this.llGetRsp = llGetRsp;
	}

	public DmSystemTimeResponse getSystemTimeRsp() {
		return this.systemTimeRsp;
	}

	public void setSystemTimeRsp(DmSystemTimeResponse systemTimeRsp) {
		this.systemTimeRsp = systemTimeRsp;
	}

	public DmMemoryUtilizationResponse getMemUtilRsp() {
		return this.memUtilRsp;
	}

	public void setMemUtilRsp(DmMemoryUtilizationResponse memUtilRsp) {
		this.memUtilRsp = memUtilRsp;
	}

	public DmFirmwareUpdateResponse getFwUpdateRsp() {
		return this.fwUpdateRsp;
	}

	public void setFwUpdateRsp(DmFirmwareUpdateResponse fwUpdateRsp) {
		this.fwUpdateRsp = fwUpdateRsp;
	}
	
	public DmFirmwareUpdateStatus getFwUpdateStatus() {
		return this.fwUpdateStatus;
	}

	public void setFwUpdateStatus(DmFirmwareUpdateStatus fwUpdateStatus) {
		this.fwUpdateStatus = fwUpdateStatus;
	}
	
	// Returns the field without the this qualifier used elsewhere; the behaviour is the same.
	public DmFirmwareChunkAck getFwChunkAck() {
		return fwChunkAck;
	}

	public void setFwChunkAck(DmFirmwareChunkAck fwChunkAck) {
		this.fwChunkAck = fwChunkAck;
	}

	public DmClearAllQueuesResponse getClearAllQueuesRsp() {
		return this.clearAllQueuesRsp;
	}

	public void setClearAllQueuesRsp(DmClearAllQueuesResponse clearAllQueuesRsp) {
		this.clearAllQueuesRsp = clearAllQueuesRsp;
	}
	
	public DmRebootResponse getRebootRsp() {
		return this.rebootRsp;
	}

	public void setRebootRsp(DmRebootResponse rebootRsp) {
		this.rebootRsp = rebootRsp;
	}
	
	public DmShutdownResponse getShutdownRsp() {
		return this.shutdownRsp;
	}

	public void setShutdownRsp(DmShutdownResponse shutdownRsp) {
		this.shutdownRsp = shutdownRsp;
	}
	
	public DmFirmwareVersionResponse getFwVersionRsp() {
		return this.fwVersionRsp;
	}

	public void setFwVersionRsp(DmFirmwareVersionResponse fwVersionRsp) {
		this.fwVersionRsp = fwVersionRsp;
	}
	
	public DmDutyCycleResponse getDutyCycleRsp() {
		return this.dutyCycleRsp;
	}

	public void setDutyCycleRsp(DmDutyCycleResponse dutyCycleRsp) {
		this.dutyCycleRsp = dutyCycleRsp;
	}
	
	public DmRadioEventsResponse getRadioEventsRsp() {
		return this.radioEventsRsp;
	}

	public void setRadioEventsRsp(DmRadioEventsResponse radioEventsRsp) {
		this.radioEventsRsp = radioEventsRsp;
	}
	
	public DmInterfaceVersionResponse getIfVersionRsp() {
		return this.ifVersionRsp;
	}

	public void setIfVersionRsp(DmInterfaceVersionResponse ifVersionRsp) {
		this.ifVersionRsp = ifVersionRsp;
	}
	
	public DmTxBlockerResponse getTxBlockerRsp() {
		return this.txBlockerRsp;
	}

	public void setTxBlockerRsp(DmTxBlockerResponse txBlockerRsp) {
		this.txBlockerRsp = txBlockerRsp;
	}
	
	public DmBatteryStatusResponse getBatteryStatusRsp() {
		return this.batteryStatusRsp;
	}

	public void setBatteryStatusRsp(DmBatteryStatusResponse batteryStatusRsp) {
		this.batteryStatusRsp = batteryStatusRsp;
	}
	
	public DmSystemFailureIndication getSystemFailureInd() {
		return this.systemFailureInd;
	}

	public void setSystemFailureInd(DmSystemFailureIndication systemFailureInd) {
		this.systemFailureInd = systemFailureInd;
	}
	
	public DmTracingLog getTracingLog() {
		return this.tracingLog;
	}

	// Setting this along with other fields is allowed; every non-null field is written in @Order
	// sequence, not in the order the setters were called.
	public void setTracingLog(DmTracingLog tracingLog) {
		this.tracingLog = tracingLog;
	}
}
