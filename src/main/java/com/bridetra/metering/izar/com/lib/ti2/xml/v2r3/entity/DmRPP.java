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
 * Java class for DmRPP complex type.
 */
@Root(name = "DmRPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "md", "sd" })
public class DmRPP {

	// Required: a missing attribute fails the read, and a null value fails the write.
	@Attribute(name = "version", required = true)
	private String version;

	// Inline entries with no wrapper element. All md entries are written before any sd entry, as
	// @Order lists them.
	@ElementList(entry = "md", name = "md", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

	@ElementList(entry = "sd", name = "sd", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmSensorData> sd;

	/**
	 * Gets the value of the md property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getMd().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmMeterData }
	 *
	 */
	public List<DmMeterData> getMd() {
		// Lazily creates the list, so callers never get null even when the document had no md
		// entries.
		if (md == null) {
			md = new ArrayList<DmMeterData>();
		}
		return md;
	}

	// Keeps the given reference. Passing null is allowed and yields an empty list on the next
	// getMd().
	public void setMd(List<DmMeterData> md) {
		this.md = md;
	}

	/**
	 * Gets the value of the sd property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getSd().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmSensorData }
	 *
	 */
	public List<DmSensorData> getSd() {
		// Same lazy creation as getMd(), so callers never get null.
		if (sd == null) {
			sd = new ArrayList<DmSensorData>();
		}
		return this.sd;
	}

	public void setSd(List<DmSensorData> sd) {
		this.sd = sd;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String value) {
		this.version = value;
	}

}
