/*
 * Carries one device event as six XML attributes of the DmEvent element with no child elements, so
 * each instance serializes to a single tag without a body. Getters and setters only store and
 * return the fields. DmEventList holds these instances as its repeated event entries.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   Represents one event during device run-time
 * </pre>
 *
 */
@Root(name = "DmEvent")
@Order(elements = {}, attributes = {"evID", "evLevel", "evSource", "evTime", "evDomain",
		"evText"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEvent {
	// evID and evTime are the required attributes, so reading fails when either is missing; the
	// other four may be absent and then stay null.
	@Attribute(name = "evID", required = true)
	private Integer evID;

	@Attribute(name = "evLevel", required = false)
	private Integer evLevel;

	@Attribute(name = "evSource", required = false)
	private Integer evSource;

	// evTime is kept as the raw attribute string; this class does no parsing or format check on
	// it.
	@Attribute(name = "evTime", required = true)
	private String evTime;

	@Attribute(name = "evDomain", required = false)
	private Integer evDomain;

	@Attribute(name = "evText", required = false)
	private String evText;

	public DmEvent() {
	}

	public Integer getEvID() {
		return this.evID;
	}

	public void setEvID(Integer value) {
		this.evID = value;
	}


	/**
	 * Severity indicator
	 */
	public Integer getEvLevel() {
		return this.evLevel;
	}

	public void setEvLevel(Integer value) {
		this.evLevel = value;
	}

	/**
	 * Reference to initiator of event (event relevant for subdevice or device itself?)
	 */
	public Integer getEvSource() {
		return this.evSource;
	}

	public void setEvSource(Integer value) {
		this.evSource = value;
	}

	/**
	 * Timestamp
	 */
	public String getEvTime() {
		return this.evTime;
	}

	public void setEvTime(String value) {
		this.evTime = value;
	}

	/**
	 * Domain
	 */
	public Integer getEvDomain() {
		return this.evDomain;
	}

	public void setEvDomain(Integer value) {
		this.evDomain = value;
	}

	/**
	 * Instance-specific further information text for event
	 */
	public String getEvText() {
		return this.evText;
	}

	public void setEvText(String value) {
		this.evText = value;
	}


}
