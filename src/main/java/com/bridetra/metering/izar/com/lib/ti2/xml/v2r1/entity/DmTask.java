package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Data structure representing a task
 * 
 * <p>Java class for DmTask complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmTask">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="response" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="storageId" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="target" use="required" type="DmTaskTarget" />
 *       &lt;attribute name="to" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="action" use="required" type="DmMeterAction" />
 *       &lt;attribute name="from" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "target", "to", "action", "from" }, elements = { "response" })
@Root(name = "DmTask")
public class DmTask {

	// The optional response is a nested, namespace-qualified child element. The five attributes
	// below are unqualified, and on write they follow the order in @Order, not field order.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name = "response", required = false)
	private DmTaskResponse response;
	// This attribute is optional, so if it is absent in the XML the field stays null. Long rather
	// than long keeps that absence distinct from zero.
	@Attribute(name = "storageId", required = false)
	private Long storageId;
	// target and action are the two required attributes. A task read without either one is
	// rejected.
	@Attribute(name = "target", required = true)
	private DmTaskTarget target;
	// to and from are optional free-form strings. No format, and no ordering between them, is
	// checked here.
	@Attribute(name = "to", required = false)
	private String to;
	// Like target, this must be set before writing, since the attribute is required.
	@Attribute(name = "action", required = true)
	private DmMeterAction action;
	@Attribute(name = "from", required = false)
	private String from;

	/**
	 * Gets the value of the response property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmTaskResponse }
	 *     
	 */
	public DmTaskResponse getResponse() {
		return this.response;
	}

	/**
	 * Sets the value of the response property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmTaskResponse }
	 *     
	 */
	public void setResponse(final DmTaskResponse value) {
		// Null leaves the response element out of the output, because it is optional.
		this.response = value;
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
	 * Gets the value of the target property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmTaskTarget }
	 *     
	 */
	public DmTaskTarget getTarget() {
		return this.target;
	}

	/**
	 * Sets the value of the target property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmTaskTarget }
	 *     
	 */
	public void setTarget(final DmTaskTarget value) {
		this.target = value;
	}

	/**
	 * Gets the value of the to property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTo() {
		return this.to;
	}

	/**
	 * Sets the value of the to property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTo(final String value) {
		this.to = value;
	}

	/**
	 * Gets the value of the action property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmMeterAction }
	 *     
	 */
	public DmMeterAction getAction() {
		return this.action;
	}

	/**
	 * Sets the value of the action property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmMeterAction }
	 *     
	 */
	public void setAction(final DmMeterAction value) {
		this.action = value;
	}

	/**
	 * Gets the value of the from property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFrom() {
		return this.from;
	}

	/**
	 * Sets the value of the from property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFrom(final String value) {
		this.from = value;
	}

}
