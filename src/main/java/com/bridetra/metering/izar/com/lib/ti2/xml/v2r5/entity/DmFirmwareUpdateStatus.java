/*
 * Reports the state of a firmware update as child elements, written in this order: a required
 * DmFirmwareUpdateState, an optional integer progress and an optional message text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   The device response to a firmware updated status notification
 * </pre>
 *
 */
@Root(name = "DmFirmwareUpdateStatus")
@Order(elements = {"state", "progress", "message"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFirmwareUpdateStatus {
	// state is required, so a status document without a state element is rejected when read.
	@Element(name = "state", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirmwareUpdateState state;

	// progress is stored without a range check, so it holds whatever integer a document supplies,
	// or null when the element is absent.
	@Element(name = "progress", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer progress;

	@Element(name = "message", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;

	public DmFirmwareUpdateStatus() {
	}

	public DmFirmwareUpdateState getState() {
		return this.state;
	}

	public void setState(DmFirmwareUpdateState value) {
		this.state = value;
	}

	public Integer getProgress() {
		return this.progress;
	}

	public void setProgress(Integer value) {
		this.progress = value;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String value) {
		this.message = value;
	}


}
