package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                         Measuring data from a mobile reading route
 *                     
 */

@Root(name = "tourData")
@Order(
	attributes = { "storageId", "tourName", "readingDate", "userId" },
	elements = { "md" } )
public class TourData
{

	// required = true: reading a tourData with no md element fails, and so does writing while this
	// field is null. An empty list, such as the one getMd() creates, writes no md element, so that
	// output cannot be read back.
	@ElementList(
		entry = "md",
		required = true,
		inline = true,
		name = "md" )
	private List<Md> md;
	@Attribute(
		name="storageId",
		required = false )
	private String storageId;
	@Attribute(
		name="tourName",
		required = false )
	private String tourName;
	// readingDate is the raw attribute text; it is not parsed or compared with the time attribute
	// of the md records.
	@Attribute(
		name="readingDate",
		required = false )
	private String readingDate;
	// userId is kept as text; nothing here checks it against the user entries of a reading tour.
	@Attribute(
		name="userId",
		required = false )
	private String userId;

	/**
	 * Gets the value of the md property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getMd().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link Md }
	 * 
	 * 
	 */
	public List<Md> getMd() {
		if (md == null) {
			md = new ArrayList<Md>();
		}
		return this.md;
	}

	/**
	 * Sets the value of the md property.
	 */
	public void setMd(List<Md> value) {
		this.md = value;
	}

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getStorageId() {
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setStorageId(String value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the tourName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTourName() {
		return tourName;
	}

	/**
	 * Sets the value of the tourName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTourName(String value) {
		this.tourName = value;
	}

	/**
	 * Gets the value of the readingDate property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getReadingDate() {
		return readingDate;
	}

	/**
	 * Sets the value of the readingDate property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setReadingDate(String value) {
		this.readingDate = value;
	}

	/**
	 * Gets the value of the userId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Sets the value of the userId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setUserId(String value) {
		this.userId = value;
	}

}
