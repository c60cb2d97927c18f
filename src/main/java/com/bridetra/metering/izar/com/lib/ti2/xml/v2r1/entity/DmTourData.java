package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Data structure describing tour data
 * 
 * <p>Java class for DmTourData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmTourData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="storageId" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="adHocTour" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="tourName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="readingDate" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "adHocTour", "tourName", "readingDate" }, elements = {  })
@Root(name = "DmTourData")
public class DmTourData {

	// This type has attributes only and no child elements, so @Order lists none. The write order
	// is storageId, adHocTour, tourName, readingDate. storageId is optional here, unlike in
	// DmTour, so it may be null after reading.
	@Attribute(name = "storageId", required = false)
	private Long storageId;
	// The attribute is required, yet the field is boxed: the setter accepts null, so a value must
	// be set before the object is written.
	@Attribute(name = "adHocTour", required = true)
	private Boolean adHocTour;
	@Attribute(name = "tourName", required = true)
	private String tourName;
	// readingDate is kept as a raw string, with no parsing or format check in this class.
	@Attribute(name = "readingDate", required = false)
	private String readingDate;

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
	 * Gets the value of the adHocTour property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean getAdHocTour() {
		return this.adHocTour;
	}

	/**
	 * Sets the value of the adHocTour property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setAdHocTour(final Boolean value) {
		this.adHocTour = value;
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
	 * Gets the value of the readingDate property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getReadingDate() {
		return this.readingDate;
	}

	/**
	 * Sets the value of the readingDate property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setReadingDate(final String value) {
		this.readingDate = value;
	}

}
