package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Data structure describing a tour
 * 
 * <p>Java class for DmTourInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmTourInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="tourName"/>
 *         &lt;element ref="storageId" minOccurs="0"/>
 *         &lt;element ref="totalCount"/>
 *         &lt;element ref="readCount"/>
 *         &lt;element ref="alarmCount"/>
 *         &lt;element ref="status"/>
 *         &lt;element ref="type"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {  }, elements = { "tourName", "storageId", "totalCount", "readCount", "alarmCount", "status", "type" })
@Root(name = "DmTourInfo")
public class DmTourInfo {

	// Unlike the tour types above, every value here is a namespace-qualified child element rather
	// than an attribute. They are written in the order tourName, storageId, totalCount, readCount,
	// alarmCount, status, type. Only storageId may be absent.
	@Element(name = "tourName", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String tourName;
	// Held as a String, unlike the Long storageId attributes of DmTour and DmTask, so the text is
	// kept as-is and never parsed as a number here.
	@Element(name = "storageId", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String storageId;
	// The three counts are boxed Integers: they are required in the XML but may still be null on
	// an object built in code. Nothing here checks readCount or alarmCount against totalCount, so
	// 5 read out of 3 total is accepted.
	@Element(name = "totalCount", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer totalCount;
	@Element(name = "readCount", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer readCount;
	@Element(name = "alarmCount", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer alarmCount;
	// status and type are required child elements holding DmTourStatus and DmTourType values.
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTourStatus status;
	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmTourType type;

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
	 * Gets the value of the storageId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getStorageId() {
		// Returns null when the storageId element was absent.
		return this.storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setStorageId(final String value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the totalCount property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getTotalCount() {
		// Returns the boxed value. Unboxing a null from an object built in code throws
		// NullPointerException.
		return this.totalCount;
	}

	/**
	 * Sets the value of the totalCount property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setTotalCount(final Integer value) {
		this.totalCount = value;
	}

	/**
	 * Gets the value of the readCount property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getReadCount() {
		return this.readCount;
	}

	/**
	 * Sets the value of the readCount property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setReadCount(final Integer value) {
		this.readCount = value;
	}

	/**
	 * Gets the value of the alarmCount property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getAlarmCount() {
		return this.alarmCount;
	}

	/**
	 * Sets the value of the alarmCount property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setAlarmCount(final Integer value) {
		this.alarmCount = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmTourStatus }
	 *     
	 */
	public DmTourStatus getStatus() {
		return this.status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmTourStatus }
	 *     
	 */
	public void setStatus(final DmTourStatus value) {
		this.status = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmTourType }
	 *     
	 */
	public DmTourType getType() {
		return this.type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmTourType }
	 *     
	 */
	public void setType(final DmTourType value) {
		this.type = value;
	}

}
