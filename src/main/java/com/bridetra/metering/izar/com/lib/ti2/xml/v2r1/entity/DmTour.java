package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Data structure defining a tour
 * 
 * <p>Java class for DmTour complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmTour">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="points" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="storageId" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="allowUpdates" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="tourName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="plannedReadingDate" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "allowUpdates", "tourName", "plannedReadingDate" }, elements = { "points" })
@Root(name = "DmTour")
public class DmTour {

	// Points are inline: each DmMeteringPoint is written as a namespace-qualified <points> child
	// of the tour, with no wrapper element. The schema expects at least one point, but this class
	// does not reject an empty list.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(name = "points", entry = "points", inline = true, required = true)
	private List<DmMeteringPoint> points;
	// storageId and tourName are required attributes. allowUpdates and plannedReadingDate may be
	// absent and then stay null.
	@Attribute(name = "storageId", required = true)
	private Long storageId;
	// Boolean rather than boolean, so an absent attribute reads as null, not false. Callers must
	// handle null.
	@Attribute(name = "allowUpdates", required = false)
	private Boolean allowUpdates;
	@Attribute(name = "tourName", required = true)
	private String tourName;
	// Kept as a raw string. No date parsing or format check happens here.
	@Attribute(name = "plannedReadingDate", required = false)
	private String plannedReadingDate;

	/**
	 * Gets the value of the points property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPoints().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmMeteringPoint }
	 * 
	 * 
	 */
	public List<DmMeteringPoint> getPoints() {
		// Never returns null: a missing list is replaced by an empty one, which then belongs to
		// this object.
		if (points == null) {
			points = new ArrayList<DmMeteringPoint>();
		}
		return this.points;
	}

	public void setPoints(final List<DmMeteringPoint> points) {
		// Keeps the given list by reference. Null is allowed, and the next getPoints call replaces
		// it with an empty list.
		this.points = points;
	}

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getStorageId() {
		return this.storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setStorageId(final Long value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the allowUpdates property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean getAllowUpdates() {
		return this.allowUpdates;
	}

	/**
	 * Sets the value of the allowUpdates property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setAllowUpdates(final Boolean value) {
		this.allowUpdates = value;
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
		return this.tourName;
	}

	/**
	 * Sets the value of the tourName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTourName(final String value) {
		this.tourName = value;
	}

	/**
	 * Gets the value of the plannedReadingDate property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPlannedReadingDate() {
		return this.plannedReadingDate;
	}

	/**
	 * Sets the value of the plannedReadingDate property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPlannedReadingDate(final String value) {
		this.plannedReadingDate = value;
	}

}
