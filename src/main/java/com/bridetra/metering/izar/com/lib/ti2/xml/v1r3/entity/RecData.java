package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "recData")
@Order(elements = { "md" }, attributes = { "recordEnd", "count", "recordStart" })
public class RecData {

	// Inline list: md elements sit directly under recData. If none are present, the field stays
	// null until getMd is called.
	@ElementList(entry = "md", inline = true, name = "md", required = false)
	private List<Md> md;
	// recordStart and recordEnd are raw strings, not parsed or compared here.
	@Attribute(name = "recordEnd", required = false)
	private String recordEnd;
	// Taken as read from the document, not derived from the md list. The two can disagree, and
	// setting one does not update the other.
	@Attribute(name = "count", required = false)
	private Long count;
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
	 * Objects of the following type(s) are allowed in the list {@link Md }
	 * 
	 * 
	 */
	public List<Md> getMd() {
		// Lazy creation ensures getMd never returns null, so callers can add md entries directly.
		if (md == null) {
			md = new ArrayList<Md>();
		}
		return this.md;
	}

	/**
	 * Sets the value of the md property.
	 * 
	 */
	public void setMd(List<Md> md) {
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
	 *            allowed object is  {@link String }   
	 *     
	 */
	public void setRecordEnd(String value) {
		this.recordEnd = value;
	}

	/**
	 * Gets the value of the count property.
	 * 
	 * @return possible object is   {@link Long }     
	 *     
	 */
	public Long getCount() {
		return count;
	}

	/**
	 * Sets the value of the count property.
	 * 
	 * @param value
	 *            allowed object is   {@link Long }    
	 *     
	 */
	public void setCount(Long value) {
		this.count = value;
	}

	/**
	 * Gets the value of the recordStart property.
	 * 
	 * @return possible object is   {@link String }    
	 *     
	 */
	public String getRecordStart() {
		return recordStart;
	}

	/**
	 * Sets the value of the recordStart property.
	 * 
	 * @param value
	 *            allowed object is   {@link String }   
	 *     
	 */
	public void setRecordStart(String value) {
		this.recordStart = value;
	}

}
