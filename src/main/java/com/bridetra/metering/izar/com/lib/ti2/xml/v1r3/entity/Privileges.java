package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "privileges")
@Order(elements = {}, attributes = { "showAlarm", "modifyReading", "showMap",
		"showLocation", "showCustomer", "showReading" })
public class Privileges {

	// Wrapper fields start out null in a new instance. All six must be set before writing, because
	// each one is required.
	@Attribute(name = "showAlarm", required = true)
	private Boolean showAlarm;
	@Attribute(name = "modifyReading", required = true)
	private Boolean modifyReading;
	@Attribute(name = "showMap", required = true)
	private Boolean showMap;
	@Attribute(name = "showLocation", required = true)
	private Boolean showLocation;
	@Attribute(name = "showCustomer", required = true)
	private Boolean showCustomer;
	@Attribute(name = "showReading", required = true)
	private Boolean showReading;

	/**
	 * Gets the value of the showAlarm property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getShowAlarm() {
		// Returns a Boolean that is null on an instance that has been neither read nor set.
		// Unboxing it into a boolean then throws.
		return showAlarm;
	}

	/**
	 * Sets the value of the showAlarm property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShowAlarm(Boolean value) {
		this.showAlarm = value;
	}

	/**
	 * Gets the value of the modifyReading property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getModifyReading() {
		return modifyReading;
	}

	/**
	 * Sets the value of the modifyReading property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setModifyReading(Boolean value) {
		this.modifyReading = value;
	}

	/**
	 * Gets the value of the showMap property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getShowMap() {
		return showMap;
	}

	/**
	 * Sets the value of the showMap property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShowMap(Boolean value) {
		this.showMap = value;
	}

	/**
	 * Gets the value of the showLocation property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getShowLocation() {
		return showLocation;
	}

	/**
	 * Sets the value of the showLocation property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShowLocation(Boolean value) {
		this.showLocation = value;
	}

	/**
	 * Gets the value of the showCustomer property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getShowCustomer() {
		return showCustomer;
	}

	/**
	 * Sets the value of the showCustomer property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShowCustomer(Boolean value) {
		this.showCustomer = value;
	}

	/**
	 * Gets the value of the showReading property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getShowReading() {
		return showReading;
	}

	/**
	 * Sets the value of the showReading property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShowReading(Boolean value) {
		this.showReading = value;
	}

}
