/*
 * Maps the downlink part of the message XML onto Java fields through the Simple XML framework, and
 * each annotated field becomes one optional child element in the same namespace. Nineteen request
 * elements are declared, all with required = false, so reading leaves a field null when its
 * element is absent and writing skips a null field. Nothing here limits a message to a single
 * request: every non-null field is written, in the sequence given by @Order. Field names, @Element
 * names and @Order entries match one for one, so adding or renaming an element means changing all
 * three and the accessor pair together.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "momoDownlink")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "keepAliveReq", "llAddReq", "llClearReq", "llGetReq", "systemTimeReq", "memUtilReq", "fwUpdateReq",
		"fwUpdateAbortReq", "fwChunk", "clearAllQueuesReq", "rebootReq", "shutdownReq", "fwVersionReq", "dutyCycleReq",
		"radioEventsReq", "ifVersionReq", "txBlockerReq", "batteryStatusReq", "tracingRequest" }, attributes = {})
public class MomoDownlink {

	// First slot in @Order; the matching first slot in MomoUplink holds uniFrame, not a keep-alive
	// response.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "keepAliveReq", required = false)
	private DmKeepAliveRequest keepAliveReq;

	// The three ll*Req elements sit together, and each has a same-named ll*Rsp element in the same
	// position of MomoUplink's @Order.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "llAddReq", required = false)
	private DmLurkListAddRequest llAddReq;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "llClearReq", required = false)
	private DmLurkListClearRequest llClearReq;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "llGetReq", required = false)
	private DmLurkListGetRequest llGetReq;

	// Paired by name and position with systemTimeRsp in MomoUplink, as memUtilReq below is with
	// memUtilRsp.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "systemTimeReq", required = false)
	private DmSystemTimeRequest systemTimeReq;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "memUtilReq", required = false)
	private DmMemoryUtilizationRequest memUtilReq;

	// fwUpdateReq and fwUpdateAbortReq occupy the two slots where MomoUplink has fwUpdateRsp and
	// fwUpdateStatus, so no abort response element exists by name.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "fwUpdateReq", required = false)
	private DmFirmwareUpdateRequest fwUpdateReq;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "fwUpdateAbortReq", required = false)
	private DmFirmwareUpdateAbortRequest fwUpdateAbortReq;
	
	// Unlike its neighbours the element name has no Req suffix; its counterpart by name and
	// position in MomoUplink is fwChunkAck.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "fwChunk", required = false)
	private DmFirmwareChunk fwChunk;

	// From clearAllQueuesReq through batteryStatusReq each request has a same-named Rsp element in
	// MomoUplink, in the same relative order.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "clearAllQueuesReq", required = false)
	private DmClearAllQueuesRequest clearAllQueuesReq;
		
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "rebootReq", required = false)
	private DmRebootRequest rebootReq;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "shutdownReq", required = false)
	private DmShutdownRequest shutdownReq;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "fwVersionReq", required = false)
	private DmFirmwareVersionRequest fwVersionReq;
		
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "dutyCycleReq", required = false)
	private DmDutyCycleRequest dutyCycleReq;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "radioEventsReq", required = false)
	private DmRadioEventsRequest radioEventsReq;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "ifVersionReq", required = false)
	private DmInterfaceVersionRequest ifVersionReq;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "txBlockerReq", required = false)
	private DmTxBlockerRequest txBlockerReq;
	
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "batteryStatusReq", required = false)
	private DmBatteryStatusRequest batteryStatusReq;
	
	// The XML name is tracingRequest, spelled out rather than ending in Req, and @Order lists it
	// the same way, so a rename must change both; the last uplink slot is tracingLog instead.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "tracingRequest", required = false)
	private DmTracingRequest tracingRequest;

	// The accessors below read and replace fields directly with no checks: a getter returns null
	// for an element absent on read, and setting null drops that element from the next write.
	public DmKeepAliveRequest getKeepAliveReq() {
		return this.keepAliveReq;
	}

	public void setKeepAliveReq(DmKeepAliveRequest keepAliveReq) {
		this.keepAliveReq = keepAliveReq;
	}

	public DmLurkListAddRequest getLlAddReq() {
		return this.llAddReq;
	}

	public void setLlAddReq(DmLurkListAddRequest llAddReq) {
		this.llAddReq = llAddReq;
	}

	public DmLurkListClearRequest getLlClearReq() {
		return this.llClearReq;
	}

	public void setLlClearReq(DmLurkListClearRequest llClearReq) {
		this.llClearReq = llClearReq;
	}

	public DmLurkListGetRequest getLlGetReq() {
		return this.llGetReq;
	}

	public void setLlGetReq(DmLurkListGetRequest llGetReq) {
		this.llGetReq = llGetReq;
	}

	public DmSystemTimeRequest getSystemTimeReq() {
		return this.systemTimeReq;
	}

	public void setSystemTimeReq(DmSystemTimeRequest systemTimeReq) {
		this.systemTimeReq = systemTimeReq;
	}

	public DmMemoryUtilizationRequest getMemUtilReq() {
		return this.memUtilReq;
	}

	public void setMemUtilReq(DmMemoryUtilizationRequest memUtilReq) {
		this.memUtilReq = memUtilReq;
	}

	public DmFirmwareUpdateRequest getFwUpdateReq() {
		return this.fwUpdateReq;
	}

	public void setFwUpdateReq(DmFirmwareUpdateRequest fwUpdateReq) {
		this.fwUpdateReq = fwUpdateReq;
	}

	public DmFirmwareUpdateAbortRequest getFwUpdateAbortReq() {
		return this.fwUpdateAbortReq;
	}

	public void setFwUpdateAbortReq(DmFirmwareUpdateAbortRequest fwUpdateAbortReq) {
		this.fwUpdateAbortReq = fwUpdateAbortReq;
	}
	
	public DmFirmwareChunk getFwChunk() {
		return this.fwChunk;
	}

	public void setFwChunk(DmFirmwareChunk fwChunk) {
		this.fwChunk = fwChunk;
	}

	public DmClearAllQueuesRequest getClearAllQueuesReq() {
		return this.clearAllQueuesReq;
	}

	public void setClearAllQueuesReq(DmClearAllQueuesRequest clearAllQueuesReq) {
		this.clearAllQueuesReq = clearAllQueuesReq;
	}
	
	public DmRebootRequest getRebootReq() {
		return this.rebootReq;
	}

	public void setRebootReq(DmRebootRequest rebootReq) {
		this.rebootReq = rebootReq;
	}
	
	public DmShutdownRequest getShutdownReq() {
		return this.shutdownReq;
	}

	public void setShutdownReq(DmShutdownRequest shutdownReq) {
		this.shutdownReq = shutdownReq;
	}
	
	public DmFirmwareVersionRequest getFwVersionReq() {
		return this.fwVersionReq;
	}

	public void setFwVersionReq(DmFirmwareVersionRequest fwVersionReq) {
		this.fwVersionReq = fwVersionReq;
	}
	
	public DmDutyCycleRequest getDutyCycleReq() {
		return this.dutyCycleReq;
	}

	public void setDutyCycleReq(DmDutyCycleRequest dutyCycleReq) {
		this.dutyCycleReq = dutyCycleReq;
	}
	
	public DmRadioEventsRequest getRadioEventsReq() {
		return this.radioEventsReq;
	}

	public void setRadioEventsReq(DmRadioEventsRequest radioEventsReq) {
		this.radioEventsReq = radioEventsReq;
	}
	
	public DmInterfaceVersionRequest getIfVersionReq() {
		return this.ifVersionReq;
	}

	public void setIfVersionReq(DmInterfaceVersionRequest ifVersionReq) {
		this.ifVersionReq = ifVersionReq;
	}
	
	public DmTxBlockerRequest getTxBlockerReq() {
		return this.txBlockerReq;
	}

	public void setTxBlockerReq(DmTxBlockerRequest txBlockerReq) {
		this.txBlockerReq = txBlockerReq;
	}
	
	public DmBatteryStatusRequest getBatteryStatusReq() {
		return this.batteryStatusReq;
	}

	public void setBatteryStatusReq(DmBatteryStatusRequest batteryStatusReq) {
		this.batteryStatusReq = batteryStatusReq;
	}
	
	public DmTracingRequest getTracingRequest() {
		return this.tracingRequest;
	}

	// Setting this along with other requests is allowed; every non-null field is written in @Order
	// sequence, not in the order the setters were called.
	public void setTracingRequest(DmTracingRequest tracingRequest) {
		this.tracingRequest = tracingRequest;
	}
}
