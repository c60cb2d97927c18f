package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         An export interface given by its network interface type and priority.
 *       
 * 
 */
@Order(elements = { "type", "priority" })
@Root(name = "DmExportInterface")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmExportInterface {

	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceType type;

	// Byte is signed, so priority holds -128 to 127. Both type and priority are required: reading
	// fails if either is missing, and writing fails while either is null.
	@Element(name = "priority", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte priority;

	/**
	 * Gets the value of the type property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmNetworkInterfaceType }
	 *     
	 */
	public DmNetworkInterfaceType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmNetworkInterfaceType }
	 *     
	 */
	public void setType(DmNetworkInterfaceType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the priority property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Byte }
	 *     
	 */
	public Byte getPriority() {
		return priority;
	}

	/**
	 * Sets the value of the priority property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Byte }
	 *     
	 */
	public void setPriority(Byte value) {
		this.priority = value;
	}

}
