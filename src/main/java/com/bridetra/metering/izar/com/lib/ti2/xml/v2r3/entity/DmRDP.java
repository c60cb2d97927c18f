package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmRDP complex type.
 */
@Root(name = "DmRDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "ContentType", "version", "dataActuality" }, elements = { "deviceIds", "meters" })
public class DmRDP {

	// Required: Simple rejects a document without this attribute on read, and fails on write while
	// the field is null.
	@Attribute(name = "version", required = true)
	private String version;

	@Attribute(name = "ContentType", required = false)
	private DmTelegramContentType contentType;

	// Inline, so each id is written as its own deviceIds element directly under DmRDP, with no
	// wrapper. A document with none leaves the field null.
	@ElementList(entry = "deviceIds", name = "deviceIds", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> deviceIds;

	// Written after all deviceIds entries, following the @Order element list.
	@ElementList(entry = "meters", name = "meters", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeter> meters;

	@Attribute(name = "dataActuality", required = false)
	private String dataActuality;

	/**
	 * Gets the value of the deviceIds property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getDeviceIds().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 */
	public List<String> getDeviceIds() {
		// Never returns null. A list left null by reading or by setDeviceIds(null) is replaced by
		// an empty list that is kept.
		if (deviceIds == null) {
			deviceIds = new ArrayList<String>();
		}
		return deviceIds;
	}

	// Stores the caller's list itself, so later changes to it show here. Null is accepted and
	// turns into a new empty list on the next get.
	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	/**
	 * Gets the value of the meters property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getMeters().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmMeter }
	 *
	 */
	public List<DmMeter> getMeters() {
		if (meters == null) {
			meters = new ArrayList<DmMeter>();
		}
		return meters;
	}

	public void setMeters(List<DmMeter> meters) {
		this.meters = meters;
	}

	public DmTelegramContentType getContentType() {
		return contentType;
	}

	public void setContentType(final DmTelegramContentType contentType) {
		this.contentType = contentType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public String getDataActuality() {
		return dataActuality;
	}

	public void setDataActuality(final String dataActuality) {
		this.dataActuality = dataActuality;
	}

}
