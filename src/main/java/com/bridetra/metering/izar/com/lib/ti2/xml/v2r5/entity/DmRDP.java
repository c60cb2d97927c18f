package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRDP")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {"deviceIds", "meters"}, attributes = {"ContentType", "version", "dataActuality"})
public class DmRDP {

	// Inline list of strings: each id is its own deviceIds element, with no wrapper.
	@ElementList(entry = "deviceIds", inline = true, required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<String> deviceIds;
	@ElementList(entry = "meters", inline = true, required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<DmMeter> meters;
	// The XML name is ContentType with a capital C, unlike the field name, and this annotation
	// name is what must match the document.
	@Attribute(name = "ContentType", required = false)
	private DmTelegramContentType contentType;
	@Attribute(name = "version", required = false)
	private String version;
	@Attribute(name = "dataActuality", required = false)
	private String dataActuality;

	/**
	 * @return possible object is {@link String }
	 */
	public List<String> getDeviceIds() {
		// Never returns null. The returned list is live, so edits are serialized.
		if (deviceIds == null) {
			deviceIds = new ArrayList();
		}
		return this.deviceIds;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setDeviceIds(List<String> value) {
		this.deviceIds = value;
	}

	/**
	 * @return possible object is {@link DmMeter }
	 */
	public List<DmMeter> getMeters() {
		if (meters == null) {
			meters = new ArrayList();
		}
		return meters;
	}

	/**
	 * @param value allowed object is {@link DmMeter }
	 */
	public void setMeters(List<DmMeter> value) {
		// Keeps the caller's list, not a copy.
		this.meters = value;
	}

	/**
	 * possible object is {@link DmTelegramContentType }
	 */
	public DmTelegramContentType getContentType() {
		return contentType;
	}

	/**
	 * @param value allowed object is {@link DmTelegramContentType }
	 */
	public void setContentType(DmTelegramContentType value) {
		this.contentType = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * possible object is {@link String }
	 */
	public String getDataActuality() {
		return dataActuality;
	}

	/**
	 * @param value allowed object is {@link String }
	 */
	public void setDataActuality(String value) {
		this.dataActuality = value;
	}

}
