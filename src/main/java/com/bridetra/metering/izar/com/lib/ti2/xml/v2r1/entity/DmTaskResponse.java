package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Data structure representing a task response
 * 
 * <p>Java class for DmTaskResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmTaskResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="success" minOccurs="0"/>
 *         &lt;element ref="failed" minOccurs="0"/>
 *         &lt;element ref="message" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "success", "failed", "message" })
@Root(name = "DmTaskResponse")
public class DmTaskResponse {

	// All three children are optional and are written in the order success, failed, message.
	// Nothing here requires exactly one of success and failed, so both or neither may be set.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "success", required = false)
	private DmSuccess success;
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "failed", required = false)
	private DmFailed failed;
	// message is a text-only child element in the same namespace, not an attribute. Null leaves it
	// out.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "message", required = false)
	private String message;

	/**
	 * Gets the value of the success property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmSuccess }
	 *     
	 */
	public DmSuccess getSuccess() {
		// Returns null when the response carried no success element.
		return this.success;
	}

	/**
	 * Sets the value of the success property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmSuccess }
	 *     
	 */
	public void setSuccess(final DmSuccess value) {
		this.success = value;
	}

	/**
	 * Gets the value of the failed property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmFailed }
	 *     
	 */
	public DmFailed getFailed() {
		// Null when no failed element was present.
		return this.failed;
	}

	/**
	 * Sets the value of the failed property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmFailed }
	 *     
	 */
	public void setFailed(final DmFailed value) {
		this.failed = value;
	}

	/**
	 * Gets the value of the message property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMessage() {
		return this.message;
	}

	/**
	 * Sets the value of the message property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMessage(final String value) {
		this.message = value;
	}

}
