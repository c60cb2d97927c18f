package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         Tour description protocol
 *       
 */

@Root(name = "tdp")
@Order(
	attributes = { "version" },
	elements = { "readingTour" } )
public class Tdp
{

	// required = true: reading a tdp with no readingTour element fails, and so does writing while
	// this field is null. Calling getReadingTour() first swaps null for an empty list, which
	// writes no readingTour element, so that output cannot be read back.
	@ElementList(
		entry = "readingTour",
		required = true,
		inline = true,
		name = "readingTour" )
	private List<ReadingTour> readingTour;
	@Attribute(
		name="version",
		required = false )
	private String version;

	/**
	 * Gets the value of the readingTour property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getReadingTour().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link ReadingTour }
	 * 
	 * 
	 */
	public List<ReadingTour> getReadingTour() {
		if (readingTour == null) {
			readingTour = new ArrayList<ReadingTour>();
		}
		return this.readingTour;
	}

	/**
	 * Sets the value of the readingTour property.
	 */
	public void setReadingTour(List<ReadingTour> value) {
		this.readingTour = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
