package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         A single event with id, time and optional level, source, domain and text.
 *       
 * 
 */
@Order(attributes = { "evID", "evLevel", "evSource", "evTime", "evDomain", "evText"} , elements = {})
@Root(name = "DmEvent")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEvent {

	// evID and evTime are required; the other four attributes may be absent and then stay null.
	// Attributes are written in the @Order sequence evID, evLevel, evSource, evTime, evDomain,
	// evText.
	@Attribute(name = "evID", required = true)
	private Integer evID;

	// Byte is signed, so level and source hold only -128 to 127.
	@Attribute(name = "evLevel", required = false)
	private Byte evLevel;

	@Attribute(name = "evSource", required = false)
	private Byte evSource;

	// Carried as text; no parsing or format check happens here.
	@Attribute(name = "evTime", required = true)
	private String evTime;

	// An Integer, unlike level and source, so it takes the full int range.
	@Attribute(name = "evDomain", required = false)
	private Integer evDomain;

	@Attribute(name = "evText", required = false)
	private String evText;

	/**
	 * Gets the value of the evID property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getEvID() {
		return evID;
	}

	/**
	 * Sets the value of the evID property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setEvID(Integer value) {
		this.evID = value;
	}

	/**
	 * Gets the value of the evLevel property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Byte }
	 *     
	 */
	public Byte getEvLevel() {
		return evLevel;
	}

	/**
	 * Sets the value of the evLevel property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Byte }
	 *     
	 */
	public void setEvLevel(Byte value) {
		this.evLevel = value;
	}

	/**
	 * Gets the value of the evSource property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Byte }
	 *     
	 */
	public Byte getEvSource() {
		return evSource;
	}

	/**
	 * Sets the value of the evSource property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Byte }
	 *     
	 */
	public void setEvSource(Byte value) {
		this.evSource = value;
	}

	/**
	 * Gets the value of the evTime property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getEvTime() {
		return evTime;
	}

	/**
	 * Sets the value of the evTime property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEvTime(String value) {
		this.evTime = value;
	}

	/**
	 * Gets the value of the evDomain property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getEvDomain() {
		return evDomain;
	}

	/**
	 * Sets the value of the evDomain property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setEvDomain(Integer value) {
		this.evDomain = value;
	}

	/**
	 * Gets the value of the evText property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getEvText() {
		return evText;
	}

	/**
	 * Sets the value of the evText property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEvText(String value) {
		this.evText = value;
	}

}
