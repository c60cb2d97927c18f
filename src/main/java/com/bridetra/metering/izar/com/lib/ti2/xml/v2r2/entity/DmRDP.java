/*
 * Maps the DmRDP element to a Java object for the Simple XML framework. It carries a required
 * version attribute, optional ContentType and dataActuality attributes, and two optional repeated
 * children for device ids and meters. @Order writes the attributes as ContentType, version,
 * dataActuality. It writes every deviceIds entry before any meters entry.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"ContentType", "version", "dataActuality"}, elements = {"deviceIds", "meters"})
public class DmRDP {

	// Required, so reading a DmRDP element that lacks a version attribute fails instead of leaving
	// this field null.
	@Attribute(name = "version", required = true)
	private String version;

	@Attribute(name = "dataActuality", required = false)
	private String dataActuality;

	// Inline list: each string becomes its own deviceIds element placed directly under DmRDP, with
	// no wrapper element. For example, ids A and B produce two sibling deviceIds elements.
	@ElementList(name = "deviceIds", entry = "deviceIds", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> deviceIds;

	@ElementList(name = "meters", entry = "meters", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeter> meters;

	@Attribute(name = "ContentType", required = false)
	private DmTelegramContentType contentType;

	// Replaces a null list with a new empty list kept in the field, so callers can add ids
	// straight away. Passing null to setDeviceIds restores null until the next call.
	public List<String> getDeviceIds() {
		if (this.deviceIds == null)
			this.deviceIds = new ArrayList<String>();
		return this.deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	// Lazily creates and stores an empty list in the same way as getDeviceIds.
	public List<DmMeter> getMeters() {
		if (this.meters == null)
			this.meters = new ArrayList<DmMeter>();
		return this.meters;
	}

	public void setMeters(List<DmMeter> meters) {
		this.meters = meters;
	}

	public DmTelegramContentType getContentType() {
		return this.contentType;
	}

	public void setContentType(DmTelegramContentType contentType) {
		this.contentType = contentType;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDataActuality() {
		return this.dataActuality;
	}

	public void setDataActuality(String dataActuality) {
		this.dataActuality = dataActuality;
	}

}
