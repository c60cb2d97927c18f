package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                         Contains all functional data of a replacement meter
 *                     
 */

@Root(name = "replacementMeter")
@Order(
	attributes = { "telegramHeader", "serialNumber", "firstReadoutDate" },
	elements = { "message" } )
public class ReplacementMeter
{

	// inline = true: message elements appear directly under replacementMeter, with no wrapper, and
	// keep document order. If none are present, the field stays null until getMessage() creates an
	// empty list.
	@ElementList(
		entry = "message",
		required = false,
		inline = true,
		name = "message" )
	private List<Message> message;
	// telegramHeader, serialNumber and firstReadoutDate are kept as raw attribute text; none of
	// them is parsed or validated here.
	@Attribute(
		name="telegramHeader",
		required = false )
	private String telegramHeader;
	@Attribute(
		name="serialNumber",
		required = false )
	private String serialNumber;
	@Attribute(
		name="firstReadoutDate",
		required = false )
	private String firstReadoutDate;

	/**
	 * Gets the value of the message property.
	 * 
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.</p>
	 * 
	 * <p>For example, to add a new item, do as follows:</p>
	 * <pre>
	 *    getMessage().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link Message }
	 * 
	 * 
	 */
	public List<Message> getMessage() {
		if (message == null) {
			message = new ArrayList<Message>();
		}
		return this.message;
	}

	/**
	 * Sets the value of the message property.
	 */
	public void setMessage(List<Message> value) {
		// Stored as given, not copied. Null drops every message element when written.
		this.message = value;
	}

	/**
	 * Gets the value of the telegramHeader property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTelegramHeader() {
		return telegramHeader;
	}

	/**
	 * Sets the value of the telegramHeader property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTelegramHeader(String value) {
		this.telegramHeader = value;
	}

	/**
	 * Gets the value of the serialNumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Sets the value of the serialNumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSerialNumber(String value) {
		this.serialNumber = value;
	}

	/**
	 * Gets the value of the firstReadoutDate property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFirstReadoutDate() {
		return firstReadoutDate;
	}

	/**
	 * Sets the value of the firstReadoutDate property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFirstReadoutDate(String value) {
		this.firstReadoutDate = value;
	}

}
