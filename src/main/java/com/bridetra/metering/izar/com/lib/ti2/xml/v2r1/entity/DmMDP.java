package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmMDP complex type.
 * 
 */
@Root(name = "DmMDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "recordEnd", "version", "source", "recordStart" }, elements = { "md" })
public class DmMDP {

	// md entries appear directly under the root as repeated md elements, with no wrapping list
	// element. A document without any leaves this field null until getMd is called.
	@ElementList(entry = "md", name = "md", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

	@Attribute(name = "recordEnd", required = false)
	private String recordEnd;

	// version is the only required attribute; recordStart, recordEnd and source may be absent and
	// are kept as plain text.
	@Attribute(name = "version", required = true)
	private String version;

	@Attribute(name = "source", required = false)
	private String source;

	@Attribute(name = "recordStart", required = false)
	private String recordStart;

	/**
	 * Gets the value of the md property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMd().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmMeterData }
	 * 
	 * 
	 */
	public List<DmMeterData> getMd() {
		// Replaces null with an empty list so callers can add to the result directly; this also
		// happens after setMd(null).
		if (md == null) {
			md = new ArrayList<DmMeterData>();
		}
		return this.md;
	}
	
	public void setMd(List<DmMeterData> md) {
		// Stores the caller's list itself, not a copy, so later changes to it show up here.
		this.md = md;
	}

	/**
	 * Gets the value of the recordEnd property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRecordEnd() {
		return recordEnd;
	}

	/**
	 * Sets the value of the recordEnd property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRecordEnd(String value) {
		this.recordEnd = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the value of the source property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Sets the value of the source property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSource(String value) {
		this.source = value;
	}

	/**
	 * Gets the value of the recordStart property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRecordStart() {
		return recordStart;
	}

	/**
	 * Sets the value of the recordStart property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRecordStart(String value) {
		this.recordStart = value;
	}

}
